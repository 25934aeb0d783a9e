/*
 * Stores and reads store offers in the Tienda table, each pointing through Id_TTP and Tie_Producto
 * at a product in one of several catalogue tables. Saving works as in the other data classes: a
 * transactional batch insert, or a single record keyed on Id_Tie. Queries LEFT JOIN every
 * catalogue table and pick a display name and description. mObtenerTienda reads the result for one
 * offer and mLlenarObjetos for a list. The offers the user already holds live in oConfiguracion as
 * a '#'-separated string; mGuardarUsuarioTienda adds to it and mConsultar excludes it.
 */
package top.selvizo.libro.modelo.dato;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.StringTokenizer;

import top.selvizo.libro.objeto.ObjProducto;
import top.selvizo.libro.objeto.ObjTienda;

public class DatTienda extends Datos
{
    private static final String TAG = "DatTienda";

    /**
     * All-or-nothing batch insert with Id_Tie given explicitly. A failure is logged, rolled back
     * when endTransaction runs without setTransactionSuccessful, and rethrown.
     */
    public void mGuardar(ArrayList<ObjTienda> pTiendas)
    {
        try
        {
            sqlLite.getDb().beginTransaction();

            for(int iE = 0; iE < pTiendas.size(); iE++)
            {
                ObjTienda estructura = pTiendas.get(iE);
                Object [] bindArgs = new Object[7];

                bindArgs[0] = estructura.getiId();
                bindArgs[1] = estructura.getiIdTTP();
                bindArgs[2] = estructura.getiProducto();
                bindArgs[3] = estructura.getiCosto();
                bindArgs[4] = estructura.getiDescuento();
                bindArgs[5] = estructura.getiAppVersion();
                bindArgs[6] = estructura.getiActivo();

                sqlLite.getDb().execSQL("INSERT INTO Tienda (Id_Tie, Id_TTP, Tie_Producto, Tie_Costo, Tie_Descuento, Tie_AppVersion, Tie_Activo) VALUES (?, ?, ?, ?, ?, ?, ?)", bindArgs);
            }

            sqlLite.getDb().setTransactionSuccessful();
            oSesion.getoConfiguracion().mAgregarLog(TAG, oLenguaje.getsGuardarExito() + ": " + pTiendas.size());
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

    public void mGuardar(ObjTienda pTienda)
    {
        ContentValues cv;
        cv = new ContentValues();

        cv.put("Id_TTP", pTienda.getiIdTTP());
        cv.put("Tie_Producto", pTienda.getiProducto());
        cv.put("Tie_Costo", pTienda.getiCosto());
        cv.put("Tie_Descuento", pTienda.getiDescuento());
        cv.put("Tie_AppVersion", pTienda.getiAppVersion());
        cv.put("Tie_Activo", pTienda.getiActivo());

        // Id_Tie is the key column passed to mGuardarRegistro, and every other field goes in cv.
        long iResultado = mGuardarRegistro("Tienda", "Id_Tie", pTienda.toString(), pTienda.getiId(), cv);

        if(iResultado == 0)
        {
            oSesion.getoConfiguracion().mAgregarLog(TAG, oLenguaje.getsGuardarError());
        }
    }

    public ObjTienda mConsultarTienda(int pIdTienda)
    {
        ObjTienda tienda = null;

        // Each join is tied to a different Id_TTP value, so for any row at most one joined table
        // can match, and the IFNULL chain picks that table's name. The description chain skips
        // Fondo and Imagen and ends in '', so those types get an empty description. Apl_Link is
        // filled only through the Aplicacion join. The id is passed apart from the condition,
        // which holds a ? in its place.
        sqlLite.setCursorIgual(pIdTienda + "", "t.Id_Tie, t.Id_TTP, t.Tie_Producto, t.Tie_Costo, t.Tie_Descuento, t.Tie_AppVersion, t.Tie_Activo, " +
                        "IFNULL(IFNULL(IFNULL(IFNULL(IFNULL(IFNULL(a.Apl_Nombre, li.Lim_Nombre), c.Con_Nombre), o.Obj_Nombre), l.Lis_Nombre), f.Fon_Nombre), i.Ima_Nombre) Nombre, " +
                        "IFNULL(IFNULL(IFNULL(IFNULL(IFNULL(IFNULL(a.Apl_Descripcion, li.Lim_Descripcion), c.Con_Descripcion), o.Obj_Descripcion), l.lis_Descripcion ), '' ), '') Descripcion, a.Apl_Link",
                "Tienda t " +
                        "LEFT JOIN Fondo f ON t.Tie_Producto = f.Id_Fon AND t.Id_TTP = 1 " +
                        "LEFT JOIN Imagen i ON t.Tie_Producto = i.Id_Ima AND t.Id_TTP = 2 " +
                        "LEFT JOIN Lista l ON t.Tie_Producto = l.Id_Lis AND t.Id_TTP = 3 " +
                        "LEFT JOIN Aplicacion a ON t.Tie_Producto = a.Id_Apl AND t.Id_TTP = 5 " +
                        "LEFT JOIN Limite li ON t.Tie_Producto = li.Id_Lim AND t.Id_TTP = 6 " +
                        "LEFT JOIN Objeto o ON t.Tie_Producto = o.Id_Obj AND t.Id_TTP = 7 " +
                        "LEFT JOIN Contenido c ON t.Tie_Producto = c.Id_Con AND t.Id_TTP = 9 ",
                "t.Id_Tie = ? ", "t.Id_Tie");

        // If no row matches, this is an ObjTienda with default fields and no product set, not
        // null.
        tienda = mObtenerTienda();

        return tienda;
    }

    public ArrayList<ObjTienda> mConsultar()
    {
        ArrayList<ObjTienda> aObjetos;

        // Uses the same select and joins as mConsultarTienda, so mLlenarObjetos can read the same
        // ten column positions.
        sqlLite.setCursor("t.Id_Tie, t.Id_TTP, t.Tie_Producto, t.Tie_Costo, t.Tie_Descuento, t.Tie_AppVersion, t.Tie_Activo, " +
                        "IFNULL(IFNULL(IFNULL(IFNULL(IFNULL(IFNULL(a.Apl_Nombre, li.Lim_Nombre), c.Con_Nombre), o.Obj_Nombre), l.Lis_Nombre), f.Fon_Nombre), i.Ima_Nombre) Nombre, " +
                        "IFNULL(IFNULL(IFNULL(IFNULL(IFNULL(IFNULL(a.Apl_Descripcion, li.Lim_Descripcion), c.Con_Descripcion), o.Obj_Descripcion), l.lis_Descripcion ), '' ), '') Descripcion, a.Apl_Link",
                "Tienda t " +
                        "LEFT JOIN Fondo f ON t.Tie_Producto = f.Id_Fon AND t.Id_TTP = 1 " +
                        "LEFT JOIN Imagen i ON t.Tie_Producto = i.Id_Ima AND t.Id_TTP = 2 " +
                        "LEFT JOIN Lista l ON t.Tie_Producto = l.Id_Lis AND t.Id_TTP = 3 " +
                        "LEFT JOIN Aplicacion a ON t.Tie_Producto = a.Id_Apl AND t.Id_TTP = 5 " +
                        "LEFT JOIN Limite li ON t.Tie_Producto = li.Id_Lim AND t.Id_TTP = 6 " +
                        "LEFT JOIN Objeto o ON t.Tie_Producto = o.Id_Obj AND t.Id_TTP = 7 " +
                        "LEFT JOIN Contenido c ON t.Tie_Producto = c.Id_Con AND t.Id_TTP = 9 ",
                "t.Tie_Activo = 1  AND t.Tie_AppVersion <= 28" +
                        " AND t.Id_Tie NOT IN (" + oConfiguracion.getsUsuTienda().replace("#", ",") + ") " +
                        mCondicionUnContenido(), "t.Id_Tie");

        // The cursor holds only active offers with Tie_AppVersion of 28 or less that are not in
        // the user's list. For example, a stored list "3#7#12" becomes NOT IN (3,7,12).
        aObjetos = mLlenarObjetos();

        return aObjetos;
    }

    /**
     * Adds a fixed exclusion of four offer ids only when oLenguaje reports a content id above 0;
     * otherwise the empty string leaves the condition unchanged. The leading space keeps it apart
     * from the text before it.
     */
    private String mCondicionUnContenido()
    {
        String sCondicion = "";

        if(oLenguaje.getiIdContenido() > 0)
        {
            sCondicion = " AND t.Id_Tie NOT IN (6013, 6014, 6015, 7005) ";
        }

        return sCondicion;
    }

    /**
     * Adds pTienda to the '#'-separated list in oConfiguracion unless it is already there, and
     * returns 1 on success. For example, stored "3#7" with 9 becomes "3#7#9", and with 7 it is
     * rewritten as "3#7". An empty stored string yields just "9". A token that is not an integer
     * throws in parseInt; the error is logged, the setting is left as it was and -1 is returned.
     */
    public long mGuardarUsuarioTienda(int pTienda)
    {
        long iResultado = -1;
        ArrayList<Integer> aTiendas = new ArrayList<>();

        try {

            StringTokenizer st = new StringTokenizer(oConfiguracion.getsUsuTienda(), "#");
            while(st.hasMoreTokens())
            {
                aTiendas.add(Integer.parseInt(st.nextToken()));
            }

            boolean esNuevo = true;
            for(int i = 0; i < aTiendas.size(); i++)
            {
                // The Integer from the list unboxes to int here, so values are compared, not
                // references.
                if(aTiendas.get(i) == pTienda)
                {
                    esNuevo = false;
                    break;
                }
            }

            if(esNuevo)
            {
                aTiendas.add(pTienda);
            }

            StringBuilder tiendas = new StringBuilder();
            for(int i = 0; i < aTiendas.size(); i++)
            {
                // The first id has no leading '#', so the output keeps the format that
                // StringTokenizer parsed.
                tiendas.append(i == 0? aTiendas.get(i) : "#" + aTiendas.get(i));
            }

            oConfiguracion.setsUsuTienda(tiendas.toString());
            iResultado = 1;
        }
        catch (Exception e)
        {
            oSesion.getoConfiguracion().mAgregarLog(TAG, e.getMessage());
        }

        return iResultado;
    }

    /**
     * Reads only the first cursor row. On an exception, the error is logged and the object is
     * returned as filled so far.
     */
    private ObjTienda mObtenerTienda()
    {
        ObjTienda tienda = new ObjTienda();
        Cursor cur;

        try {

            cur = sqlLite.getCursor();
            if (cur.moveToFirst()) {
                tienda.setiId(cur.getInt(0));
                tienda.setiIdTTP(cur.getInt(1));
                tienda.setiProducto(cur.getInt(2));
                tienda.setiCosto(cur.getInt(3));
                tienda.setiDescuento(cur.getInt(4));
                tienda.setiAppVersion(cur.getInt(5));
                tienda.setiActivo(cur.getInt(6));

                // The product is built from the type id, and its id repeats Tie_Producto from
                // column 2. Columns 7 to 9 are the computed Nombre, Descripcion and Apl_Link.
                tienda.setoProducto(new ObjProducto(tienda.getiIdTTP()));
                tienda.getoProducto().setiId(cur.getInt(2));
                tienda.getoProducto().setsNombre(cur.getString(7));
                tienda.getoProducto().setsDescripcion(cur.getString(8));
                tienda.getoProducto().setsLink(cur.getString(9));
            }

        }
        catch (Exception e)
        {
            oSesion.getoConfiguracion().mAgregarLog(TAG, e.getMessage());
        }

        return tienda;
    }

    /**
     * There is no try block here, so a cursor error propagates to the caller of mConsultar. Each
     * row gets its own ObjProducto, built the same way as in mObtenerTienda.
     */
    private ArrayList<ObjTienda> mLlenarObjetos()
    {
        ArrayList<ObjTienda> aObjetos = new ArrayList<>();
        ObjTienda objeto;
        Cursor cur;

        cur = sqlLite.getCursor();
        while (cur.moveToNext())
        {
            objeto = new ObjTienda();
            objeto.setiId(cur.getInt(0));
            objeto.setiIdTTP(cur.getInt(1));
            objeto.setiProducto(cur.getInt(2));
            objeto.setiCosto(cur.getInt(3));
            objeto.setiDescuento(cur.getInt(4));
            objeto.setiAppVersion(cur.getInt(5));
            objeto.setiActivo(cur.getInt(6));

            objeto.setoProducto(new ObjProducto(objeto.getiIdTTP()));
            objeto.getoProducto().setiId(cur.getInt(2));
            objeto.getoProducto().setsNombre(cur.getString(7));
            objeto.getoProducto().setsDescripcion(cur.getString(8));
            objeto.getoProducto().setsLink(cur.getString(9));

            aObjetos.add(objeto);
        }

        return aObjetos;
    }
}
