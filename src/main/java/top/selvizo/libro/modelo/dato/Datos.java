/*
 * Base class for the data classes. The constructor takes the session singleton with its
 * configuration and language objects, then opens the shared SQLite connection at the configured
 * database version. Subclasses use the save helpers, which update a row by its key columns and
 * insert it when nothing matched, drawing new keys from counters kept in the configuration. The
 * web helpers check connectivity, fetch a URL body as text and parse it with Gson. Errors are
 * mostly logged through the configuration and turned into sentinel values (-1, null, empty text or
 * an empty response) rather than thrown.
 */
package top.selvizo.libro.modelo.dato;

import android.content.ContentValues;
import android.graphics.Color;
import android.util.Base64;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Locale;

import top.selvizo.libro.R;
import top.selvizo.libro.objeto.ObjConfiguracion;
import top.selvizo.libro.objeto.ObjConstante;
import top.selvizo.libro.objeto.ObjLenguaje;
import top.selvizo.libro.objeto.ObjRespuestaWS;
import top.selvizo.libro.objeto.ObjSesion;

public class Datos {

    private static final String TAG = "Datos";
    final ObjSesion oSesion;
    final ObjConfiguracion oConfiguracion;
    final ObjLenguaje oLenguaje;
    /**
     * Set by the constructor. If getting or opening the connection throws, the error is only
     * logged, so this can stay null and later database calls on it will throw.
     */
    ConeccionSQLite sqlLite;

    public Datos() {
        this.oSesion = ObjSesion.getInstance();
        this.oConfiguracion = this.oSesion.getoConfiguracion();
        this.oLenguaje = this.oSesion.getoLenguaje();

        try {
            this.sqlLite = ConeccionSQLite.getInstance(oSesion.getoActivity().getBaseContext());
            // The instance is obtained first and then opened with the database version stored in
            // the configuration.
            this.sqlLite.mAbrir(oSesion.getoActivity().getBaseContext(), oConfiguracion.getiVersionBD());
        } catch (Exception ex) {
            oSesion.getoConfiguracion().mAgregarLog(TAG, ex.getMessage());
        }
    }

    int mColor(String sColor) {
        int position = 0;
        int iColor;

        // Looks up the first entry of the colores resource equal to sColor and maps its index to a
        // platform color. Index 0, no match, and any index from 10 up all give white. Example: a
        // match at index 2 yields Color.BLUE.
        String[] sColores = oSesion.getoActivity().getResources().getStringArray(R.array.colores);
        for (int i = 0; i < sColores.length; i++) {
            if (sColores[i].equals(sColor)) {
                position = i;
                break;
            }
        }
        switch (position) {
            case 1:
                iColor = Color.BLACK;
                break;

            case 2:
                iColor = Color.BLUE;
                break;

            case 3:
                iColor = Color.GREEN;
                break;

            case 4:
                iColor = Color.RED;
                break;

            case 5:
                iColor = Color.GRAY;
                break;

            case 6:
                iColor = Color.CYAN;
                break;

            case 7:
                iColor = Color.YELLOW;
                break;

            case 8:
                iColor = Color.MAGENTA;
                break;

            case 9:
                iColor = Color.LTGRAY;
                break;

            default:
                iColor = Color.WHITE;
                break;
        }
        return iColor;
    }

    String mQuitarAcentos(String sQuitar) {
        // Lowercasing happens first so capital accented vowels are also replaced. Only the five
        // acute vowels are changed; other marks stay. A null argument throws.
        String sResultado = sQuitar.toLowerCase(Locale.getDefault());
        sResultado = sResultado.replace("á", "a");
        sResultado = sResultado.replace("é", "e");
        sResultado = sResultado.replace("í", "i");
        sResultado = sResultado.replace("ó", "o");
        sResultado = sResultado.replace("ú", "u");
        return sResultado;
    }

    private void mMensajeLog(long lResultadoGuardar) {
        // Any positive result counts as success; 0 and -1 both log the error text.
        if (lResultadoGuardar > 0) {
            oSesion.getoConfiguracion().mAgregarLog(TAG, oSesion.getoLenguaje().getsGuardarExito());
        } else {
            oSesion.getoConfiguracion().mAgregarLog(TAG, oSesion.getoLenguaje().getsGuardarError());
        }

    }

