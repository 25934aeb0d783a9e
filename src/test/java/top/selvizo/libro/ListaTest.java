package top.selvizo.libro;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import top.selvizo.libro.activity.DetalleArticulo;
import top.selvizo.libro.activity.DetalleLista;
import top.selvizo.libro.activity.EdicionLista;
import top.selvizo.libro.activity.Main;
import top.selvizo.libro.activity.Postal;
import top.selvizo.libro.activity.Tienda;
import top.selvizo.libro.activity.fragmento.dialogo.FDAbrirLista;
import top.selvizo.libro.activity.fragmento.dialogo.FDAdquirirContenido;
import top.selvizo.libro.activity.fragmento.dialogo.FDAdquirirFuncion;
import top.selvizo.libro.activity.fragmento.dialogo.FDAgregarContenido;
import top.selvizo.libro.activity.fragmento.dialogo.FDAjustesPostal;
import top.selvizo.libro.activity.fragmento.dialogo.FDAumentarLimite;
import top.selvizo.libro.activity.fragmento.dialogo.FDCompartir;
import top.selvizo.libro.activity.fragmento.dialogo.FDComprar;
import top.selvizo.libro.activity.fragmento.dialogo.FDConfirmar;
import top.selvizo.libro.activity.fragmento.dialogo.FDElegirContenido;
import top.selvizo.libro.activity.fragmento.dialogo.FDGuardarLista;
import top.selvizo.libro.activity.fragmento.dialogo.FDOpinion;
import top.selvizo.libro.modelo.ModLista;
import top.selvizo.libro.objeto.ObjConfiguracion;
import top.selvizo.libro.objeto.ObjLista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 32-35 and 39-46: lists made from a selection, sharing and postcards, and the Lista screens. */
public class ListaTest extends Prueba {

    private static final String ARTICULO_1 = "1.1.1.1.1.1..";

    /** Job 33: the selection becomes a new list in the editor, saved under the name typed. */
    @Test
    public void creaListaNuevaConLaSeleccion() throws Exception {
        abrirArticulo();
        fila(0).performClick();
        fila(2).performClick();
        menu(R.id.itmAgregar);
        video();
        menu(R.id.itmAgregar);
        pulsar(dialogo(FDAbrirLista.class), DialogInterface.BUTTON_NEUTRAL);
        EdicionLista edicion = correr(EdicionLista.class);
        assertEquals(lenguaje().getsCrearLista(), edicion.getSupportActionBar().getTitle());
        assertEquals(2, lista().getAdapter().getItemCount());

        guardar("Para repasar", "");
        assertEquals(lenguaje().getsGuardarExito(), aviso());
        ObjLista lista = listaPropia("Para repasar");
        assertEquals(ARTICULO_1 + "0#" + ARTICULO_1 + "2", lista.getsContenido());
        assertEquals(1, sesion().getoContador().getiCrearListas());
    }

    /** Job 32: selected paragraphs go to the end of a list chosen in FDAbrirLista. */
    @Test
    public void agregaLaSeleccionAUnaListaExistente() throws Exception {
        abrirArticulo();
        fila(0).performClick();
        menu(R.id.itmAgregar);
        video();
        menu(R.id.itmAgregar);
        pulsar(dialogo(FDAbrirLista.class), DialogInterface.BUTTON_NEUTRAL);
        guardar("Pendientes", "");
        menu(android.R.id.home);
        correr(DetalleArticulo.class);

        fila(0).performClick();
        fila(1).performClick();
        menu(R.id.itmAgregar);
        elegir(dialogo(FDAbrirLista.class), 0);
        assertEquals(lenguaje().getsActualizarExito(), aviso());
        assertEquals(ARTICULO_1 + "0#" + ARTICULO_1 + "1", listaPropia("Pendientes").getsContenido());
    }

    /** Job 34: the selection is shared as text, headed by the content's name. */
    @Test
    public void comparteLaSeleccionComoTexto() throws Exception {
        abrirArticulo();
        fila(0).performClick();
        fila(1).performClick();
        menu(R.id.itmCompartir);
        video();
        menu(R.id.itmCompartir);
        tocar(dialogo(FDCompartir.class), R.id.trTexto);

        String texto = textoCompartido();
        assertTrue(texto, texto.contains("*Manual del lector*\nArtículo 1. Este manual explica"));
        assertTrue(texto, texto.contains("I. Cada contenido se divide"));
        assertFalse(texto, texto.contains("II. Los artículos"));
        assertEquals(1, sesion().getoContador().getiCompartidos());
    }

