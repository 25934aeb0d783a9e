/*
 * Collects the program's shared constants. They include server endpoint strings, identifier
 * strings and numeric codes for owners, shop item kinds, filters, functions, view modes and limit
 * kinds. They also include the defaults and caps that ObjConfiguracion applies. The codes are
 * plain ints compared by value, so within each group the values must stay distinct. Defaults here
 * take effect only for keys that have never been written to preferences.
 */
package top.selvizo.libro.objeto;

/**
 * Silences unused-member warnings for the constants in this class.
 */
@SuppressWarnings("unused")
public class ObjConstante {

    public static final boolean MODO_TESTING = false;

    public static final String NOMBRE_BD = "bd";
    public static final int ID_APP = 15;
    public static final int APP_VERSION_CODIGO = 28;

    public static final String APP_AUTOR = "Autor Ejemplo";
    public static final String ID_AUTOR = "Autor+Ejemplo";
    public static final String APP_CORREO = "contacto@ejemplo.example";

    /**
     * Private base path. The endpoints below that start with it append a script name to it, and
     * all endpoints end with '?' so callers can append query parameters directly.
     */
    private static final String URL_SERVIDOR = "http://www.ejemplo.example/php/leyes/";
    public static final String URL_NUEVO_USUARIO = "http://www.ejemplo.example/php/general/ws_usu_nuevo.php?";
    public static final String URL_LOGIN = "http://www.ejemplo.example/php/general/ws_login.php?";
    public static final String URL_REGISTRO = "http://www.ejemplo.example/php/general/ws_registro.php?";
    public static final String URL_PERFIL_GUARDAR = "http://www.ejemplo.example/php/general/ws_perfil_guardar.php?";

    public static final String URL_OPINION_GUARDAR = URL_SERVIDOR + "ws_opinion_guardar.php?";
    public static final String URL_DATOS_USUARIO = URL_SERVIDOR + "ws_datos_usuario.php?";
    public static final String URL_ACTUALIZAR_APP = URL_SERVIDOR + "ws_actualizar_app_v4.php?";
    public static final String URL_DESCARGAR_CONTENIDO = URL_SERVIDOR + "ws_descargar_contenido_v4.php?";
    public static final String URL_DESCARGAR_CONTENIDO_PRUEBA = URL_SERVIDOR + "ws_descargar_contenido_prueba.php?";
    public static final String URL_MEJORAR = URL_SERVIDOR + "ws_mejorar.php?";
    public static final String URL_LISTA_GUARDAR = URL_SERVIDOR + "ws_lista_guardar.php?";
    public static final String URL_LISTA_ELIMINAR = URL_SERVIDOR + "ws_lista_eliminar.php?";
    public static final String URL_POSTAL_GUARDAR = URL_SERVIDOR + "ws_postal_guardar.php?";

    /**
     * Ends just after a parameter name, so callers append that parameter's value.
     */
    public static final String URL_TRADUCTOR = "https://translate.google.com.mx/#view=home&op=translate&sl=auto&tl=";
    /**
     * Default for the session and last-updated dates in ObjConfiguracion, written in the
     * year-MM-dd pattern that mFecha parses.
     */
    public static final String FECHA_INICIO = "2022-08-25";

    /**
     * Identifier strings come in a _PRUEBA set and an unsuffixed set, each with INTERS, BANNER and
     * BONIFICADO entries. Callers choose which set to use.
     */
    public static final String PUB_INTERS_ADMOB_PRUEBA = "ca-app-pub-3940256099942544/1033173712";
    public static final String PUB_BANNER_ADMOB_PRUEBA = "ca-app-pub-3940256099942544/6300978111";
    public static final String PUB_BONIFICADO_ADMOB_PRUEBA = "ca-app-pub-3940256099942544/5224354917";

    public static final String PUB_INTERS_ADMOB = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String PUB_BANNER_ADMOB = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String PUB_BONIFICADO_ADMOB = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    public static final String POLITICA = "http://www.ejemplo.example/privacidad.html";

