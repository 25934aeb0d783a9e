/*
 * Stores and reads title rows of the Titulo table through the SQLite connection inherited from
 * Datos. A list of titles is inserted inside one transaction. A single title goes through the
 * inherited update-then-insert save, keyed by its content, book and title ids. Reading first runs
 * a query that leaves a cursor on the shared connection, then turns that cursor into ObjTitulo
 * objects, so the query must always come right before the conversion.
 */
package top.selvizo.libro.modelo.dato;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

import top.selvizo.libro.objeto.ObjTitulo;

public class DatTitulo extends Datos {

    private static final String TAG = "DatTitulo";

    public DatTitulo() {
        super();
    }

    //region Guardar
    public void mGuardar(ArrayList<ObjTitulo> lstTitulo) {
        // All inserts join one transaction. Reaching setTransactionSuccessful commits the whole
        // list; an exception skips it, so endTransaction in finally rolls every row back. An empty
        // list commits nothing and logs a count of 0.
        try {
            sqlLite.getDb().beginTransaction();
            for (ObjTitulo oTitulo: lstTitulo) {
                Object[] bindings = {
                    oTitulo.getiIdCon(),
                    oTitulo.getiIdLib(),
                    oTitulo.getiId(),
                    oTitulo.getsNombre(),
                    oTitulo.getsComentario()
                };
                String sql = "INSERT INTO Titulo (Id_Con, Id_Lib, Id_Tit, Tit_Nombre, Tit_Comentario) VALUES (?, ?, ?, ?, ?)";
                sqlLite.getDb().execSQL(sql, bindings);
            }
            sqlLite.getDb().setTransactionSuccessful();
            oSesion.getoConfiguracion().mAgregarLog(TAG, oLenguaje.getsGuardarExito() + ": " + lstTitulo.size());
        } catch (Exception ex) {
            oSesion.getoConfiguracion().mAgregarLog(TAG, ex.getMessage());
            // The error is rethrown after logging so the caller sees the failure, and the finally
            // block still closes the transaction.
            throw ex;
        } finally {
            sqlLite.getDb().endTransaction();
        }
    }

    public void mGuardar(ObjTitulo oTitulo) {
        long lResultadoGuardar;

        //Registro
        ContentValues register = new ContentValues();
        register.put("Tit_Nombre", oTitulo.getsNombre());
        register.put("Tit_Comentario", oTitulo.getsComentario());

        //Guardar
        String[] scolumnas = {"Id_Con", "Id_Lib", "Id_Tit"};
        // The ids must follow the order of scolumnas, because mGuardarRegistro checks only the
        // first one, Id_Con. A positive value means update, then insert if no row matched. Zero or
        // less draws a new Id_Con from the list counter and keeps Id_Lib and Id_Tit as given.
        int[] iId = {oTitulo.getiIdCon(), oTitulo.getiIdLib(), oTitulo.getiId()};
        lResultadoGuardar = mGuardarRegistro("Titulo", scolumnas, oTitulo.toString(), iId, register);

        //Mensaje
        if (lResultadoGuardar == 0) {
            oSesion.getoConfiguracion().mAgregarLog(TAG, oLenguaje.getsGuardarError());
        }

    }
    //endregion Guardar

    //region Consultar
    public ArrayList<ObjTitulo> mConsultar(int iId) {
        // The argument is matched against Id_Con, so every title of that content comes back,
        // ordered by content, book and title id. The column list fixes the cursor indexes that
        // mLlenarObjetos reads: 0 Id_Tit, 1 Id_Lib, 2 Id_Con, 3 name, 4 comment.
        sqlLite.setCursorIgual(String.valueOf(iId),
                "Id_Tit, Id_Lib, Id_Con, Tit_Nombre, Tit_Comentario",
                "Titulo",
                "Id_Con = ? ",
                "Id_Con, Id_Lib, Id_Tit");
        return mLlenarObjetos();
    }

    private ArrayList<ObjTitulo> mLlenarObjetos() {

        ArrayList<ObjTitulo> lstTitulo = new ArrayList<>();

        try {
            // This is the cursor left on the shared connection by the setCursorIgual call in
            // mConsultar.
            Cursor cursor = sqlLite.getCursor();
            while (cursor.moveToNext()) {
                ObjTitulo objTitulo = new ObjTitulo();
                objTitulo.setiId(cursor.getInt(0));
                objTitulo.setiIdLib(cursor.getInt(1));
                objTitulo.setiIdCon(cursor.getInt(2));
                objTitulo.setsNombre(cursor.getString(3));
                objTitulo.setsComentario(cursor.getString(4));
                lstTitulo.add(objTitulo);
            }
        } catch (Exception ex) {
            // If reading fails partway, the error is logged and the titles read so far are still
            // returned.
            oSesion.getoConfiguracion().mAgregarLog(TAG, ex.getMessage());
        }

        return lstTitulo;
    }
    //endregion Consultar

}
