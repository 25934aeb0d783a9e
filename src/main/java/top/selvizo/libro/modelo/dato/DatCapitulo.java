/*
 * Reads and writes chapter rows of the Capitulo table, whose key is the four columns Id_Con,
 * Id_Lib, Id_Tit and Id_Cap. A list is inserted in one transaction; a single object is passed with
 * its composite key to the inherited mGuardarRegistro. Reading runs a query through the shared
 * connection, which keeps the result as its cursor. mLlenarObjetos then turns that cursor into
 * ObjCapitulo objects by column position.
 */
package top.selvizo.libro.modelo.dato;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

import top.selvizo.libro.objeto.ObjCapitulo;

public class DatCapitulo extends Datos {
    private static final String TAG = "DatCapitulo";

    /**
     * One transaction for the whole list. A failing row rolls back every row; it is logged and rethrown.
     */
    public void mGuardar(ArrayList<ObjCapitulo> lstObj) {
        try {
            sqlLite.getDb().beginTransaction();
            for (ObjCapitulo oObj : lstObj) {
                // Values follow the statement's column order, with the four key columns first.
                Object[] oParametros = {oObj.getiIdCon(), oObj.getiIdLib(), oObj.getiIdTit(), oObj.getiId(),
                        oObj.getsNombre(), oObj.getsComentario()};
                sqlLite.getDb().execSQL("INSERT INTO Capitulo (Id_Con, Id_Lib, Id_Tit, Id_Cap, Cap_Nombre, Cap_Comentario) VALUES (?, ?, ?, ?, ?, ?)", oParametros);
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
    public void mGuardar(ObjCapitulo oObj) {
        ContentValues oRegistro = new ContentValues();
        oRegistro.put("Cap_Nombre", oObj.getsNombre());
        oRegistro.put("Cap_Comentario", oObj.getsComentario());
        // The two arrays pair by position: name i goes with value i, so both must list the keys in
        // the same order.
        String arrsClaves[] = {"Id_Con", "Id_Lib", "Id_Tit", "Id_Cap"};
        int arriClaves[] = {oObj.getiIdCon(), oObj.getiIdLib(), oObj.getiIdTit(), oObj.getiId()};
        long lIdRegistro = mGuardarRegistro("Capitulo", arrsClaves, oObj.toString(), arriClaves, oRegistro);

        if (lIdRegistro == 0) {
            oSesion.getoConfiguracion().mAgregarLog(TAG, oLenguaje.getsGuardarError());
        }
    }

    //region Consultas para Listar
    public ArrayList<ObjCapitulo> mConsultar(int iIdCon) {
        // The content id is turned into a string and bound to the single ?. Rows come back sorted
        // by the full key, so chapters of the same book and title stay together.
        sqlLite.setCursorIgual(iIdCon + "", "Id_Cap, Id_Tit, Id_Lib, Id_Con, Cap_Nombre, Cap_Comentario",
                "Capitulo", "Id_Con = ? ", "Id_Con, Id_Lib, Id_Tit, Id_Cap");
        return mLlenarObjetos();
    }
    //endregion

    //region Métodos Privados
    private ArrayList<ObjCapitulo> mLlenarObjetos() {
        // Column indexes follow the select list in mConsultar, which puts Id_Cap first and Id_Con
        // fourth; changing that list means changing these indexes. If the cursor is null or a read
        // fails, the error is logged and the chapters built so far are returned.
        ArrayList<ObjCapitulo> lstCapitulos = new ArrayList<>();
        try {
            Cursor cCapitulos = sqlLite.getCursor();
            while (cCapitulos.moveToNext()) {
                ObjCapitulo oCapitulo = new ObjCapitulo();
                oCapitulo.setiId(cCapitulos.getInt(0));          //Id_Cap
                oCapitulo.setiIdTit(cCapitulos.getInt(1));        //Id_Tit
                oCapitulo.setiIdLib(cCapitulos.getInt(2));        //Id_Lib
                oCapitulo.setiIdCon(cCapitulos.getInt(3));        //Id_Con
                oCapitulo.setsNombre(cCapitulos.getString(4));       //Cap_Nombre
                oCapitulo.setsComentario(cCapitulos.getString(5));       //Cap_Comentario
                lstCapitulos.add(oCapitulo);
            }

        } catch (Exception e) {
            oSesion.getoConfiguracion().mAgregarLog(TAG, e.getMessage());
        }
        return lstCapitulos;
    }

    //endregion
}
