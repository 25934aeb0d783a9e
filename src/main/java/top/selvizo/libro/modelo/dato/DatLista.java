/*
 * Moves list records between ObjLista objects, the local Lista table and a remote web service.
 * Writes either insert a batch inside one transaction or upsert one record through
 * mGuardarRegistro, keyed on Id_Lis plus Id_Usu. Every read joins each list to its Opinion row of
 * type 2 and maps the same sixteen columns into an ObjLista with a nested ObjOpinion, then either
 * returns a list, returns one object, or stores the list in the session. Each query sets the
 * cursor on sqlLite first and a mapper then reads that cursor, so the two calls must stay in that
 * order. The web methods send a GET request, parse the reply with Gson and only log the outcome.
 */
package top.selvizo.libro.modelo.dato;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;

import java.util.ArrayList;

import top.selvizo.libro.objeto.ObjLista;
import top.selvizo.libro.objeto.ObjOpinion;
import top.selvizo.libro.objeto.ObjRespuestaWS;
import top.selvizo.libro.objeto.enumerado.ETipoObjeto;

/***
 * Clase que se encarga de realizar las actividades sobre la tabla lista en la base de datos local
 */
public class DatLista extends Datos
{
    private static final String TAG = "DatLista";

    /**
     * Método para guardar o actualizar varias listas en la base de datos local
     * @param lst La lista de Listas a guardar o actualizar
     */
    public void mGuardar(ArrayList<ObjLista> lst) {
        // All rows go in one transaction: if any execSQL throws, setTransactionSuccessful is
        // skipped and endTransaction in the finally block rolls back every row of the batch. Rows
        // are only inserted here, never updated.
        try {
            sqlLite.getDb().beginTransaction();

            for (ObjLista obj : lst) {
                // The array order must match the column list of the INSERT below, from Id_Lis
                // through Lis_Modificado; the values are bound positionally to the question marks.
                Object[] params = {
                    obj.getiId(),
                    obj.getiIdUsu(),
                    obj.getiIdPro(),
                    obj.getsNombre(),
                    obj.getsDescripcion(),
                    obj.getsContenido(),
                    obj.getiModificado()
                };

                sqlLite.getDb().execSQL(
                    "INSERT INTO Lista " +
                    "(Id_Lis, Id_Usu, Id_Pro, Lis_Nombre, Lis_Descripcion, Lis_Contenido, Lis_Modificado) " +
                    "VALUES (?, ?, ?, ?, ?, ?, ?)",
                    params
                );
            }

            sqlLite.getDb().setTransactionSuccessful();

            // Logs the batch size, so three lists log the success text followed by ": 3"; an empty
            // list commits nothing and logs ": 0".
            oSesion.getoConfiguracion().mAgregarLog(TAG, oLenguaje.getsGuardarExito() + ": " + lst.size());
        }
        catch (Exception e) {
            oSesion.getoConfiguracion().mAgregarLog(TAG, e.getMessage());
            // Rethrows after logging so the caller still sees the failure; the finally block ends
            // the transaction either way.
            throw e;
        }
        finally {
            sqlLite.getDb().endTransaction();
        }
    }

    /**
     * Guardar un registro de lista
     * Si existe lo actualiza, si no, lo crea
     */
    public long mGuardar(ObjLista obj) {
        // Only the non-key columns go into the values; Id_Lis and Id_Usu travel separately as key
        // names and values, and the result of mGuardarRegistro is returned unchanged.
        ContentValues params = new ContentValues();
        params.put("Id_Pro", obj.getiIdPro());
        params.put("Lis_Nombre", obj.getsNombre());
        params.put("Lis_Descripcion", obj.getsDescripcion());
        params.put("Lis_Contenido", obj.getsContenido());
        params.put("Lis_Modificado", obj.getiModificado());

        // Names and values are paired by position: Id_Lis with getiId() and Id_Usu with
        // getiIdUsu().
        String[] nomIds = {"Id_Lis", "Id_Usu"};
        int[] vlrIds = {obj.getiId(), obj.getiIdUsu()};

        return mGuardarRegistro("Lista", nomIds, obj.toString(), vlrIds, params);
    }

