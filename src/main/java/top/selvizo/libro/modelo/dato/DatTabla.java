/*
 * Stores and reads rows of the Tabla table through the sqlLite helper inherited from Datos. Saving
 * either inserts a list inside one transaction or passes a single record to mGuardarRegistro,
 * keyed on seven id columns. Every query first sets the helper's cursor with a column list, a
 * table, a condition and ordering by t.Id_Tab, then calls mLlenarObjetos, which reads that cursor
 * by column position. The select list order and the setter order must therefore stay aligned.
 */
package top.selvizo.libro.modelo.dato;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

import top.selvizo.libro.objeto.ObjTabla;

public class DatTabla extends Datos
{
    private static final String TAG = "DatTabla";

    /**
     * Inserts the whole list in one transaction, so either every row is committed or none is. If
     * any insert throws, the message is logged, nothing is committed and the error reaches the
     * caller. An empty list commits nothing and logs a count of 0.
     */
    public void mGuardar(ArrayList<ObjTabla> pTablas)
    {
        try
        {
            sqlLite.getDb().beginTransaction();

            for(int iE = 0; iE < pTablas.size(); iE++)
            {
                ObjTabla estructura = pTablas.get(iE);
                // Slot order must match the column order in the INSERT below, because the ten
                // values bind to the ten ? marks in sequence.
                Object [] bindArgs = new Object[10];

                bindArgs[0] = estructura.getiIdCon();
                bindArgs[1] = estructura.getiIdLib();
                bindArgs[2] = estructura.getiIdTit();
                bindArgs[3] = estructura.getiIdCap();
                bindArgs[4] = estructura.getiIdSec();
                bindArgs[5] = estructura.getsIdArt();
                bindArgs[6] = estructura.getiId();
                bindArgs[7] = estructura.getsNombre();
                bindArgs[8] = estructura.getsDescripcion();
                bindArgs[9] = estructura.getsComentario();

                sqlLite.getDb().execSQL("INSERT INTO Tabla (Id_Con, Id_Lib, Id_Tit, Id_Cap, Id_Sec, Id_Art, Id_Tab, Tab_Nombre, Tab_Descripcion, Tab_Comentario) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", bindArgs);
            }

            sqlLite.getDb().setTransactionSuccessful();
            oSesion.getoConfiguracion().mAgregarLog(TAG, oLenguaje.getsGuardarExito()+ ": " + pTablas.size());
        }
        catch (Exception e)
        {
            oSesion.getoConfiguracion().mAgregarLog(TAG, e.getMessage());
            throw e;
        }
        finally {
            // endTransaction sits in finally so the transaction is closed on both paths, including
            // when the exception is rethrown.
            sqlLite.getDb().endTransaction();
        }
    }

    public void mGuardar(ObjTabla pTabla)
    {
        ContentValues cv;
        cv = new ContentValues();

        // Only the three text fields go in as values; the seven id columns below are passed
        // separately to identify the row.
        cv.put("Tab_Nombre", pTabla.getsNombre());
        cv.put("Tab_Descripcion", pTabla.getsDescripcion());
        cv.put("Tab_Comentario", pTabla.getsComentario());

        String [] nomColumnas = {"Id_Con", "Id_Lib", "Id_Tit", "Id_Cap", "Id_Sec", "Id_Art", "Id_Tab"};
        // Values line up by index with nomColumnas. Id_Art is already a String, and the other ids
        // are converted with String.valueOf.
        String [] valColumnas = {String.valueOf(pTabla.getiIdCon()), String.valueOf(pTabla.getiIdLib()), String.valueOf(pTabla.getiIdTit()), String.valueOf(pTabla.getiIdCap()), String.valueOf(pTabla.getiIdSec()), pTabla.getsIdArt(), String.valueOf(pTabla.getiId())};

        long iResultado = mGuardarRegistro("Tabla", nomColumnas, pTabla.toString(), valColumnas, cv);

        // A result of 0 is only logged; nothing is thrown or returned to the caller.
        if(iResultado == 0)
        {
            oSesion.getoConfiguracion().mAgregarLog(TAG, oLenguaje.getsGuardarError());
        }
    }

