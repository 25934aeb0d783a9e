package top.selvizo.libro;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import top.selvizo.libro.activity.Detalle;
import top.selvizo.libro.activity.DetalleLista;
import top.selvizo.libro.activity.Main;
import top.selvizo.libro.activity.Publicidad;
import top.selvizo.libro.activity.Tienda;
import top.selvizo.libro.activity.fragmento.FMensaje;
import top.selvizo.libro.activity.fragmento.dialogo.FDAdquirirContenido;
import top.selvizo.libro.activity.fragmento.dialogo.FDAdquirirFuncion;
import top.selvizo.libro.activity.fragmento.dialogo.FDComprar;
import top.selvizo.libro.activity.fragmento.dialogo.FDConfirmar;
import top.selvizo.libro.activity.fragmento.dialogo.FDFiltro;
import top.selvizo.libro.modelo.ModArticulo;
import top.selvizo.libro.modelo.ModFondo;
import top.selvizo.libro.modelo.ModFondoImagen;
import top.selvizo.libro.modelo.ModPublicidad;
import top.selvizo.libro.modelo.ModTienda;
import top.selvizo.libro.objeto.ObjConfiguracion;
import top.selvizo.libro.objeto.ObjPublicidad;
import top.selvizo.libro.objeto.ObjSesion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 47-54: the store (entries, purchases with coins, earning coins) and the house ads. A new user
 * starts with 10 coins; more come only as a user gets them, from rewarded videos and partner apps.
 */
public class TiendaTest extends Prueba {

    @Test
    public void abreLaTiendaDesdeCadaEntrada() throws Exception {
        main();
        aceptar(dialogo(FDConfirmar.class));
        Tienda tienda = correr(Tienda.class);
        TabLayout pestanas = tienda.findViewById(R.id.tlPestanas);
        List<String> titulos = new ArrayList<>();
        for (int i = 0; i < pestanas.getTabCount(); i++) titulos.add(pestanas.getTabAt(i).getText().toString());
        // The catalogue has no postcards, so that type gets no tab.
        assertEquals(Arrays.asList("Contenido", "Función", "Fondos", "Imágenes", "Listas", "Monedas", "Límites"), titulos);
        assertEquals("10 monedas", pie());

        menu(android.R.id.home);
        correr(Main.class);
        menu(R.id.itmTienda);
        assertTrue(anfitrion.arriba() instanceof Tienda);

        menu(android.R.id.home);
        tocar(R.id.btnFlotante2);
        tocar(dialogo(FDAdquirirFuncion.class), R.id.btnTienda);
        assertTrue(anfitrion.arriba() instanceof Tienda);
    }

    @Test
    public void compraUnContenidoQueSeDescargaYSeAbreEnMain() throws Exception {
        tienda();
        RecyclerView lista = pestana("Contenido");
        View fila = fila(lista, "Reglamento de préstamo");
        // With no purchase yet any content costs 10 (it lists at 15).
        assertEquals("10 monedas", texto(fila, R.id.lblMonedas));
        fila.performClick();
        correr();
        tocar(dialogo(FDAdquirirContenido.class), R.id.btnComprar);

        assertTrue(ModTienda.getInstance().isComprado(90000002));
        assertEquals(0, configuracion().getiUsuMonedas());
        assertEquals("0 monedas", pie());
        assertEquals(1, ObjSesion.getInstance().getoContador().getiComprados());
        assertFalse(ModArticulo.getInstance().mConsultar(2).isEmpty());
        assertNull(fila(lista, "Reglamento de préstamo"));
        // The fixed first price is over: the 25 % discount applies to the 20 of the other one.
        assertEquals("15 monedas", texto(fila(lista, "Guía de estilo"), R.id.lblMonedas));
        String respaldo = ultimoRecibido("ws_perfil_guardar");
        assertTrue(respaldo, respaldo.contains("90000002"));

        menu(android.R.id.home);
        correr(Main.class);
        fila(pestana("Contenido"), "Reglamento de préstamo").performClick();
        assertTrue(correr() instanceof Detalle);
    }

    @Test
    public void compraUnaFuncionQueAbreSuPuertaYSaleDeLaTienda() throws Exception {
        tienda();
        RecyclerView lista = pestana("Función");
        int iFunciones = lista.getAdapter().getItemCount();
        fila(lista, "Filtro").performClick();
        correr();
        FDAdquirirFuncion oferta = dialogo(FDAdquirirFuncion.class);
        assertEquals("5 monedas", ((Button) oferta.getDialog().findViewById(R.id.btnTienda)).getText().toString());
        tocar(oferta, R.id.btnTienda);

        assertNull(dialogo(FDAdquirirFuncion.class));
        assertEquals("5 monedas", pie());
        assertEquals(iFunciones - 1, lista.getAdapter().getItemCount());
        assertNull(fila(lista, "Filtro"));

        menu(android.R.id.home);
        correr(Main.class);
        tocar(R.id.btnFlotante2);
        assertNotNull(dialogo(FDFiltro.class));
        assertNull(dialogo(FDAdquirirFuncion.class));
    }

