/*
 * Robolectric tests, built on Prueba's helpers, that open the free manual, read its articles and
 * act on their paragraphs. They cover stepping between articles, searching inside an article and
 * its results, marking paragraphs read, notes and favorites, selecting and hearing paragraphs,
 * opening a table, and raising limits through FDAumentarLimite. Many tests do an action, call
 * video(), repeat the same action and assert only after the repeat. The private helpers at the end
 * tap rows and row buttons, fill the search and note dialogs, and read stored paragraphs and
 * system lists back from the models.
 */
package top.selvizo.libro;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.speech.tts.TextToSpeech;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.nio.charset.StandardCharsets;

import top.selvizo.libro.activity.Busqueda;
import top.selvizo.libro.activity.DetalleArticulo;
import top.selvizo.libro.activity.Publicidad;
import top.selvizo.libro.activity.Tabla;
import top.selvizo.libro.activity.fragmento.dialogo.FDAjustes;
import top.selvizo.libro.activity.fragmento.dialogo.FDAumentarLimite;
import top.selvizo.libro.activity.fragmento.dialogo.FDBuscar;
import top.selvizo.libro.activity.fragmento.dialogo.FDComentario;
import top.selvizo.libro.activity.fragmento.dialogo.FDConfirmar;
import top.selvizo.libro.activity.fragmento.dialogo.FDLupa;
import top.selvizo.libro.activity.fragmento.dialogo.FDMarcados;
import top.selvizo.libro.activity.fragmento.dialogo.FDTransitorio;
import top.selvizo.libro.modelo.ModArticulo;
import top.selvizo.libro.modelo.ModLista;
import top.selvizo.libro.objeto.ObjArticulo;
import top.selvizo.libro.objeto.ObjLista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 23-31 and 36-38: an article read in full and what its paragraphs offer, on the free "Manual del lector". */
public class ArticuloTest extends Prueba {

    @Test
    public void leeElArticuloCompletoYCuentaLosAnuncios() throws Exception {
        abrirManual();
        DetalleArticulo articulo = articulo(0);
        assertEquals("Manual del lector", articulo.getSupportActionBar().getTitle());
        assertEquals("Artículo 1", articulo.getSupportActionBar().getSubtitle());
        // The article shows three paragraph rows, and the third is the one beginning with "II.".
        assertEquals(3, lista().getAdapter().getItemCount());
        assertTrue(texto(fila(2), R.id.lblNombre).startsWith("II. Los artículos se leen"));
        // The content row and this row were two clicks: the AdMob interstitial showed and the count restarted.
        assertEquals(0, configuracion().getiPublicidad());

        // With that interstitial closed, the next second click falls back to the app's own ad screen.
        menu(android.R.id.home);
        articulo(1);
        menu(android.R.id.home);
        fila(2).performClick();
        correr();
        // Searches the whole stack, not only the top, so the check holds whether or not Publicidad
        // is still in front.
        assertTrue(anfitrion.pila.stream().anyMatch(pantalla -> pantalla.get() instanceof Publicidad));
    }

    @Test
    public void pasaAlArticuloSiguienteYAlAnterior() throws Exception {
        abrirManual();
        DetalleArticulo articulo = articulo(0);
        // The first tap is followed by video(). Only the second tap is checked for the move to
        // article 2.
        tocar(R.id.btnFlotante);
        video();

        tocar(R.id.btnFlotante);
        assertEquals("Artículo 2", articulo.getSupportActionBar().getSubtitle());
        assertEquals(2, lista().getAdapter().getItemCount());
        assertTrue(texto(fila(0), R.id.lblNombre).startsWith("Artículo 2. Para abrir"));
        // btnFlotante2 steps back. The test expects it on article 2 and expects it hidden again on
        // article 1.
        assertTrue(articulo.findViewById(R.id.btnFlotante2).isShown());

        tocar(R.id.btnFlotante2);
        // That was the second counted click since the last interstitial: the app's own ad comes first.
        correr(Publicidad.class);
        tocar(R.id.btnCerrar);
        assertEquals("Artículo 1", articulo.getSupportActionBar().getSubtitle());
        assertEquals(3, lista().getAdapter().getItemCount());
        assertFalse(articulo.findViewById(R.id.btnFlotante2).isShown());
    }