    /** Job 35: the postcard of the selection, restyled in its settings and shared as an image file. */
    @Test
    public void postalDeLaSeleccionSeComparteComoImagen() throws Exception {
        tienda("Compartir", "Postal");
        abrirArticuloDesdeMain();
        fila(1).performClick();
        menu(R.id.itmCompartir);
        tocar(dialogo(FDCompartir.class), R.id.trImagen);

        Postal postal = correr(Postal.class);
        TextView contenido = postal.findViewById(R.id.lblContenido);
        assertEquals("Manual del lector", ((TextView) postal.findViewById(R.id.lblNombre)).getText().toString());
        assertTrue(contenido.getText().toString().startsWith("I. Cada contenido se divide"));
        tocar(R.id.btnFlotante2);
        FDAjustesPostal ajustes = dialogo(FDAjustesPostal.class);
        ((Spinner) ajustes.getDialog().findViewById(R.id.cbxColor)).setSelection(2);
        aceptar(ajustes);
        assertEquals(android.graphics.Color.BLUE, contenido.getCurrentTextColor());

        tocar(R.id.btnFlotante);
        Intent enviar = anfitrion.externos.get(anfitrion.externos.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, enviar.getAction());
        Uri imagen = enviar.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(imagen.toString(), imagen.toString().startsWith("content://" + postal.getPackageName() + ".providers.FileProvider/"));
        assertTrue(new File(postal.getCacheDir(), "postal.png").length() > 0);
    }

    /** Job 39: the Lista tab shows the store's lists; the image toggles the preview of their articles. */
    @Test
    public void muestraLasListasYPrevisualizaSusArticulos() throws Exception {
        Main main = tienda();
        pestana(lenguaje().getsLista());
        assertEquals("2", texto(main, R.id.lblPiePagina));
        assertEquals(lenguaje().getsCrearLista(), texto(fila(0), R.id.lblNombre));
        View fila = filaDe("Primeros pasos");
        TextView previo = fila.findViewById(R.id.lblPrevioContenido);
        assertFalse(previo.isShown());

        fila.findViewById(R.id.imaObjeto).performClick();
        assertTrue(previo.isShown());
        assertEquals(5, previo.getText().toString().split("\n").length);
        assertTrue(previo.getText().toString().startsWith(" Lib. 1 Tít.1 Cap.1 Sec.1 Art.1"));
        fila.findViewById(R.id.imaObjeto).performClick();
        assertFalse(previo.isShown());
    }

    /** Job 40: "Crear lista" is offered until 7001 is unlocked, then opens an empty editor. */
    @Test
    public void creaUnaListaVacia() throws Exception {
        tienda();
        pestana(lenguaje().getsLista());
        fila(0).performClick();
        correr();
        video();
        // Issue 13, item 3: articles added to an editor left unsaved are not in the next new list
        // (the first return to Main rebuilds its rows after the purchase; later ones do not).
        for (int vez = 0; vez < 3; vez++) {
            fila(0).performClick();
            EdicionLista edicion = correr(EdicionLista.class);
            assertEquals(lenguaje().getsCrearLista(), edicion.getSupportActionBar().getTitle());
            assertEquals(0, lista().getAdapter().getItemCount());
            agregarDelManual(0);
            menu(android.R.id.home);
            correr(Main.class);
        }
    }

    /** Job 41: a list opens with its paragraphs; a store list can't be edited or deleted and counts a view. */
    @Test
    public void abreUnaListaConSusParrafos() throws Exception {
        tienda();
        pestana(lenguaje().getsLista());
        filaDe("Primeros pasos").performClick();
        DetalleLista detalle = correr(DetalleLista.class);
        assertEquals("Primeros pasos", detalle.getSupportActionBar().getTitle());
        assertEquals(5, lista().getAdapter().getItemCount());
        assertTrue(texto(fila(4), R.id.lblNombre).startsWith("Si el contenido aún no está"));
        assertFalse(shadowOf(detalle).getOptionsMenu().findItem(R.id.itmEditar).isVisible());
        assertFalse(shadowOf(detalle).getOptionsMenu().findItem(R.id.itmEliminar).isVisible());
        assertEquals(1, listaGuardada(0, "Primeros pasos").getoOpinion().getiVisto());
    }

