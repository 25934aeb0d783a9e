/*
 * Maps rows of the Articulo table to ObjArticulo objects, each carrying its Opinion data, and
 * writes ObjArticulo values back. Writes come in three forms: a batch insert inside one
 * transaction, a keyed save of one object through the inherited mGuardarRegistro, and a keyed save
 * parsed from one pipe-separated text line. Every read first hands sqlLite.setCursor four strings
 * (columns, tables and joins, condition, order) and then calls mLlenarObjetos or mObtenerObjeto,
 * which read the result back through sqlLite.getCursor. That pairing means each setCursor call
 * must come right before its reader. mObjeto reads columns by position, so every select list keeps
 * the same first 19 columns in the same order.
 */
package top.selvizo.libro.modelo.dato;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.StringTokenizer;

import top.selvizo.libro.objeto.ObjArticulo;
import top.selvizo.libro.objeto.ObjOpinion;

/**
 * Reads and writes the Articulo table, keyed by Id_Con, Id_Lib, Id_Tit, Id_Cap, Id_Sec, Id_Art,
 * Art_Apartado and Art_Parrafo. Reads join Opinion on that full key. sqlLite, oSesion, oLenguaje,
 * mGuardarRegistro and mDesencriptar are inherited. Errors are logged and not rethrown, except the
 * get(0) in the full-key mConsultar and a failed batch save.
 */
public class DatArticulo extends Datos{

    /**
     * Tag that goes with every log entry this class writes.
     */
    private static final String TAG = "DatArticulo";

    /**
     * All inserts share one transaction. endTransaction in finally commits only once
     * setTransactionSuccessful has been reached, so one failing row rolls back the whole list; its
     * message is logged and the error reaches the caller. An empty list commits nothing and logs a
     * count of 0.
     */
    public void mGuardar(ArrayList<ObjArticulo> prArticulos){
        try{
            String lsSql;
            sqlLite.getDb().beginTransaction();

            for(ObjArticulo objArticulo: prArticulos){
                // The SQL text is the same on every pass. All eleven values are bound as
                // arguments, so quotes inside content or comments need no escaping.
                lsSql = "INSERT INTO Articulo (Id_Con, Id_Lib, Id_Tit, Id_Cap, Id_Sec, Id_Art, Art_Apartado, Art_Parrafo, " +
                        "Art_Contenido, Art_Comentario, Art_NumLinea) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

                sqlLite.getDb().execSQL(lsSql, new Object[] {
                        objArticulo.getiIdCon(), objArticulo.getiIdLib(), objArticulo.getiIdTit(), objArticulo.getiIdCap(),
                        objArticulo.getiIdSec(), objArticulo.getsId(), objArticulo.getsApartado(), objArticulo.getiParrafo(),
                        objArticulo.getsContenido(), objArticulo.getsComentario(), objArticulo.getiNumLinea()
                });
            }
            // This is reached only when every row has been inserted. The success log that follows
            // reports prArticulos.size(), which counts the rows given rather than rows checked one
            // by one.
            sqlLite.getDb().setTransactionSuccessful();
            oSesion.getoConfiguracion().mAgregarLog(TAG, oLenguaje.getsGuardarExito() + ": " + prArticulos.size());
        } catch (Exception loError) {
            oSesion.getoConfiguracion().mAgregarLog(TAG,loError.getMessage());
            // The caller sees the original exception after the rollback in finally.
            throw loError;
        } finally {
            // This always runs, including after the rethrow. Without setTransactionSuccessful it
            // undoes every insert made in this call.
            sqlLite.getDb().endTransaction();
        }
    }

    /**
     * Saves one article keyed on seven columns; Art_Apartado is written as a value, not used in
     * the key. A result of 0 from mGuardarRegistro is logged as a save error and is not reported
     * to the caller. prArticulo.toString() is passed along with the key values.
     */
    public void mGuardar(ObjArticulo prArticulo){
        ContentValues laDatosValores = new ContentValues();

        laDatosValores.put("Art_Apartado", prArticulo.getsApartado());
        laDatosValores.put("Art_Contenido", prArticulo.getsContenido());
        laDatosValores.put("Art_Comentario", prArticulo.getsComentario());
        laDatosValores.put("Art_NumLinea", prArticulo.getiNumLinea());

        // The order of these names must match the order of the values in laDatos, since the two
        // arrays are paired by position.
        String[] laDatosLlave = {"Id_Con", "Id_Lib", "Id_Tit", "Id_Cap", "Id_Sec", "Id_Art", "Art_Parrafo"};
        String[] laDatos = {
                String.valueOf(prArticulo.getiIdCon()), String.valueOf(prArticulo.getiIdLib()), String.valueOf(prArticulo.getiIdTit()),
                String.valueOf(prArticulo.getiIdCap()), String.valueOf(prArticulo.getiIdSec()), prArticulo.getsId(),
                String.valueOf(prArticulo.getiParrafo())
        };
        if (mGuardarRegistro("Articulo", laDatosLlave, prArticulo.toString(), laDatos, laDatosValores) == 0)
            oSesion.getoConfiguracion().mAgregarLog(TAG, oLenguaje.getsGuardarError());
    }