    @Test
    public void buscaDentroDelArticulo() throws Exception {
        abrirManual();
        DetalleArticulo articulo = articulo(0);
        menu(R.id.itmBuscar);
        video();

        // Each highlight covers the word, also where the text between two of them repeats.
        menu(R.id.itmBuscar);
        buscar("en");
        // Every UnderlineSpan must cover exactly "en". A row with no spans passes without any
        // check.
        for (int i = 0; i < lista().getAdapter().getItemCount(); i++) {
            Spanned nombre = (Spanned) ((TextView) fila(i).findViewById(R.id.lblNombre)).getText();
            for (UnderlineSpan marca : nombre.getSpans(0, nombre.length(), UnderlineSpan.class)) {
                assertEquals("en", nombre.subSequence(nombre.getSpanStart(marca), nombre.getSpanEnd(marca)).toString());
            }
        }
        menu(R.id.itmBuscar);
        buscar("libros");
        // "libros" narrows the article to one paragraph, and the footer then shows the search
        // text.
        assertEquals(1, lista().getAdapter().getItemCount());
        assertTrue(texto(fila(0), R.id.lblNombre).startsWith("I. Cada contenido se divide en libros"));
        TextView pie = articulo.findViewById(R.id.lblPiePagina);
        assertTrue(pie.isShown());
        assertEquals("Buscar: libros", pie.getText().toString());
    }

    @Test
    public void lupaMuestraDondeEstaElArticulo() throws Exception {
        abrirManual();
        articulo(0);
        tocarEn(0, R.id.lblReferencia);
        video();

        tocarEn(0, R.id.lblReferencia);
        FDLupa lupa = dialogo(FDLupa.class);
        assertNotNull(lupa);
        assertEquals("Libro Primero. Uso del manual", texto(lupa.getDialog().getWindow().getDecorView(), R.id.lblLibro));
        assertEquals("Sección 1. Abrir un contenido", texto(lupa.getDialog().getWindow().getDecorView(), R.id.lblSeccion));
        // The sixth row of the magnifier dialog stays hidden for this article.
        assertFalse(lupa.getDialog().findViewById(R.id.tr6).isShown());
    }

    @Test
    public void notaLlevaASusArticulosTransitorios() throws Exception {
        abrirManual();
        articulo(0);
        tocarEn(0, R.id.lblDescripcion);
        video();

        tocarEn(0, R.id.lblDescripcion);
        FDTransitorio transitorio = dialogo(FDTransitorio.class);
        assertEquals(1, ((AlertDialog) transitorio.getDialog()).getListView().getAdapter().getCount());
        // The neutral button opens Busqueda titled with the note's text, which lists its one
        // article.
        pulsar(transitorio, DialogInterface.BUTTON_NEUTRAL);
        Busqueda busqueda = correr(Busqueda.class);
        assertEquals("Nota: el nombre de cada parte se muestra en la pestaña que le corresponde.",
                busqueda.getSupportActionBar().getTitle());
        assertEquals(1, lista().getAdapter().getItemCount());
        assertTrue(texto(fila(0), R.id.lblNombre).startsWith("Artículo 1. Este manual"));
    }

    @Test
    public void marcasDeUnArticuloLlevanASusParrafosLeidos() throws Exception {
        main();
        // Marks are turned on in the settings before the manual is downloaded, so the article rows
        // show the lblMarcas count.
        menu(R.id.itmAjustes);
        FDAjustes ajustes = dialogo(FDAjustes.class);
        tocar(ajustes, R.id.chxVerMarcas);
        aceptar(ajustes);
        descargarYAbrirManual();
        tocar(R.id.btnOmitir);
        articulo(0);
        botonDe(1, R.id.imaLeido);
        video();
        botonDe(1, R.id.imaLeido);
        menu(android.R.id.home);

        View fila = fila(0);
        // The count "1/3" means one of article 0's three paragraphs is marked read.
        assertEquals("1/3", texto(fila, R.id.lblMarcas));
        fila.findViewById(R.id.flMarcas).performClick();
        correr();
        FDMarcados marcados = dialogo(FDMarcados.class);
        assertEquals(1, ((AlertDialog) marcados.getDialog()).getListView().getAdapter().getCount());
        // The neutral button of the marks dialog opens a search listing the marked paragraph.
        pulsar(marcados, DialogInterface.BUTTON_NEUTRAL);
        correr(Busqueda.class);
        assertEquals(1, lista().getAdapter().getItemCount());
        assertTrue(texto(fila(0), R.id.lblNombre).startsWith("I. Cada contenido"));
    }

