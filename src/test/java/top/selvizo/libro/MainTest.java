/*
 * Robolectric tests that drive the Main screen and the screens it opens, using helpers inherited
 * from Prueba. Each test starts Main, usually through inicio, then acts on menus, drawer items,
 * floating buttons and dialogs. It calls correr to let pending work finish, then checks the stored
 * configuration, session counters, web-service requests recorded under a name, and the outside
 * intents that anfitrion captures in order. Several tests repeat an action after video(): the
 * first attempt is refused, and the repeat is expected to succeed. The private helpers at the end
 * turn repeated gestures into single calls and read the rows of the shown list.
 */
package top.selvizo.libro;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import top.selvizo.libro.activity.Log;
import top.selvizo.libro.activity.Main;
import top.selvizo.libro.activity.Novedad;
import top.selvizo.libro.activity.Perfil;
import top.selvizo.libro.activity.fragmento.FMensaje;
import top.selvizo.libro.activity.fragmento.dialogo.FDAjustes;
import top.selvizo.libro.activity.fragmento.dialogo.FDBuscar;
import top.selvizo.libro.activity.fragmento.dialogo.FDConfirmar;
import top.selvizo.libro.activity.fragmento.dialogo.FDFiltro;
import top.selvizo.libro.activity.fragmento.dialogo.FDLog;
import top.selvizo.libro.activity.fragmento.dialogo.FDMejorar;
import top.selvizo.libro.activity.fragmento.dialogo.FDOpinion;
import top.selvizo.libro.activity.fragmento.dialogo.FDValorar;
import top.selvizo.libro.objeto.ObjConfiguracion;
import top.selvizo.libro.objeto.ObjContador;
import top.selvizo.libro.objeto.ObjLog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 3 to 14: Main's settings, suggestion, drawer links, exit, news, daily session and rate
 * prompt, profile, log, and the Contenido and Lista tabs with their badges, description, search
 * and filter.
 */
public class MainTest extends Prueba {

    /**
     * Names of the three contents on the Contenido tab. Tests compare row names against them, as a
     * set where the order is not fixed and as a list where the search leaves a single row.
     */
    private static final String MANUAL = "Manual del lector";
    private static final String REGLAMENTO = "Reglamento de préstamo";
    private static final String GUIA = "Guía de estilo";

    @Test
    public void ajustesGuardanLaVistaYReinicianMainConOtraLetra() throws Exception {
        // The first accept keeps the letter size, so only the stored view mode and the
        // hide-article flag change. Ticking chxOcultarArticulo toggles it, and the flag then reads
        // 0.
        Main main = inicio();
        ObjConfiguracion configuracion = configuracion();
        menu(R.id.itmAjustes);
        FDAjustes ajustes = dialogo(FDAjustes.class);
        tocar(ajustes, R.id.rbVista2);
        tocar(ajustes, R.id.chxOcultarArticulo);
        aceptar(ajustes);
        assertEquals(2, configuracion.getiModoVista());
        assertEquals(0, configuracion.getiOcultarArticulo());
        // The same letter size keeps this Main.
        assertSame(main, anfitrion.arriba());

        // "18" is found by its index in the letra array, so the test does not depend on where that
        // entry sits. A new size destroys this Main and puts a new instance on top, and the view
        // mode chosen in the first round survives the restart.
        menu(R.id.itmAjustes);
        ajustes = dialogo(FDAjustes.class);
        Spinner letra = ajustes.getDialog().findViewById(R.id.cbxLetra);
        letra.setSelection(Arrays.asList(main.getResources().getStringArray(R.array.letra)).indexOf("18"));
        aceptar(ajustes);
        Main nuevo = correr(Main.class);
        assertNotSame(main, nuevo);
        assertTrue(main.isDestroyed());
        assertEquals(18, configuracion.getiLetra());
        // The first row's name is checked against the new size with a tolerance of 0.5.
        assertEquals(18f, ((TextView) fila(0).findViewById(R.id.lblNombre)).getTextSize(), 0.5f);
        assertEquals(2, configuracion.getiModoVista());
    }