    @Test
    public void sinMonedasSuficientesDiceCuantasFaltan() throws Exception {
        tienda();
        RecyclerView lista = pestana("Función");
        fila(lista, "Editor").performClick();
        correr();
        tocar(dialogo(FDAdquirirFuncion.class), R.id.btnTienda);

        assertEquals("Monedas que faltan: 10", aviso());
        assertNull(dialogo(FDAdquirirFuncion.class));
        assertEquals(10, configuracion().getiUsuMonedas());
        assertFalse(ModTienda.getInstance().isComprado(7004));
        assertNotNull(fila(lista, "Editor"));
    }

    @Test
    public void compraUnFondoYUnaImagenParaLasPostales() throws Exception {
        tienda();
        RecyclerView fondos = pestana("Fondos");
        int iFondos = fondos.getAdapter().getItemCount();
        fila(fondos, "Verde suave").performClick();
        correr();
        tocar(dialogo(FDComprar.class), R.id.btnAceptar);
        assertEquals(iFondos - 1, fondos.getAdapter().getItemCount());
        assertTrue(Arrays.asList(ModFondo.getInstance().mCrearLista()).contains("Verde suave"));

        RecyclerView imagenes = pestana("Imágenes");
        fila(imagenes, "Imagen 1").performClick();
        correr();
        tocar(dialogo(FDComprar.class), R.id.btnAceptar);
        assertNull(fila(imagenes, "Imagen 1"));
        assertTrue(Arrays.asList(ModFondoImagen.getInstance().mCrearLista()).contains("Imagen 1"));

        // 10 - 2 - 3
        assertEquals("5 monedas", pie());
    }

    @Test
    public void compraUnAumentoDeLimite() throws Exception {
        tienda();
        int iListas = ObjSesion.getInstance().getoLimitador().getiLista();
        RecyclerView lista = pestana("Límites");
        fila(lista, "3 listas más").performClick();
        correr();
        tocar(dialogo(FDComprar.class), R.id.btnAceptar);

        assertEquals(iListas + 3, ObjSesion.getInstance().getoLimitador().getiLista());
        assertEquals(7, configuracion().getiUsuMonedas());
        assertNull(fila(lista, "3 listas más"));
    }

    @Test
    public void obtieneUnaListaPredefinida() throws Exception {
        tienda();
        RecyclerView lista = pestana("Listas");
        fila(lista, "Primeros pasos").performClick();
        correr();
        aceptar(dialogo(FDConfirmar.class));

        assertTrue(ModTienda.getInstance().isComprado(3001));
        assertEquals("5 monedas", pie());
        assertNull(fila(lista, "Primeros pasos"));
    }

    @Test
    public void ganaMonedasConUnVideoYConLasAppsAsociadas() throws Exception {
        // The device's part: both partner apps are installed.
        instalar("com.example.diccionario");
        instalar("com.example.agenda");
        tienda();
        RecyclerView lista = pestana("Monedas");
        assertEquals(3, lista.getAdapter().getItemCount());

        fila(lista, 0).performClick();
        correr();
        aceptar(dialogo(FDConfirmar.class));
        assertNotNull(dialogo(FMensaje.class));
        assertEquals("20 monedas", pie());
        assertEquals(1, ObjSesion.getInstance().getoContador().getiPublicidades());

        // An installed app pays its reward once, and leaves the list.
        fila(lista, "Diccionario").performClick();
        correr();
        assertEquals(25, configuracion().getiUsuMonedas());
        assertNull(fila(lista, "Diccionario"));

        // Removed while its row is still shown: the row now leads to its Play Store page.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.example.agenda");
        fila(lista, "Agenda").performClick();
        correr();
        aceptar(dialogo(FDConfirmar.class));
        assertEquals("https://play.google.com/store/apps/details?id=com.example.agenda",
                anfitrion.externos.get(anfitrion.externos.size() - 1).getDataString());
        assertEquals(25, configuracion().getiUsuMonedas());
        assertFalse(ModTienda.getInstance().isComprado(5002));
    }

    @Test
    public void publicidadAlternaIntersticialYPantallaPropia() throws Exception {
        main();
        pulsar(dialogo(FDConfirmar.class), DialogInterface.BUTTON_NEGATIVE);
        // Every dialog with a layout carries the banner.
        tocar(R.id.btnFlotante2);
        FrameLayout flPublicidad = dialogo(FDAdquirirFuncion.class).getDialog().findViewById(R.id.flPublicidad);
        assertTrue(flPublicidad.getChildAt(0) instanceof AdView);
        tocar(dialogo(FDAdquirirFuncion.class), R.id.btnCancelar);

        // The limit is 2 clicks: the second shows the interstitial (the stand-in closes at once).
        assertTrue(abrirLista() instanceof DetalleLista);
        assertNull(ultimoAnuncio());
        abrirLista();
        assertNull(publicidad());
        assertTrue(ultimoAnuncio().contains("admob"));

        // The next time no interstitial is loaded yet: the app's own ad, whose Aceptar opens its link.
        abrirLista();
        abrirLista();
        Publicidad publicidad = publicidad();
        ObjPublicidad oMostrada = mostrada(publicidad);
        publicidad.findViewById(R.id.btnAceptar).performClick();
        correr();
        assertEquals(oMostrada.getsLink(), anfitrion.externos.get(anfitrion.externos.size() - 1).getDataString());
        assertNull(publicidad());

        // Then the interstitial again, then the own ad, which Cerrar closes.
        abrirLista();
        abrirLista();
        assertNull(publicidad());
        assertTrue(ultimoAnuncio().contains("admob"));
        abrirLista();
        abrirLista();
        int iExternos = anfitrion.externos.size();
        publicidad().findViewById(R.id.btnCerrar).performClick();
        correr();
        assertNull(publicidad());
        assertEquals(iExternos, anfitrion.externos.size());
    }

