/*
 * Each test drives the app through the inherited Prueba helpers, which open screens, tap rows,
 * menus and dialog buttons, and wait for work to finish. It then checks both the widgets on screen
 * and the stored state: purchases in ModTienda, downloaded rows in ModArticulo, and opinions,
 * counters, coins and limits in the session and configuration objects. Most tests start from
 * main() or abrirManual(), so each one begins from the state those helpers set up. The private
 * helpers at the end hold the steps several tests share: the search dialog, notes that may first
 * need a video unlock, the coins video, and stepping back with Up.
 */
package top.selvizo.libro;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import top.selvizo.libro.activity.Busqueda;
import top.selvizo.libro.activity.Detalle;
import top.selvizo.libro.activity.DetalleArticulo;
import top.selvizo.libro.activity.Main;
import top.selvizo.libro.activity.Tienda;
import top.selvizo.libro.activity.fragmento.dialogo.FDAdquirirContenido;
import top.selvizo.libro.activity.fragmento.dialogo.FDAdquirirFuncion;
import top.selvizo.libro.activity.fragmento.dialogo.FDAumentarLimite;
import top.selvizo.libro.activity.fragmento.dialogo.FDBuscar;
import top.selvizo.libro.activity.fragmento.dialogo.FDComentario;
import top.selvizo.libro.activity.fragmento.dialogo.FDConfirmar;
import top.selvizo.libro.activity.fragmento.dialogo.FDOpinion;
import top.selvizo.libro.modelo.ModArticulo;
import top.selvizo.libro.modelo.ModContenido;
import top.selvizo.libro.modelo.ModTienda;
import top.selvizo.libro.objeto.ObjContenido;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 15-22: buying and unlocking contents, and what the Detalle screen of a content offers. */
public class DetalleTest extends Prueba {

    /** Job 15: too few coins for the discounted price; a store video pays 10 more; the purchase then downloads it. */
    @Test
    public void compraUnContenidoConMonedasGanadasYLoDescarga() throws Exception {
        main();
        filaDe("Guía de estilo").performClick();
        correr();
        tocar(dialogo(FDAdquirirContenido.class), R.id.btnComprar);
        assertEquals(lenguaje().getsMonedasNecesarias() + ": 5", aviso());
        // A refused purchase must leave the content unbought.
        assertFalse(ModTienda.getInstance().isComprado(90000003));

        menu(R.id.itmTienda);
        correr(Tienda.class);
        // Up from the store must land on Main, because the next tap looks for a row in Main's
        // list.
        verVideoDeMonedas();
        menu(android.R.id.home);
        correr(Main.class);

        filaDe("Guía de estilo").performClick();
        correr();
        tocar(dialogo(FDAdquirirContenido.class), R.id.btnComprar);
        // Buying also downloads the content: mConsultar(3) returning 10 rows shows its articles
        // were stored.
        assertTrue(ModTienda.getInstance().isComprado(90000003));
        assertEquals(5, configuracion().getiUsuMonedas());
        assertEquals(1, sesion().getoContador().getiComprados());
        assertEquals(10, ModArticulo.getInstance().mConsultar(3).size());

        volverA(Main.class);
        View fila = filaDe("Guía de estilo");
        // Once the content is bought, its row hides the price label and a tap opens Detalle with
        // no purchase dialog.
        assertEquals(View.GONE, fila.findViewById(R.id.lblMonedas).getVisibility());
        fila.performClick();
        Detalle detalle = correr(Detalle.class);
        assertEquals("Guía de estilo", detalle.getSupportActionBar().getTitle());
    }

    /** Job 15 without a connection: the download reports its failure instead of going on as done. */
    @Test
    public void sinConexionLaDescargaNoSeDaPorHecha() throws Exception {
        Main main = main();
        // Removing the shadow's active network makes the app see no connection when it tries to
        // download.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        filaDe("Manual del lector").performClick();
        correr();
        tocar(dialogo(FDAdquirirContenido.class), R.id.btnComprar);
        // The failed download keeps Main on top, does not open Detalle, and stores no rows for
        // content 1.
        assertTrue(anfitrion.arriba() instanceof Main);
        assertEquals(0, ModArticulo.getInstance().mConsultar(1).size());
    }