    @Test
    public void mejorarEnviaLaSugerencia() throws Exception {
        inicio();
        // Requests already recorded for ws_mejorar are counted first, so the new request is read
        // at index antes whatever earlier traffic there was.
        int antes = recibidos("ws_mejorar").size();
        menu(R.id.itmMejorar);
        FDMejorar mejorar = dialogo(FDMejorar.class);
        assertEquals("Enviar", ((AlertDialog) mejorar.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        tocar(mejorar, R.id.chxActualizar);
        escribir(mejorar, R.id.txtComentarios, "Más ejemplos, por favor");
        aceptar(mejorar);
        JsonObject recibido = recibidos("ws_mejorar").get(antes);
        // Ticking chxActualizar sends res1 as "SI". com carries the typed comment, and app carries
        // the app name taken from lenguaje.
        assertEquals("SI", recibido.get("res1").getAsString());
        assertEquals("Más ejemplos, por favor", recibido.get("com").getAsString());
        assertEquals(lenguaje().getsAppName(), recibido.get("app").getAsString());
        // A successful send leaves the language's "information sent" text in the log.
        assertTrue(configuracion().getsLog().contains(lenguaje().getsInformacionEnviada()));
    }

    @Test
    public void mejorarSinRespuestaNiComentarioNoEnviaNada() throws Exception {
        inicio();
        // Accepting the dialog untouched only logs the no-comments text, and the request count
        // stays at antes.
        int antes = recibidos("ws_mejorar").size();
        menu(R.id.itmMejorar);
        aceptar(dialogo(FDMejorar.class));
        assertTrue(configuracion().getsLog().contains(lenguaje().getsSinComentarios()));
        assertEquals(antes, recibidos("ws_mejorar").size());
    }

    @Test
    public void menuLateralAbreLosEnlacesDeLaAplicacion() throws Exception {
        Main main = inicio();
        String paquete = main.getPackageName();
        // Each of the five drawer items adds exactly one outside intent, in call order. Share and
        // contact come wrapped, so their real ACTION_SEND and e-mail intents are read from
        // EXTRA_INTENT, as Intent.createChooser builds them.
        navegar(R.id.nav_mas);
        navegar(R.id.nav_politica);
        navegar(R.id.nav_valorar);
        navegar(R.id.nav_compartir);
        navegar(R.id.nav_contacto);
        List<Intent> externos = anfitrion.externos;
        assertEquals(5, externos.size());
        assertEquals("market://developer?id=Desarrollador+Ejemplo", externos.get(0).getDataString());
        assertEquals("http://www.app.example/privacidad.html", externos.get(1).getDataString());
        assertEquals("market://details?id=" + paquete, externos.get(2).getDataString());
        Intent compartir = externos.get(3).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, compartir.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + paquete, compartir.getStringExtra(Intent.EXTRA_TEXT));
        Intent correo = externos.get(4).getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"contacto@app.example"}, correo.getStringArrayExtra(Intent.EXTRA_EMAIL));

