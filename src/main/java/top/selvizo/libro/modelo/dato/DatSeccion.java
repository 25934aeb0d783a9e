/*
 * Stores and reads sections, each identified by the chain of content, book, title, chapter and
 * section ids. A list is bulk-inserted in one transaction, and a single section is saved through
 * mGuardarRegistro with that five-column key. mConsultar sets the shared cursor for one content id
 * before mLlenarObjetos turns its rows into objects.
 */
package top.selvizo.libro.modelo.dato;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

import top.selvizo.libro.objeto.ObjSeccion;

public class DatSeccion extends  Datos {

    private static final String TAG = "DatSeccion";

    /**
     * Guarda la lista de los objetos seccion
     *
     * @param pDatos
     *            Lista de objetos
     */
    public void mGuardar(ArrayList<ObjSeccion> pDatos) {

        try {

            // A throwing insert leaves the transaction unmarked, so endTransaction in finally
            // discards every row of the list. The exception is logged and rethrown.
            sqlLite.getDb().beginTransaction();

            for (ObjSeccion oSeccion: pDatos) {

                Object[] datosInsert = new Object[]{oSeccion.getiIdCon(), oSeccion.getiIdLib(), oSeccion.getiIdTit(), oSeccion.getiIdCap(),
                        oSeccion.getiId(), oSeccion.getsNombre(), oSeccion.getsComentario()};
                sqlLite.getDb().execSQL("INSERT INTO Seccion (Id_Con, Id_Lib, Id_Tit, Id_Cap, Id_Sec, Sec_Nombre, Sec_Comentario) VALUES (?, ?, ?, ?, ?, ?, ?)",
                        datosInsert);

            }

            sqlLite.getDb().setTransactionSuccessful();

            oSesion.getoConfiguracion().mAgregarLog(TAG,  oLenguaje.getsGuardarExito() + ": " + pDatos.size());

        } catch (Exception e) {
            oSesion.getoConfiguracion().mAgregarLog(TAG, e.getMessage());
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
    public void mGuardar(ObjSeccion pDato) {

        ContentValues valores = new ContentValues();

        valores.put( "Sec_Nombre", pDato.getsNombre() );
        valores.put( "Sec_Comentario", pDato.getsComentario() );

        String[] campoId = new String[]{ "Id_Con", "Id_Lib", "Id_Tit", "Id_Cap", "Id_Sec" };
        // The values line up by index with campoId, from Id_Con down to Id_Sec.
        int[] registroId = new int[] { pDato.getiIdCon(), pDato.getiIdLib(), pDato.getiIdTit(), pDato.getiIdCap(), pDato.getiId() };

        long lId = mGuardarRegistro( "Seccion", campoId, pDato.toString(), registroId, valores);
        if (lId == 0)
            oSesion.getoConfiguracion().mAgregarLog(TAG, oLenguaje.getsGuardarError());

    }

    /**
     * Consulta la lista de secciones
     *
     * @param piIdCon Codigo de la contenido
     */
    public ArrayList<ObjSeccion> mConsultar(int piIdCon) {

        // Columns are selected in reverse key order, with Id_Sec first, and mLlenarObjetos reads
        // them by these positions.
        String campos = "Id_Sec, Id_Cap, Id_Tit, Id_Lib, Id_Con, Sec_Nombre, Sec_Comentario";
        String tabla = "Seccion";
        String donde = "Id_Con = ? ";
        // Rows come out grouped by book, title and chapter, in id order.
        String orden = "Id_Con, Id_Lib, Id_Tit, Id_Cap, Id_Sec";

        // The content id is passed separately for the ? placeholder rather than concatenated into
        // the condition.
        sqlLite.setCursorIgual(String.valueOf(piIdCon), campos, tabla, donde, orden);

        return mLlenarObjetos();

    }

    private ArrayList<ObjSeccion> mLlenarObjetos() {

        ArrayList<ObjSeccion> lstObjSecciones = new ArrayList<>();

        try {

            Cursor oCursor = sqlLite.getCursor();

            while (oCursor.moveToNext()) {

                ObjSeccion oSeccion = new ObjSeccion();
                oSeccion.setiId(oCursor.getInt(0));
                oSeccion.setiIdCap(oCursor.getInt(1));
                oSeccion.setiIdTit(oCursor.getInt(2));
                oSeccion.setiIdLib(oCursor.getInt(3));
                oSeccion.setiIdCon(oCursor.getInt(4));
                oSeccion.setsNombre(oCursor.getString(5));
                oSeccion.setsComentario( oCursor.getString(6) );
                lstObjSecciones.add(oSeccion);
            }

        } catch (Exception e) {
            // A read failure is logged, and the sections built so far are returned instead of an
            // exception.
            oSesion.getoConfiguracion().mAgregarLog(TAG, e.getMessage());
        }

        return lstObjSecciones;

    }

}