    /** Job 16 in the store (issue 10 items 2 and 3): the video row pays coins, a content row's video downloads it. */
    @Test
    public void videosDeLaTiendaPaganMonedasYEntreganElContenido() throws Exception {
        main();
        menu(R.id.itmTienda);
        Tienda tienda = correr(Tienda.class);
        verVideoDeMonedas();
        // The video counts as one advertisement and no purchase, so the purchase counter still
        // starts at 0 for the video purchase below.
        assertEquals(1, sesion().getoContador().getiPublicidades());
        assertEquals(0, sesion().getoContador().getiComprados());
        // The footer shows the balance after the video: 10 before plus the 10 that
        // verVideoDeMonedas checks.
        assertEquals(lenguaje().getsFormatoMonedas(20), texto(tienda, R.id.lblPiePagina));

        pestana(lenguaje().getsContenido());
        filaDe("Reglamento de préstamo").performClick();
        correr();
        // btnVideo pays with a video, so the 20 coins stay untouched while the content is bought
        // and its 15 rows are stored.
        tocar(dialogo(FDAdquirirContenido.class), R.id.btnVideo);
        assertTrue(ModTienda.getInstance().isComprado(90000002));
        assertEquals(15, ModArticulo.getInstance().mConsultar(2).size());
        assertEquals(20, configuracion().getiUsuMonedas());
        assertEquals(1, sesion().getoContador().getiComprados());
        // A bought content drops out of the store's content tab, so no row may still carry its
        // name.
        for (int i = 0; i < lista().getAdapter().getItemCount(); i++) {
            assertFalse(texto(fila(i), R.id.lblNombre).equals("Reglamento de préstamo"));
        }
    }

    /** Job 17: one tab per non-empty level; the tabs after the first need 7014, which a video grants. */
    @Test
    public void abreLaEstructuraEnPestanasYLasDemasPidenLaFuncion() throws Exception {
        Detalle detalle = abrirManual();
        TabLayout pestanas = detalle.findViewById(R.id.tlPestanas);
        String[] titulos = {"Artículo", "Sección", "Capítulo", "Título", "Libro", "Tablas"};
        assertEquals(titulos.length, pestanas.getTabCount());
        for (int i = 0; i < titulos.length; i++) assertEquals(titulos[i], pestanas.getTabAt(i).getText().toString());
        assertEquals("Manual del lector", detalle.getSupportActionBar().getTitle());
        // The first tab lists 7 articles; the abbreviation is trimmed because the label may carry
        // padding.
        assertEquals(7, lista().getAdapter().getItemCount());
        assertEquals("Artículo 3", texto(fila(2), R.id.lblAbreviacion).trim());
        // Issue 13, item 1: the article's screen, closed, leaves the video to Detalle.
        fila(0).performClick();
        correr(DetalleArticulo.class);
        menu(android.R.id.home);
        correr(Detalle.class);

        pestana("Sección");
        // A locked tab hides the pager (INVISIBLE, so the layout keeps its space) until the
        // function is bought; video() completes that purchase.
        assertEquals(View.INVISIBLE, detalle.findViewById(R.id.vpPagina).getVisibility());
        video();
        assertTrue(ModTienda.getInstance().isComprado(7014));

        pestana("Capítulo");
        // After the unlock, any later tab shows its pager and its own rows: 2 chapters here.
        assertEquals(View.VISIBLE, detalle.findViewById(R.id.vpPagina).getVisibility());
        assertEquals(2, lista().getAdapter().getItemCount());
        assertEquals("Capítulo I. Primeros pasos", texto(fila(0), R.id.lblNombre));
    }

