package top.selvizo.libro.modelo.dato;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

import top.selvizo.libro.objeto.ObjLibro;

/***
 * Clase que se encarga de realizar las actividades sobre la tabla libro en la base de datos local
 */

public class DatLibro extends Datos
{
    private static final String TAG = "DatLibro";

    /**
     * Método para guardar o actualizar varios registros en la base
     * @param lst La lista de libros a guardar o actualizar
     */
    public void mGuardar(ArrayList<ObjLibro> lst) {
        try {
            // All inserts share one transaction. If any row fails, setTransactionSuccessful is
            // never reached and endTransaction in finally rolls every row back, so the table gets
            // the whole batch or none of it.
            sqlLite.getDb().beginTransaction();

            for (ObjLibro obj : lst) {
                Object[] params = {
                    obj.getiIdCon(),
                    obj.getiId(),
                    obj.getsNombre(),
                    obj.getsComentario()
                };

                // Plain INSERT, so a row that breaks a table constraint throws and aborts the
                // whole batch.
                sqlLite.getDb().execSQL(
                        "INSERT INTO Libro " +
                        "(Id_Con, Id_Lib, Lib_Nombre, Lib_Comentario)" +
                        " VALUES (?, ?, ?, ?)",
                        params
                );
            }

            sqlLite.getDb().setTransactionSuccessful();

            // The logged count is the list size, which equals the rows written only because a
            // failure skips this line.
            oSesion.getoConfiguracion().mAgregarLog(TAG, oLenguaje.getsGuardarExito() + ": " + lst.size());
        }
        catch (Exception e) {
            oSesion.getoConfiguracion().mAgregarLog(TAG, e.getMessage());
            throw e;
        }
        finally {
            sqlLite.getDb().endTransaction();
        }
    }

    /**
     * Wrapper: para guardar libro
     * @param obj Objeto libro a guardar
     */
    public void mGuardar(ObjLibro obj) {
        ContentValues params = new ContentValues();
        params.put("Lib_Nombre", obj.getsNombre());
        params.put("Lib_Comentario", obj.getsComentario());

        // Key names and values are matched by position: Id_Con with the set id, Id_Lib with the
        // book id.
        String[] nomIds = {"Id_Con", "Id_Lib"};
        int[] vlrIds = {obj.getiIdCon(), obj.getiId()};

        // A result of 0 from mGuardarRegistro counts as a failed save and is only logged.
        if (mGuardarRegistro("Libro", nomIds, obj.toString(), vlrIds, params) == 0) {
            oSesion.getoConfiguracion().mAgregarLog(TAG, oLenguaje.getsGuardarError());
        }
    }

    /**
     * Consultar los libros de un conjunto
     * @return Lista de libros
     */
    public ArrayList<ObjLibro> mConsultar(int iIdConjunto) {
        // Id_Lib comes before Id_Con in this column list, and mLlenarObjetos reads the columns in
        // that order.
        sqlLite.setCursorIgual(
                String.valueOf(iIdConjunto),
                "Id_Lib, Id_Con, Lib_Nombre, Lib_Comentario",
                "Libro",
                "Id_Con = ? ",
                "Id_Con, Id_Lib"
        );
        return mLlenarObjetos();
    }

    /**
     * Método para llenar los libros consultados en la base
     * @return Lista de libros
     */
    private ArrayList<ObjLibro> mLlenarObjetos() {
        ArrayList<ObjLibro> lst = new ArrayList<>();
        ObjLibro obj;

        try {
            Cursor cursor = sqlLite.getCursor();

            while (cursor.moveToNext()) {
                obj = new ObjLibro();
                obj.setiId(cursor.getInt(0));
                obj.setiIdCon(cursor.getInt(1));
                obj.setsNombre(cursor.getString(2));
                obj.setsComentario(cursor.getString(3));

                lst.add(obj);
            }
        }
        catch(Exception e){
            oSesion.getoConfiguracion().mAgregarLog(TAG, e.getMessage());
        }

        return lst;
    }
}
