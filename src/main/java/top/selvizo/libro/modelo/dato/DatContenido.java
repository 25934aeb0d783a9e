/*
 * Manages rows of the Contenido table together with the user's opinion on each content. Saves take
 * either a list in one transaction or a single object, and deletion removes a content id from
 * Contenido and seven related tables. Every query selects the same fifteen columns: six content
 * fields followed by the joined Opinion fields. mLlenar turns the resulting cursor into the
 * session's content list, while mLlenarObjetos returns the list to the caller. Each query must
 * therefore be followed by one of these two before another query replaces the shared cursor.
 */
package top.selvizo.libro.modelo.dato;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

import top.selvizo.libro.objeto.ObjContenido;
import top.selvizo.libro.objeto.ObjOpinion;

public class DatContenido extends Datos {
    private static final String TAG = "DatContenido";


    //region Métodos
    //region ABMC y Carga
    public void mGuardar(ArrayList<ObjContenido> lstObj) {
        // A failed insert rolls back every row of the list, is logged and is rethrown; the success
        // count is logged only after all inserts have run.
        try {
            sqlLite.getDb().beginTransaction();
            for (ObjContenido oObj : lstObj) {
                // Six values, in the order of the statement's column list.
                Object[] oParametros = {oObj.getiId(), oObj.getiIdPro(), oObj.getsNombre(), oObj.getsDescripcion(), oObj.getsComentario(), oObj.getsAbreviacion()};
                sqlLite.getDb().execSQL("INSERT INTO Contenido (Id_Con, Id_Pro, Con_Nombre, Con_Descripcion, Con_Comentario, Con_Abreviacion) VALUES (?, ?, ?, ?, ?, ?)", oParametros);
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
    public void mGuardar(ObjContenido oObj) {
        ContentValues oRegistro = new ContentValues();
        oRegistro.put("Id_Pro", oObj.getiIdPro());
        oRegistro.put("Con_Nombre", oObj.getsNombre());
        oRegistro.put("Con_Descripcion", oObj.getsDescripcion());
        oRegistro.put("Con_Comentario", oObj.getsComentario());
        oRegistro.put("Con_Abreviacion", oObj.getsAbreviacion());
        // Id_Con is passed as the key, separately from oRegistro, which holds the other five
        // columns including Id_Pro.
        long lIdRegistro = mGuardarRegistro("Contenido", "Id_Con", oObj.toString(), oObj.getiId(), oRegistro);

        if (lIdRegistro == 0) {
            oSesion.getoConfiguracion().mAgregarLog(TAG, oLenguaje.getsGuardarError());
        }
    }

    //Elimina
    public int mEliminar(int iIdCon) {
        // The first delete replaces the -1 and each later count is added, so the result is the
        // total number of rows removed across the eight tables. For example, one Contenido row
        // plus three Capitulo rows gives 4. Any exception resets the result to -1, and deletes
        // that ran before the failure are not undone here.
        int iRes = -1;
        try {
            // iIdCon is an int, so concatenating it into the condition only ever adds digits and
            // possibly a minus sign.
            iRes = sqlLite.delete("Contenido", "Id_Con = " + iIdCon, null);
            iRes += sqlLite.delete("Libro", "Id_Con = " + iIdCon, null);
            iRes += sqlLite.delete("Seccion", "Id_Con = " + iIdCon, null);
            iRes += sqlLite.delete("Titulo", "Id_Con = " + iIdCon, null);
            iRes += sqlLite.delete("Capitulo", "Id_Con = " + iIdCon, null);
            iRes += sqlLite.delete("Articulo", "Id_Con = " + iIdCon, null);
            iRes += sqlLite.delete("Tabla", "Id_Con = " + iIdCon, null);
            iRes += sqlLite.delete("Tabla_Detalle", "Id_Con = " + iIdCon, null);
        } catch (Exception e) {
            iRes = -1;
            oSesion.getoConfiguracion().mAgregarLog(TAG, e.getMessage());
        }
        return iRes;
    }

    /**
     * Empties Contenido only and leaves the related tables that mEliminar clears untouched.
     * Returns the row count, or -1 when an error was logged.
     */
    public int mEliminarContenidos() {
        int iRes = -1;
        try {
            iRes = sqlLite.delete("Contenido", null, null);
        } catch (Exception e) {
            oSesion.getoConfiguracion().mAgregarLog(TAG, e.getMessage());
        }
        return iRes;
    }
    //endregion

    //region Consultas para Listar
    public void mConsultar(String strBuscar) {
        //El texto buscado se pasa como parámetro de la consulta
        strBuscar = mQuitarAcentos(strBuscar);
        // The search text is wrapped in % and bound as ?1, which is used twice. In SQL, name and
        // description are lower-cased and á, é, í, ó and ú are replaced with plain vowels before
        // the LIKE, so a name "Cálculo" is compared as "calculo". The INNER JOIN keeps only
        // contents that have a Tienda row of type 9, and results replace the session list.
        sqlLite.setCursorIgual("%" + strBuscar + "%", "c.Id_Con, c.Id_Pro, c.Con_Nombre, c.Con_Descripcion, c.Con_Comentario, c.Con_Abreviacion, op.Opi_Megusta, op.Opi_Estrellas, op.Opi_Corregir, IFNULL(op.Opi_Visto, 0), IFNULL(op.Opi_Descargado, 0), op.Opi_Favorito, op.Opi_Comentarios, op.Opi_Excluido, op.Id_OTi ",
                "Contenido c " +
                        " INNER JOIN Tienda t ON c.Id_Con = t.Tie_Producto AND t.Id_TTP = 9 " +
                        " LEFT JOIN Opinion op ON c.Id_Con = op.Id_Con AND op.Id_Lib = 0 AND op.Id_Sec = 0 " +
                        "AND op.Id_Tit = 0 AND op.Id_Cap = 0 AND op.Id_Art = '' AND op.Art_Apartado = '' " +
                        "AND op.Art_Parrafo = 0 AND op.Id_OTi = 1",
                "(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(LOWER(c.Con_Nombre),'á','a'), 'é','e'), 'í','i'), 'ó','o'), 'ú','u') like LOWER(?1) OR " +
                        "REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(LOWER(c.Con_Descripcion),'á','a'), 'é','e'), 'í','i'), 'ó','o'), 'ú','u') like LOWER(?1)) ", "c.Con_Nombre");

        mLlenar();
    }

    /**
     * Selects only the content whose id ObjLenguaje reports and, unlike mConsultar, requires no
     * Tienda row. The LEFT JOIN only attaches the type 1 opinion whose sub-ids are all zero or
     * empty, so a content without one still appears, with NULL opinion columns.
     */
    public void mConsultarUnContenido() {
        sqlLite.setCursor("c.Id_Con, c.Id_Pro, c.Con_Nombre, c.Con_Descripcion, c.Con_Comentario, c.Con_Abreviacion, op.Opi_Megusta, op.Opi_Estrellas, op.Opi_Corregir, IFNULL(op.Opi_Visto, 0), IFNULL(op.Opi_Descargado, 0), op.Opi_Favorito, op.Opi_Comentarios, op.Opi_Excluido, op.Id_OTi ",
                "Contenido c " +
                        " LEFT JOIN Opinion op ON c.Id_Con = op.Id_Con AND op.Id_Lib = 0 AND op.Id_Sec = 0 " +
                        "AND op.Id_Tit = 0 AND op.Id_Cap = 0 AND op.Id_Art = '' AND op.Art_Apartado = '' " +
                        "AND op.Art_Parrafo = 0 AND op.Id_OTi = 1", "c.Id_Con = " + oLenguaje.getiIdContenido(), "c.Con_Nombre");

        mLlenar();
    }

    /**
     * The owner id is bound as the single ? argument, and the result is returned instead of being
     * stored in the session.
     */
    public ArrayList<ObjContenido> mConsultarPorPropietario(int iIdPropietario) {
        sqlLite.setCursorIgual(iIdPropietario + "",
                "c.Id_Con, c.Id_Pro, c.Con_Nombre, c.Con_Descripcion, c.Con_Comentario, c.Con_Abreviacion, op.Opi_Megusta, op.Opi_Estrellas, op.Opi_Corregir, IFNULL(op.Opi_Visto, 0), IFNULL(op.Opi_Descargado, 0), op.Opi_Favorito, op.Opi_Comentarios, op.Opi_Excluido, op.Id_OTi ",
                "Contenido c " +
                        " LEFT JOIN Opinion op ON c.Id_Con = op.Id_Con AND op.Id_Lib = 0 AND op.Id_Sec = 0 " +
                        "AND op.Id_Tit = 0 AND op.Id_Cap = 0 AND op.Id_Art = '' AND op.Art_Apartado = '' " +
                        "AND op.Art_Parrafo = 0 AND op.Id_OTi = 1",
                "c.Id_Pro = ? ", "c.Con_Nombre");
        return mLlenarObjetos();
    }

    /**
     * strIds is a comma-separated list of content ids cleaned by mListaIds, e.g. "3, x,7" yields
     * IN ( 3,7 ).
     */
    public ArrayList<ObjContenido> mConsultarPorIds(String strIds) {
        sqlLite.setCursor("c.Id_Con, c.Id_Pro, c.Con_Nombre, c.Con_Descripcion, c.Con_Comentario, c.Con_Abreviacion, op.Opi_Megusta, op.Opi_Estrellas, op.Opi_Corregir, IFNULL(op.Opi_Visto, 0), IFNULL(op.Opi_Descargado, 0), op.Opi_Favorito, op.Opi_Comentarios, op.Opi_Excluido, op.Id_OTi ",
                "Contenido c " +
                        " LEFT JOIN Opinion op ON c.Id_Con = op.Id_Con AND op.Id_Lib = 0 AND op.Id_Sec = 0 " +
                        "AND op.Id_Tit = 0 AND op.Id_Cap = 0 AND op.Id_Art = '' AND op.Art_Apartado = '' " +
                        "AND op.Art_Parrafo = 0 AND op.Id_OTi = 1",
                "c.Id_Con IN ( " + mListaIds(strIds) + " )", null);
        return mLlenarObjetos();
    }

    /**
     * These ids are Tienda ids, not content ids: the IN list filters t.Id_Tie, and the inner join
     * maps each type 9 store row to its content through Tie_Producto.
     */
    public ArrayList<ObjContenido> mConsultarPorComprado(String arrIds) {
        sqlLite.setCursor("c.Id_Con, c.Id_Pro, c.Con_Nombre, c.Con_Descripcion, c.Con_Comentario, c.Con_Abreviacion, op.Opi_Megusta, op.Opi_Estrellas, op.Opi_Corregir, IFNULL(op.Opi_Visto, 0), IFNULL(op.Opi_Descargado, 0), op.Opi_Favorito, op.Opi_Comentarios, op.Opi_Excluido, op.Id_OTi ",
                "Contenido c " +
                        " INNER JOIN Tienda t ON c.Id_Con = t.Tie_Producto AND t.Id_TTP = 9 " +
                        " LEFT JOIN Opinion op ON c.Id_Con = op.Id_Con AND op.Id_Lib = 0 AND op.Id_Sec = 0 " +
                        "AND op.Id_Tit = 0 AND op.Id_Cap = 0 AND op.Id_Art = '' AND op.Art_Apartado = '' " +
                        "AND op.Art_Parrafo = 0 AND op.Id_OTi = 1",
                "t.Id_Tie IN ( " + mListaIds(arrIds) + " )", null);
        return mLlenarObjetos();
    }
    //endregion

    //region Métodos Privados
    private static String mListaIds(String strIds) {
        StringBuilder sb = new StringBuilder();
        if (strIds != null) {
            for (String s : strIds.split(",")) {
                String t = s.trim();
                if (t.matches("-?\\d+")) {
                    if (sb.length() > 0) sb.append(",");
                    sb.append(t);
                }
            }
        }
        return sb.toString();
    }

    /**
     * Reads the fifteen columns by position. On any error, the rows read so far are kept and one
     * extra entry is appended with id -1 and the localized query-error text as its name. The
     * result replaces the session's content list whether or not an error occurred.
     */
    private void mLlenar() {
        ArrayList<ObjContenido> lstDatos = new ArrayList<>();
        try {
            Cursor cContenidos = sqlLite.getCursor();
            while (cContenidos.moveToNext()) {
                ObjContenido oContenido = new ObjContenido();
                oContenido.setiId(cContenidos.getInt(0));       //Id_Con
                oContenido.setiIdPro(cContenidos.getInt(1));     //Id_Pro
                oContenido.setsNombre(cContenidos.getString(2));    //Con_Nombre
                oContenido.setsDescripcion(cContenidos.getString(3)); //Con_Descripcion
                oContenido.setsComentario(cContenidos.getString(4)); //Con_Comentario
                oContenido.setsAbreviacion(cContenidos.getString(5)); //Con_Abreviacion
                ObjOpinion oOpinion = new ObjOpinion();
                // Here the opinion takes the content id through setiId; mLlenarObjetos uses
                // setiIdCon instead.
                oOpinion.setiId(oContenido.getiId());
                oOpinion.setiMeGusta(cContenidos.getInt(6)); //op.Opi_Megusta
                oOpinion.setiEstrellas(cContenidos.getInt(7)); //op.Opi_Estrellas
                oOpinion.setiCorregir(cContenidos.getInt(8)); //op.Opi_Corregir
                oOpinion.setiVisto(cContenidos.getInt(9)); //op.Opi_Visto
                oOpinion.setiDescargado(cContenidos.getInt(10)); //op.Opi_Descargado
                oOpinion.setiFavorito(cContenidos.getInt(11)); //op.Opi_Favorito
                oOpinion.setsComentarios(cContenidos.getString(12)); //op.Opi_Comentarios
                oOpinion.setiExcluido(cContenidos.getInt(13)); //op.Opi_Excluido
                oOpinion.setiIdOTi(cContenidos.getInt(14)); //op.Id_OTi
                oContenido.setoOpinion(oOpinion);
                lstDatos.add(oContenido);
            }

        } catch (Exception e) {
            oSesion.getoConfiguracion().mAgregarLog(TAG, e.getMessage());
            //Agrega un contenido con mensaje de error
            ObjContenido oContenido = new ObjContenido();
            oContenido.setiId(-1);
            oContenido.setsNombre(oSesion.getoLenguaje().getsExcepcionConsulta());
            lstDatos.add(oContenido);
        }
        oSesion.setLstContenidos(lstDatos);
    }

    /**
     * Uses the same column mapping as mLlenar but returns the list. On error, including a null
     * cursor, it returns only the rows read before the failure, with no marker entry.
     */
    private ArrayList<ObjContenido> mLlenarObjetos() {
        ArrayList<ObjContenido> lstDatos = new ArrayList<>();
        try {
            Cursor cContenidos = sqlLite.getCursor();
            while (cContenidos.moveToNext()) {
                ObjContenido oContenido = new ObjContenido();
                oContenido.setiId(cContenidos.getInt(0));       //Id_Con
                oContenido.setiIdPro(cContenidos.getInt(1));     //Id_Pro
                oContenido.setsNombre(cContenidos.getString(2));    //Con_Nombre
                oContenido.setsDescripcion(cContenidos.getString(3)); //Con_Descripcion
                oContenido.setsComentario(cContenidos.getString(4)); //Con_Comentario
                oContenido.setsAbreviacion(cContenidos.getString(5)); //Con_Abreviacion
                ObjOpinion oOpinion = new ObjOpinion();
                oOpinion.setiIdCon(oContenido.getiId());
                oOpinion.setiMeGusta(cContenidos.getInt(6)); //op.Opi_Megusta
                oOpinion.setiEstrellas(cContenidos.getInt(7)); //op.Opi_Estrellas
                oOpinion.setiCorregir(cContenidos.getInt(8)); //op.Opi_Corregir
                oOpinion.setiVisto(cContenidos.getInt(9)); //op.Opi_Visto
                oOpinion.setiDescargado(cContenidos.getInt(10)); //op.Opi_Descargado
                oOpinion.setiFavorito(cContenidos.getInt(11)); //op.Opi_Favorito
                oOpinion.setsComentarios(cContenidos.getString(12)); //op.Opi_Comentarios
                oOpinion.setiExcluido(cContenidos.getInt(13)); //op.Opi_Excluido
                oOpinion.setiIdOTi(cContenidos.getInt(14)); //op.Id_OTi
                oContenido.setoOpinion(oOpinion);
                lstDatos.add(oContenido);
            }

        } catch (Exception e) {
            oSesion.getoConfiguracion().mAgregarLog(TAG, e.getMessage());
        }
        return lstDatos;
    }
//endregion
}