    @Test
    public void marcaYDesmarcaUnParrafoLeido() throws Exception {
        abrirManual();
        articulo(0);
        botonDe(1, R.id.imaLeido);
        video();

        botonDe(1, R.id.imaLeido);
        // Each tap on imaLeido flips the stored getiVisto value: 1 after the first tap, 0 after
        // the second.
        assertEquals(1, guardado(1).getoOpinion().getiVisto());
        botonDe(1, R.id.imaLeido);
        assertEquals(0, guardado(1).getoOpinion().getiVisto());
    }

    @Test
    public void escribeNotaYFavoritoEnUnParrafo() throws Exception {
        abrirManual();
        articulo(0);
        botonDe(0, R.id.imaGuardar);
        video();

        botonDe(0, R.id.imaGuardar);
        FDComentario comentario = dialogo(FDComentario.class);
        ((EditText) comentario.getDialog().findViewById(R.id.txtComentarios)).setText("Releer antes del examen");
        // Taps the favorite icon inside the note dialog before accepting, so one accept stores
        // both the note and the favorite.
        tocar(comentario, R.id.imaFavorito);
        aceptar(comentario);

        assertEquals("Releer antes del examen", texto(fila(0), R.id.lblMiComentario));
        ObjArticulo parrafo = guardado(0);
        assertEquals("Releer antes del examen", parrafo.getoOpinion().getsComentarios());
        assertEquals(1, parrafo.getoOpinion().getiFavorito());
        // After the note and the favorite, the owner-0 lists with ids 9999 and 9998 both hold the
        // paragraph's reference as their content.
        assertEquals(parrafo.getsReferencia(), listaDelSistema(9999).getsContenido());
        assertEquals(parrafo.getsReferencia(), listaDelSistema(9998).getsContenido());
    }

    @Test
    public void limiteDeNotasSeAmpliaConUnVideo() throws Exception {
        abrirManual();
        articulo(0);
        botonDe(0, R.id.imaGuardar);
        video();
        // Notes on paragraphs 0, 1 and 2 use up the limit of three.
        for (int i = 0; i < 3; i++) nota(i, "Nota " + i);
        tocar(R.id.btnFlotante);
        video();
        // The second tap moves to the next article, where the fourth note is tried on its first
        // paragraph.
        tocar(R.id.btnFlotante);

        // A fourth note is over the limit of three: the offer to raise it comes instead.
        botonDe(0, R.id.imaGuardar);
        assertNull(dialogo(FDComentario.class));
        FDAumentarLimite limite = dialogo(FDAumentarLimite.class);
        assertEquals("Llegaste al límite de 3 comentarios", texto(limite.getDialog().getWindow().getDecorView(), R.id.lblLimite));
        tocar(limite, R.id.btnVideo);
        // The video raises the note limit from 3 to 13.
        assertEquals(13, sesion().getoLimitador().getiComentario());

        nota(0, "Nota 3");
        assertEquals("Nota 3", guardado(0).getoOpinion().getsComentarios());
    }

    @Test
    public void seleccionaYDeseleccionaParrafos() throws Exception {
        abrirManual();
        articulo(0);
        // A row counts as unselected when its background is a fully transparent color. Clicking
        // row 1 changes only that row.
        assertTrue(transparente(fila(1)));
        fila(1).performClick();
        correr();
        assertFalse(transparente(fila(1)));
        assertTrue(transparente(fila(0)));
        fila(1).performClick();
        correr();
        assertTrue(transparente(fila(1)));
    }

