/*
 * Sends the user's profile settings, all read from the inherited oConfiguracion, to a web service
 * as GET query parameters and logs the message in the reply. When isInternet reports no
 * connection, nothing is sent and only a log entry is written. Request or parse failures are
 * logged with the raw response and swallowed.
 */
package top.selvizo.libro.modelo.dato;

import android.net.Uri;

import com.google.gson.Gson;

import top.selvizo.libro.objeto.ObjRespuestaWS;

public class DatPerfil extends Datos {

    private static final String TAG = "DatPerfil";

    /**
     * Guardar el perfil del usuario en el servidor
     */
    public void mGuardar() {

        // The Tienda value is free text, so Uri.encode escapes characters that would break the
        // query string; the other values are numbers.
        String parametros =
                "&IdUsu=" + oConfiguracion.getiUsuId() +
                "&IdApl=15" +
                "&Letra=" + oConfiguracion.getiLetra() +
                "&Sec1=" + oConfiguracion.getiUsuSecContenido() +
                "&Sec2=" + oConfiguracion.getiUsuSecLista()+
                "&Monedas=" + oConfiguracion.getiUsuMonedas() +
                "&Tienda=" + Uri.encode(oConfiguracion.getsUsuTienda()) +
                "&Grupo=" + oConfiguracion.getiUsuIdGrupo();

        String sUrlCompleta = "http://www.servidor-libro.example/php/general/ws_perfil_guardar.php?" + parametros;

        if (isInternet()) {

            String sContenido = "";

            try {

                sContenido = getContenidoHTML(sUrlCompleta);

                Gson gson = new Gson();
                ObjRespuestaWS oRespuesta = gson.fromJson(sContenido, ObjRespuestaWS.class);

                oSesion.getoConfiguracion().mAgregarLog(TAG, "Mensaje: " + oRespuesta.getsMensaje(), sContenido);

            } catch (Exception e) {
                oSesion.getoConfiguracion().mAgregarLog(TAG, "mGuardar: " + e.getMessage(), sContenido);
            }
        } else {
            oSesion.getoConfiguracion().mAgregarLog(TAG, oLenguaje.getsSinInternet());
        }

    }

}