    /**
     * Parses one line shaped like "1|2|3|4|5|12|a |0|texto|nota ", giving Id_Con 1 through
     * Art_Parrafo 0, Art_Apartado "a", Art_Contenido "texto" and Art_Comentario "nota". Tokens
     * after the tenth are ignored, and Art_NumLinea is not set.
     */
    public void mGuardar(String prSql){
        // StringTokenizer treats consecutive separators as one and returns no empty tokens. An
        // empty field such as "||" therefore shifts every later value one position to the left.
        StringTokenizer laTokenizer = new StringTokenizer(prSql, "|");

        try {
            String[] laDatosLlave = {"Id_Con", "Id_Lib", "Id_Tit", "Id_Cap", "Id_Sec", "Id_Art", "Art_Apartado", "Art_Parrafo"};
            // The eight tokens map by position onto laDatosLlave. Only Art_Apartado is trimmed;
            // the key values are kept exactly as written.
            String[] laDatos = {
                    laTokenizer.nextToken(), laTokenizer.nextToken(), laTokenizer.nextToken(), laTokenizer.nextToken(),
                    laTokenizer.nextToken(), laTokenizer.nextToken(), laTokenizer.nextToken().trim(), laTokenizer.nextToken()
            };

            ContentValues laDatosValores = new ContentValues();
            // Art_Contenido is kept untrimmed, while Art_Comentario is trimmed.
            laDatosValores.put("Art_Contenido", laTokenizer.nextToken());
            laDatosValores.put("Art_Comentario", laTokenizer.nextToken().trim());
            if (mGuardarRegistro("Articulo", laDatosLlave, prSql, laDatos, laDatosValores) == 0)
                oSesion.getoConfiguracion().mAgregarLog(TAG, oLenguaje.getsGuardarError());

        } catch (Exception loException) {
            // A line with fewer than ten tokens fails at nextToken with NoSuchElementException. It
            // lands here, so nothing is saved and only the message is logged.
            oSesion.getoConfiguracion().mAgregarLog(TAG, loException.getMessage());
        }
    }

    /**
     * Returns articles whose stored Art_Contenido holds every word, ignoring case. The match runs
     * on the column value in the database, before mObjeto applies mDesencriptar. A word holding %
     * or _ acts as a LIKE wildcard.
     */
    public ArrayList<ObjArticulo> mConsultar(ArrayList<String> prPalabras) {
        StringBuilder lsSqlWhere = new StringBuilder();
        // The ? here is a text placeholder swapped out by replace, not a bound parameter.
        String query = "LOWER(a.Art_Contenido) like LOWER('%?%')";

        for (int i = 0; i < prPalabras.size(); i++ ){
            // Single quotes are doubled so the word stays inside the SQL literal
            String lsPalabra = prPalabras.get(i).replace("'", "''");
            // For ["ley", "o'neil"] the condition becomes LOWER(a.Art_Contenido) like
            // LOWER('%ley%') AND LOWER(a.Art_Contenido) like LOWER('%o''neil%'). An empty list
            // leaves the condition empty.
            if (i == 0)
                lsSqlWhere.append(query.replace("?", lsPalabra));
            else
                lsSqlWhere.append(" AND ").append(query.replace("?", lsPalabra));
        }

        // The columns are the 19 that mObjeto reads by position, followed by Numero from mNumero,
        // which is used only in the ORDER BY. The LEFT JOIN keeps articles that have no Opinion
        // row, with their opinion columns set to NULL.
        sqlLite.setCursor(
                "a.Id_Art, a.Id_Cap, a.Id_Tit, a.Id_Sec, a.Id_Lib, a.Id_Con, a.Art_Apartado, a.Art_Parrafo, a.Art_Contenido, " +
                        "a.Art_Comentario,o.Opi_Megusta, o.Opi_Estrellas, o.Opi_Corregir, IFNULL(o.Opi_Visto, 0), " +
                        "IFNULL(o.Opi_Descargado,0), o.Opi_Favorito, o.Opi_Comentarios, o.Opi_Excluido, o.Id_OTi, "  + mNumero(),
                "Articulo a LEFT JOIN Opinion o ON " +
                        "a.Id_Con = o.Id_Con AND a.Id_Lib = o.Id_Lib AND a.Id_Sec = o.Id_Sec AND a.Id_Tit = o.Id_Tit AND a.Id_Cap = o.Id_Cap AND " +
                        "a.Id_Art = o.Id_Art AND a.Art_Apartado = o.Art_Apartado AND a.Art_Parrafo = o.Art_Parrafo ",
                lsSqlWhere.toString(),
                "a.Id_Lib, a.Id_Tit, a.Id_Cap, a.Id_Sec, Numero, a.Art_Apartado, a.Art_Parrafo");
        return mLlenarObjetos();
    }

    /**
     * Lists every article whose Id_Art is not NULL, with the same columns, join and sort order as
     * the search above.
     */
    public ArrayList<ObjArticulo> mConsultar() {
        sqlLite.setCursor(
                "a.Id_Art, a.Id_Cap, a.Id_Tit, a.Id_Sec, a.Id_Lib, a.Id_Con, a.Art_Apartado, a.Art_Parrafo, a.Art_Contenido, " +
                        "a.Art_Comentario,o.Opi_Megusta, o.Opi_Estrellas, o.Opi_Corregir, IFNULL(o.Opi_Visto, 0), " +
                        "IFNULL(o.Opi_Descargado,0), o.Opi_Favorito, o.Opi_Comentarios, o.Opi_Excluido, o.Id_OTi, "  + mNumero(),
                "Articulo a LEFT JOIN Opinion o ON " +
                        "a.Id_Con = o.Id_Con AND a.Id_Lib = o.Id_Lib AND a.Id_Sec = o.Id_Sec AND a.Id_Tit = o.Id_Tit AND a.Id_Cap = o.Id_Cap AND " +
                        "a.Id_Art = o.Id_Art AND a.Art_Apartado = o.Art_Apartado AND a.Art_Parrafo = o.Art_Parrafo ",
                "a.Id_Art NOT NULL","a.Id_Lib, a.Id_Tit, a.Id_Cap, a.Id_Sec, Numero, a.Art_Apartado, a.Art_Parrafo");
        return mLlenarObjetos();
    }