    /**
     * INICIO_MONEDAS is the coin balance returned before any is stored. INICIO_SECUENCIA is the
     * default for both sequence getters.
     */
    public static final int INICIO_MONEDAS = 10;
    public static final int INICIO_ESPACIOS = 100;
    public static final int INICIO_SECUENCIA = 10001;
    /**
     * Owner codes run from 0 to 3, and each is distinct.
     */
    public static final int PROPIETARIO_TIENDA = 3;
    public static final int PROPIETARIO_GRUPO = 2;
    public static final int PROPIETARIO_USUARIO = 1;
    public static final int PROPIETARIO_SERVIDOR = 0;
    /**
     * Shop kind codes run from 1 to 9, and each is distinct.
     */
    public static final int TIENDA_CONTENIDO = 9;
    public static final int TIENDA_OBJETO = 8;
    public static final int TIENDA_FUNCIONALIDAD = 7;
    public static final int TIENDA_LIMITE = 6;
    public static final int TIENDA_MONEDA = 5;
    public static final int TIENDA_POSTAL = 4;
    public static final int TIENDA_LISTA = 3;
    public static final int TIENDA_IMAGEN = 2;
    public static final int TIENDA_FONDO = 1;
    public static final int TIPO_CONTENIDO = 1;
    public static final int TIPO_LISTA = 2;
    /**
     * Yes is 0 and no is 1, the reverse of the usual boolean order. Many ObjConfiguracion getters
     * default to SI, so absent flags read as 0.
     */
    public static final int SI = 0;
    public static final int NO = 1;
    public static final int RECOMPENSA = 10;
    /**
     * View modes run from 0 to 2, and getiModoVista defaults to MODO_VISTA_CON_ETIQUETA.
     */
    public static final int MODO_VISTA_SIN_ETIQUETA = 0;
    public static final int MODO_VISTA_CON_ETIQUETA = 1;
    public static final int MODO_VISTA_CON_NUMERO = 2;
    /**
     * Filter codes run from 1 to 5, and each is distinct.
     */
    public static final int FILTRO_BUSQUEDA = 5;
    public static final int FILTRO_VISTOS = 4;
    public static final int FILTRO_MEGUSTA = 3;
    public static final int FILTRO_ESTRELLAS = 2;
    public static final int FILTRO_FAVORITOS = 1;
    /**
     * Function codes cover 1 to 19, and each value is used once. The last three are listed out of
     * order as 17, 19, 18.
     */
    public static final int FUNCION_FILTRO = 16;
    public static final int FUNCION_AUDIO = 15;
    public static final int FUNCION_DETALLE = 14;
    public static final int FUNCION_GRUPO = 13;
    public static final int FUNCION_AGREGAR = 12;
    public static final int FUNCION_BUSCAR_PLUS = 11;
    public static final int FUNCION_FLECHA = 10;
    public static final int FUNCION_VISOR_TABLA = 9;
    public static final int FUNCION_BITACORA = 8;
    public static final int FUNCION_COMPARTIR = 7;
    public static final int FUNCION_MARCAR = 6;
    public static final int FUNCION_BUSCAR_WEB = 5;
    public static final int FUNCION_EDITOR = 4;
    public static final int FUNCION_LUPA = 3;
    public static final int FUNCION_NOTA = 2;
    public static final int FUNCION_LIBRETA = 1;
    public static final int FUNCION_POSTAL = 17;
    public static final int FUNCION_TRANSITORIO = 19;
    public static final int FUNCION_BUSCAR_COMENTARIO = 18;
    /**
     * Base size from which getiLetraE through getiLetraM are scaled.
     */
    public static final int TAM_LETRA = 14;
    public static final int LIMITE = 99999999;
    /**
     * The LIMITE_TIPO codes cover 1 to 9, each once. LIMITE_GRUPO sits among them but is a
     * separate value.
     */
    public static final int LIMITE_TIPO_LISTA = 1;
    public static final int LIMITE_TIPO_COMENTARIO = 2;
    public static final int LIMITE_TIPO_DOCUMENTO = 4;
    public static final int LIMITE_TIPO_BITACORA = 3;
    public static final int LIMITE_TIPO_GRUPO = 6;
    public static final int LIMITE_GRUPO = 1;
    public static final int LIMITE_TIPO_PUBLICIDAD = 9;
    public static final int LIMITE_TIPO_BUSCAR_ONLINE = 5;
    public static final int LIMITE_TIPO_GRUPO_COMPARTIR = 7;
    public static final int LIMITE_TIPO_RESULTADO_BUSCAR = 8;
    /**
     * Each CONTADOR_LIMITE name spells out its own value.
     */
    public static final int CONTADOR_LIMITE_200 = 200;
    public static final int CONTADOR_LIMITE_1000000 = 1000000;
    public static final int CONTADOR_LIMITE_1000 = 1000;
    public static final int CONTADOR_LIMITE_10 = 10;
    public static final int CONTADOR_LIMITE_10000 = 10000;
    public static final int LIMITE_COMENTARIOS = 3;
    /**
     * Upper cap applied by setiUsuMonedas. LIMITE_PUNTOS is applied the same way by setiUsuPuntos.
     */
    public static final int LIMITE_MONEDAS = 99999999;
    /**
     * Number of entries mAgregarLog keeps after each append.
     */
    public static final int LIMITE_LOG = 50;
    public static final int LIMITE_ID_RESULTADO_BUSQUEDA_10 = 24;
    public static final int LIMITE_ID_DOCUMENTO_10 = 12;
    public static final int LIMITE_ID_BITACORA_10 = 9;
    public static final int LIMITE_ID_LISTA_10 = 3;
    public static final int LIMITE_ID_COMENTARIO_10 = 6;
    public static final int LIMITE_PUBLICIDAD = 2;
    public static final int LIMITE_BUSQUEDAS_ONLINE = 3;
    public static final int LIMITE_LISTAS = 3;
    public static final int LIMITE_RESULTADO_BUSQUEDA = 10;
    public static final int LIMITE_DOCUMENTOS = 3;
    public static final int LIMITE_BITACORA = 3;
    public static final int LIMITE_GRUPO_COMPARTIR = 3;
    public static final int LIMITE_PUNTOS = 999999999;
    /**
     * VACIO is the default for most string settings and the log, and USUARIO is the default user
     * name.
     */
    public static final String VACIO = "";
    public static final String USUARIO = "Usuario X";
}
