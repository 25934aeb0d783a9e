/*
 * Saves, searches and uploads postcards: a content reference plus font size, text colour, two
 * background colours and an image number. mGuardar writes one row through mGuardarRegistro and
 * returns its id, and mWSGuardar sends the same data to a web service. mConsultar runs an accent-
 * and case-insensitive search on the joined content name. It does not return results: mLlenar
 * reads the shared cursor and stores the list in the session with oSesion.setLstPostales, where
 * callers must read it.
 */
package top.selvizo.libro.modelo.dato;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;

import java.util.ArrayList;

import top.selvizo.libro.objeto.ObjColorFondo;
import top.selvizo.libro.objeto.ObjContenido;
import top.selvizo.libro.objeto.ObjPostal;
import top.selvizo.libro.objeto.ObjRespuestaWS;

public class DatPostal extends Datos {

    private static final String TAG = "DatPostal";

    /**
     * Guarda el objeto en la base de datos
     *
     * @param pPostal Objeto con la postal a guardar
     * @return ID del objeto
     */
    public long mGuardar(ObjPostal pPostal) {

        ContentValues valores = new ContentValues();
        valores.put("Id_Con", pPostal.getoContenido().getiId());
        valores.put("Pos_Letra", pPostal.getiLetra());
        valores.put("Pos_ColorLetra", pPostal.getsColor());
        valores.put("Pos_FondoExterno", pPostal.getoColorFondo().getsColorExterno());
        valores.put("Pos_FondoCentro", pPostal.getoColorFondo().getsColorCentro());
        // The image number is stored as text by concatenating it with "".
        valores.put("Pos_Imagen", pPostal.getiImagen() + "");

        return mGuardarRegistro("Postal", "Id_Pos", pPostal.toString(), pPostal.getiId(), valores);

    }

    /**
     * Consulta las postales por el titulo de la postal
     *
     * @param pFiltro Filtro para realizar la busqueda de la postal
     */
    public void mConsultar(String pFiltro) {

        String filtro = mQuitarAcentos(pFiltro);
        // Las comillas simples se duplican para no romper el literal SQL
        if (filtro != null)
            filtro = filtro.replace("'", "''");

        String campos = "p.Id_Pos, p.Pos_Letra, p.Pos_ColorLetra, p.Pos_FondoExterno, p.Pos_FondoCentro, p.Pos_Imagen, o.Id_Con, o.Con_Nombre, o.Con_Descripcion ";
        String tabla = "Postal p LEFT JOIN Contenido o ON p.Id_Con = o.Id_Con ";
        // Both sides are folded before LIKE. The name is lower-cased and its lowercase accented
        // vowels are replaced, and the filter, already passed through mQuitarAcentos, is
        // lower-cased and wrapped in %. For example, "Canción Azul" becomes "cancion azul" and
        // matches '%cion%'. A postcard with no matching content row has a NULL name, so it fails
        // the LIKE and drops out despite the LEFT JOIN.
        String donde = "REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(LOWER(o.Con_Nombre),'á','a'), 'é','e'), 'í','i'), 'ó','o'), 'ú','u') like LOWER('%" + filtro + "%') ";
        String orden = "o.Con_Nombre";

        sqlLite.setCursor(campos, tabla, donde, orden);

        mLlenar();
    }

    /**
     * Guarda las postales en el servidor
     *
     * @param pPostal Objeto con la postal a guardar
     */
    public void mWSGuardar(ObjPostal pPostal) {

        // FondoInterno carries the centre background colour. Each colour string is passed through
        // mBase64.
        String sUrl = "&Id=" + pPostal.getiId() +
                "&IdCon=" + pPostal.getoContenido().getiId() +
                "&Letra=" + pPostal.getiLetra() +
                "&ColorLetra=" + mBase64(pPostal.getsColor()) +
                "&FondoExterno=" + mBase64(pPostal.getoColorFondo().getsColorExterno()) +
                "&FondoInterno=" + mBase64(pPostal.getoColorFondo().getsColorCentro()) +
                "&Imagen=" + pPostal.getiImagen();

        String sUrlCompleta = "http://www.servidor-libro.example/php/leyes/ws_postal_guardar.php?" + sUrl;
        String sContenido = "";

        if (isInternet()) {

            try {

                sContenido = getContenidoHTML(sUrlCompleta);

                Gson gson = new Gson();
                ObjRespuestaWS oRespuesta = gson.fromJson(sContenido, ObjRespuestaWS.class);

                oSesion.getoConfiguracion().mAgregarLog(TAG, "Mensaje: " + oRespuesta.getsMensaje(), sContenido);

            } catch (Exception e) {
                oSesion.getoConfiguracion().mAgregarLog(TAG, "mWSGuardar: " + e.getMessage(), sContenido);
            }
        } else {
            oSesion.getoConfiguracion().mAgregarLog(TAG, oLenguaje.getsSinInternet());
        }

    }

    private void mLlenar() {

        ArrayList<ObjPostal> lstPostales = new ArrayList<>();

        try {

            Cursor cursor = sqlLite.getCursor();

            while (cursor.moveToNext()) {

                ObjPostal oPostal = new ObjPostal();
                oPostal.setiId(cursor.getInt(0));
                oPostal.setiLetra(cursor.getInt(1));
                oPostal.setsColor(cursor.getString(2));
                oPostal.setoColorFondo(new ObjColorFondo(cursor.getString(3), cursor.getString(4)));
                // Column 5 (Pos_Imagen) is read twice: as a number for setiImagen and as text for
                // setsImagen.
                oPostal.setiImagen(cursor.getInt(5));
                oPostal.setsImagen(cursor.getString(5));

                ObjContenido oObjeto = new ObjContenido();
                oObjeto.setiId(cursor.getInt(6));
                oObjeto.setsNombre(cursor.getString(7));
                oObjeto.setsDescripcion(cursor.getString(8));

                oPostal.setoContenido(oObjeto);

                // The numeric colour is derived from the text colour read at column 2, so this
                // must run after setsColor.
                oPostal.setiColor(mColor(oPostal.getsColor()));

                lstPostales.add(oPostal);
            }

        } catch (Exception e) {
            // A failure while reading is logged, and the rows built so far are still stored in the
            // session.
            oSesion.getoConfiguracion().mAgregarLog(TAG, e.getMessage());
        }

        // Every search replaces the session's postcard list, and the list is empty when nothing
        // matches.
        oSesion.setLstPostales(lstPostales);

    }

}