    /**
     * Finds one article by its dotted reference, such as "1.2.3.4.5.12.a.0". This is Id_Con
     * through Art_Parrafo joined with dots. Because SQLite's || gives NULL when any part is NULL,
     * a row with a NULL Art_Apartado or Id_Art never matches.
     */
    public ObjArticulo mConsultarReferencia(String prReferencia) {

        // This select list adds five name columns at positions 19 to 23, which mObtenerObjeto
        // reads. Hierarchy names missing from the LEFT JOINs come back as ''.
        sqlLite.setCursor(
                "IFNULL(a.Id_Art,''), a.Id_Cap, a.Id_Tit, a.Id_Sec, a.Id_Lib, a.Id_Con, IFNULL(a.Art_Apartado,''), "+
                        "a.Art_Parrafo, a.Art_Contenido, a.Art_Comentario,o.Opi_Megusta, o.Opi_Estrellas, o.Opi_Corregir, " +
                        "IFNULL(o.Opi_Visto, 0), IFNULL(o.Opi_Descargado,0), o.Opi_Favorito, o.Opi_Comentarios, o.Opi_Excluido, " +
                        "o.Id_OTi, co.Con_Nombre, IFNULL(l.Lib_Nombre,''), IFNULL(s.Sec_Nombre,''), IFNULL(t.Tit_Nombre,''), " +
                        "IFNULL(c.Cap_Nombre,'') ",
                "Articulo a LEFT JOIN Seccion s ON " +
                        "a.Id_Sec = s.Id_Sec AND a.Id_Cap = s.Id_Cap AND a.Id_Tit = s.Id_Tit AND a.Id_Lib = s.Id_Lib AND a.Id_Con = s.Id_Con " +
                        "LEFT JOIN Capitulo c ON " +
                        "a.Id_Cap = c.Id_Cap AND a.Id_Tit = c.Id_Tit AND a.Id_Lib = c.Id_Lib AND a.Id_Con = c.Id_Con " +
                        "LEFT JOIN Titulo t ON " +
                        "a.Id_Tit = t.Id_Tit AND a.Id_Lib = t.Id_Lib AND a.Id_Con = t.Id_Con " +
                        "LEFT JOIN Libro l ON " +
                        "a.Id_Lib = l.Id_Lib AND a.Id_Con = l.Id_Con " +
                        "INNER JOIN Contenido co ON a.Id_Con = co.Id_Con " +
                        "LEFT JOIN Opinion o ON " +
                        "a.Id_Con = o.Id_Con AND a.Id_Lib = o.Id_Lib AND a.Id_Sec = o.Id_Sec AND a.Id_Tit = o.Id_Tit AND " +
                        "a.Id_Cap = o.Id_Cap AND a.Id_Art = o.Id_Art AND a.Art_Apartado = o.Art_Apartado AND a.Art_Parrafo = o.Art_Parrafo ",
                "(a.Id_Con || '.' || a.Id_Lib || '.' || a.Id_Tit || '.' || a.Id_Cap || '.' || a.Id_Sec || '.' || a.Id_Art || '.' || a.Art_Apartado || '.' || a.Art_Parrafo) = " + mLiteral(prReferencia), null);

        return mObtenerObjeto();
    }

    /**
     * Returns the articles whose dotted reference appears in prReferencias, a comma-separated list
     * such as "'1.2.3.4.5.12.a.0', '1.2.3.4.5.13.a.0'". No order is given, so rows come back in
     * whatever order SQLite produces.
     */
    public ArrayList<ObjArticulo> mConsultarPorReferencia(String prReferencias) {
        // This is the only list query without mNumero, so it returns exactly the 19 columns
        // mObjeto reads.
        sqlLite.setCursor(
                "a.Id_Art, a.Id_Cap, a.Id_Tit, a.Id_Sec, a.Id_Lib, a.Id_Con, a.Art_Apartado, a.Art_Parrafo, a.Art_Contenido, " +
                        "a.Art_Comentario,o.Opi_Megusta, o.Opi_Estrellas, o.Opi_Corregir, IFNULL(o.Opi_Visto, 0), " +
                        "IFNULL(o.Opi_Descargado,0), o.Opi_Favorito, o.Opi_Comentarios, o.Opi_Excluido, o.Id_OTi ",
                "Articulo a LEFT JOIN Opinion o ON " +
                        "a.Id_Con = o.Id_Con AND a.Id_Lib = o.Id_Lib AND a.Id_Sec = o.Id_Sec AND a.Id_Tit = o.Id_Tit AND a.Id_Cap = o.Id_Cap AND " +
                        "a.Id_Art = o.Id_Art AND a.Art_Apartado = o.Art_Apartado AND a.Art_Parrafo = o.Art_Parrafo ",
                "(a.Id_Con || '.' || a.Id_Lib || '.' || a.Id_Tit || '.' || a.Id_Cap || '.' || a.Id_Sec || '.' || a.Id_Art || '.' || a.Art_Apartado || '.' || a.Art_Parrafo) IN (" + mListaLiterales(prReferencias) + ")", null);
        return mLlenarObjetos();
    }