    public ArrayList<ObjTabla> mConsultar(ArrayList<String> pValores)
    {
        // The ? here is not a bind marker. It is replaced as text by each search word inside a
        // LIKE pattern with % on both sides, and LOWER on both sides makes the match
        // case-insensitive.
        String sCondicion = "LOWER(t.Tab_Descripcion) like LOWER('%?%')";
        StringBuilder busqueda = new StringBuilder();

        for(int i = 0; i < pValores.size(); i++)
        {
            // Single quotes are doubled so the search text stays inside the SQL literal
            String sValor = pValores.get(i).replace("'", "''");
            // Conditions are joined with AND, so a row must contain every word. For example,
            // ["ley", "o'x"] gives LOWER(t.Tab_Descripcion) like LOWER('%ley%') AND
            // LOWER(t.Tab_Descripcion) like LOWER('%o''x%'). An empty list leaves the condition as
            // an empty string.
            busqueda.append(i == 0? sCondicion.replace("?", sValor) : " AND " + sCondicion.replace("?", sValor));
        }

        sqlLite.setCursor("t.Id_Con, t.Id_Lib, t.Id_Tit, t.Id_Cap, t.Id_Sec, t.Id_Art, t.Id_Tab, t.Tab_Nombre, t.Tab_Descripcion, t.Tab_Comentario",
                "Tabla t ", busqueda.toString(), "t.Id_Tab");

        return mLlenarObjetos();
    }

    public ArrayList<ObjTabla> mConsultar()
    {
        // Id_Tab > 0 skips rows whose id is zero or negative.
        sqlLite.setCursor("t.Id_Con, t.Id_Lib, t.Id_Tit, t.Id_Cap, t.Id_Sec, t.Id_Art, t.Id_Tab, t.Tab_Nombre, t.Tab_Descripcion, t.Tab_Comentario",
                "Tabla t ", "t.Id_Tab > 0", "t.Id_Tab");

        return mLlenarObjetos();
    }

    public ArrayList<ObjTabla> mConsultar(int pIdCon)
    {
        // The id is handed to setCursorIgual as a separate argument, and the condition text holds
        // a ? in its place.
        sqlLite.setCursorIgual(String.valueOf(pIdCon), "t.Id_Con, t.Id_Lib, t.Id_Tit, t.Id_Cap, t.Id_Sec, t.Id_Art, t.Id_Tab, t.Tab_Nombre, t.Tab_Descripcion, t.Tab_Comentario",
                "Tabla t ", "t.Id_Con = ? ", "t.Id_Tab");

        return mLlenarObjetos();
    }

    public ArrayList<ObjTabla> mConsultar(int pIdCon, int pIdLib)
    {
        // The int ids are concatenated straight into the condition. Each longer overload adds one
        // more equality, on the next id level.
        sqlLite.setCursor("t.Id_Con, t.Id_Lib, t.Id_Tit, t.Id_Cap, t.Id_Sec, t.Id_Art, t.Id_Tab, t.Tab_Nombre, t.Tab_Descripcion, t.Tab_Comentario",
                "Tabla t ", "t.Id_Con = " + pIdCon + " AND t.Id_Lib = " + pIdLib, "t.Id_Tab");

        return mLlenarObjetos();
    }

    public ArrayList<ObjTabla> mConsultar(int pIdCon, int pIdLib, int pIdTit)
    {
        sqlLite.setCursor("t.Id_Con, t.Id_Lib, t.Id_Tit, t.Id_Cap, t.Id_Sec, t.Id_Art, t.Id_Tab, t.Tab_Nombre, t.Tab_Descripcion, t.Tab_Comentario",
                "Tabla t ", "t.Id_Con = " + pIdCon + " AND t.Id_Lib = " + pIdLib + " AND t.Id_Tit = " + pIdTit, "t.Id_Tab");

        return mLlenarObjetos();
    }