    /** Job 42: the star button marks the list favourite; Main shows the mark. */
    @Test
    public void marcaUnaListaFavorita() throws Exception {
        main();
        pulsar(dialogo(FDConfirmar.class), DialogInterface.BUTTON_NEGATIVE);
        pestana(lenguaje().getsLista());
        filaDe("Lo esencial").performClick();
        correr(DetalleLista.class);
        tocar(R.id.btnFlotante);
        assertEquals(1, listaGuardada(0, "Lo esencial").getoOpinion().getiFavorito());

        menu(android.R.id.home);
        correr(Main.class);
        assertTrue(filaDe("Lo esencial").findViewById(R.id.imaFavorito).isShown());
    }

    /**
     * Job 43 (issue 10, item 1): the rating, like and comment given in FDOpinion are kept through
     * HiloEnviaOpinion. It keeps only a user's opinion; nothing in the app signs in, so the test
     * stands for a user with an id.
     */
    @Test
    public void valoraYComentaUnaLista() throws Exception {
        ObjConfiguracion.getInstance(RuntimeEnvironment.getApplication()).setiUsuId(7);
        main();
        pulsar(dialogo(FDConfirmar.class), DialogInterface.BUTTON_NEGATIVE);
        pestana(lenguaje().getsLista());
        filaDe("Lo esencial").performClick();
        correr(DetalleLista.class);
        menu(R.id.itmOpinar);
        FDOpinion opinion = dialogo(FDOpinion.class);
        ((RatingBar) opinion.getDialog().findViewById(R.id.barEstrella)).setProgress(4);
        opinion.getDialog().findViewById(R.id.imaMegusta).performClick();
        ((TextView) opinion.getDialog().findViewById(R.id.txtComentarios)).setText("Para releer");
        aceptar(opinion);
        menu(android.R.id.home);
        correr(Main.class);

        ObjLista lista = listaGuardada(0, "Lo esencial");
        assertEquals(4, (int) lista.getoOpinion().getiEstrellas());
        assertEquals(1, lista.getoOpinion().getiMeGusta());
        assertEquals("Para releer", lista.getoOpinion().getsComentarios());
    }

    /**
     * Job 44 (issue 10, item 7): paragraphs of a list are shared under the list's name, with no
     * content opened before (7007 and the content bought in the store).
     */
    @Test
    public void comparteParrafosDeUnaListaSinContenidoAbierto() throws Exception {
        tienda("Compartir");
        pestana(lenguaje().getsLista());
        filaDe("Primeros pasos").performClick();
        correr(DetalleLista.class);
        assertNull(sesion().getoContenido());

        fila(3).performClick();
        menu(R.id.itmCompartir);
        tocar(dialogo(FDCompartir.class), R.id.trTexto);
        String texto = textoCompartido();
        assertTrue(texto, texto.contains("*Primeros pasos*\nArtículo 2. Para abrir un contenido"));
    }

    /** Job 45: deleting an own list removes it here and asks the web service to remove it. */
    @Test
    public void eliminaUnaLista() throws Exception {
        tienda("Libreta");
        pestana(lenguaje().getsLista());
        crearListaPropia("Borrable");
        filaDe("Borrable").performClick();
        correr(DetalleLista.class);
        int id = listaPropia("Borrable").getiId();
        menu(R.id.itmEliminar);
        aceptar(dialogo(FDConfirmar.class));
        correr(Main.class);

        assertTrue(ModLista.getInstance().mConsultarListasPorPropietario(1).isEmpty());
        assertEquals(3, lista().getAdapter().getItemCount());
        String recibido = new String(Files.readAllBytes(Anfitrion.registro.toPath()), "UTF-8");
        assertTrue(recibido, recibido.contains("\"ws\": \"ws_lista_eliminar\", \"Id\": \"" + id + "\", \"IdUsu\": \"0\""));
    }