    /**
     * Consultar las listas de un propietario
     */
    public ArrayList<ObjLista> mConsultarPorPropietario(int iIdPropietario) {
        // The owner id is bound as a string to the single parameter. The LEFT JOIN keeps lists
        // that have no opinion; their Opi_Visto and Opi_Descargado become 0 through IFNULL, while
        // the other opinion columns come back NULL. Results are sorted by list name.
        sqlLite.setCursorIgual(
                iIdPropietario + "",
                "l.Id_Lis, l.Id_Usu, l.Id_Pro, l.Lis_Nombre, l.Lis_Descripcion, l.Lis_Contenido, l.Lis_Modificado, op.Opi_Megusta, op.Opi_Estrellas, op.Opi_Corregir, IFNULL(op.Opi_Visto, 0), IFNULL(op.Opi_Descargado, 0), op.Opi_Favorito, op.Opi_Comentarios, op.Opi_Excluido, op.Id_OTi ",
                "Lista l LEFT JOIN Opinion op ON l.Id_Lis = op.Id_Opi AND op.Id_OTi = 2",
                "l.Id_Pro = ? ",
                "l.Lis_Nombre"
        );

        return mLlenarObjetos();
    }

    /**
     * Consultar por nombre
     */
    public void mConsultar(String sNombre) {
        //No importa el acento
        String sNombreSinAcento = mQuitarAcentos(sNombre);

        // The search text is wrapped as "%text%" and compared case-insensitively against the name
        // with its accented lowercase vowels replaced by plain ones; for example a stored
        // "Canción" becomes "cancion", which matches the search "cion".
        sqlLite.setCursorIgual(
                "%" + sNombreSinAcento + "%",
                "l.Id_Lis, l.Id_Usu, l.Id_Pro, l.Lis_Nombre, l.Lis_Descripcion, l.Lis_Contenido, l.Lis_Modificado, op.Opi_Megusta, op.Opi_Estrellas, op.Opi_Corregir, IFNULL(op.Opi_Visto, 0), IFNULL(op.Opi_Descargado, 0), op.Opi_Favorito, op.Opi_Comentarios, op.Opi_Excluido, op.Id_OTi ",
                "Lista l LEFT JOIN Opinion op ON l.Id_Lis = op.Id_Opi AND op.Id_OTi = 2",
                "" +
                "REPLACE(" +
                    "REPLACE(" +
                        "REPLACE(" +
                            "REPLACE(" +
                                "REPLACE(" +
                                    "LOWER(l.Lis_Nombre)," +
                                "'á','a'), " +
                            "'é','e'), " +
                        "'í','i'), " +
                    "'ó','o'), " +
                "'ú','u') like LOWER(?) ",
                "l.Lis_Nombre"
        );

        // Returns nothing: the rows go to the session list instead.
        mLlenar();
    }

    /**
     * Consultar por id de lista y de usuario
     */
    public ObjLista mConsultar(int iIdLis, int iIdUsu) {
        // The two ids are concatenated into the filter, so 5 and 1 give "l.Id_Lis = 5 AND l.Id_Usu
        // = 1".
        sqlLite.setCursor(
                "l.Id_Lis, l.Id_Usu, l.Id_Pro, l.Lis_Nombre, l.Lis_Descripcion, l.Lis_Contenido, l.Lis_Modificado, op.Opi_Megusta, op.Opi_Estrellas, op.Opi_Corregir, IFNULL(op.Opi_Visto, 0), IFNULL(op.Opi_Descargado, 0), op.Opi_Favorito, op.Opi_Comentarios, op.Opi_Excluido, op.Id_OTi ",
                "Lista l LEFT JOIN Opinion op ON l.Id_Lis = op.Id_Opi AND op.Id_OTi = 2",
                "l.Id_Lis = " + iIdLis + " AND l.Id_Usu = " + iIdUsu,
                "l.Lis_Nombre"
        );

        // Gives null when no row matches or the read fails.
        return mObtenerObjeto();
    }

    /**
     * Obtener el total de registros del propietario 1
     */
    public int mTotalRegistros() {
        // Counts by loading every list whose owner is 1 through the join and taking the size.
        ArrayList<ObjLista> lst = mConsultarPorPropietario(1);
        return lst.size();
    }

    /**
     * Eliminar un registro de lista
     */
    public int mEliminar(int iIdLis, int iIdUsu) {
        int iResultado;

        try {
            // Returns the number of rows deleted, 0 when nothing matches; the ids are written into
            // the filter text, so no arguments are passed.
            iResultado = sqlLite.delete(
                    "Lista",
                    "Id_Lis = " + iIdLis + " AND Id_Usu = " + iIdUsu,
                    null
            );
        }
        catch (Exception e) {
            // -1 separates a failed delete from a delete that matched no rows.
            iResultado = -1;
            oSesion.getoConfiguracion().mAgregarLog(TAG, e.getMessage());
        }

        return iResultado;
    }

    /*****************************
     * WEB SERVICE
     ******************************/