    /**
     * Returns the rows of one Id_Con that have Art_Parrafo 0 and an empty or NULL Art_Apartado.
     * The order stops at Numero because those two columns are fixed by the condition.
     */
    public ArrayList<ObjArticulo> mConsultarSoloTitulos(int prIdCon) {
        // prIdCon is handed to setCursorIgual as text, and the condition carries a single ? for
        // it. This differs from the overloads below, which write the ids straight into the SQL.
        sqlLite.setCursorIgual(String.valueOf(prIdCon),
                "a.Id_Art, a.Id_Cap, a.Id_Tit, a.Id_Sec, a.Id_Lib, a.Id_Con, a.Art_Apartado, a.Art_Parrafo, a.Art_Contenido, " +
                        "a.Art_Comentario,o.Opi_Megusta, o.Opi_Estrellas, o.Opi_Corregir, IFNULL(o.Opi_Visto, 0), " +
                        "IFNULL(o.Opi_Descargado,0), o.Opi_Favorito, o.Opi_Comentarios, o.Opi_Excluido, o.Id_OTi, "  + mNumero(),
                "Articulo a LEFT JOIN Opinion o ON " +
                        "a.Id_Con = o.Id_Con AND a.Id_Lib = o.Id_Lib AND a.Id_Sec = o.Id_Sec AND a.Id_Tit = o.Id_Tit AND a.Id_Cap = o.Id_Cap AND " +
                        "a.Id_Art = o.Id_Art AND a.Art_Apartado = o.Art_Apartado AND a.Art_Parrafo = o.Art_Parrafo ",
                "a.Id_Con = ? AND a.Art_Parrafo = 0 AND IFNULL(a.Art_Apartado,'') = '' ",
                "a.Id_Lib, a.Id_Tit, a.Id_Cap, a.Id_Sec, Numero");
        return mLlenarObjetos();
    }

    /**
     * Returns articles where any word appears in Art_Contenido or Art_Comentario, ignoring case.
     * The clauses are joined with OR, unlike the AND in mConsultar(ArrayList).
     */
    public ArrayList<ObjArticulo> mConsultarPorTransitorio(ArrayList<String> prPalabras) {
        StringBuilder lsSqlWhere = new StringBuilder();
        // If Art_Comentario is NULL, the || concatenation is NULL, so that row matches none of the
        // words, even ones present in its content.
        String query = "LOWER(a.Art_Contenido || ' ' || a.Art_Comentario) like LOWER('%?%')";

        for (int i = 0; i < prPalabras.size(); i++ ){
            // Single quotes are doubled so the word stays inside the SQL literal
            String lsPalabra = prPalabras.get(i).replace("'", "''");
            // For ["ley", "pena"] this builds LOWER(a.Art_Contenido || ' ' || a.Art_Comentario)
            // like LOWER('%ley%') OR ... LOWER('%pena%').
            if (i == 0)
                lsSqlWhere.append(query.replace("?", lsPalabra));
            else
                lsSqlWhere.append(" OR ").append(query.replace("?", lsPalabra));
        }

        sqlLite.setCursor(
                "a.Id_Art, a.Id_Cap, a.Id_Tit, a.Id_Sec, a.Id_Lib, a.Id_Con, a.Art_Apartado, a.Art_Parrafo, a.Art_Contenido, " +
                        "a.Art_Comentario,o.Opi_Megusta, o.Opi_Estrellas, o.Opi_Corregir, IFNULL(o.Opi_Visto, 0), " +
                        "IFNULL(o.Opi_Descargado,0), o.Opi_Favorito, o.Opi_Comentarios, o.Opi_Excluido, o.Id_OTi, "  + mNumero(),
                "Articulo a LEFT JOIN Opinion o ON " +
                        "a.Id_Con = o.Id_Con AND a.Id_Lib = o.Id_Lib AND a.Id_Sec = o.Id_Sec AND a.Id_Tit = o.Id_Tit AND a.Id_Cap = o.Id_Cap AND " +
                        "a.Id_Art = o.Id_Art AND a.Art_Apartado = o.Art_Apartado AND a.Art_Parrafo = o.Art_Parrafo ",
                lsSqlWhere.toString(),
                "a.Id_Lib, a.Id_Tit, a.Id_Cap, a.Id_Sec, Numero, a.Art_Apartado, a.Art_Parrafo");
        return mLlenarObjetos();
    }

    /**
     * Returns all articles of one Id_Con, using the same ? handoff to setCursorIgual as
     * mConsultarSoloTitulos.
     */
    public ArrayList<ObjArticulo> mConsultar(int prIdCon) {
        sqlLite.setCursorIgual(String.valueOf(prIdCon),
                "a.Id_Art, a.Id_Cap, a.Id_Tit, a.Id_Sec, a.Id_Lib, a.Id_Con, a.Art_Apartado, a.Art_Parrafo, a.Art_Contenido, " +
                        "a.Art_Comentario,o.Opi_Megusta, o.Opi_Estrellas, o.Opi_Corregir, IFNULL(o.Opi_Visto, 0), " +
                        "IFNULL(o.Opi_Descargado,0), o.Opi_Favorito, o.Opi_Comentarios, o.Opi_Excluido, o.Id_OTi, "  + mNumero(),
                "Articulo a LEFT JOIN Opinion o ON " +
                        "a.Id_Con = o.Id_Con AND a.Id_Lib = o.Id_Lib AND a.Id_Sec = o.Id_Sec AND a.Id_Tit = o.Id_Tit AND a.Id_Cap = o.Id_Cap AND " +
                        "a.Id_Art = o.Id_Art AND a.Art_Apartado = o.Art_Apartado AND a.Art_Parrafo = o.Art_Parrafo ",
                "a.Id_Con = ? ",
                "a.Id_Lib, a.Id_Tit, a.Id_Cap, a.Id_Sec, Numero, a.Art_Apartado, a.Art_Parrafo");
        return mLlenarObjetos();
    }