    /** Job 18: the first open shows the detail tutorial, which holds every action until it is finished. */
    @Test
    public void tutorialDeDetalleRetieneLasAccionesHastaTerminar() throws Exception {
        main();
        Detalle detalle = descargarYAbrirManual();
        String[] pasos = detalle.getResources().getStringArray(R.array.a_tutorial_detalle);
        // On the first open the help panel is visible and shows step 0 of the string array.
        assertTrue(detalle.findViewById(R.id.llAyuda).isShown());
        assertEquals(pasos[0], texto(detalle, R.id.lblMensaje));

        // While the tutorial is up, neither the opinion menu item nor a locked tab opens a dialog;
        // the test then goes back to the first tab.
        menu(R.id.itmOpinar);
        assertNull(dialogo(FDOpinion.class));
        pestana("Sección");
        assertNull(dialogo(FDAdquirirFuncion.class));
        pestana("Artículo");

        // Each Aceptar tap moves one step forward, so steps 1 to n-1 take n-1 taps. The last
        // step's button reads Aceptar, and one more tap closes the panel.
        for (int i = 1; i < pasos.length; i++) {
            tocar(R.id.btnAceptar);
            assertEquals(pasos[i], texto(detalle, R.id.lblMensaje));
        }
        assertEquals(lenguaje().getsAceptar(), texto(detalle, R.id.btnAceptar));
        tocar(R.id.btnAceptar);
        assertFalse(detalle.findViewById(R.id.llAyuda).isShown());
        assertEquals(1, configuracion().getiTutorialDetalle());

        // Opening help again shows the panel and sets the tutorial flag back to 0.
        menu(R.id.itmAyuda);
        assertTrue(detalle.findViewById(R.id.llAyuda).isShown());
        assertEquals(0, configuracion().getiTutorialDetalle());
    }

    /** Job 19: favourite, like, stars and comment are kept and shown on the content's row in Main. */
    @Test
    public void opinaSobreUnContenidoYMainLoMuestra() throws Exception {
        abrirManual();
        menu(R.id.itmOpinar);
        FDOpinion opinion = dialogo(FDOpinion.class);
        // Both taps toggle the control on: favourite from 0 to 1, like from 0 to 1.
        tocar(opinion, R.id.imaFavorito);
        tocar(opinion, R.id.lblMegusta);
        ((RatingBar) opinion.getDialog().findViewById(R.id.barEstrella)).setProgress(4);
        ((EditText) opinion.getDialog().findViewById(R.id.txtComentarios)).setText("Muy claro");
        aceptar(opinion);
        assertEquals(1, sesion().getoContador().getiOpinados());

        volverA(Main.class);
        View fila = filaDe("Manual del lector");
        assertEquals(View.VISIBLE, fila.findViewById(R.id.imaFavorito).getVisibility());
        // The row shows the progress value 4 as the float text "4.0".
        assertEquals("4.0", texto(fila, R.id.lblEstrellas));
        assertEquals("1", texto(fila, R.id.lblMegusta));
        assertEquals("Muy claro", texto(fila, R.id.lblMiComentario));

        // Querying with an empty filter refills the session's content list from the model, so the
        // checks below read what was stored rather than what the screen holds.
        ModContenido.getInstance().mConsultar("");
        ObjContenido guardado = null;
        // Content id 1 is the one opened; if it is missing, guardado stays null and the next line
        // fails the test.
        for (ObjContenido c : sesion().getLstContenidos()) if (c.getiId() == 1) guardado = c;
        assertEquals(1, guardado.getoOpinion().getiFavorito());
        assertEquals(1, guardado.getoOpinion().getiMeGusta());
        assertEquals("Muy claro", guardado.getoOpinion().getsComentarios());
    }