    /**
     * Returns the number of rows updated, the result of the insert call, or -1 if anything throws.
     */
    long mGuardarRegistro(String sTabla, String sColumna, String sDatos, int iIdGuardar, ContentValues cvContenedor) {
        long lResultadoGuardar;
        try {
            // A positive id is tried as an update first. If no row matched, the id itself is put
            // into the values and inserted, so a known id creates its row when it is missing.
            if (iIdGuardar > 0) {
                String whereClause = sColumna + " = '" + iIdGuardar + "'";
                lResultadoGuardar = sqlLite.update(sTabla, cvContenedor, whereClause, null);

                if (lResultadoGuardar == 0) {
                    cvContenedor.put(sColumna, iIdGuardar);
                    lResultadoGuardar = sqlLite.insert(sTabla, null, cvContenedor);
                }

            } else {
                // A new key is the content counter plus one, stored back before the insert. The
                // counter therefore advances even if the insert fails. Example: counter 41 gives
                // the row id 42 and leaves the counter at 42.
                iIdGuardar = oConfiguracion.getiUsuSecContenido() + 1;
                oConfiguracion.setiUsuSecContenido(iIdGuardar);
                cvContenedor.put(sColumna, oConfiguracion.getiUsuSecContenido());
                lResultadoGuardar = sqlLite.insert(sTabla, null, cvContenedor);
            }
        } catch (Exception ex) {
            lResultadoGuardar = -1;
            oSesion.getoConfiguracion().mAgregarLog(TAG, ex.getMessage(), sDatos);
        }
        return lResultadoGuardar;
    }

    long mGuardarRegistro(String sTabla, String[] sColumnas, String sDatos, int[] iIdGuardar, ContentValues cvcontenedor) {
        long lResultadoGuardar;
        try {

            // Only the first id decides between update and insert. iIdGuardar must be at least as
            // long as sColumnas, or the index error is caught and -1 is returned.
            if (iIdGuardar[0] > 0) {
                StringBuilder where = new StringBuilder();
                // Builds one equality per key joined with AND. Example: columns Id_Con, Id_Lib,
                // Id_Tit with ids 5, 3, 7 give Id_Con = '5' AND Id_Lib = '3' AND Id_Tit = '7'.
                for(int i = 0; i < sColumnas.length; i++) {
                    String sWhereTmp;
                    if (i == 0) {
                        sWhereTmp = sColumnas[i] + " = '" + iIdGuardar[i] + "'";
                    } else {
                        sWhereTmp = " AND " + sColumnas[i] + " = '" + iIdGuardar[i] + "'";
                    }
                    where.append(sWhereTmp);
                }
                lResultadoGuardar = sqlLite.update(sTabla, cvcontenedor, where.toString(), null);

                if (lResultadoGuardar == 0) {
                    for (int i = 0; i < sColumnas.length; i++) {
                        cvcontenedor.put(sColumnas[i], iIdGuardar[i]);
                    }
                    lResultadoGuardar = sqlLite.insert(sTabla, null, cvcontenedor);
                }

            } else {
                // This uses the list counter, separate from the content counter of the single-key
                // version. Only the first column gets the new value; the others keep the given
                // ids. Example: ids 0, 3, 7 with counter 9 insert 10, 3, 7 and leave the counter
                // at 10.
                int index = oConfiguracion.getiUsuSecLista() + 1;
                oConfiguracion.setiUsuSecLista(index);
                for (int i = 0; i < sColumnas.length; i++) {
                    int iIdTmp = (i == 0) ? oConfiguracion.getiUsuSecLista() : iIdGuardar[i];
                    cvcontenedor.put(sColumnas[i], iIdTmp);
                }
                lResultadoGuardar = sqlLite.insert(sTabla, null, cvcontenedor);
            }

        } catch (Exception ex) {
            lResultadoGuardar = -1;
            oSesion.getoConfiguracion().mAgregarLog(TAG, ex.getMessage(), sDatos);
        }
        return lResultadoGuardar;
    }

    long mGuardarRegistro(String sTabla, String[] sColumnas, String sDatos, String[] sIdGuardar, ContentValues cvcontenedor) {
        long lResultadoGuardar;
        try {

            // An empty string or "0" in the first key means a new row. A null there throws, which
            // is caught and returns -1. Matching uses ? placeholders with whereArgs instead of
            // quoted values.
            if (!sIdGuardar[0].equals("") && !sIdGuardar[0].equals("0")) {
                StringBuilder where = new StringBuilder();
                String[] whereArgs = new String[sColumnas.length];
                for(int i = 0; i < sColumnas.length; i++) {
                    String sWhereTmp;
                    if (i == 0) {
                        sWhereTmp = sColumnas[i] + " = ?";
                    } else {
                        sWhereTmp = " AND " + sColumnas[i] + " = ?";
                    }
                    where.append(sWhereTmp);
                    whereArgs[i] = String.valueOf(sIdGuardar[i]);
                }
                lResultadoGuardar = sqlLite.update(sTabla, cvcontenedor, where.toString(), whereArgs);

                if (lResultadoGuardar == 0) {
                    for (int i = 0; i < sColumnas.length; i++) {
                        cvcontenedor.put(sColumnas[i], sIdGuardar[i]);
                    }
                    lResultadoGuardar = sqlLite.insert(sTabla, null, cvcontenedor);
                }

            } else {
                int index = oConfiguracion.getiUsuSecLista() + 1;
                oConfiguracion.setiUsuSecLista(index);
                for (int i = 0; i < sColumnas.length; i++) {
                    // Keys are put into ContentValues as strings, including the generated first
                    // key.
                    String sIdTmp = (i == 0) ? String.valueOf(oConfiguracion.getiUsuSecLista()) : sIdGuardar[i];
                    cvcontenedor.put(sColumnas[i], sIdTmp);
                }
                lResultadoGuardar = sqlLite.insert(sTabla, null, cvcontenedor);
            }

        } catch (Exception ex) {
            lResultadoGuardar = -1;
            oSesion.getoConfiguracion().mAgregarLog(TAG, ex.getMessage(), sDatos);
        }
        return lResultadoGuardar;
    }