    /**
     * Each overload from here narrows the Id_Con filter by one more key level. int values are
     * concatenated straight into the SQL, since they can only produce digits and a sign.
     */
    public ArrayList<ObjArticulo> mConsultar(int prIdCon, int prIdLib) {
        sqlLite.setCursor(
                "a.Id_Art, a.Id_Cap, a.Id_Tit, a.Id_Sec, a.Id_Lib, a.Id_Con, a.Art_Apartado, a.Art_Parrafo, a.Art_Contenido, " +
                        "a.Art_Comentario,o.Opi_Megusta, o.Opi_Estrellas, o.Opi_Corregir, IFNULL(o.Opi_Visto, 0), " +
                        "IFNULL(o.Opi_Descargado,0), o.Opi_Favorito, o.Opi_Comentarios, o.Opi_Excluido, o.Id_OTi, "  + mNumero(),
                "Articulo a LEFT JOIN Opinion o ON " +
                        "a.Id_Con = o.Id_Con AND a.Id_Lib = o.Id_Lib AND a.Id_Sec = o.Id_Sec AND a.Id_Tit = o.Id_Tit AND a.Id_Cap = o.Id_Cap AND " +
                        "a.Id_Art = o.Id_Art AND a.Art_Apartado = o.Art_Apartado AND a.Art_Parrafo = o.Art_Parrafo ",
                        "a.Id_Con = " + prIdCon + " AND a.Id_Lib = " + prIdLib,
                "a.Id_Lib, a.Id_Tit, a.Id_Cap, a.Id_Sec, Numero, a.Art_Apartado, a.Art_Parrafo");
        return mLlenarObjetos();
    }

    public ArrayList<ObjArticulo> mConsultar(int prIdCon, int prIdLib, int prIdTit) {
        sqlLite.setCursor(
                "a.Id_Art, a.Id_Cap, a.Id_Tit, a.Id_Sec, a.Id_Lib, a.Id_Con, a.Art_Apartado, a.Art_Parrafo, a.Art_Contenido, " +
                        "a.Art_Comentario,o.Opi_Megusta, o.Opi_Estrellas, o.Opi_Corregir, IFNULL(o.Opi_Visto, 0), " +
                        "IFNULL(o.Opi_Descargado,0), o.Opi_Favorito, o.Opi_Comentarios, o.Opi_Excluido, o.Id_OTi, "  + mNumero(),
                "Articulo a LEFT JOIN Opinion o ON " +
                        "a.Id_Con = o.Id_Con AND a.Id_Lib = o.Id_Lib AND a.Id_Sec = o.Id_Sec AND a.Id_Tit = o.Id_Tit AND a.Id_Cap = o.Id_Cap AND " +
                        "a.Id_Art = o.Id_Art AND a.Art_Apartado = o.Art_Apartado AND a.Art_Parrafo = o.Art_Parrafo ",
                        "a.Id_Con = " + prIdCon + " AND a.Id_Lib = " + prIdLib + " AND a.Id_Tit = " + prIdTit,
                "a.Id_Lib, a.Id_Tit, a.Id_Cap, a.Id_Sec, Numero, a.Art_Apartado, a.Art_Parrafo");
        return mLlenarObjetos();
    }

    public ArrayList<ObjArticulo> mConsultar(int prIdCon, int prIdLib, int prIdTit, int prIdCap) {
        sqlLite.setCursor(
                "a.Id_Art, a.Id_Cap, a.Id_Tit, a.Id_Sec, a.Id_Lib, a.Id_Con, a.Art_Apartado, a.Art_Parrafo, a.Art_Contenido, " +
                        "a.Art_Comentario,o.Opi_Megusta, o.Opi_Estrellas, o.Opi_Corregir, IFNULL(o.Opi_Visto, 0), " +
                        "IFNULL(o.Opi_Descargado,0), o.Opi_Favorito, o.Opi_Comentarios, o.Opi_Excluido, o.Id_OTi, "  + mNumero(),
                "Articulo a LEFT JOIN Opinion o ON " +
                        "a.Id_Con = o.Id_Con AND a.Id_Lib = o.Id_Lib AND a.Id_Sec = o.Id_Sec AND a.Id_Tit = o.Id_Tit AND a.Id_Cap = o.Id_Cap AND " +
                        "a.Id_Art = o.Id_Art AND a.Art_Apartado = o.Art_Apartado AND a.Art_Parrafo = o.Art_Parrafo ",
                        "a.Id_Con = " + prIdCon + " AND a.Id_Lib = " + prIdLib + " AND a.Id_Tit = " + prIdTit + " AND a.Id_Cap = " + prIdCap,
                "a.Id_Lib, a.Id_Tit, a.Id_Cap, a.Id_Sec, Numero, a.Art_Apartado, a.Art_Parrafo");
        return mLlenarObjetos();
    }

