/*
 * Stores and reads news items (Novedad rows) in the local SQLite database through the sqlLite
 * helper inherited from Datos. A list is bulk-inserted in one transaction, and a single item is
 * saved through mGuardarRegistro keyed on Id_Nov. mConsultar loads its query into the shared
 * cursor before mLlenarObjetos turns the rows into objects, so those two calls must run in that
 * order.
 */
package top.selvizo.libro.modelo.dato;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

import top.selvizo.libro.objeto.ObjNovedad;

public class DatNovedad extends Datos {

    private static final String TAG = "DatNovedad";

    /**
     * Guarda la lista de los objetos novedad
     *
     * @param pDatos
     *            Lista de objetos
     */
    public void mGuardar(ArrayList<ObjNovedad> pDatos) {
        try {

            // All inserts share one transaction: if any execSQL throws, endTransaction in finally
            // runs without setTransactionSuccessful and none of the list's rows are kept.
            sqlLite.getDb().beginTransaction();

            for (ObjNovedad oNovedad : pDatos) {

                Object[] datosInsert = new Object[]{oNovedad.getiId(), oNovedad.getsNombre(), oNovedad.getsDescripcion(),
                        oNovedad.getsLink(), oNovedad.getsImagen(), oNovedad.getiActivo()};
                sqlLite.getDb().execSQL("INSERT INTO Novedad (Id_Nov, Nov_Nombre, Nov_Descripcion, Nov_Link, Nov_Imagen, Nov_Activo) VALUES (?, ?, ?, ?, ?, ?)",
                        datosInsert);

            }

            sqlLite.getDb().setTransactionSuccessful();

            oSesion.getoConfiguracion().mAgregarLog(TAG, oLenguaje.getsGuardarExito() + ": " + pDatos.size());

        } catch (Exception e) {
            oSesion.getoConfiguracion().mAgregarLog(TAG, e.getMessage());
            // The exception is rethrown after logging so the caller learns that the whole batch
            // failed.
            throw e;
        } finally {
            sqlLite.getDb().endTransaction();
        }

    }

    /**
     * Guarda el objeto
     *
     * @param pDato
     *            Objeto a guardar
     */
    public void mGuardar(ObjNovedad pDato) {

        ContentValues valores = new ContentValues();
        valores.put("Nov_Nombre", pDato.getsNombre());
        valores.put("Nov_Descripcion", pDato.getsDescripcion());
        valores.put("Nov_Link", pDato.getsLink());
        valores.put("Nov_Imagen", pDato.getsImagen());
        valores.put("Nov_Activo", pDato.getiActivo());

        // A returned id of 0 is treated as a failed save and is only logged, not thrown.
        long lId = mGuardarRegistro("Novedad", "Id_Nov", pDato.toString(), pDato.getiId(), valores);
        if (lId == 0)
            oSesion.getoConfiguracion().mAgregarLog(TAG, oLenguaje.getsGuardarError());

    }

    /**
     * Consulta las novedades
     *
     * @return Lista de novedades activas
     */
    public ArrayList<ObjNovedad> mConsultar() {

        String campos = "n.Id_Nov, n.Nov_Nombre, n.Nov_Descripcion, n.Nov_Imagen, n.Nov_Link, n.Nov_Activo ";
        String tabla = "Novedad n ";
        // Only active items (Nov_Activo = 1) are listed, with the highest Id_Nov first.
        String donde = "n.Nov_Activo = 1 ";
        String orden = "n.Id_Nov DESC";

        sqlLite.setCursor(campos, tabla, donde, orden);

        return mLlenarObjetos();

    }

    private ArrayList<ObjNovedad> mLlenarObjetos() {

        ArrayList<ObjNovedad> lstNovedades = new ArrayList<>();

        Cursor cursor = sqlLite.getCursor();

        while (cursor.moveToNext()) {

            ObjNovedad oNovedad = new ObjNovedad();

            // Columns are read by position and must follow the order of campos in mConsultar,
            // where Nov_Imagen (3) comes before Nov_Link (4), unlike the insert order. An empty
            // result gives an empty list.
            oNovedad.setiId(cursor.getInt(0));
            oNovedad.setsNombre(cursor.getString(1));
            oNovedad.setsDescripcion(cursor.getString(2));
            oNovedad.setsImagen(cursor.getString(3));
            oNovedad.setsLink(cursor.getString(4));
            oNovedad.setiActivo(cursor.getInt(5));

            lstNovedades.add(oNovedad);
        }

        return lstNovedades;

    }

}
