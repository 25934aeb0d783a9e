/*
 * Stores and reads the cells of a Tabla, one row per cell, each with its row and column position,
 * its span sizes and its text, keyed by Id_Con and Id_Tab. The batch save inserts every column
 * inside a transaction. The single save passes the two id columns to mGuardarRegistro and the rest
 * as values. mConsultar sets the shared cursor, and mLlenarObjetos reads it by position.
 */
package top.selvizo.libro.modelo.dato;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

import top.selvizo.libro.objeto.ObjTablaDetalle;

public class DatTablaDetalle extends Datos
{
    private static final String TAG = "DatTablaDetalle";

    /**
     * Same all-or-nothing batch as the other savers. A failure is logged, endTransaction rolls
     * the batch back and the error reaches the caller.
     */
    public void mGuardar(ArrayList<ObjTablaDetalle> pTablas)
    {
        try
        {
            sqlLite.getDb().beginTransaction();

            for(int iE = 0; iE < pTablas.size(); iE++)
            {
                ObjTablaDetalle estructura = pTablas.get(iE);
                // There are seven slots, in the same order as the INSERT column list.
                Object [] bindArgs = new Object[7];

                bindArgs[0] = estructura.getiIdCon();
                bindArgs[1] = estructura.getiIdTab();
                bindArgs[2] = estructura.getiFila();
                bindArgs[3] = estructura.getiColumna();
                bindArgs[4] = estructura.getiTamFila();
                bindArgs[5] = estructura.getiTamColumna();
                bindArgs[6] = estructura.getsContenido();

                sqlLite.getDb().execSQL("INSERT INTO Tabla_Detalle (Id_Con, Id_Tab, TDe_Fila, TDe_Columna, TDe_TamFila, TDe_TamColumna, TDe_Contenido) VALUES (?, ?, ?, ?, ?, ?, ?)", bindArgs);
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
            sqlLite.getDb().endTransaction();
        }
    }

    public void mGuardar(ObjTablaDetalle pTablaDetalle)
    {
        ContentValues cv;
        cv = new ContentValues();

        cv.put("TDe_Fila", pTablaDetalle.getiFila());
        cv.put("TDe_Columna", pTablaDetalle.getiColumna());
        cv.put("TDe_TamFila", pTablaDetalle.getiTamFila());
        cv.put("TDe_TamColumna", pTablaDetalle.getiTamColumna());
        cv.put("TDe_Contenido", pTablaDetalle.getsContenido());

        // Only Id_Con and Id_Tab are passed as nomColumnas. TDe_Fila and TDe_Columna travel in cv
        // with the other values.
        String [] nomColumnas = {"Id_Con", "Id_Tab"};
        int [] valColumnas = {pTablaDetalle.getiIdCon(), pTablaDetalle.getiIdTab()};

        // Here the id values go in as an int array, while the Tabla saver passes Strings.
        long iResultado = mGuardarRegistro("Tabla_Detalle", nomColumnas, pTablaDetalle.toString(), valColumnas, cv);

        if(iResultado == 0)
        {
            oSesion.getoConfiguracion().mAgregarLog(TAG, oLenguaje.getsGuardarError());
        }
    }

    public ArrayList<ObjTablaDetalle> mConsultar(int pIdCon, int pIdTab)
    {
        // Ordering by row and then by column returns the cells in reading order, row by row. The
        // alias t is declared, but the columns are not qualified with it.
        sqlLite.setCursor("Id_Con, Id_Tab, TDe_Fila, TDe_Columna, TDe_TamFila, TDe_TamColumna, TDe_Contenido",
                "Tabla_Detalle t ", "Id_Con = " + pIdCon + " AND Id_Tab = " + pIdTab,
                "Id_Con, Id_Tab, TDe_Fila, TDe_Columna");

        return mLlenarObjetos();
    }

    /**
     * Unlike the Tabla reader, this has no try block, so a cursor error reaches the caller.
     */
    private ArrayList<ObjTablaDetalle> mLlenarObjetos()
    {
        ArrayList<ObjTablaDetalle> aObjetos = new ArrayList<>();
        ObjTablaDetalle objeto;
        Cursor cur;

        cur = sqlLite.getCursor();
        while (cur.moveToNext())
        {
            objeto = new ObjTablaDetalle();
            // Indexes 0 to 6 follow the select list in mConsultar.
            objeto.setiIdCon(cur.getInt( 0));
            objeto.setiIdTab(cur.getInt( 1));
            objeto.setiFila(cur.getInt( 2));
            objeto.setiColumna(cur.getInt( 3));
            objeto.setiTamFila(cur.getInt( 4));
            objeto.setiTamColumna(cur.getInt( 5));
            objeto.setsContenido(cur.getString( 6));

            aObjetos.add(objeto);
        }

        return aObjetos;
    }
}