    public ArrayList<ObjArticulo> mConsultar(int prIdCon, int prIdLib, int prIdTit, int prIdCap, int prIdSec) {
        sqlLite.setCursor(
                "a.Id_Art, a.Id_Cap, a.Id_Tit, a.Id_Sec, a.Id_Lib, a.Id_Con, a.Art_Apartado, a.Art_Parrafo, a.Art_Contenido, " +
                        "a.Art_Comentario,o.Opi_Megusta, o.Opi_Estrellas, o.Opi_Corregir, IFNULL(o.Opi_Visto, 0), " +
                        "IFNULL(o.Opi_Descargado,0), o.Opi_Favorito, o.Opi_Comentarios, o.Opi_Excluido, o.Id_OTi, "  + mNumero(),
                "Articulo a LEFT JOIN Opinion o ON " +
                        "a.Id_Con = o.Id_Con AND a.Id_Lib = o.Id_Lib AND a.Id_Sec = o.Id_Sec AND a.Id_Tit = o.Id_Tit AND a.Id_Cap = o.Id_Cap AND " +
                        "a.Id_Art = o.Id_Art AND a.Art_Apartado = o.Art_Apartado AND a.Art_Parrafo = o.Art_Parrafo ",
                        "a.Id_Con = " + prIdCon + " AND a.Id_Lib = " + prIdLib + " AND a.Id_Tit = " + prIdTit + " AND a.Id_Cap = " + prIdCap +
                        " AND a.Id_Sec = " + prIdSec,
                "a.Id_Lib, a.Id_Tit, a.Id_Cap, a.Id_Sec, Numero, a.Art_Apartado, a.Art_Parrafo");
        return mLlenarObjetos();
    }

    /**
     * The two text keys go through mLiteral, which quotes them and doubles any embedded quote. The
     * result holds every Art_Parrafo of that article and Art_Apartado.
     */
    public ArrayList<ObjArticulo> mConsultar(int prIdCon, int prIdLib, int prIdTit, int prIdCap, int prIdSec, String prIdArt, String prApartado) {
        sqlLite.setCursor(
                "a.Id_Art, a.Id_Cap, a.Id_Tit, a.Id_Sec, a.Id_Lib, a.Id_Con, a.Art_Apartado, a.Art_Parrafo, a.Art_Contenido, " +
                        "a.Art_Comentario,o.Opi_Megusta, o.Opi_Estrellas, o.Opi_Corregir, IFNULL(o.Opi_Visto, 0), " +
                        "IFNULL(o.Opi_Descargado,0), o.Opi_Favorito, o.Opi_Comentarios, o.Opi_Excluido, o.Id_OTi, "  + mNumero(),
                "Articulo a LEFT JOIN Opinion o ON " +
                        "a.Id_Con = o.Id_Con AND a.Id_Lib = o.Id_Lib AND a.Id_Sec = o.Id_Sec AND a.Id_Tit = o.Id_Tit AND a.Id_Cap = o.Id_Cap AND " +
                        "a.Id_Art = o.Id_Art AND a.Art_Apartado = o.Art_Apartado AND a.Art_Parrafo = o.Art_Parrafo ",
                        "a.Id_Con = " + prIdCon + " AND a.Id_Lib = " + prIdLib + " AND a.Id_Tit = " + prIdTit + " AND a.Id_Cap = " + prIdCap +
                        " AND a.Id_Sec = " + prIdSec + " AND a.Id_Art = " + mLiteral(prIdArt) + " AND a.Art_Apartado = " + mLiteral(prApartado),
                "a.Id_Lib, a.Id_Tit, a.Id_Cap, a.Id_Sec, Numero, a.Art_Apartado, a.Art_Parrafo");
        return mLlenarObjetos();
    }

    /**
     * Returns the first row in sort order for the full key. When no row matches, get(0) throws
     * IndexOutOfBoundsException, and the caller gets it, since this method has no catch.
     */
    public ObjArticulo mConsultar(int prIdCon, int prIdLib, int prIdTit, int prIdCap, int prIdSec, String prIdArt, String prApartado, int prParrafo) {
        sqlLite.setCursor(
                "a.Id_Art, a.Id_Cap, a.Id_Tit, a.Id_Sec, a.Id_Lib, a.Id_Con, a.Art_Apartado, a.Art_Parrafo, a.Art_Contenido, " +
                        "a.Art_Comentario,o.Opi_Megusta, o.Opi_Estrellas, o.Opi_Corregir, IFNULL(o.Opi_Visto, 0), " +
                        "IFNULL(o.Opi_Descargado,0), o.Opi_Favorito, o.Opi_Comentarios, o.Opi_Excluido, o.Id_OTi, "  + mNumero(),
                "Articulo a LEFT JOIN Opinion o ON " +
                        "a.Id_Con = o.Id_Con AND a.Id_Lib = o.Id_Lib AND a.Id_Sec = o.Id_Sec AND a.Id_Tit = o.Id_Tit AND a.Id_Cap = o.Id_Cap AND " +
                        "a.Id_Art = o.Id_Art AND a.Art_Apartado = o.Art_Apartado AND a.Art_Parrafo = o.Art_Parrafo ",
                "a.Id_Con = " + prIdCon + " AND a.Id_Lib = " + prIdLib + " AND a.Id_Tit = " + prIdTit + " AND a.Id_Cap = " + prIdCap +
                        " AND a.Id_Sec = " + prIdSec + " AND a.Id_Art = " + mLiteral(prIdArt) + " AND a.Art_Apartado = " + mLiteral(prApartado) + " AND a.Art_Parrafo = " + prParrafo,
                "a.Id_Lib, a.Id_Tit, a.Id_Cap, a.Id_Sec, Numero, a.Art_Apartado, a.Art_Parrafo");
        return mLlenarObjetos().get(0);
    }

