/*
 * Calls the user web services for a new user, login and registration. Each one sends an HTTP GET
 * built from query parameters and parses the reply with Gson into ObjRespuestaWS. All three follow
 * the same flow: check connectivity through isInternet, fetch the body with getContenidoHTML,
 * parse it, then log the user count together with the raw body. The result is null when offline,
 * the parsed response on success, and a new empty ObjRespuestaWS when fetching, parsing or reading
 * the user list fails, so callers must tell null apart from an empty response.
 */
package top.selvizo.libro.modelo.dato;

import com.google.gson.Gson;

import top.selvizo.libro.objeto.ObjConstante;
import top.selvizo.libro.objeto.ObjRespuestaWS;
import top.selvizo.libro.objeto.ObjUsuario;

public class DatUsuario extends Datos {

    private static final String TAG = "DatUsuario";

    public DatUsuario() {
        super();
    }

    public ObjRespuestaWS mWSNuevo (String id) {
        // The id is appended exactly as passed, without encoding. The version comes from the
        // language object.
        String url = "http://www.servicio.example/php/general/ws_usu_nuevo.php?" +
                "&id=" + id +
                "&IdApp=" + ObjConstante.ID_APP +
                "&Version=" + oLenguaje.getsAppVersion();
        ObjRespuestaWS oRespuestaWS;

        if (isInternet()) {
            String sDatos = "";
            try {
                sDatos = getContenidoHTML(url);
                Gson gson = new Gson();
                oRespuestaWS = gson.fromJson(sDatos, ObjRespuestaWS.class);
                // Reading getLstUsuarios() also acts as a check. An empty body makes Gson return
                // null, and a null response or a null user list throws here. The catch then
                // supplies an empty response instead of returning null.
                oSesion.getoConfiguracion().mAgregarLog(TAG, "Usuarios: " +
                        oRespuestaWS.getLstUsuarios().size(), sDatos);
            } catch (Exception ex) {
                oRespuestaWS = new ObjRespuestaWS();
                oSesion.getoConfiguracion().mAgregarLog(TAG, "mOracion: " + ex.getMessage(), sDatos);
            }
        } else {
            oSesion.getoConfiguracion().mAgregarLog(TAG, oLenguaje.getsSinInternet());
            // Null is returned only in the offline case, which lets callers tell "no connection"
            // apart from a failed call.
            oRespuestaWS = null;
        }
        return oRespuestaWS;
    }

    public ObjRespuestaWS mWSLogin (ObjUsuario oUsuario) {
        // Text fields pass through mBase64 and the id is sent as a plain number. A null field
        // makes mBase64 return null, which the concatenation writes as the text null.
        String sParametros = "&Id=" + oUsuario.getiId() +
                "&Nombre=" + mBase64(oUsuario.getsNombre()) +
                "&Clave=" + mBase64(oUsuario.getsClave()) +
                "&Correo=" + mBase64(oUsuario.getsCorreo()) +
                "&Dispositivo=" + mBase64(oUsuario.getsDispositivo());

        String url = "http://www.servicio.example/php/general/ws_login.php?" + sParametros;
        ObjRespuestaWS oRespuestaWS;

        if (isInternet()) {
            String sDatos = "";
            try {
                sDatos = getContenidoHTML(url);
                Gson gson = new Gson();
                oRespuestaWS = gson.fromJson(sDatos, ObjRespuestaWS.class);
                oSesion.getoConfiguracion().mAgregarLog(TAG, "Usuarios: " +
                        oRespuestaWS.getLstUsuarios().size(), sDatos);
            } catch (Exception ex) {
                oRespuestaWS = new ObjRespuestaWS();
                oSesion.getoConfiguracion().mAgregarLog(TAG, "mLogin: " + ex.getMessage(), sDatos);
            }
        } else {
            oSesion.getoConfiguracion().mAgregarLog(TAG, oLenguaje.getsSinInternet());
            oRespuestaWS = null;
        }
        return oRespuestaWS;
    }

    public ObjRespuestaWS mWSRegistro (ObjUsuario oUsuario) {
        // Uses the same parameter set as mWSLogin; only the endpoint differs, so fields added to
        // one usually belong in both.
        String sParametros = "&Id=" + oUsuario.getiId() +
                "&Nombre=" + mBase64(oUsuario.getsNombre()) +
                "&Clave=" + mBase64(oUsuario.getsClave()) +
                "&Correo=" + mBase64(oUsuario.getsCorreo()) +
                "&Dispositivo=" + mBase64(oUsuario.getsDispositivo());

        String url = "http://www.servicio.example/php/general/ws_registro.php?" + sParametros;
        ObjRespuestaWS oRespuestaWS;

        if (isInternet()) {
            String sDatos = "";
            try {
                sDatos = getContenidoHTML(url);
                Gson gson = new Gson();
                oRespuestaWS = gson.fromJson(sDatos, ObjRespuestaWS.class);
                oSesion.getoConfiguracion().mAgregarLog(TAG, "Usuarios: " +
                        oRespuestaWS.getLstUsuarios().size(), sDatos);
            } catch (Exception ex) {
                oRespuestaWS = new ObjRespuestaWS();
                oSesion.getoConfiguracion().mAgregarLog(TAG, "mRegistro: " + ex.getMessage(), sDatos);
            }
        } else {
            oSesion.getoConfiguracion().mAgregarLog(TAG, oLenguaje.getsSinInternet());
            oRespuestaWS = null;
        }
        return oRespuestaWS;
    }

}