    String mBase64(String value) {
        String sResultado;
        try {
            // getBytes uses the platform default charset. The DEFAULT flag wraps output lines and
            // ends it with a newline, which stays in the result. A null value throws, is logged,
            // and returns null.
            sResultado = Base64.encodeToString(value.getBytes(), Base64.DEFAULT);
        } catch (Exception ex) {
            sResultado = null;
            oSesion.getoConfiguracion().mAgregarLog(TAG, "mBase64: " + value + " = " + ex.getMessage());
        }
        return sResultado;
    }

    boolean isInternet() {
        // Records the connection state in the configuration as a side effect, so every web call
        // refreshes it.
        boolean bInternet = oSesion.getModelo().isOnline();
        // 0 = con conexion, 1 = sin conexion
        oSesion.getoConfiguracion().setiInternet(bInternet ? ObjConstante.SI : ObjConstante.NO);
        return bInternet;
    }

    String getContenidoHTML(String sURL) {
        StringBuilder builder = new StringBuilder();
        try {
            URL url = new URL(sURL);
            URLConnection connection = url.openConnection();
            connection.connect();
            // The reader is closed by try-with-resources even when reading fails partway.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                String response;
                while ((response = reader.readLine()) != null) {
                    // Each line is re-terminated with a newline, so a non-empty body always ends
                    // with one.
                    builder.append(response).append("\n");
                }
            }
        } catch (Exception ex) {
            // Any failure (bad URL, connection or read) is only logged. The text read so far,
            // possibly empty, is returned, so this method never throws.
            oSesion.getoConfiguracion().mAgregarLog(TAG,"getContenidoHTML: " + ex.getMessage(), sURL);
        }
        return builder.toString();
    }

    //region Encriptar
    public String mDesencriptar(String sTexto) {
        // Replaces each character through the fixed substitution table in the switch and copies
        // characters not listed unchanged. The output therefore has the same length as the input.
        // A null argument throws.
        StringBuilder sDesencriptado = new StringBuilder();
        for (char c: sTexto.toCharArray()) {
            char nuevoCar;
            switch (c) {
                case 'D':
                    nuevoCar = 'i';
                    break;

                case 'L':
                    nuevoCar = 'u';
                    break;

                case 'N':
                    nuevoCar = 'o';
                    break;

                case 'R':
                    nuevoCar = 'a';
                    break;

                case 'S':
                    nuevoCar = 'e';
                    break;

                case 'd':
                    nuevoCar = '\u00ed';
                    break;

                case 'l':
                    nuevoCar = '\u00fa';
                    break;

                case 'n':
                    nuevoCar = '\u00f3';
                    break;

                case 'r':
                    nuevoCar = '\u00e1';
                    break;

                case 's':
                    nuevoCar = '\u00e9';
                    break;

                case '|':
                    nuevoCar = 'S';
                    break;

                case '\u00a6':
                    nuevoCar = 'E';
                    break;

                case '\u00ac':
                    nuevoCar = 'R';
                    break;

                case '\u250c':
                    nuevoCar = 'r';
                    break;

                case '\u2518':
                    nuevoCar = 'L';
                    break;

                case '\u2554':
                    nuevoCar = 'U';
                    break;

                case '\u255a':
                    nuevoCar = 'd';
                    break;

                case '\u2560':
                    nuevoCar = 'l';
                    break;

                case '\u2566':
                    nuevoCar = 's';
                    break;

                case '\u2569':
                    nuevoCar = 'D';
                    break;

                case '\u256c':
                    nuevoCar = 'O';
                    break;

                case '\u2580':
                    nuevoCar = 'A';
                    break;

                case '\u2584':
                    nuevoCar = 'n';
                    break;

                case '\u2588':
                    nuevoCar = 'N';
                    break;

                case '\u2591':
                    nuevoCar = 'I';
                    break;

                default:
                    nuevoCar = c;
                    break;
            }
            sDesencriptado.append(nuevoCar);
        }
        return sDesencriptado.toString();
    }

    //endregion Encriptar

    public ObjRespuestaWS mActualizarAppWS() {
        // Sends the date from the configuration, the app id and the content id of the language
        // object. The success path does not read the parsed object, so an empty body returns
        // Gson's null here without an exception. Malformed JSON throws and yields an empty
        // response.
        String sUrl = "http://www.servicio.example/php/leyes/ws_actualizar_app_v4.php?" +
                "fecha=" + oConfiguracion.mFecha() +
                "&IdApl=" + ObjConstante.ID_APP +
                "&IdCon=" + oLenguaje.getiIdContenido();
        ObjRespuestaWS oRespuestaWS;

        if (isInternet()) {
            String sDatos = "";
            try {
                sDatos = getContenidoHTML(sUrl);
                Gson gson = new Gson();
                oRespuestaWS = gson.fromJson(sDatos, ObjRespuestaWS.class);
                oSesion.getoConfiguracion().mAgregarLog(TAG, sUrl, sDatos);
            } catch (Exception ex) {
                oRespuestaWS = new ObjRespuestaWS();
                oSesion.getoConfiguracion().mAgregarLog(TAG, "mActualizarAppWS: " + sUrl + ": " + ex.getMessage(), sDatos);
            }
        } else {
            oSesion.getoConfiguracion().mAgregarLog(TAG, oLenguaje.getsSinInternet());
            oRespuestaWS = null;
        }
        return oRespuestaWS;
    }

    public ObjRespuestaWS mDescargarContenidoWS(int iIdContenido) {
        // The content id comes from the argument. As in mActualizarAppWS, null can mean offline or
        // an empty reply, and a parse error gives an empty response.
        String sUrl = "http://www.servicio.example/php/leyes/ws_descargar_contenido_v4.php?&IdCon=" + iIdContenido;
        ObjRespuestaWS oRespuestaWS;

        if (isInternet()) {
            String sDatos = "";
            try {
                sDatos = getContenidoHTML(sUrl);
                Gson gson = new Gson();
                oRespuestaWS = gson.fromJson(sDatos, ObjRespuestaWS.class);
                oSesion.getoConfiguracion().mAgregarLog(TAG, sUrl, sDatos);
            } catch (Exception ex) {
                oRespuestaWS = new ObjRespuestaWS();
                oSesion.getoConfiguracion().mAgregarLog(TAG, "mDescargarContenidoWS: " + sUrl + "\n" + ex.getMessage(), sDatos);
            }
        } else {
            oSesion.getoConfiguracion().mAgregarLog(TAG, oLenguaje.getsSinInternet());
            oRespuestaWS = null;
        }
        return oRespuestaWS;
    }

    public void mEnviarMejorar(String sRespuesta1, String sComentarios) {
        // Skips the request only when the answer is not exactly "SI" and the comments are empty.
        // Example: "NO" with "" only logs, while "NO" with any text sends. Null arguments throw
        // because nothing here catches them.
        if (!sRespuesta1.equals("SI") && sComentarios.equals("")) {
            oSesion.getoConfiguracion().mAgregarLog(TAG, oLenguaje.getsSinComentarios());
        } else {
            String sRespuestaUrl;
            String sComentariosUrl;
            try {
                // UTF-8 is a charset every Java platform must support, so the fallback to raw text
                // is not expected to run.
                sRespuestaUrl = URLEncoder.encode(sRespuesta1, "UTF-8");
                sComentariosUrl = URLEncoder.encode(sComentarios, "UTF-8");
            } catch (UnsupportedEncodingException ex) {
                sRespuestaUrl = sRespuesta1;
                sComentariosUrl = sComentarios;
            }
            String sUrl = "http://www.servicio.example/php/leyes/ws_mejorar.php?" +
                    "app=" + oLenguaje.getsAppName() +
                    "&res1=" + sRespuestaUrl +
                    "&com=" + sComentariosUrl;
            // There is no connectivity check first. The reply is discarded, and failures are only
            // logged inside getContenidoHTML.
            getContenidoHTML(sUrl);
        }
    }

    public void mEliminarTodo(String sTabla) {
        try {
            // Passes no where clause or arguments, and logs the count returned by the delete call.
            // The log tag is the runtime class name, so a call through a subclass appears under
            // that subclass's name.
            int resultado = sqlLite.delete(sTabla, null, null);
            oConfiguracion.mAgregarLog(getClass().getSimpleName(), String.valueOf(resultado));
        } catch (Exception ex) {
            oConfiguracion.mAgregarLog(getClass().getSimpleName(), ex.getMessage());
        }
    }
}
