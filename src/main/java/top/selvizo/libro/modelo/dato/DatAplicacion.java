/*
 * Stores application rows in the Aplicacion table. A list is inserted with direct INSERT
 * statements in one transaction, while a single object goes through the inherited
 * mGuardarRegistro, which receives the Id_Apl column and its value separately from the other
 * columns.
 */
package top.selvizo.libro.modelo.dato;

import android.content.ContentValues;

import java.util.ArrayList;

import top.selvizo.libro.objeto.ObjAplicacion;

public class DatAplicacion extends Datos {
    private static final String TAG = "DatAplicacion";

    /**
     * All rows go in one transaction. If any insert fails, none are kept, the error is
     * logged and rethrown, and the success count is not logged.
     */
    public void mGuardar(ArrayList<ObjAplicacion> lstObj) {
        try {
            sqlLite.getDb().beginTransaction();
            for (ObjAplicacion oObj : lstObj) {
                // Values must follow the statement's column order: id, name, description, image,
                // link.
                Object[] oParametros = {oObj.getiId(), oObj.getsNombre(), oObj.getsDescripcion(),  oObj.getsImagen(),  oObj.getsLink()};
                sqlLite.getDb().execSQL("INSERT INTO Aplicacion (Id_Apl, Apl_Nombre, Apl_Descripcion, Apl_Imagen, Apl_Link) VALUES (?, ?, ?, ?, ?)", oParametros);
            }
            sqlLite.getDb().setTransactionSuccessful();
            oSesion.getoConfiguracion().mAgregarLog(TAG, oLenguaje.getsGuardarExito() + ": " + lstObj.size());
        } catch (Exception e) {
            oSesion.getoConfiguracion().mAgregarLog(TAG, e.getMessage());
            throw e;
        } finally {
            sqlLite.getDb().endTransaction();
        }
    }

    //Objeto
    public void mGuardar(ObjAplicacion oObj) {
        ContentValues oRegistro = new ContentValues();
        oRegistro.put("Apl_Nombre", oObj.getsNombre());
        oRegistro.put("Apl_Descripcion", oObj.getsDescripcion());
        oRegistro.put("Apl_Imagen", oObj.getsImagen());
        oRegistro.put("Apl_Link", oObj.getsLink());
        // oRegistro carries only the non-key columns, and the key name and value travel as
        // separate arguments. A returned 0 is treated as a failed save and logged below.
        long lIdRegistro = mGuardarRegistro("Aplicacion", "Id_Apl", oObj.toString(), oObj.getiId(), oRegistro);

        if (lIdRegistro == 0) {
            oSesion.getoConfiguracion().mAgregarLog(TAG, oLenguaje.getsGuardarError());
        }
    }


}