        // About does not leave Main; it shows an FMensaje with the language's about text.
        navegar(R.id.nav_acerca);
        FMensaje acerca = dialogo(FMensaje.class);
        assertEquals(lenguaje().getsTextoAcerca(), mensaje(acerca));
        assertSame(main, anfitrion.arriba());
    }

    @Test
    public void salirPideConfirmacion() throws Exception {
        Main main = inicio();
        // The negative button keeps Main on top and not finishing. Only the drawer's exit item,
        // once confirmed, destroys Main and empties the host's stack.
        atras();
        FDConfirmar salir = dialogo(FDConfirmar.class);
        assertEquals(lenguaje().getsPreguntaSalir(), mensaje(salir));
        pulsar(salir, DialogInterface.BUTTON_NEGATIVE);
        assertSame(main, anfitrion.arriba());
        assertFalse(main.isFinishing());

        navegar(R.id.nav_salir);
        aceptar(dialogo(FDConfirmar.class));
        assertTrue(main.isDestroyed());
        assertTrue(anfitrion.pila.isEmpty());
    }

    @Test
    public void novedadesLlevanALaAplicacionEnlazada() throws Exception {
        inicio();
        // The two news entries are compared as a set and found by indexOf, since their row order
        // is not asserted.
        navegar(R.id.nav_novedad);
        correr(Novedad.class);
        List<String> novedades = nombres();
        assertEquals(new HashSet<>(Arrays.asList("Nueva Guía de estilo", "Prueba el Diccionario")), new HashSet<>(novedades));
        // The entry without a linked app hides lblDescargar. Clicking the other entry's
        // lblDescargar opens the Play Store page of the linked package.
        assertEquals(View.GONE, fila(novedades.indexOf("Nueva Guía de estilo")).findViewById(R.id.lblDescargar).getVisibility());
        fila(novedades.indexOf("Prueba el Diccionario")).findViewById(R.id.lblDescargar).performClick();
        correr();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.diccionario",
                anfitrion.externos.get(anfitrion.externos.size() - 1).getDataString());
    }

    @Test
    public void sesionDiariaSeCuentaYLaSeptimaPideValorar() throws Exception {
        // A user who opened the app on six earlier days.
        ObjContador contador = ObjContador.getInstance(RuntimeEnvironment.getApplication());
        // A count of 6 makes the next counted day the seventh, which is the one that asks for a
        // rating.
        contador.setiSesion(6);
        // With nothing bought, each start shows the welcome offer instead and no day is counted.
        Main main = inicio();
        assertEquals(6, contador.getiSesion());
        tocar(R.id.btnFlotante2);
        video();
        // Once something is bought, the next refresh counts the day, opens the news and asks
        // for a rating.
        tocar(R.id.btnFlotante);
        // The count moves from 6 to 7 only now. Going home returns to the same Main instance,
        // which then shows FDValorar.
        correr(Novedad.class);
        assertEquals(7, contador.getiSesion());
        menu(android.R.id.home);
        assertSame(main, correr(Main.class));
        FDValorar valorar = dialogo(FDValorar.class);
        assertNotNull(valorar);
        aceptar(valorar);
        // After accepting, coins read 11 and iValorado reads 0. The last outside intent is the
        // market details page of this package.
        assertEquals(11, configuracion().getiUsuMonedas());
        assertEquals(0, configuracion().getiValorado());
        assertEquals("market://details?id=" + main.getPackageName(),
                anfitrion.externos.get(anfitrion.externos.size() - 1).getDataString());

        // The same day is not counted twice and the prompt does not come back.
        pulsar(dialogo(FDBuscar.class), DialogInterface.BUTTON_NEGATIVE);
        tocar(R.id.btnFlotante);
        assertSame(main, anfitrion.arriba());
        assertEquals(7, contador.getiSesion());
        assertNull(dialogo(FDValorar.class));
    }

    @Test
    public void perfilMuestraContadoresYLimites() throws Exception {
        inicio();
        // On the Lista tab the first row is "Crear lista". Clicking it asks for a function, and
        // the video grants it, which the profile then counts as one purchase.
        pestana(1);
        // "Crear lista" asks for the lists function (7001); a video grants it.
        fila(0).performClick();
        correr();
        video();
        NavigationView menuLateral = anfitrion.arriba().findViewById(R.id.nvMenu);
        // The user image in the drawer header opens Perfil, whose toolbar title joins the profile
        // word and the session user's name.
        menuLateral.getHeaderView(0).findViewById(R.id.imaUsuario).performClick();
        Perfil perfil = correr(Perfil.class);
        assertEquals(lenguaje().getsPerfil() + " " + sesion().getoUsuario().getsNombre(),
                ((androidx.appcompat.widget.Toolbar) perfil.findViewById(R.id.tbHerramientas)).getTitle().toString());
        Map<String, String> contadores = valores();
        // The first profile tab shows eight counter rows. Coins read "10" and purchases "1" after
        // the single video.
        assertEquals(8, contadores.size());
        assertEquals("10", contadores.get(lenguaje().getsMonedas()));
        assertEquals("1", contadores.get(lenguaje().getsCompras()));
        pestana(1);
        Map<String, String> limites = valores();
        // The second tab holds three limit rows. The lists row shows the session limiter's own
        // iLista value.
        assertEquals(3, limites.size());
        assertEquals(String.valueOf(sesion().getoLimitador().getiLista()), limites.get(lenguaje().getsListas()));
    }

    @Test
    public void registroSeAbreConLaOctavaVisitaAAcercaSeCompartYSeBorra() throws Exception {
        inicio();
        // Seven visits to About each show and close an FMensaje. The eighth visit opens the Log
        // screen instead of the dialog.
        for (int i = 0; i < 7; i++) {
            navegar(R.id.nav_acerca);
            aceptar(dialogo(FMensaje.class));
        }
        navegar(R.id.nav_acerca);
        correr(Log.class);
        assertTrue(lista().getAdapter().getItemCount() > 0);
        // Each log line starts with the current date followed by a space.
        assertTrue(configuracion().mLogs()[0].startsWith(configuracion().mFechaActual() + " "));
        ObjLog primero = configuracion().getLstLog().get(0);
        fila(0).performClick();
        correr();
        // The neutral button of FDLog shares the entry as "name: description". The shared text is
        // read from the wrapped intent.
        pulsar(dialogo(FDLog.class), DialogInterface.BUTTON_NEUTRAL);
        Intent compartir = anfitrion.externos.get(anfitrion.externos.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(compartir.getStringExtra(Intent.EXTRA_TEXT).contains(primero.getsNombre() + ": " + primero.getsDescripcion()));

        // The floating button asks for confirmation, then clears both the list and the stored log
        // string.
        tocar(R.id.btnFlotante);
        aceptar(dialogo(FDConfirmar.class));
        assertEquals(0, lista().getAdapter().getItemCount());
        assertEquals("", configuracion().getsLog());
    }

    @Test
    public void contenidosMuestranSuPrecioYMisInsignias() throws Exception {
        inicio();
        assertEquals(new HashSet<>(Arrays.asList(MANUAL, REGLAMENTO, GUIA)), new HashSet<>(nombres()));
        View guia = filaDe(GUIA);
        // Guía shows a discount formatted from 25, the download label and no description. Manual
        // shows the free label in upper case for the default locale, with no discount and no seen
        // icon.
        assertEquals(lenguaje().getsFormatoDecuento(25), texto(guia, R.id.lblDescuento));
        assertEquals(lenguaje().getsDescargar(), texto(guia, R.id.lblMonedas));
        assertEquals("", texto(guia, R.id.lblDescripcion));
        View manual = filaDe(MANUAL);
        assertEquals(lenguaje().getsGratis().toUpperCase(Locale.getDefault()), texto(manual, R.id.lblMonedas));
        assertEquals(View.GONE, manual.findViewById(R.id.lblDescuento).getVisibility());
        assertEquals(View.GONE, manual.findViewById(R.id.imaVisto).getVisibility());

        // Download, open, skip, opine and go back, so that Main's Manual row shows my badges.
        descargarYAbrirManual();
        tocar(R.id.btnOmitir);
        opinar("Para empezar");
        atras();
        correr(Main.class);
        manual = filaDe(MANUAL);
        // An owned content hides its price and shows its description. Stars read "4.0" from
        // setRating(4), the seen count reads "1", and Reglamento, which was never opened, still
        // has no seen icon.
        assertEquals(View.GONE, manual.findViewById(R.id.lblMonedas).getVisibility());
        assertEquals("Cómo leer, marcar y guardar lo que te interesa.", texto(manual, R.id.lblDescripcion));
        assertEquals(View.VISIBLE, manual.findViewById(R.id.imaFavorito).getVisibility());
        assertEquals(View.VISIBLE, manual.findViewById(R.id.imaMegusta).getVisibility());
        assertEquals("4.0", texto(manual, R.id.lblEstrellas));
        assertEquals("1", texto(manual, R.id.lblVisto));
        assertEquals("Para empezar", texto(manual, R.id.lblMiComentario));
        assertEquals(View.GONE, filaDe(REGLAMENTO).findViewById(R.id.imaVisto).getVisibility());
    }

    @Test
    public void descripcionDeUnContenidoTrasVerElVideo() throws Exception {
        inicio();
        // The first tap on the info icon shows no dialog. After the video, the same tap shows the
        // content's description.
        filaDe(GUIA).findViewById(R.id.imaInformacion).performClick();
        correr();
        assertNull(dialogo(FMensaje.class));
        video();
        filaDe(GUIA).findViewById(R.id.imaInformacion).performClick();
        correr();
        FMensaje descripcion = dialogo(FMensaje.class);
        assertEquals("Consejos para escribir con claridad.", mensaje(descripcion));
    }

    @Test
    public void buscarConAcentoYVerLasListasHalladas() throws Exception {
        inicio();
        // "Préstamo" differs only in case from the content's name and still matches it alone. The
        // search counter becomes 1.
        buscar("Préstamo");
        assertEquals(Arrays.asList(REGLAMENTO), nombres());
        assertEquals(1, sesion().getoContador().getiBuscados());

        // "ESENCIAL" matches no content, but on the Lista tab a list appears after the fixed
        // "Crear lista" row, and the footer reads "1".
        buscar("ESENCIAL");
        assertTrue(nombres().isEmpty());
        pestana(1);
        assertEquals(Arrays.asList(lenguaje().getsCrearLista(), "Lo esencial"), nombres());
        assertEquals("1", texto(anfitrion.arriba(), R.id.lblPiePagina));
    }

    @Test
    public void buscarEnHistorialYComentariosPideSusFunciones() throws Exception {
        inicio();
        // This search puts "lector" into the history spinner used below.
        buscar("lector");

        tocar(R.id.btnFlotante);
        FDBuscar busqueda = dialogo(FDBuscar.class);
        Spinner historial = busqueda.getDialog().findViewById(R.id.cbxHistorico);
        EditText texto = busqueda.getDialog().findViewById(R.id.txtBuscar);
        // Choosing history entry 1 before the video leaves the text box empty.
        historial.setSelection(1);
        correr();
        assertEquals("", texto.getText().toString());
        video();
        // Selecting 0 first makes the return to 1 a real change. Android does not report a
        // selection of the position already selected, so without this step the history entry would
        // not fire again.
        historial.setSelection(0);
        correr();
        historial.setSelection(1);
        correr();
        assertEquals("lector", texto.getText().toString());

        CheckBox comentarios = busqueda.getDialog().findViewById(R.id.chxBuscarComentario);
        // Before the video, the comment-search box refuses to tick. After the video it ticks, and
        // it stays ticked for the searches below.
        tocar(busqueda, R.id.chxBuscarComentario);
        assertFalse(comentarios.isChecked());
        video();
        tocar(busqueda, R.id.chxBuscarComentario);
        assertTrue(comentarios.isChecked());
        pulsar(busqueda, DialogInterface.BUTTON_NEGATIVE);

        // My comment on a content is found while the comment search is ticked, and only then.
        descargarYAbrirManual();
        tocar(R.id.btnOmitir);
        opinar("Para empezar");
        atras();
        correr(Main.class);
        // With comment search still ticked from above, "empezar" finds Manual through my comment.
        // Unticking it makes the same text find nothing.
        buscar("empezar");
        assertEquals(Arrays.asList(MANUAL), nombres());
        tocar(R.id.btnFlotante);
        busqueda = dialogo(FDBuscar.class);
        tocar(busqueda, R.id.chxBuscarComentario);
        escribir(busqueda, R.id.txtBuscar, "empezar");
        aceptar(busqueda);
        assertTrue(nombres().isEmpty());
    }

    /** Job 16 on the first run's Main (issue 13, item 1): the video is still there after the tutorial. */
    @Test
    public void filtrarVistosTrasVerElVideo() throws Exception {
        inicio();
        // Before the video, the second floating button opens no filter dialog.
        tocar(R.id.btnFlotante2);
        assertNull(dialogo(FDFiltro.class));
        video();
        descargarYAbrirManual();
        tocar(R.id.btnOmitir);
        atras();
        correr(Main.class);

        tocar(R.id.btnFlotante2);
        FDFiltro filtro = dialogo(FDFiltro.class);
        Spinner opciones = filtro.getDialog().findViewById(R.id.cbxFiltro);
        // "Vistos" is chosen by its index in the filtros array. Only the opened Manual passes,
        // applying the filter counts as one more search, and the Lista tab keeps only "Crear
        // lista".
        opciones.setSelection(Arrays.asList(anfitrion.arriba().getResources().getStringArray(R.array.filtros)).indexOf("Vistos"));
        int buscados = sesion().getoContador().getiBuscados();
        aceptar(filtro);
        assertEquals(Arrays.asList(MANUAL), nombres());
        assertEquals(buscados + 1, sesion().getoContador().getiBuscados());
        pestana(1);
        assertEquals(Arrays.asList(lenguaje().getsCrearLista()), nombres());
    }

    @Test
    public void conElTutorialAbiertoMainNoAtiendeToques() throws Exception {
        // lanzar, unlike inicio, leaves the tutorial open. While it shows, the floating button,
        // the settings item and a row tap open no dialog of any kind, and llAyuda stays visible.
        Main main = lanzar();
        tocar(R.id.btnFlotante);
        menu(R.id.itmAjustes);
        fila(0).performClick();
        correr();
        assertNull(dialogo(DialogFragment.class));
        assertSame(main, anfitrion.arriba());
        assertEquals(View.VISIBLE, main.findViewById(R.id.llAyuda).getVisibility());
    }

    // ------------------------------------------------------------------------------- helpers

    /** Main as a returning user finds it, with a new user's welcome offer closed. */
    private Main inicio() throws InterruptedException {
        // The welcome offer shows as an FDConfirmar; its negative button closes it without buying.
        Main main = main();
        pulsar(dialogo(FDConfirmar.class), DialogInterface.BUTTON_NEGATIVE);
        return main;
    }

    /** In Detalle: marks the content favourite, liked, four stars, with a comment. */
    private void opinar(String comentario) throws InterruptedException {
        menu(R.id.itmOpinar);
        FDOpinion opinion = dialogo(FDOpinion.class);
        tocar(opinion, R.id.imaFavorito);
        tocar(opinion, R.id.imaMegusta);
        ((RatingBar) opinion.getDialog().findViewById(R.id.barEstrella)).setRating(4);
        escribir(opinion, R.id.txtComentarios, comentario);
        aceptar(opinion);
    }

    private void buscar(String texto) throws InterruptedException {
        // Opens search with the floating button, types the text and accepts, so the list shows the
        // matches.
        tocar(R.id.btnFlotante);
        FDBuscar busqueda = dialogo(FDBuscar.class);
        escribir(busqueda, R.id.txtBuscar, texto);
        aceptar(busqueda);
    }

    /**
     * The Back key as the system hands it to the screen on top (under Robolectric a key sent
     * through the window stops in ViewRootImpl's unhandled-key step before the activity).
     */
    private void atras() throws InterruptedException {
        anfitrion.arriba().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // correr follows the key so that any dialog or finishing it causes has happened before the
        // caller's next assertion.
        correr();
    }

    private void navegar(int id) throws InterruptedException {
        NavigationView menuLateral = anfitrion.arriba().findViewById(R.id.nvMenu);
        // performIdentifierAction runs the item's selection handling without opening the drawer.
        menuLateral.getMenu().performIdentifierAction(id, 0);
        correr();
    }

    private void escribir(DialogFragment dialogo, int id, String texto) {
        ((TextView) dialogo.getDialog().findViewById(id)).setText(texto);
    }

    private static String mensaje(DialogFragment dialogo) {
        // android.R.id.message is the text view that AlertDialog uses for its message.
        return ((TextView) dialogo.getDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** The names of the shown list's rows, in order. */
    private List<String> nombres() throws InterruptedException {
        List<String> nombres = new ArrayList<>();
        // The list and its rows are looked up again on every pass, so the names match what is on
        // screen now.
        for (int i = 0; i < lista().getAdapter().getItemCount(); i++) {
            nombres.add(texto(fila(i), R.id.lblNombre));
        }
        return nombres;
    }

    /** Name and value (its description line) of each profile row. */
    private Map<String, String> valores() throws InterruptedException {
        // LinkedHashMap keeps row order. Rows with the same name would overwrite one another, so
        // size() counts distinct names.
        Map<String, String> valores = new LinkedHashMap<>();
        for (int i = 0; i < lista().getAdapter().getItemCount(); i++) {
            valores.put(texto(fila(i), R.id.lblNombre), texto(fila(i), R.id.lblDescripcion));
        }
        return valores;
    }
}
