/*
 * Keeps a user's opinions (like, stars, seen, downloaded, favourite and excluded flags plus free
 * comments) in the local Opinion table and sends them to a web service. Each query method sets the
 * inherited shared cursor with sqlLite.setCursor and then reads it with mLlenarObjetos or
 * mObtenerObjeto. Both readers map columns by position from the same eleven-column list. mGuardar
 * saves through mGuardarRegistro with a composite key, while mWSGuardar sends one opinion as GET
 * parameters and only logs the server's reply.
 */
package top.selvizo.libro.modelo.dato;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;

import java.util.ArrayList;

import top.selvizo.libro.objeto.ObjOpinion;
import top.selvizo.libro.objeto.ObjRespuestaWS;

public class DatOpinion extends Datos {

    private static final String TAG = "DatOpinion";

    /**
     * Guarda o actualiza una opinion
     *
     * @param pOpinion Opinion a guardar o actualizar
     */
    public void mGuardar(ObjOpinion pOpinion) {

        ContentValues valores = new ContentValues();
        valores.put("Opi_MeGusta", pOpinion.getiMeGusta());
        valores.put("Opi_Estrellas", pOpinion.getiEstrellas());
        valores.put("Opi_Corregir", pOpinion.getiCorregir());
        valores.put("Opi_Visto", pOpinion.getiVisto());
        valores.put("Opi_Descargado", pOpinion.getiDescargado());
        valores.put("Opi_Favorito", pOpinion.getiFavorito());
        valores.put("Opi_Comentarios", pOpinion.getsComentarios());
        valores.put("Opi_Excluido", pOpinion.getiExcluido());

        // The record is identified by all eleven key columns together. campoId and registroId are
        // matched by index, so both arrays must keep the same order and length. Every value is
        // passed as text, with numeric ids converted through String.valueOf.
        String[] campoId = new String[]{"Id_Con", "Id_Lib", "Id_Sec", "Id_Tit", "Id_Cap", "Id_Art", "Art_Apartado", "Art_Parrafo", "Id_Opi", "Id_Usu", "Id_OTi"};
        String[] registroId = new String[]{String.valueOf(pOpinion.getiIdCon()), String.valueOf(pOpinion.getiIdLib()),
                String.valueOf(pOpinion.getiIdSec()), String.valueOf(pOpinion.getiIdTit()), String.valueOf(pOpinion.getiIdCap()),
                pOpinion.getsIdArt(), pOpinion.getsApartado(), String.valueOf(pOpinion.getiParrafo()),
                String.valueOf(pOpinion.getiId()), String.valueOf(pOpinion.getiIdUsu()), String.valueOf(pOpinion.getiIdOTi())};

        // A returned id of 0 is treated as a failed save and is only logged.
        long lId = mGuardarRegistro("Opinion", campoId, pOpinion.toString(), registroId, valores);
        if (lId == 0)
            oSesion.getoConfiguracion().mAgregarLog(TAG, oLenguaje.getsGuardarError());

    }

    /**
     * Consulta una opinion por el codigo del objeto
     *
     * @param pId Codigo del objeto
     * @return Objeto con la opinion consultado
     */
    public ObjOpinion mConsultarPorId(int pId) {

        String campos = "Id_Opi, Id_Usu, Id_OTi, Opi_MeGusta, Opi_Estrellas, Opi_Corregir, Opi_Visto, Opi_Descargado, Opi_Favorito, Opi_Comentarios, Opi_Excluido ";
        String tabla = "Opinion ";
        String donde = "Id_Opi = " + pId;
        String orden = "Id_Opi, Id_OTi ";

        sqlLite.setCursor(campos, tabla, donde, orden);

        // mObtenerObjeto returns a single object even when several rows share the same Id_Opi.
        return mObtenerObjeto();
    }

    /**
     * Consulta la lista de opiniones creadas por el usuario
     *
     * @param pIdUsu ID del usuario
     * @return Lista opiniones creadas
     */
    public ArrayList<ObjOpinion> mConsultar(int pIdUsu) {

        String campos = "Id_Opi, Id_Usu, Id_OTi, Opi_MeGusta, Opi_Estrellas, Opi_Corregir, Opi_Visto, Opi_Descargado, Opi_Favorito, Opi_Comentarios, Opi_Excluido ";
        String tabla = "Opinion ";
        String donde = "Id_Usu = " + pIdUsu;
        String orden = "Id_Opi, Id_OTi ";

        sqlLite.setCursor(campos, tabla, donde, orden);

        return mLlenarObjetos();
    }

    /**
     * Consulta el total registros de la tabla de opiniones
     *
     * @return Retorna el total registros de opiniones creadas
     */
    public int mTotalRegistros() {

        String campos = "Id_Opi, Id_Usu, Id_OTi, Opi_MeGusta, Opi_Estrellas, Opi_Corregir, Opi_Visto, Opi_Descargado, Opi_Favorito, Opi_Comentarios, Opi_Excluido ";
        String tabla = "Opinion ";
        // IFNULL turns a null comment into '', so NOT IN ('') drops both null and empty comments.
        // Only opinions with written comments are counted.
        String donde = "IFNULL(Opi_Comentarios, '') NOT IN ('') ";
        String orden = "Id_Opi";

        sqlLite.setCursor(campos, tabla, donde, orden);

        // The count is the size of the built list, so every matching row is turned into an object
        // first.
        return mLlenarObjetos().size();
    }