    @Test
    public void escuchaLosParrafosSeleccionadosOTodos() throws Exception {
        abrirManual();
        articulo(0);
        menu(R.id.itmAudio);
        video();

        fila(1).performClick();
        correr();
        // Speech still works after the screen was left and came back.
        anfitrion.pila.get(anfitrion.pila.size() - 1).pause().resume();
        menu(R.id.itmAudio);
        // The last TextToSpeech created is the one the activity speaks with. It must not be shut
        // down after the pause.
        TextToSpeech voz = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertFalse(shadowOf(voz).isShutdown());
        assertEquals(" Cada contenido se divide en libros, títulos, capítulos, secciones y artículos.\n",
                shadowOf(voz).getLastSpokenText());

        // With nothing selected the app asks first, then reads every paragraph.
        fila(1).performClick();
        correr();
        menu(R.id.itmAudio);
        aceptar(dialogo(FDConfirmar.class));
        // Three paragraphs each end in "\n", and split drops the trailing empty string, so the
        // spoken text splits into 3 parts.
        assertEquals(3, shadowOf(voz).getLastSpokenText().split("\n").length);
        assertTrue(shadowOf(voz).getLastSpokenText().startsWith(" 1. Este manual explica"));
    }

    @Test
    public void muestraLaTablaDelArticulo() throws Exception {
        abrirManual();
        // Article 4 carries a resource row that leads to a table.
        DetalleArticulo articulo = articulo(4);
        RecyclerView recursos = articulo.findViewById(R.id.rvRecursos);
        assertEquals("Marcas disponibles", texto(recursos.getChildAt(0), R.id.lblNombre));
        recursos.getChildAt(0).performClick();
        correr();
        video();

        recursos.getChildAt(0).performClick();
        Tabla tabla = correr(Tabla.class);
        assertEquals("Marcas disponibles", tabla.getSupportActionBar().getTitle());
        WebView web = buscarVista(tabla.getWindow().getDecorView(), WebView.class);
        // The WebView's data is Base64 text, so it is decoded as UTF-8 before searching for the
        // table's contents.
        String html = new String(Base64.decode(shadowOf(web).getLastLoadData().data, Base64.DEFAULT), StandardCharsets.UTF_8);
        assertTrue(html.contains("Agrega un texto propio al párrafo"));
        assertTrue(html.contains("class=\"encabezado\""));
    }

    @Test
    public void avisaDelLimiteDeResultadosYLoAmplia() throws Exception {
        abrirManual();
        tocar(R.id.btnFlotante);
        buscar("artículo");
        correr(Busqueda.class);
        // Eleven paragraphs hold the word; the default limit shows ten and offers more.
        assertEquals(10, lista().getAdapter().getItemCount());
        FDAumentarLimite limite = dialogo(FDAumentarLimite.class);
        assertEquals("Se muestran hasta 10 resultados", texto(limite.getDialog().getWindow().getDecorView(), R.id.lblLimite));
        tocar(limite, R.id.btnVideo);
        // The video raises the result limit from 10 to 20, so the same search then shows all 11
        // results and offers nothing.
        assertEquals(20, sesion().getoLimitador().getiResultadoBusqueda());

        menu(android.R.id.home);
        tocar(R.id.btnFlotante);
        buscar("artículo");
        correr(Busqueda.class);
        assertEquals(11, lista().getAdapter().getItemCount());
        assertNull(dialogo(FDAumentarLimite.class));
    }

    @Test
    public void verMasDesdeResultadosAbreSuArticuloHastaElUltimo() throws Exception {
        abrirManual();
        tocar(R.id.btnFlotante);
        buscar("postal");
        correr(Busqueda.class);
        // "postal" finds two paragraphs. The second row's lblVerMas opens article 7, the last one.
        assertEquals(2, lista().getAdapter().getItemCount());
        tocarEn(1, R.id.lblVerMas);
        DetalleArticulo articulo = correr(DetalleArticulo.class);
        assertEquals("Artículo 7", articulo.getSupportActionBar().getSubtitle());

        // The last article of the content: stepping on stays there.
        tocar(R.id.btnFlotante);
        video();
        tocar(R.id.btnFlotante);
        assertEquals("Artículo 7", articulo.getSupportActionBar().getSubtitle());
        // On the last article the forward button is hidden and only the back button remains.
        assertFalse(articulo.findViewById(R.id.btnFlotante).isShown());
        assertTrue(articulo.findViewById(R.id.btnFlotante2).isShown());
    }