    /**
     * Web service para eliminar de la base de datos remota
     * Agrega log para saber el resultado
     * Se usa el id de lista y el id de usuario
     */
    public void mWSEliminar(int iIdLis, int iIdUsu) {
        // The data starts with "&", so ids 5 and 1 produce a URL ending in "?&Id=5&IdUsu=1".
        String sDatos = "" +
                "&Id=" + iIdLis +
                "&IdUsu=" + iIdUsu;

        String sUrl = "http://www.servidor.example/php/leyes/ws_lista_eliminar.php?" + sDatos;

        // Without a connection nothing is sent and only the no-internet text is logged; the local
        // table is never touched here.
        if (isInternet()) {
            String sNombre = "mWSEliminar";
            String sContenido = "";

            try {
                // sContenido stays empty if the fetch throws, and whatever was received is logged
                // with the result.
                sContenido = getContenidoHTML(sUrl);
                Gson gson = new Gson();

                // Gson returns null for an empty body, so the next line then throws and the
                // failure is logged in the catch with the method name.
                ObjRespuestaWS obj = gson.fromJson(sContenido, ObjRespuestaWS.class);

                String sMensaje = "Mensaje: " + obj.getsMensaje();
                oSesion.getoConfiguracion().mAgregarLog(TAG, sMensaje, sContenido);
            }
            catch(Exception e) {
                oSesion.getoConfiguracion().mAgregarLog(TAG, sNombre + ": " + e.getMessage(), sContenido);
            }
        }
        else {
            oSesion.getoConfiguracion().mAgregarLog(TAG, oLenguaje.getsSinInternet());
        }
    }

    /**
     * Web service guardar en la base de datos remota
     */
    public void mWSGuardar(ObjLista o) {
        // Name, description and content are Base64-encoded by mBase64 while the three ids go as
        // plain numbers; Lis_Modificado is not sent.
        String sDatos = "" +
                "&Id=" + o.getiId() +
                "&IdUsu=" + o.getiIdUsu() +
                "&IdPro=" + o.getiIdPro() +
                "&Nombre=" + mBase64(o.getsNombre()) +
                "&Descripcion=" + mBase64(o.getsDescripcion()) +
                "&Contenido=" + mBase64(o.getsContenido());

        String sUrl = "http://www.servidor.example/php/leyes/ws_lista_guardar.php?" + sDatos;

        //Hay internet?
        if(isInternet()) {
            String sNombre = "mWSGuardar";
            String sContenido = "";

            try {
                sContenido = getContenidoHTML(sUrl);
                Gson gson = new Gson();

                ObjRespuestaWS obj = gson.fromJson(sContenido, ObjRespuestaWS.class);

                String sMensaje = "Mensaje: " + obj.getsMensaje();
                oSesion.getoConfiguracion().mAgregarLog(TAG, sMensaje, sContenido);
            }
            catch(Exception e) {
               // Errors are only logged, never rethrown, so the caller cannot tell success from
               // failure.
               oSesion.getoConfiguracion().mAgregarLog(TAG, sNombre + ": " + e.getMessage(), sContenido);
            }
        }
        else {
            oSesion.getoConfiguracion().mAgregarLog(TAG, oLenguaje.getsSinInternet());
        }
    }

    /**
    * Método para llenar el objeto de Lista consultado en la base
    * @return Objeto Lista
    */
    private ObjLista mObtenerObjeto() {
        // Stays null unless the cursor has a row.
        ObjLista obj = null;

        try {
            Cursor cursor = sqlLite.getCursor();

            // moveToFirst reads only the first row; any further rows are ignored.
            if (cursor.moveToFirst()) {
                obj = new ObjLista();
                obj.setiId(cursor.getInt(0));
                obj.setiIdUsu(cursor.getInt(1));
                obj.setiIdPro(cursor.getInt(2));
                obj.setsNombre(cursor.getString(3));
                obj.setsDescripcion(cursor.getString(4));
                obj.setsContenido(cursor.getString(5));
                obj.setiModificado(cursor.getInt(6));
                // Every list read from the local table is tagged NORMAL.
                obj.seteTipoObjeto(ETipoObjeto.NORMAL);

                // The opinion takes the list id, matching the join condition l.Id_Lis = op.Id_Opi;
                // indexes 7 to 15 follow the select order.
                ObjOpinion oOpinion = new ObjOpinion();
                oOpinion.setiId(obj.getiId());
                oOpinion.setiMeGusta(cursor.getInt(7));
                oOpinion.setiEstrellas(cursor.getInt(8));
                oOpinion.setiCorregir(cursor.getInt(9));
                oOpinion.setiVisto(cursor.getInt(10));
                oOpinion.setiDescargado(cursor.getInt(11));
                oOpinion.setiFavorito(cursor.getInt(12));
                oOpinion.setsComentarios(cursor.getString(13));
                oOpinion.setiExcluido(cursor.getInt(14));
                oOpinion.setiIdOTi(cursor.getInt(15));
                obj.setoOpinion(oOpinion);
            }
        }
        catch(Exception e){
            oSesion.getoConfiguracion().mAgregarLog(TAG, e.getMessage());
        }

        return obj;
    }