    /**
     * The INNER JOIN limits the result to articles that have an Opinion row, and the condition
     * keeps only Id_Con above 0.
     */
    public ArrayList<ObjArticulo> mConsultarOpiniones() {
        sqlLite.setCursor(
                "a.Id_Art, a.Id_Cap, a.Id_Tit, a.Id_Sec, a.Id_Lib, a.Id_Con, a.Art_Apartado, a.Art_Parrafo, a.Art_Contenido, " +
                        "a.Art_Comentario,o.Opi_Megusta, o.Opi_Estrellas, o.Opi_Corregir, IFNULL(o.Opi_Visto, 0), " +
                        "IFNULL(o.Opi_Descargado,0), o.Opi_Favorito, o.Opi_Comentarios, o.Opi_Excluido, o.Id_OTi, "  + mNumero(),
                "Articulo a INNER JOIN Opinion o ON " +
                        "a.Id_Con = o.Id_Con AND a.Id_Lib = o.Id_Lib AND a.Id_Sec = o.Id_Sec AND a.Id_Tit = o.Id_Tit AND a.Id_Cap = o.Id_Cap AND " +
                        "a.Id_Art = o.Id_Art AND a.Art_Apartado = o.Art_Apartado AND a.Art_Parrafo = o.Art_Parrafo ",
                "a.Id_Con > 0 ",
                "a.Id_Lib, a.Id_Tit, a.Id_Cap, a.Id_Sec, Numero, a.Art_Apartado, a.Art_Parrafo");
        return mLlenarObjetos();
    }

    /**
     * Reads only the first row of the cursor from mConsultarReferencia. An empty cursor, or an
     * error that is logged, still returns a new, empty ObjArticulo rather than null.
     */
    private ObjArticulo mObtenerObjeto(){
        Cursor loCursor;
        ObjArticulo loObjArticulo = new ObjArticulo();

        try {
            loCursor = sqlLite.getCursor();
            if (loCursor.moveToFirst()){
                loObjArticulo = mObjeto(loCursor);
                ObjArticulo.ObjDescripcion loObjDescripcion = new ObjArticulo.ObjDescripcion();
                // Positions 19 to 23 follow the select list of mConsultarReferencia: Con_Nombre,
                // Lib_Nombre, Sec_Nombre, Tit_Nombre, Cap_Nombre. Note that Con_Nombre goes to
                // setsContenido.
                loObjDescripcion.setsContenido(loCursor.getString(19));
                loObjDescripcion.setsLibro(loCursor.getString(20));
                loObjDescripcion.setsSeccion(loCursor.getString(21));
                loObjDescripcion.setsTitulo(loCursor.getString(22));
                loObjDescripcion.setsCapitulo(loCursor.getString(23));
                // The article part of the description is its Id_Art, which mObjeto has already
                // read from position 0.
                loObjDescripcion.setsArticulo(loObjArticulo.getsId());
                loObjArticulo.setoDescripcion(loObjDescripcion);
            }
        } catch (Exception loError) {
            oSesion.getoConfiguracion().mAgregarLog(TAG, loError.getMessage());
        }
        return loObjArticulo;
    }

    /**
     * Walks the cursor from its starting position with moveToNext, so it must get the cursor fresh
     * from the setCursor call just before it. An error partway through is logged, and the rows
     * read so far are returned.
     */
    private ArrayList<ObjArticulo> mLlenarObjetos(){
        ArrayList<ObjArticulo> laArticulos = new ArrayList<>();

        Cursor loCursor;
        try {
            loCursor = sqlLite.getCursor();
            while (loCursor.moveToNext()) {
                laArticulos.add(mObjeto(loCursor));
            }
        } catch (Exception loException) {
            oSesion.getoConfiguracion().mAgregarLog(TAG, loException.getMessage());
        }
        return laArticulos;
    }

    /**
     * Builds one ObjArticulo from the current row using fixed positions 0 to 18. Adding, removing
     * or moving a column in any select list above changes which value lands in which field.
     */
    private ObjArticulo mObjeto(Cursor prCursor){
        ObjArticulo loObjArticulo = new ObjArticulo();

        loObjArticulo.setsId(prCursor.getString(0));
        loObjArticulo.setiIdCap(prCursor.getInt(1));
        loObjArticulo.setiIdTit(prCursor.getInt(2));
        loObjArticulo.setiIdSec(prCursor.getInt(3));
        loObjArticulo.setiIdLib(prCursor.getInt(4));
        loObjArticulo.setiIdCon(prCursor.getInt(5));
        loObjArticulo.setsApartado(prCursor.getString(6));
        loObjArticulo.setiParrafo(prCursor.getInt(7));
        loObjArticulo.setsContenido(prCursor.getString(8));
        loObjArticulo.setsComentario(prCursor.getString(9));

        // The Opinion key is copied from the article fields rather than from the o columns. It is
        // therefore filled in even when the LEFT JOIN found no Opinion row.
        ObjOpinion loObjOpinion = new ObjOpinion();
        loObjOpinion.setiIdCon(loObjArticulo.getiIdCon());
        loObjOpinion.setiIdLib(loObjArticulo.getiIdLib());
        loObjOpinion.setiIdSec(loObjArticulo.getiIdSec());
        loObjOpinion.setiIdTit(loObjArticulo.getiIdTit());
        loObjOpinion.setiIdCap(loObjArticulo.getiIdCap());
        loObjOpinion.setsIdArt(loObjArticulo.getsId());
        loObjOpinion.setsApartado(loObjArticulo.getsApartado());
        loObjOpinion.setiParrafo(loObjArticulo.getiParrafo());
        loObjOpinion.setiMeGusta(prCursor.getInt(10));
        loObjOpinion.setiEstrellas(prCursor.getInt(11));
        loObjOpinion.setiCorregir(prCursor.getInt(12));
        // Positions 13 and 14 are wrapped in IFNULL(..., 0) in SQL, so Visto and Descargado read 0
        // when there is no Opinion row.
        loObjOpinion.setiVisto(prCursor.getInt(13));
        loObjOpinion.setiDescargado(prCursor.getInt(14));
        loObjOpinion.setiFavorito(prCursor.getInt(15));
        loObjOpinion.setsComentarios(prCursor.getString(16));
        loObjOpinion.setiExcluido(prCursor.getInt(17));
        loObjOpinion.setiIdOTi(prCursor.getInt(18));

        loObjArticulo.setoOpinion(loObjOpinion);

        // Content is decrypted only after every column has been read, and only Art_Contenido goes
        // through mDesencriptar; the comment stays as stored.
        loObjArticulo.setsContenido(mDesencriptar(loObjArticulo.getsContenido()));
        return loObjArticulo;
    }

