/*
 * Keeps the app's settings in one private SharedPreferences file and hands out a single shared
 * instance through getInstance. Typed getters read keys named after EConfiguracion constants and
 * fall back to defaults from ObjConstante. Setters put one key into a shared editor and commit it.
 * The activity log and the saved searches are each held as one delimited string under one key: log
 * entries are split on '§' and their fields on '|', and searches are split on '|'. The ObjContador
 * and ObjLimitador instances are fetched once at construction, and the search list uses
 * oLimitador.
 */
package top.selvizo.libro.objeto;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;

import top.selvizo.libro.R;
import top.selvizo.libro.activity.configuracion.EConfiguracion;

public class ObjConfiguracion {

    /**
     * Created lazily by getInstance, so the Context passed on the first call is the one the
     * constructor uses, and the argument of every later call is ignored.
     */
    private static ObjConfiguracion instance = null;

    private final SharedPreferences prefs;

    /**
     * One editor from the constructor serves every setter. Each setter puts a single key and calls
     * commit, which writes synchronously on the calling thread before returning.
     */
    private final SharedPreferences.Editor editor;

    private ObjContador oContador;

    private ObjLimitador oLimitador;

    public static ObjConfiguracion getInstance(Context context) {
        if (instance == null) {
            setInstance(new ObjConfiguracion(context));
        }

        return instance;
    }

    private static void setInstance(ObjConfiguracion nuevaInstancia) {
        instance = nuevaInstancia;
    }

