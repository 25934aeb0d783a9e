package top.selvizo.libro.modelo.dato;

import android.database.Cursor;

import java.util.ArrayList;

import top.selvizo.libro.objeto.ObjFondoImagen;

/***
 * Clase que se encarga de realizar las actividades sobre la tabla de imágenes de fondo en la base de datos local
 */

public class DatFondoImagen extends Datos
{
    private static final String TAG = "DatFondoImagen";

    /**
     * Consultar todas las imágenes de fondo y guardarlas en la sesión
     */
    public void mConsultar() {
        // Id_Ima > 0 leaves out rows with an id of zero or below. The result replaces the
        // session's background list instead of being returned.
        sqlLite.setCursor(
                "Id_Ima, Ima_Nombre, Ima_Imagen",
                "Imagen",
                "Id_Ima > 0 ",
                "Id_Ima"
        );

        oSesion.setLstFondoImagenes(mLlenarObjetos());
    }

    /**
     * Consultar las imágenes de fondo compradas por el usuario
     * @return Lista de imágenes de fondo
     */
    public ArrayList<ObjFondoImagen> mConsultarComprados() {
        // The user's store ids are kept as a '#'-separated string and become a comma list for IN,
        // e.g. "3#7" becomes "3,7". Only store rows with Id_TTP = 2 count, and their Tie_Producto
        // is matched against the image id.
        sqlLite.setCursor(
                "Id_Ima, Ima_Nombre, Ima_Imagen",
                "Imagen",
                "Id_Ima IN (SELECT t.Tie_Producto FROM Tienda t WHERE t.Id_TTP = 2 AND t.Id_Tie IN (" + oConfiguracion.getsUsuTienda().replace("#", ",") + ")) ",
                "Id_Ima"
        );

        return mLlenarObjetos();
    }

    /**
     * Consultar imagen de fondo por Id
     * @return Objeto de imagen de fondo
     */
    public ObjFondoImagen mConsultarPorId(int id) {
        sqlLite.setCursorIgual(
                "" + id,
                "Id_Ima, Ima_Nombre, Ima_Imagen",
                "Imagen",
                "Id_Ima = ? ",
                "Id_Ima"
        );

        // At least one row must match, since an empty result makes get(0) throw
        // IndexOutOfBoundsException.
        return mLlenarObjetos().get(0);
    }

    /**
     * Método para llenar los fondos consultados en la base
     * @return Lista de fondos
     */
    private ArrayList<ObjFondoImagen> mLlenarObjetos() {
        ArrayList<ObjFondoImagen> lst = new ArrayList<>();
        ObjFondoImagen obj;

        // On a read error the rows read so far are returned and the error is only logged.
        try {
            Cursor cursor = sqlLite.getCursor();

            while (cursor.moveToNext()) {
                obj = new ObjFondoImagen();
                obj.setiId(cursor.getInt(0));
                obj.setsNombre(cursor.getString(1));
                obj.setsImagen(cursor.getString(2));

                lst.add(obj);
            }
        }
        catch(Exception e){
            oSesion.getoConfiguracion().mAgregarLog(TAG, e.getMessage());
        }

        return lst;
    }
}