    public ArrayList<ObjTabla> mConsultar(int pIdCon, int pIdLib, int pIdTit, int pIdCap)
    {
        sqlLite.setCursor("t.Id_Con, t.Id_Lib, t.Id_Tit, t.Id_Cap, t.Id_Sec, t.Id_Art, t.Id_Tab, t.Tab_Nombre, t.Tab_Descripcion, t.Tab_Comentario",
                "Tabla t ", "t.Id_Con = " + pIdCon + " AND t.Id_Lib = " + pIdLib + " AND t.Id_Tit = " + pIdTit + " AND t.Id_Cap = " + pIdCap, "t.Id_Tab");

        return mLlenarObjetos();
    }

    public ArrayList<ObjTabla> mConsultar(int pIdCon, int pIdLib, int pIdTit, int pIdCap, int pIdSec)
    {
        sqlLite.setCursor("t.Id_Con, t.Id_Lib, t.Id_Tit, t.Id_Cap, t.Id_Sec, t.Id_Art, t.Id_Tab, t.Tab_Nombre, t.Tab_Descripcion, t.Tab_Comentario",
                "Tabla t ", "t.Id_Con = " + pIdCon + " AND t.Id_Lib = " + pIdLib + " AND t.Id_Tit = " + pIdTit + " AND t.Id_Cap = " + pIdCap + " AND t.Id_Sec = " + pIdSec, "t.Id_Tab");

        return mLlenarObjetos();
    }

    public ArrayList<ObjTabla> mConsultar(int pIdCon, int pIdLib, int pIdTit, int pIdCap, int pIdSec, String pIdArt)
    {
        // Only Id_Art, the one String id, is passed apart from the condition through the ?
        // placeholder; the int ids are concatenated as in the other overloads.
        sqlLite.setCursorIgual(pIdArt, "t.Id_Con, t.Id_Lib, t.Id_Tit, t.Id_Cap, t.Id_Sec, t.Id_Art, t.Id_Tab, t.Tab_Nombre, t.Tab_Descripcion, t.Tab_Comentario",
                "Tabla t ", "t.Id_Con = " + pIdCon + " AND t.Id_Lib = " + pIdLib + " AND t.Id_Tit = " + pIdTit + " AND t.Id_Cap = " + pIdCap + " AND t.Id_Sec = " + pIdSec + " AND t.Id_Art = ? ", "t.Id_Tab");

        return mLlenarObjetos();
    }

    /**
     * Shared reader for every mConsultar overload. It walks the cursor left by the last setCursor
     * call and maps columns 0 to 9 by position. Any exception is logged and the rows read so far
     * are returned, so a failed query yields an empty or partial list instead of an error.
     */
    private ArrayList<ObjTabla> mLlenarObjetos()
    {
        ArrayList<ObjTabla> aObjetos = new ArrayList<>();
        ObjTabla objeto;
        Cursor cur;

        try {

            cur = sqlLite.getCursor();
            while (cur.moveToNext())
            {
                objeto = new ObjTabla();
                objeto.setiIdCon(cur.getInt(0));
                objeto.setiIdLib(cur.getInt(1));
                objeto.setiIdTit(cur.getInt(2));
                objeto.setiIdCap(cur.getInt(3));
                objeto.setiIdSec(cur.getInt(4));
                objeto.setsIdArt(cur.getString(5));
                // Column 6 is Id_Tab, stored in the object's plain id field.
                objeto.setiId(cur.getInt(6));
                objeto.setsNombre(cur.getString(7));
                objeto.setsDescripcion(cur.getString(8));
                objeto.setsComentario(cur.getString(9));

                aObjetos.add(objeto);
            }

        }
        catch (Exception e)
        {
            oSesion.getoConfiguracion().mAgregarLog(TAG, e.getMessage());
        }

        return aObjetos;
    }
}