    /** Job 46: the editor adds from a content, reorders, removes, saves (again), switches list and shows help. */
    @Test
    public void editaUnaLista() throws Exception {
        tienda("Libreta");
        pestana(lenguaje().getsLista());
        crearListaPropia("Mía");
        crearListaPropia("Otra");
        filaDe("Mía").performClick();
        correr(DetalleLista.class);
        menu(R.id.itmEditar);
        aceptar(dialogo(FDConfirmar.class));
        EdicionLista edicion = correr(EdicionLista.class);
        assertEquals("Mía", edicion.getSupportActionBar().getTitle());

        agregarDelManual(1, 2);
        assertEquals(3, lista().getAdapter().getItemCount());
        fila(0).findViewById(R.id.lblNumero).performClick();
        fila(2).findViewById(R.id.lblNumero).performClick();
        correr();
        // A number picked before a removal is dropped with it: the next tap picks anew.
        fila(2).findViewById(R.id.lblNumero).performClick();
        fila(1).findViewById(R.id.imaEliminar).performClick();
        correr();
        fila(0).findViewById(R.id.lblNumero).performClick();
        assertEquals(Color.GREEN, ((TextView) fila(0).findViewById(R.id.lblNumero)).getCurrentTextColor());
        fila(0).findViewById(R.id.lblNumero).performClick();
        correr();
        menu(R.id.itmAyuda);
        assertTrue(edicion.findViewById(R.id.llAyuda).isShown());
        assertEquals(edicion.getString(R.string.ayuda_edicion_lista), ((TextView) ((ViewGroup) edicion.findViewById(R.id.llAyuda)).getChildAt(0)).getText().toString());
        menu(R.id.itmGuardar);
        FDGuardarLista guardar = dialogo(FDGuardarLista.class);
        assertEquals("Mía", ((TextView) guardar.getDialog().findViewById(R.id.txtGuardarNombre)).getText().toString());
        ((TextView) guardar.getDialog().findViewById(R.id.txtDescripcion)).setText("Ordenada");
        aceptar(guardar);
        ObjLista mia = listaPropia("Mía");
        assertEquals("Ordenada", mia.getsDescripcion());
        assertEquals(ARTICULO_1 + "2#" + ARTICULO_1 + "0", mia.getsContenido());
        // Issue 13, item 2: opened again, the list keeps its own order.
        menu(R.id.itmAbrir);
        elegir(dialogo(FDAbrirLista.class), 0);
        assertEquals(ARTICULO_1 + "2", sesion().getoLista().getLstArticulos().get(0).getsReferencia());
        // Saved again, the list keeps its own row; "Otra", made after it, is left as it was.
        fila(0).findViewById(R.id.imaEliminar).performClick();
        guardar("Mía", "Ordenada");
        assertEquals(ARTICULO_1 + "0", listaPropia("Mía").getsContenido());
        assertEquals("", listaPropia("Otra").getsDescripcion());

        menu(R.id.itmAbrir);
        elegir(dialogo(FDAbrirLista.class), 1);
        assertEquals("Otra", edicion.getSupportActionBar().getTitle());
        assertEquals(1, lista().getAdapter().getItemCount());
    }

    /** The editor refuses a list without name or content and counts articles already there. */
    @Test
    public void guardarExigeNombreYContenidoYNoRepiteArticulos() throws Exception {
        tienda("Libreta");
        pestana(lenguaje().getsLista());
        fila(0).performClick();
        correr(EdicionLista.class);
        guardar("Vacía", "");
        assertEquals(lenguaje().getsCampoObligatorio() + ": " + lenguaje().getsContenido(), aviso());
        agregarDelManual(0, 1);
        agregarDelManual(1, 2);
        assertEquals(lenguaje().getsContenidoRepetido() + ": 1", aviso());
        assertEquals(3, lista().getAdapter().getItemCount());
        guardar("", "");
        assertEquals(lenguaje().getsCampoObligatorio() + ": " + lenguaje().getsNombre(), aviso());
        assertTrue(ModLista.getInstance().mConsultarListasPorPropietario(1).isEmpty());
    }

    /** Limit 6003: past three lists "Crear lista" offers more; bought in the store, it raises the limit by its value. */
    @Test
    public void limiteDeListasSeAmpliaEnLaTienda() throws Exception {
        tienda("Libreta");
        pestana(lenguaje().getsLista());
        crearListaPropia("Una");
        crearListaPropia("Dos");
        crearListaPropia("Tres");
        fila(0).performClick();
        correr();
        tocar(dialogo(FDAumentarLimite.class), R.id.btnTienda);
        correr(Tienda.class);
        pestana(lenguaje().getsLimites());
        filaDe("3 listas más").performClick();
        correr();
        tocar(dialogo(FDComprar.class), R.id.btnAceptar);
        assertEquals(6, sesion().getoLimitador().getiLista());
        assertEquals(7, configuracion().getiUsuMonedas());
        menu(android.R.id.home);
        correr(Main.class);
        fila(0).performClick();
        correr(EdicionLista.class);
    }