    /** Job 19's rule: with 3 notes kept (the comment limit), a content's first comment is refused, its stars kept. */
    @Test
    public void enElLimiteDeComentariosLaOpinionNoGanaComentario() throws Exception {
        Detalle detalle = abrirManual();
        fila(0).performClick();
        correr(DetalleArticulo.class);
        // Three notes on rows 0 to 2 reach the limit of 3; the first note also unlocks notes by
        // video inside comentar.
        for (int i = 0; i < 3; i++) comentar(i, "nota " + i, false);
        volverA(Detalle.class);

        menu(R.id.itmOpinar);
        FDOpinion opinion = dialogo(FDOpinion.class);
        ((RatingBar) opinion.getDialog().findViewById(R.id.barEstrella)).setProgress(5);
        ((EditText) opinion.getDialog().findViewById(R.id.txtComentarios)).setText("Otra");
        aceptar(opinion);
        assertEquals(lenguaje().getsLimiteComentario(3), texto(detalle, R.id.lblPiePagina));
        ModContenido.getInstance().mConsultar("");
        ObjContenido guardado = null;
        for (ObjContenido c : sesion().getLstContenidos()) if (c.getiId() == 1) guardado = c;
        // The comment is dropped as an empty string while the 5 stars are kept; the delta 0 asks
        // for an exact match.
        assertEquals("", guardado.getoOpinion().getsComentarios());
        assertEquals(5, guardado.getoOpinion().getiEstrellas(), 0);
    }

    /** Job 20: re-downloading replaces the content's rows (none doubled) and the screen keeps showing them. */
    @Test
    public void actualizaElContenidoSinDuplicarlo() throws Exception {
        Detalle detalle = abrirManual();
        // Index 0 is taken as the newest log entry. After the update, the entries above it are the
        // new ones: if it moves to index 4, entries 0 to 3 hold the update's messages.
        String ultima = configuracion().mLogs()[0];
        menu(R.id.itmActualizar);
        aceptar(dialogo(FDConfirmar.class));
        // The update runs in place: the same Detalle instance stays on top.
        assertTrue(anfitrion.arriba() == detalle);
        List<String> log = Arrays.asList(configuracion().mLogs());
        assertTrue(log.subList(0, log.indexOf(ultima)).toString().contains("DatArticulo|" + lenguaje().getsGuardarExito() + ": 16"));
        // 16 rows, the same number the log reports saved, shows the old rows were replaced rather
        // than added to.
        assertEquals(16, ModArticulo.getInstance().mConsultar(1).size());
        assertEquals(7, lista().getAdapter().getItemCount());
    }

    /** Job 21 (issue 10 item 6): with only favourites shown, tapping one opens that very article. */
    @Test
    public void soloFavoritosYAbreElArticuloTocado() throws Exception {
        abrirManual();
        // The first tap only buys function 7016 by video, so the list still shows all 7 articles.
        tocar(R.id.btnFlotante2);
        video();
        assertTrue(ModTienda.getInstance().isComprado(7016));
        assertEquals(7, lista().getAdapter().getItemCount());

        fila(2).performClick();
        correr(DetalleArticulo.class);
        // The note is saved with its favourite mark on article 3, the row the filter must keep.
        comentar(0, "Clave", true);
        volverA(Detalle.class);

        // The second tap turns the filter on: the configuration stores 1 and only the favourite
        // row is left.
        tocar(R.id.btnFlotante2);
        assertEquals(1, configuracion().getiFiltroArticulo());
        assertEquals(1, lista().getAdapter().getItemCount());
        assertEquals("Artículo 3", texto(fila(0), R.id.lblAbreviacion).trim());
        assertEquals("Clave", texto(fila(0), R.id.lblMiComentario));
        fila(0).performClick();
        DetalleArticulo articulo = correr(DetalleArticulo.class);
        // The subtitle shows the article that was tapped, not the one at the same position in the
        // full list.
        assertEquals("Artículo 3", articulo.getSupportActionBar().getSubtitle().toString().trim());

        volverA(Detalle.class);
        // A third tap turns the filter off and all 7 articles come back.
        tocar(R.id.btnFlotante2);
        assertEquals(7, lista().getAdapter().getItemCount());
    }

    /** Job 22: a search of 3+ characters opens Busqueda with the paragraphs that hold it, accents aside. */
    @Test
    public void buscaArticulosEnElContenido() throws Exception {
        abrirManual();
        // The unaccented "parrafo" matches text written "párrafo", so the search ignores accents.
        Busqueda busqueda = buscar("parrafo");
        assertEquals("parrafo", busqueda.getSupportActionBar().getTitle());
        assertEquals(8, lista().getAdapter().getItemCount());
        for (int i = 0; i < 8; i++) assertTrue(texto(fila(i), R.id.lblNombre).toLowerCase().contains("párrafo"));
    }