    private ObjConfiguracion(Context context) {
        // The file name comes from a string resource, so every instance built with the same app
        // resources reads and writes the same file.
        prefs = context.getSharedPreferences(context.getString(R.string.id_contenido), Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.apply();

        // Both helpers are looked up once here and kept in fields. mLstBusquedas reads its size
        // cap from oLimitador.
        setoContador(ObjContador.getInstance(context));
        setoLimitador(ObjLimitador.getInstance(context));
    }

    public int getiAppAjuste() {
        return prefs.getInt(EConfiguracion.app_ajuste.name(), ObjConstante.SI);
    }

    public ObjContador getoContador() {
        return oContador;
    }

    public ObjLimitador getoLimitador() {
        return oLimitador;
    }

    public String getsFechaSesion() {
        return prefs.getString(EConfiguracion.fecha_sesion.name(), ObjConstante.FECHA_INICIO);
    }

    /**
     * SI is 0 and NO is 1, so this is true only when the stored int is 0. That is also the default
     * when the key is absent.
     */
    public boolean isInternet() {
        return getiInternet() == ObjConstante.SI;
    }

    public int getiInternet() {
        return prefs.getInt(EConfiguracion.internet.name(), ObjConstante.SI);
    }

    public int getiVersionBD() {
        return prefs.getInt(EConfiguracion.baseDatos.name(), ObjConstante.SI);
    }

    public int getiPublicidad() {
        return prefs.getInt(EConfiguracion.publicidad.name(), ObjConstante.SI);
    }

    public String getsFechaActualizado() {
        return prefs.getString(EConfiguracion.fecha_actualizado.name(), ObjConstante.FECHA_INICIO);
    }

    public int getiFiltro() {
        return prefs.getInt(EConfiguracion.filtro.name(), ObjConstante.SI);
    }

    public int getiFiltroArticulo() {
        return prefs.getInt(EConfiguracion.filtro_articulo.name(), ObjConstante.SI);
    }

    private String getsBusquedas() {
        return prefs.getString(EConfiguracion.busquedas.name(), ObjConstante.VACIO);
    }

    /**
     * These sizes are scaled from getiLetra, and the cast truncates toward zero. With the default
     * of 14: E = 14 + 5 = 19, T = 14 + 2 = 16, D = 14, C = 14 - 2 = 12, R = 14 - 4 = 10, M = 14 -
     * 5 = 9.
     */
    public int getiLetraE() {
        return getiLetra() + (int) (getiLetra() * 0.4);
    }

    public int getiLetraT() {
        return getiLetra() + (int) (getiLetra() * 0.2);
    }

    public int getiLetraD() {
        return getiLetra();
    }

    public int getiLetraC() {
        return getiLetra() - (int) (getiLetra() * 0.2);
    }

    public int getiLetraR() {
        return getiLetra() - (int) (getiLetra() * 0.3);
    }

    public int getiLetraM() {
        return getiLetra() - (int) (getiLetra() * 0.4);
    }

    public String getsLog() {
        return prefs.getString(EConfiguracion.log.name(), ObjConstante.VACIO);
    }

    public int getiValorado() {
        return prefs.getInt(EConfiguracion.valorado.name(), 1);
    }

    public void setiAppAjuste(int value) {
        editor.putInt(EConfiguracion.app_ajuste.name(), value);
        editor.commit();
    }

    private void setoContador(ObjContador oContador) {
        this.oContador = oContador;
    }

    public void setoLimitador(ObjLimitador oLimitador) {
        this.oLimitador = oLimitador;
    }

    public void setiInternet(int iInternet) {
        editor.putInt(EConfiguracion.internet.name(), iInternet);
        editor.commit();
    }

    public void setiVersionBD(int iVersionBD) {
        editor.putInt(EConfiguracion.baseDatos.name(), iVersionBD);
        editor.commit();
    }

    public void setiPublicidad(int iPublicidad) {
        editor.putInt(EConfiguracion.publicidad.name(), iPublicidad);
        editor.commit();
    }

    public void setsFechaActualizado(String value) {
        editor.putString(EConfiguracion.fecha_actualizado.name(), value);
        editor.commit();
    }

    public void setiFiltro(int value) {
        editor.putInt(EConfiguracion.filtro.name(), value);
        editor.commit();
    }

    public void setiFiltroArticulo(int value) {
        editor.putInt(EConfiguracion.filtro_articulo.name(), value);
        editor.commit();
    }

    public void setsFechaSesion(String value) {
        editor.putString(EConfiguracion.fecha_sesion.name(), value);
        editor.commit();
    }

    public void setsBusquedas(String valor) {
        editor.putString(EConfiguracion.busquedas.name(), valor);
        editor.commit();
    }

    public void setsLog(String valor) {
        editor.putString(EConfiguracion.log.name(), valor);
        editor.commit();
    }

    public void setiUsuId(int valor) {
        editor.putInt(EConfiguracion.usu_id.name(), valor);
        editor.commit();
    }

    public void setsUsuNombre(String valor) {
        editor.putString(EConfiguracion.usu_nombre.name(), valor);
        editor.commit();
    }

    public void setsUsuClave(String valor) {
        editor.putString(EConfiguracion.usu_clave.name(), valor);
        editor.commit();
    }

    public void setsUsuDispositivo(String valor) {
        editor.putString(EConfiguracion.usu_dispositivo.name(), valor);
        editor.commit();
    }

    public void setsUsuCorreo(String valor) {
        editor.putString(EConfiguracion.usu_correo.name(), valor);
        editor.commit();
    }

    /**
     * Capped only from above, so 1000000000 is stored as 999999999, while a negative value is
     * stored as given.
     */
    public void setiUsuPuntos(int puntos) {
        puntos = (Math.min(puntos, ObjConstante.LIMITE_PUNTOS));
        editor.putInt(EConfiguracion.usu_puntos.name(), puntos);
        editor.commit();
    }

    public void setiUsuMonedas(int monedas) {
        // Same upper cap with LIMITE_MONEDAS: 100000000 is stored as 99999999.
        monedas = (Math.min(monedas, ObjConstante.LIMITE_MONEDAS));
        editor.putInt(EConfiguracion.usu_monedas.name(), monedas);
        editor.commit();
    }

    public void setiUsuSecContenido(int valor) {
        editor.putInt(EConfiguracion.usu_secuencia1.name(), valor);
        editor.commit();
    }

    public void setiUsuSecLista(int valor) {
        editor.putInt(EConfiguracion.usu_secuencia2.name(), valor);
        editor.commit();
    }

    public void setsUsuLogros(String valor) {
        editor.putString(EConfiguracion.usu_logros.name(), valor);
        editor.commit();
    }

    public void setsUsuTienda(String valor) {
        editor.putString(EConfiguracion.usu_tienda.name(), valor);
        editor.commit();
    }

    public void setiLetra(int valor) {
        editor.putInt(EConfiguracion.letra.name(), valor);
        editor.commit();
    }

    public void setiModoVista(int valor) {
        editor.putInt(EConfiguracion.modo_vista.name(), valor);
        editor.commit();
    }

    public void setiOcultarArticulo(int valor) {
        editor.putInt(EConfiguracion.ocultar_articulo.name(), valor);
        editor.commit();
    }

    public void setiVerMarcas(int valor) {
        editor.putInt(EConfiguracion.ver_marcas.name(), valor);
        editor.commit();
    }

    public void setiValorado(int valor) {
        editor.putInt(EConfiguracion.valorado.name(), valor);
        editor.commit();
    }

    /**
     * Returns 0 when no user id has been stored.
     */
    public int getiUsuId() {
        return prefs.getInt(EConfiguracion.usu_id.name(), 0);
    }

    public String getsUsuNombre() {
        return prefs.getString(EConfiguracion.usu_nombre.name(), ObjConstante.USUARIO);
    }

    public String getsUsuClave() {
        return prefs.getString(EConfiguracion.usu_clave.name(), ObjConstante.VACIO);
    }

    public String getsUsuDispositivo() {
        return prefs.getString(EConfiguracion.usu_dispositivo.name(), ObjConstante.VACIO);
    }

    public String getsUsuCorreo() {
        return prefs.getString(EConfiguracion.usu_correo.name(), ObjConstante.VACIO);
    }

    public int getiUsuMonedas() {
        return prefs.getInt(EConfiguracion.usu_monedas.name(), ObjConstante.INICIO_MONEDAS);
    }

    public int getiUsuSecContenido() {
        return prefs.getInt(EConfiguracion.usu_secuencia1.name(), ObjConstante.INICIO_SECUENCIA);
    }

    public int getiUsuSecLista() {
        return prefs.getInt(EConfiguracion.usu_secuencia2.name(), ObjConstante.INICIO_SECUENCIA);
    }

    public int getiUsuIdGrupo() {
        return prefs.getInt(EConfiguracion.usu_id_grupo.name(), 0);
    }

    public String getsUsuLogros() {
        return prefs.getString(EConfiguracion.usu_logros.name(), ObjConstante.VACIO);
    }

    public String getsUsuTienda() {
        return prefs.getString(EConfiguracion.usu_tienda.name(), ObjConstante.VACIO);
    }

    public int getiLetra() {
        return prefs.getInt(EConfiguracion.letra.name(), ObjConstante.TAM_LETRA);
    }

    public int getiModoVista() {
        return prefs.getInt(EConfiguracion.modo_vista.name(), ObjConstante.MODO_VISTA_CON_ETIQUETA);
    }

    public int getiOcultarArticulo() {
        return prefs.getInt(EConfiguracion.ocultar_articulo.name(), ObjConstante.NO);
    }

    public int getiVerMarcas() {
        return prefs.getInt(EConfiguracion.ver_marcas.name(), ObjConstante.NO);
    }

    /**
     * Builds the current date in the default time zone as year-MM-dd. Calendar.MONTH counts from
     * zero, so 1 is added, and month and day are left-padded to two digits, so month index 2
     * becomes "03".
     */
    public String mFechaActual() {

        Calendar calendar = Calendar.getInstance();

        String anio = "" + calendar.get(Calendar.YEAR);

        String mes = "" + (calendar.get(Calendar.MONTH) + 1);
        if (mes.length() == 1) {
            mes = "0" + mes;
        }

        String dia = "" + calendar.get(Calendar.DAY_OF_MONTH);
        if (dia.length() == 1) {
            dia = "0" + dia;
        }

        return anio + "-" + mes + "-" + dia;
    }

    public String mFecha() {

        String sFecha = getsFechaActualizado();

        try {
            // The parsed date lands at midnight at the start of the stored day.
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(sFecha);

            Calendar calendar = Calendar.getInstance();
            // If parse yields null, the calendar keeps the current moment.
            if (date != null) {
                calendar.setTime(date);
            }

            Calendar tCalendar = Calendar.getInstance();
            // Because the parsed value is midnight, a stored day that is today or earlier counts
            // as before now and moves forward exactly one day. A stored day D in the past
            // therefore gives D + 1, not today, while a future day is returned as is after
            // reformatting.
            if (calendar.before(tCalendar)) {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }

            String anio = "" + calendar.get(Calendar.YEAR);

            String mes = "" + (calendar.get(Calendar.MONTH) + 1);
            if (mes.length() == 1) {
                mes = "0" + mes;
            }

            String dia = "" + calendar.get(Calendar.DAY_OF_MONTH);
            if (dia.length() == 1) {
                dia = "0" + dia;
            }

            return anio + "-" + mes + "-" + dia;

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Reached only when parsing fails; the stored text is then returned unchanged.
        return sFecha;
    }

    public ArrayList<String> mLstBusquedas() {

        ArrayList<String> lst = new ArrayList<>();
        StringTokenizer st = new StringTokenizer(getsBusquedas(), "|");
        // The count is capped by oLimitador.getiBitacora(). StringTokenizer skips empty tokens, so
        // "a||b" yields two entries, an empty stored string yields an empty list, and a cap of
        // zero or less also yields an empty list.
        int size = Math.min(st.countTokens(), oLimitador.getiBitacora());
        for (int x = 0; x < size; x++) {
            lst.add(st.nextToken());
        }

        return lst;
    }

    public void mAgregarLog(String nombre, String descripcion, String contenido) {
        mAgregarLog(nombre + "|" + descripcion + "|" + contenido);
    }

    public void mAgregarLog(String nombre, String descripcion) {
        // A single space is used as the content instead of an empty string. StringTokenizer drops
        // empty tokens, and without the space getLstLog would find only three fields.
        mAgregarLog(nombre + "|" + descripcion + "| ");
    }

    /**
     * Synchronized because each call reads the old log and writes back a new one. Without the
     * lock, two concurrent appends to the singleton could read the same old log, and one entry
     * would be lost.
     */
    public synchronized void mAgregarLog(String valor) {

        // Entries are separated by '§'; only the newest LIMITE_LOG entries are kept
        Calendar c = Calendar.getInstance();
        // The timestamp is the date plus hour:minute:second without padding, as in 9:5:7. The new
        // entry goes in front of the old log, so entries run newest first. A '§' inside valor
        // would split it into extra entries that count against the limit.
        String accion = mFechaActual() + " " + c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE) + ":" + c.get(Calendar.SECOND) + "|" + valor + "\u00a7" + getsLog();
        StringTokenizer st = new StringTokenizer(accion, "\u00a7");
        StringBuilder sbLog = new StringBuilder();
        int limite = ObjConstante.LIMITE_LOG;
        // limite counts down from LIMITE_LOG. With 50 stored entries plus the new one, the loop
        // stops after 50, so the oldest entry is dropped.
        while (st.hasMoreTokens() && limite != 0) {
            sbLog.append(st.nextElement()).append("\u00a7");
            limite--;
        }
        // trim removes only whitespace, so the trailing '§' stays in storage. The tokenizer
        // ignores it when the log is read.
        setsLog(sbLog.toString().trim());
    }

    public String[] mLogs() {

        // An empty log gives a zero-length array.
        StringTokenizer st = new StringTokenizer(getsLog(), "\u00a7");
        int limite = st.countTokens();
        String[] lstLogs = new String[limite];
        for (int i = 0; i < limite; i++) {
            lstLogs[i] = st.nextToken();

        }
        return lstLogs;
    }

    public ArrayList<ObjLog> getLstLog() {

        ArrayList<ObjLog> lst = new ArrayList<>();
        String[] sLog = mLogs();
        if (sLog != null) {
            for (String log : sLog) {
                // The fields are read in order: the timestamp goes into comentario, then nombre,
                // descripcion and contenido. A '|' inside any text shifts the later fields.
                StringTokenizer st = new StringTokenizer(log, "|");
                ObjLog oLog = new ObjLog();
                // A missing token throws NoSuchElementException, which is swallowed. The fields
                // after it stay unset, but the ObjLog is still added to the list.
                try {
                    oLog.setsComentario(st.nextToken());
                    oLog.setsNombre(st.nextToken());
                    oLog.setsDescripcion(st.nextToken());
                    oLog.setsContenido(st.nextToken());
                } catch (Exception ignored) {
                }
                lst.add(oLog);
            }
        }
        return lst;
    }

    public void setImagenBase64(String nombre, String imagenBase64) {

        // nombre is used verbatim as the key in the same file, so it shares key space with the
        // EConfiguracion names. A name equal to one of them overwrites that setting.
        editor.putString(nombre, imagenBase64);
        editor.commit();
    }

    public String getImagenBase64(String nombre) {
        return prefs.getString(nombre, ObjConstante.VACIO);
    }

    public int getiTutorialMain() {
        return prefs.getInt(EConfiguracion.tutorial_main.name(), ObjConstante.SI);
    }

    public int getiTutorialDetalle() {
        return prefs.getInt(EConfiguracion.tutorial_detalle.name(), ObjConstante.SI);
    }

    public int getiTutorialEdicion() {
        return prefs.getInt(EConfiguracion.tutorial_edicion.name(), ObjConstante.SI);
    }

    public int getiTutorialTienda() {
        return prefs.getInt(EConfiguracion.tutorial_tienda.name(), ObjConstante.SI);
    }

    public void setiTutorialMain(int valor) {
        editor.putInt(EConfiguracion.tutorial_main.name(), valor);
        editor.commit();
    }

    public void setiTutorialDetalle(int valor) {
        editor.putInt(EConfiguracion.tutorial_detalle.name(), valor);
        editor.commit();
    }

    public void setiTutorialEdicion(int valor) {
        editor.putInt(EConfiguracion.tutorial_edicion.name(), valor);
        editor.commit();
    }

    public void setiTutorialTienda(int valor) {
        editor.putInt(EConfiguracion.tutorial_tienda.name(), valor);
        editor.commit();
    }
}