    // Single quotes are doubled so the value stays inside the SQL literal
    private String mLiteral(String prValor){
        // String.valueOf turns a null argument into the text "null", so null becomes the literal
        // 'null'. For example, "o'neil" becomes 'o''neil'.
        return "'" + String.valueOf(prValor).replace("'", "''") + "'";
    }

    // Rebuilds a comma separated list of quoted values as SQL literals
    private String mListaLiterales(String prLista){
        // This is a small state machine. lbCita is true inside quotes, and lbValor records that
        // the current item has content, so an empty '' still yields a value and a stray comma adds
        // nothing.
        StringBuilder lsLista = new StringBuilder();
        StringBuilder lsValor = new StringBuilder();
        boolean lbCita = false;
        boolean lbValor = false;
        String lsTexto = String.valueOf(prLista);

        for (int i = 0; i < lsTexto.length(); i++) {
            char lcCaracter = lsTexto.charAt(i);
            if (lbCita) {
                // Inside quotes, a doubled quote stands for one quote character and skips the next
                // character. A single quote closes the quoted part.
                if (lcCaracter != '\'')
                    lsValor.append(lcCaracter);
                else if (i + 1 < lsTexto.length() && lsTexto.charAt(i + 1) == '\'') {
                    lsValor.append(lcCaracter);
                    i++;
                } else
                    lbCita = false;
            } else if (lcCaracter == '\'') {
                lbCita = true;
                lbValor = true;
            } else if (lcCaracter == ',') {
                // A comma finishes the current item. mLiteral then quotes it again, doubling any
                // quote it holds.
                if (lbValor)
                    lsLista.append(lsLista.length() > 0 ? "," : "").append(mLiteral(lsValor.toString()));
                lsValor.setLength(0);
                lbValor = false;
            } else if (!Character.isWhitespace(lcCaracter)) {
                lsValor.append(lcCaracter);
                lbValor = true;
            }
        }
        // This emits the last item, which has no comma after it. An empty input gives an empty
        // string, and a null input gives 'null' through String.valueOf.
        if (lbValor)
            lsLista.append(lsLista.length() > 0 ? "," : "").append(mLiteral(lsValor.toString()));
        return lsLista.toString();
    }

    // Pads the article id with leading zeros so that it sorts in numeric order
    private String mNumero(){
        // The values are text, so padding makes them sort by length first. "12" has length 2 and
        // becomes "00012". "12-1" has its hyphen removed to give "121", length 3 minus 1 is 2, so
        // it becomes "00012-1". "5 abc" has its spaces removed to give "5abc", length 4 minus 3 is
        // 1, so it becomes "00005 abc". An inner CASE with no matching branch gives NULL. An
        // Id_Art of five or more characters without a hyphen or space is left as it is.
        return "CASE " +
                "  WHEN a.Id_Art LIKE '%-%' THEN CASE " +
                "    WHEN LENGTH(REPLACE(a.Id_Art,'-',''))-1 = 1 THEN '0000' || a.Id_Art " +
                "    WHEN LENGTH(REPLACE(a.Id_Art,'-',''))-1 = 2 THEN '000' || a.Id_Art " +
                "    WHEN LENGTH(REPLACE(a.Id_Art,'-',''))-1 = 3 THEN '00' || a.Id_Art " +
                "    WHEN LENGTH(REPLACE(a.Id_Art,'-',''))-1 = 4 THEN '0' || a.Id_Art " +
                "    END\n" +
                "  WHEN a.Id_Art LIKE '% %' THEN CASE " +
                "    WHEN LENGTH(REPLACE(a.Id_Art,' ',''))-3 = 1 THEN '0000' || a.Id_Art " +
                "    WHEN LENGTH(REPLACE(a.Id_Art,' ',''))-3 = 2 THEN '000' || a.Id_Art " +
                "    WHEN LENGTH(REPLACE(a.Id_Art,' ',''))-3 = 3 THEN '00' || a.Id_Art " +
                "    WHEN LENGTH(REPLACE(a.Id_Art,' ',''))-3 = 4 THEN '0' || a.Id_Art " +
                "    END\n" +
                "  WHEN LENGTH(a.Id_Art) = 1 THEN '0000' || a.Id_Art \n" +
                "  WHEN LENGTH(a.Id_Art) = 2 THEN '000' || a.Id_Art \n" +
                "  WHEN LENGTH(a.Id_Art) = 3 THEN '00' || a.Id_Art \n" +
                "  WHEN LENGTH(a.Id_Art) = 4 THEN '0' || a.Id_Art \n" +
                "ELSE a.Id_Art \n" +
                "END Numero";
    }
}
