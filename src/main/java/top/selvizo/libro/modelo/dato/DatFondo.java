/*
 * Loads backgrounds from the Fondo table into ObjFondo objects by column position. mConsultar
 * stores every background with a positive id in the session, while the other two queries return
 * their results to the caller. Each query leaves its result in the shared connection's cursor,
 * which mLlenarObjetos reads right after.
 */
package top.selvizo.libro.modelo.dato;

import android.database.Cursor;

import java.util.ArrayList;

import top.selvizo.libro.objeto.ObjFondo;

public class DatFondo extends Datos {
    private static final String TAG = "DatFondo";

    //region Métodos
    //region Consultas para Listar
    public void mConsultar() {
        sqlLite.setCursor("Id_Fon, Fon_Nombre, Fon_Imagen", "Fondo",
                "Id_Fon > 0 ", "Id_Fon");
        oSesion.setLstFondos(mLlenarObjetos());
    }

    public ArrayList<ObjFondo> mConsultarComprados() {
        // The configuration's store string uses # as separator; it becomes a comma list, is
        // filtered to whole numbers and picks store rows of type 1. For example, "12#x#15" yields
        // IN (12,15).
        sqlLite.setCursor("Id_Fon, Fon_Nombre, Fon_Imagen", "Fondo",
                "Id_Fon IN (SELECT t.Tie_Producto FROM Tienda t WHERE t.Id_TTP = 1 AND t.Id_Tie IN (" + mListaIds(oConfiguracion.getsUsuTienda().replace("#",",")) + ")) ", "Id_Fon");
        return mLlenarObjetos();
    }

    public ObjFondo mConsultarPorId(int iIdFon) {
        sqlLite.setCursorIgual(iIdFon + "", "Id_Fon, Fon_Nombre, Fon_Imagen", "Fondo",
                "Id_Fon = ? ", "Id_Fon");
        // An id with no matching row gives an empty list, so get(0) throws
        // IndexOutOfBoundsException to the caller.
        return mLlenarObjetos().get(0);
    }
    //endregion

    //region Métodos Privados
    private static String mListaIds(String strIds) {
        StringBuilder sb = new StringBuilder();
        for (String s : strIds.split(",")) {
            String t = s.trim();
            if (t.matches("-?\\d+")) {
                if (sb.length() > 0) sb.append(",");
                sb.append(t);
            }
        }
        return sb.toString();
    }

    /**
     * Indexes 0 to 2 follow the select list shared by all three queries. Errors, including a null
     * cursor, are logged and the backgrounds read so far are returned.
     */
    private ArrayList<ObjFondo> mLlenarObjetos() {
        ArrayList<ObjFondo> lstFondos = new ArrayList<>();
        try {
            Cursor cFondos = sqlLite.getCursor();
            while (cFondos.moveToNext()) {
                ObjFondo oFondo = new ObjFondo();
                oFondo.setiId(cFondos.getInt(0));          //Id_Fon
                oFondo.setsNombre(cFondos.getString(1));       //Fon_Nombre
                oFondo.setsImagen(cFondos.getString(2));         //Fon_Imagen
                lstFondos.add(oFondo);
            }
        } catch (Exception e) {
            oSesion.getoConfiguracion().mAgregarLog(TAG, e.getMessage());
        }
        return lstFondos;
    }

    //endregion
}