    /** Opens the store as a new user does: Main's welcome dialog, then Yes. */
    private Tienda tienda() throws InterruptedException {
        main();
        aceptar(dialogo(FDConfirmar.class));
        return correr(Tienda.class);
    }

    /** Taps the tab with the given title on the top screen and returns that page's list. */
    private RecyclerView pestana(String titulo) throws InterruptedException {
        FragmentActivity arriba = (FragmentActivity) anfitrion.arriba();
        TabLayout pestanas = arriba.findViewById(R.id.tlPestanas);
        for (int i = 0; i < pestanas.getTabCount(); i++) {
            if (titulo.contentEquals(pestanas.getTabAt(i).getText())) {
                pestanas.getTabAt(i).view.performClick();
                correr();
                // FragmentStateAdapter tags each page's fragment "f" + its position.
                return (RecyclerView) arriba.getSupportFragmentManager().findFragmentByTag("f" + i).getView();
            }
        }
        throw new AssertionError("sin pestaña " + titulo);
    }

    private View fila(RecyclerView lista, int posicion) throws InterruptedException {
        lista.scrollToPosition(posicion);
        correr();
        return lista.findViewHolderForAdapterPosition(posicion).itemView;
    }

    /** The row whose name is the given one, or null. */
    private View fila(RecyclerView lista, String nombre) throws InterruptedException {
        for (int i = 0; i < lista.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder fila = lista.findViewHolderForAdapterPosition(i);
            View vista = fila != null ? fila.itemView : fila(lista, i);
            if (nombre.equals(texto(vista, R.id.lblNombre))) return vista;
        }
        return null;
    }

    private static String texto(View vista, int id) {
        return ((TextView) vista.findViewById(id)).getText().toString();
    }

    private String pie() {
        return texto(anfitrion.arriba().findViewById(android.R.id.content), R.id.lblPiePagina);
    }

    /** The text of the snackbar shown on the top screen. */
    private String aviso() {
        View texto = anfitrion.arriba().getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return texto == null ? null : ((TextView) texto).getText().toString();
    }

    private static ObjConfiguracion configuracion() {
        return ObjSesion.getInstance().getoConfiguracion();
    }

    private static String ultimoRecibido(String sWs) throws Exception {
        String sUltimo = null;
        for (String linea : Files.readAllLines(Anfitrion.registro.toPath())) {
            if (linea.contains("\"ws\": \"" + sWs + "\"")) sUltimo = linea;
        }
        return sUltimo;
    }

    private static void instalar(String sPaquete) {
        PackageInfo paquete = new PackageInfo();
        paquete.packageName = sPaquete;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(paquete);
    }

    /** From Main (or the list it leaves open), opens the first list of Main's "Listas" tab. */
    private Activity abrirLista() throws InterruptedException {
        if (anfitrion.arriba() instanceof DetalleLista) menu(android.R.id.home);
        correr(Main.class);
        // Position 0 is the "create a list" row.
        fila(pestana("Listas"), 1).performClick();
        return correr();
    }

    /** The newest entry of the diagnostic log about an interstitial, or null. */
    private static String ultimoAnuncio() {
        for (String sRegistro : configuracion().mLogs()) {
            if (sRegistro.contains("showInterstitial")) return sRegistro;
        }
        return null;
    }

    /**
     * The Publicidad screen on the stack, or null. The host starts the activities of one turn newest
     * first, so the ad lands under the DetalleLista started just before it.
     */
    private Publicidad publicidad() {
        for (ActivityController<? extends Activity> pantalla : anfitrion.pila) {
            if (pantalla.get() instanceof Publicidad) return (Publicidad) pantalla.get();
        }
        return null;
    }

    /** The house ad whose name the Publicidad screen shows. */
    private static ObjPublicidad mostrada(Publicidad publicidad) {
        String sNombre = texto(publicidad.findViewById(android.R.id.content), R.id.lblNombre);
        for (ObjPublicidad oPublicidad : ModPublicidad.getInstance().mConsultar(0)) {
            if (oPublicidad.getsNombre().equals(sNombre)) return oPublicidad;
        }
        throw new AssertionError("anuncio desconocido: " + sNombre);
    }
}