    @Test
    public void buscarEnResultadosLosAcotaYVacioVuelveALaBusquedaInicial() throws Exception {
        abrirManual();
        tocar(R.id.btnFlotante);
        buscar("artículo");
        Busqueda busqueda = correr(Busqueda.class);
        // Cancelling the offer keeps the limit at 10, which is the count the empty search returns
        // to.
        tocar(dialogo(FDAumentarLimite.class), R.id.btnCancelar);
        menu(R.id.itmBuscar);
        video();

        menu(R.id.itmBuscar);
        buscar("cuadro");
        assertEquals(1, lista().getAdapter().getItemCount());
        assertEquals("Buscar: cuadro", texto(busqueda, R.id.lblPiePagina));
        menu(R.id.itmBuscar);
        buscar("");
        // An empty search inside the results restores the first search's 10 rows.
        assertEquals(10, lista().getAdapter().getItemCount());
    }

    /** Taps the row at a position of Detalle's articles tab. */
    private DetalleArticulo articulo(int posicion) throws InterruptedException {
        fila(posicion).performClick();
        // Waits until DetalleArticulo is on top and idle, then returns it.
        return correr(DetalleArticulo.class);
    }

    /** Types a text in the shown search dialog and accepts it. */
    private void buscar(String texto) throws InterruptedException {
        FDBuscar buscar = dialogo(FDBuscar.class);
        ((TextView) buscar.getDialog().findViewById(R.id.txtBuscar)).setText(texto);
        aceptar(buscar);
    }

    /** Writes a note on a paragraph of the open article. */
    private void nota(int posicion, String texto) throws InterruptedException {
        botonDe(posicion, R.id.imaGuardar);
        FDComentario comentario = dialogo(FDComentario.class);
        ((EditText) comentario.getDialog().findViewById(R.id.txtComentarios)).setText(texto);
        aceptar(comentario);
    }

    /** Opens a paragraph's button bar with a long press, when closed, and taps one of its buttons. */
    private void botonDe(int posicion, int id) throws InterruptedException {
        View fila = fila(posicion);
        // Long-presses only when the bar is hidden, so calling this on a row whose bar is already
        // open just taps the button.
        if (!fila.findViewById(R.id.llBotones).isShown()) fila.performLongClick();
        tocarEn(posicion, id);
    }

    private void tocarEn(int posicion, int id) throws InterruptedException {
        fila(posicion).findViewById(id).performClick();
        correr();
    }

    /** Paragraph i of the shown article as the database keeps it now. */
    private ObjArticulo guardado(int parrafo) {
        ObjArticulo mostrado = sesion().getLstArticuloDetalles().get(parrafo);
        // Reads the paragraph again from ModArticulo by its reference, so assertions see the
        // stored values and not the object the screen holds.
        return ModArticulo.getInstance().mConsultarReferencia(mostrado.getsReferencia());
    }

    private static ObjLista listaDelSistema(int id) {
        // Scans the lists owned by 0 and fails the test with AssertionError when the id is not
        // among them.
        for (ObjLista lista : ModLista.getInstance().mConsultarListasPorPropietario(0)) {
            if (lista.getiId() == id) return lista;
        }
        throw new AssertionError("no hay lista " + id);
    }

    private static boolean transparente(View fila) {
        // True only for a ColorDrawable of color 0. Any other drawable, or no background, counts
        // as not transparent.
        return fila.getBackground() instanceof ColorDrawable && ((ColorDrawable) fila.getBackground()).getColor() == 0;
    }

    private static <T extends View> T buscarVista(View vista, Class<T> clase) {
        // Depth-first search: the view itself first, then its children in order. It returns the
        // first match, or null when none matches.
        if (clase.isInstance(vista)) return clase.cast(vista);
        if (vista instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
                T encontrada = buscarVista(((ViewGroup) vista).getChildAt(i), clase);
                if (encontrada != null) return encontrada;
            }
        }
        return null;
    }
}
