/*
 * Stores ads in the local Publicidad table, each keyed by a person id (Id_Per) and an ad id
 * (Id_Pbl). A list is bulk-inserted in one transaction, and a single ad is saved through
 * mGuardarRegistro with that composite key. mEliminarTodo empties the table, and mConsultar sets
 * the shared cursor before mLlenarObjetos maps its rows. Logging goes straight to the inherited
 * oConfiguracion.
 */
package top.selvizo.libro.modelo.dato;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

import top.selvizo.libro.objeto.ObjPublicidad;

public class DatPublicidad extends Datos {

    private static final String TAG = "DatPublicidad";

    /**
     * Guarda la lista de los objetos publicidad
     *
     * @param pDatos
     *            Lista de objetos
     */
    public void mGuardar(ArrayList<ObjPublicidad> pDatos) {
        try {

            // If any insert throws, endTransaction runs in finally without
            // setTransactionSuccessful, so none of the list's rows are kept. The exception is then
            // rethrown to the caller.
            sqlLite.getDb().beginTransaction();

            for (ObjPublicidad oPublicidad : pDatos) {

                Object[] datosInsert = new Object[]{oPublicidad.getiIdPer(), oPublicidad.getiId(), oPublicidad.getsNombre(),
                        oPublicidad.getsDescripcion(), oPublicidad.getsImagen(), oPublicidad.getsLink()};
                sqlLite.getDb().execSQL("INSERT INTO Publicidad (Id_Per, Id_Pbl, Pbl_Nombre, Pbl_Descripcion, Pbl_Imagen, Pbl_Link) VALUES (?, ?, ?, ? ,? ,?)",
                        datosInsert);

            }

            sqlLite.getDb().setTransactionSuccessful();

            oConfiguracion.mAgregarLog(TAG, oLenguaje.getsGuardarExito() + ": " + pDatos.size());

        } catch (Exception e) {
            oConfiguracion.mAgregarLog(TAG, e.getMessage());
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
    public void mGuardar(ObjPublicidad pDato) {

        ContentValues valores = new ContentValues();

        valores.put( "Pbl_Nombre", pDato.getsNombre() );
        valores.put( "Pbl_Descripcion", pDato.getsDescripcion() );
        valores.put( "Pbl_Imagen", pDato.getsImagen() );
        valores.put( "Pbl_Link", pDato.getsLink() );

        String[] campoId = new String[]{ "Id_Per", "Id_Pbl" };
        // The key values are passed as an int array in the same order as campoId.
        int[] registroId = new int[] { pDato.getiIdPer(), pDato.getiId() };

        long lId = mGuardarRegistro( "Publicidad", campoId, pDato.toString(), registroId, valores);
        if (lId == 0)
            oConfiguracion.mAgregarLog(TAG, oLenguaje.getsGuardarError());

    }

    /**
     * Eliminar todos los registros de publicidades
     */
    public void mEliminarTodo() {

        try {
            // A null where clause deletes every row. The returned count is logged, and failures
            // are only logged, not thrown.
            int iTotal = sqlLite.delete("Publicidad", null, null);
            oConfiguracion.mAgregarLog(TAG, String.valueOf(iTotal));
        } catch (Exception e) {
            oConfiguracion.mAgregarLog(TAG, e.getMessage());
        }

    }

    /**
     * Consulta la lista de publicidades
     *
     * @param piIdPer Codigo de la persona
     */
    public ArrayList<ObjPublicidad> mConsultar(int piIdPer) {

        // With piIdPer 0 or less, every row with Id_Per >= 0 is listed. With a positive id, only
        // that person's rows and the shared Id_Per 0 rows are listed; for example, 7 gives "
        // Id_Per IN ( 0, 7) ".
        String donde = " Id_Per >= 0 ";
        if (piIdPer > 0)
            donde = " Id_Per IN ( 0, " + piIdPer + ") ";

        String campos = "Id_Per, Id_Pbl, Pbl_Nombre, Pbl_Descripcion, Pbl_Imagen, Pbl_Link";
        String tabla = "Publicidad p ";
        String orden = "Id_Pbl";

        sqlLite.setCursor(campos, tabla, donde, orden);

        return mLlenarObjetos();

    }

    private ArrayList<ObjPublicidad> mLlenarObjetos() {

        ArrayList<ObjPublicidad> lstPublicidad = new ArrayList<>();

        Cursor oCursor = sqlLite.getCursor();

        while (oCursor.moveToNext()) {

            ObjPublicidad oPublicidad = new ObjPublicidad();

            // Column positions follow the campos string in mConsultar.
            oPublicidad.setiIdPer(oCursor.getInt(0));
            oPublicidad.setiId(oCursor.getInt(1));
            oPublicidad.setsNombre(oCursor.getString(2));
            oPublicidad.setsDescripcion(oCursor.getString(3));
            oPublicidad.setsImagen(oCursor.getString(4));
            oPublicidad.setsLink(oCursor.getString(5));

            lstPublicidad.add(oPublicidad);
        }

        return lstPublicidad;

    }

}