    /**
     * Método para llenar las Listas consultadas en la base y guardarlas en la sesión
     */
    private void mLlenar() {
        // Built fresh on each call and then set on the session, replacing the previous list even
        // when empty.
        ArrayList<ObjLista> lst = new ArrayList<>();

        try {
            Cursor cursor = sqlLite.getCursor();
            ObjLista obj;

            while (cursor.moveToNext()) {
                obj = new ObjLista();
                obj.setiId(cursor.getInt(0));
                obj.setiIdUsu(cursor.getInt(1));
                obj.setiIdPro(cursor.getInt(2));
                obj.setsNombre(cursor.getString(3));
                obj.setsDescripcion(cursor.getString(4));
                obj.setsContenido(cursor.getString(5));
                obj.setiModificado(cursor.getInt(6));
                obj.seteTipoObjeto(ETipoObjeto.NORMAL);

                ObjOpinion oOpinion = new ObjOpinion();
                oOpinion.setiId(obj.getiId());
                oOpinion.setiMeGusta(cursor.getInt(7));
                oOpinion.setiEstrellas(cursor.getInt(8));
                oOpinion.setiCorregir(cursor.getInt(9));
                oOpinion.setiVisto(cursor.getInt(10));
                oOpinion.setiDescargado(cursor.getInt(11));
                oOpinion.setiFavorito(cursor.getInt(12));
                oOpinion.setsComentarios(cursor.getString(13));
                oOpinion.setiExcluido(cursor.getInt(14));
                oOpinion.setiIdOTi(cursor.getInt(15));
                obj.setoOpinion(oOpinion);

                lst.add(obj);
            }
        }
        catch(Exception e){
            oSesion.getoConfiguracion().mAgregarLog(TAG, e.getMessage());

            // On failure, rows read before the error are kept and a marker entry with id -1 and
            // the localized query-error text as its name is appended, so the session list shows
            // the error as an item.
            ObjLista obj = new ObjLista();
            obj.setiId(-1);
            obj.setsNombre(oSesion.getoLenguaje().getsExcepcionConsulta());
            lst.add(obj);
        }

        oSesion.setLstListas(lst);
    }

    /**
     * Método para llenar las Listas consultadas en la base
     * @return Lista de Listas
     */
    private ArrayList<ObjLista> mLlenarObjetos() {
        // Unlike mLlenar, a failure here adds no marker entry: the caller gets whatever rows were
        // read, possibly none.
        ArrayList<ObjLista> lst = new ArrayList<>();
        ObjLista obj;

        try {
            Cursor cursor = sqlLite.getCursor();

            while (cursor.moveToNext()) {
                obj = new ObjLista();
                obj.setiId(cursor.getInt(0));
                obj.setiIdUsu(cursor.getInt(1));
                obj.setiIdPro(cursor.getInt(2));
                obj.setsNombre(cursor.getString(3));
                obj.setsDescripcion(cursor.getString(4));
                obj.setsContenido(cursor.getString(5));
                obj.setiModificado(cursor.getInt(6));
                obj.seteTipoObjeto(ETipoObjeto.NORMAL);

                ObjOpinion oOpinion = new ObjOpinion();
                oOpinion.setiId(obj.getiId());
                oOpinion.setiMeGusta(cursor.getInt(7));
                oOpinion.setiEstrellas(cursor.getInt(8));
                oOpinion.setiCorregir(cursor.getInt(9));
                oOpinion.setiVisto(cursor.getInt(10));
                oOpinion.setiDescargado(cursor.getInt(11));
                oOpinion.setiFavorito(cursor.getInt(12));
                oOpinion.setsComentarios(cursor.getString(13));
                oOpinion.setiExcluido(cursor.getInt(14));
                oOpinion.setiIdOTi(cursor.getInt(15));
                obj.setoOpinion(oOpinion);

                lst.add(obj);
            }
        }
        catch(Exception e){
            oSesion.getoConfiguracion().mAgregarLog(TAG, e.getMessage());
        }

        return lst;
    }
}