    /**
     * Guardar una opinion en el servidor
     *
     * @param pOpinion Objeto con la opinion a guardar o actualizar
     */
    public void mWSGuardar(ObjOpinion pOpinion) {

        // The query string starts with "&", so the full URL reads "...php?&Id=...". The free-text
        // comment goes through mBase64, while the other values are numbers.
        String sUrl = "&Id=" + pOpinion.getiId() +
                "&IdUsu=" + pOpinion.getiIdUsu() +
                "&IdOTi=" + pOpinion.getiIdOTi() +
                "&MeGusta=" + pOpinion.getiMeGusta() +
                "&Estrellas=" + pOpinion.getiEstrellas() +
                "&Corregir=" + pOpinion.getiCorregir() +
                "&Visto=" + pOpinion.getiVisto() +
                "&Descargado=" + pOpinion.getiDescargado() +
                "&Favorito=" + pOpinion.getiFavorito() +
                "&Excluido=" + pOpinion.getiExcluido() +
                "&Comentarios=" + mBase64(pOpinion.getsComentarios());

        String sUrlCompleta = "http://www.servidor-libro.example/php/leyes/ws_opinion_guardar.php?" + sUrl;
        // Declared outside the try so the catch can log whatever response text was received before
        // the failure.
        String sContenido = "";

        if (isInternet()) {

            try {

                oSesion.getoConfiguracion().mAgregarLog(TAG, pOpinion.toString());

                sContenido = getContenidoHTML(sUrlCompleta);

                Gson gson = new Gson();
                // A failing request, a non-JSON reply or a null parse result all end in the catch
                // below, which logs and swallows the error. The opinion is not retried.
                ObjRespuestaWS oRespuesta = gson.fromJson(sContenido, ObjRespuestaWS.class);

                oSesion.getoConfiguracion().mAgregarLog(TAG, "Mensaje: " + oRespuesta.getsMensaje(), sContenido);

            } catch (Exception e) {
                oSesion.getoConfiguracion().mAgregarLog(TAG, "mWSGuardar: " + e.getMessage(), sContenido);
            }
        } else {
            // With no connection nothing is sent and nothing is queued; only a log entry is
            // written.
            oSesion.getoConfiguracion().mAgregarLog(TAG, oLenguaje.getsSinInternet());
        }

    }

    private ArrayList<ObjOpinion> mLlenarObjetos() {

        ArrayList<ObjOpinion> lstOpiniones = new ArrayList<>();

        Cursor cursor = sqlLite.getCursor();

        while (cursor.moveToNext()) {

            ObjOpinion oOpinion = new ObjOpinion();

            // Indices 0 to 10 follow the order of the campos strings in the query methods.
            oOpinion.setiId(cursor.getInt(0));
            oOpinion.setiIdUsu(cursor.getInt(1));
            oOpinion.setiIdOTi(cursor.getInt(2));
            oOpinion.setiMeGusta(cursor.getInt(3));
            oOpinion.setiEstrellas(cursor.getInt(4));
            oOpinion.setiCorregir(cursor.getInt(5));
            oOpinion.setiVisto(cursor.getInt(6));
            oOpinion.setiDescargado(cursor.getInt(7));
            oOpinion.setiFavorito(cursor.getInt(8));
            oOpinion.setsComentarios(cursor.getString(9));
            oOpinion.setiExcluido(cursor.getInt(10));

            lstOpiniones.add(oOpinion);
        }

        return lstOpiniones;

    }

    private ObjOpinion mObtenerObjeto() {

        ObjOpinion oOpinion = new ObjOpinion();

        Cursor cursor = sqlLite.getCursor();

        // Each row overwrites the same object, so with the ordering Id_Opi, Id_OTi the last row
        // (the highest Id_OTi) wins. With no rows the method returns a new, unset ObjOpinion
        // rather than null.
        while (cursor.moveToNext()) {

            oOpinion.setiId(cursor.getInt(0));
            oOpinion.setiIdUsu(cursor.getInt(1));
            oOpinion.setiIdOTi(cursor.getInt(2));
            oOpinion.setiMeGusta(cursor.getInt(3));
            oOpinion.setiEstrellas(cursor.getInt(4));
            oOpinion.setiCorregir(cursor.getInt(5));
            oOpinion.setiVisto(cursor.getInt(6));
            oOpinion.setiDescargado(cursor.getInt(7));
            oOpinion.setiFavorito(cursor.getInt(8));
            oOpinion.setsComentarios(cursor.getString(9));
            oOpinion.setiExcluido(cursor.getInt(10));

        }

        return oOpinion;
    }

}