    /** Sharing and adding need a selection; a list's share without 7007 only tells so, with no offer. */
    @Test
    public void sinSeleccionOSinFuncionSoloAvisa() throws Exception {
        abrirArticulo();
        menu(R.id.itmAgregar);
        video();
        menu(R.id.itmAgregar);
        assertNull(dialogo(FDAbrirLista.class));
        assertEquals(lenguaje().getsNoSeleccion(), aviso());
        menu(android.R.id.home);
        menu(android.R.id.home);
        correr(Main.class);
        pestana(lenguaje().getsLista());
        filaDe("Lo esencial").performClick();
        correr(DetalleLista.class);
        fila(0).performClick();
        menu(R.id.itmCompartir);
        assertNull(dialogo(FDAdquirirFuncion.class));
        assertNull(dialogo(FDCompartir.class));
        assertEquals(lenguaje().getsAdquirirFuncionalidad(), aviso());
    }

    /**
     * From the welcome dialog to the store: the functions named bought by video, then
     * "Manual del lector" at its price (0 once something is bought, else the 10 coins a new user
     * has); back on Main.
     */
    private Main tienda(String... funciones) throws InterruptedException {
        main();
        aceptar(dialogo(FDConfirmar.class));
        correr(Tienda.class);
        pestana(lenguaje().getsFuncionalidad());
        for (String funcion : funciones) {
            filaDe(funcion).performClick();
            correr();
            video();
        }
        pestana(lenguaje().getsContenido());
        filaDe("Manual del lector").performClick();
        correr();
        tocar(dialogo(FDAdquirirContenido.class), R.id.btnComprar);
        menu(android.R.id.home);
        return correr(Main.class);
    }

    /** The first article of "Manual del lector", bought in the store. */
    private DetalleArticulo abrirArticulo() throws InterruptedException {
        tienda();
        return abrirArticuloDesdeMain();
    }

    private DetalleArticulo abrirArticuloDesdeMain() throws InterruptedException {
        filaDe("Manual del lector").performClick();
        correr();
        if (anfitrion.arriba().findViewById(R.id.llAyuda).isShown()) tocar(R.id.btnOmitir);
        fila(0).performClick();
        return correr(DetalleArticulo.class);
    }

    /** In the editor: adds articles of "Manual del lector" picked by position. */
    private void agregarDelManual(int... posiciones) throws InterruptedException {
        tocar(R.id.btnFlotante);
        elegir(dialogo(FDElegirContenido.class), 0);
        FDAgregarContenido agregar = dialogo(FDAgregarContenido.class);
        for (int posicion : posiciones) elegir(agregar, posicion);
        aceptar(agregar);
    }

    /** From Main's Lista tab with 7001 unlocked: a list with the first paragraph of the manual, back on Main. */
    private void crearListaPropia(String nombre) throws InterruptedException {
        fila(0).performClick();
        correr(EdicionLista.class);
        agregarDelManual(0);
        guardar(nombre, "");
        menu(android.R.id.home);
        correr(Main.class);
    }

    /** In the editor: saves through FDGuardarLista with the name and description given. */
    private void guardar(String nombre, String descripcion) throws InterruptedException {
        menu(R.id.itmGuardar);
        FDGuardarLista guardar = dialogo(FDGuardarLista.class);
        ((TextView) guardar.getDialog().findViewById(R.id.txtGuardarNombre)).setText(nombre);
        ((TextView) guardar.getDialog().findViewById(R.id.txtDescripcion)).setText(descripcion);
        aceptar(guardar);
    }

    /** The text handed to the last share chooser. */
    private String textoCompartido() {
        Intent elegir = anfitrion.externos.get(anfitrion.externos.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, elegir.getAction());
        Intent enviar = elegir.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, enviar.getAction());
        return enviar.getStringExtra(Intent.EXTRA_TEXT);
    }

    /** The user's list of that name as the app keeps it. */
    private static ObjLista listaPropia(String nombre) {
        return listaGuardada(1, nombre);
    }

    private static ObjLista listaGuardada(int propietario, String nombre) {
        for (ObjLista lista : ModLista.getInstance().mConsultarListasPorPropietario(propietario)) {
            if (lista.getsNombre().equals(nombre)) return lista;
        }
        throw new AssertionError("no list " + nombre);
    }

    /** Taps an entry of a dialog's list (items or multiple choice). */
    private void elegir(DialogFragment dialogo, int posicion) throws InterruptedException {
        ListView lista = ((AlertDialog) dialogo.getDialog()).getListView();
        lista.performItemClick(lista.getAdapter().getView(posicion, null, lista), posicion, posicion);
        correr();
    }
}