    /** Job 22's rules: under 3 characters is refused; the comments box needs 7018; past the result limit a video raises it (job 16). */
    @Test
    public void busquedaCortaSeRechazaYLaExcesivaOfreceAmpliarElLimite() throws Exception {
        abrirManual();
        tocar(R.id.btnFlotante);
        FDBuscar dialogo = dialogo(FDBuscar.class);
        // Without the function, tapping the checkbox leaves it unchecked and opens the unlock
        // offer instead; cancelling keeps the search dialog open.
        tocar(dialogo, R.id.chxBuscarComentario);
        assertFalse(((CheckBox) dialogo.getDialog().findViewById(R.id.chxBuscarComentario)).isChecked());
        assertNotNull(dialogo(FDAdquirirFuncion.class));
        tocar(dialogo(FDAdquirirFuncion.class), R.id.btnCancelar);
        ((EditText) dialogo.getDialog().findViewById(R.id.txtBuscar)).setText("ab");
        // Two characters are under the minimum of 3: the dialog is refused, Detalle stays on top
        // and the error is shown.
        aceptar(dialogo);
        assertTrue(anfitrion.arriba() instanceof Detalle);
        assertEquals(lenguaje().getsBuscarError(), aviso());

        buscar("articulo");
        // The search stores 11 matches but lists 10, the current result limit; the video in
        // FDAumentarLimite raises that limit to 20.
        assertEquals(11, sesion().getLstArticuloDetalles().size());
        assertEquals(10, lista().getAdapter().getItemCount());
        tocar(dialogo(FDAumentarLimite.class), R.id.btnVideo);
        assertEquals(20, sesion().getoLimitador().getiResultadoBusqueda());
    }

    // ------------------------------------------------------------------------------- helpers

    /** Detalle's search FAB, the text typed, accepted: the Busqueda screen. */
    private Busqueda buscar(String texto) throws InterruptedException {
        tocar(R.id.btnFlotante);
        FDBuscar dialogo = dialogo(FDBuscar.class);
        ((EditText) dialogo.getDialog().findViewById(R.id.txtBuscar)).setText(texto);
        aceptar(dialogo);
        return correr(Busqueda.class);
    }

    /**
     * In DetalleArticulo: the note icon of a paragraph row (notes, 7002, are unlocked by a video the
     * first time), the note typed, favourite toggled if asked, saved.
     */
    private void comentar(int posicion, String nota, boolean favorito) throws InterruptedException {
        // The first tap may open the unlock offer instead of the note dialog; after the video, a
        // second tap on the same row opens FDComentario.
        fila(posicion).findViewById(R.id.imaGuardar).performClick();
        correr();
        if (dialogo(FDAdquirirFuncion.class) != null) {
            video();
            fila(posicion).findViewById(R.id.imaGuardar).performClick();
            correr();
        }
        FDComentario comentario = dialogo(FDComentario.class);
        ((EditText) comentario.getDialog().findViewById(R.id.txtComentarios)).setText(nota);
        if (favorito) tocar(comentario, R.id.imaFavorito);
        aceptar(comentario);
    }

    /** In the store: the coins tab, its video row, "yes": 10 coins more. */
    private void verVideoDeMonedas() throws InterruptedException {
        // The balance is read before the video so the +10 check holds whatever the start.
        int monedas = configuracion().getiUsuMonedas();
        pestana(lenguaje().getsMonedas());
        // Row 0 of the coins tab is the video row; accepting its confirmation plays the video.
        fila(0).performClick();
        correr();
        aceptar(dialogo(FDConfirmar.class));
        assertEquals(monedas + 10, configuracion().getiUsuMonedas());
    }

    /** Steps back (toolbar Up) through the screens on top until one of the class is on top. */
    private void volverA(Class<? extends Activity> clase) throws InterruptedException {
        while (!clase.isInstance(correr())) menu(android.R.id.home);
    }
}
