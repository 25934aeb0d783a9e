package top.selvizo.libro.modelo.dato;

import android.database.Cursor;

import java.util.ArrayList;

import top.selvizo.libro.objeto.ObjLimite;

/***
 * Clase que se encarga de realizar las actividades sobre la tabla de límites en la base de datos local
 */

public class DatLimite extends Datos
{
    private static final String TAG = "DatFondo";

    /**
     * Consultar límite por Id
     * @return Objeto de límite
     */
    public ObjLimite mConsultarPorId(int id) {
        // The id is bound as a string parameter. An id with no row gives an empty limit (type 0),
        // which raises no counter.
        sqlLite.setCursorIgual(
                "" + id,
                "Id_Lim, Lim_Nombre, Lim_Descripcion, Lim_Tipo, Lim_Valor, Lim_Imagen",
                "Limite",
                "Id_Lim = ? ",
                "Id_Lim"
        );

        ArrayList<ObjLimite> lst = mLlenarObjetos();
        return lst.isEmpty() ? new ObjLimite() : lst.get(0);
    }

    /**
     * Método para llenar los límites consultados en la base
     * @return Lista de límites
     */
    private ArrayList<ObjLimite> mLlenarObjetos() {
        ArrayList<ObjLimite> lst = new ArrayList<>();
        ObjLimite obj;

        try {
            Cursor cursor = sqlLite.getCursor();

            // Columns are read by position 0 to 4, so they must keep the order of the select list.
            while (cursor.moveToNext()) {
                obj = new ObjLimite();
                obj.setiId(cursor.getInt(0));
                obj.setsNombre(cursor.getString(1));
                obj.setsDescripcion(cursor.getString(2));
                obj.setiTipo(cursor.getInt(3));
                obj.setiValor(cursor.getInt(4));

                lst.add(obj);
            }
        }
        catch(Exception e){
            oSesion.getoConfiguracion().mAgregarLog(TAG, e.getMessage());
        }

        return lst;
    }
}
