package top.selvizo.libro;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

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
import top.selvizo.libro.objeto.ObjPublicidad;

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
        pestana("Contenido");
        View fila = filaDe("Reglamento de préstamo");
        // With no purchase yet any content costs 10 (it lists at 15).
        assertEquals("10 monedas", texto(fila, R.id.lblMonedas));
        fila.performClick();
        correr();
        tocar(dialogo(FDAdquirirContenido.class), R.id.btnComprar);

        assertTrue(ModTienda.getInstance().isComprado(90000002));
        assertEquals(0, configuracion().getiUsuMonedas());
        assertEquals("0 monedas", pie());
        assertEquals(1, sesion().getoContador().getiComprados());
        assertFalse(ModArticulo.getInstance().mConsultar(2).isEmpty());
        assertNull(filaDe("Reglamento de préstamo"));
        // The fixed first price is over: the 25 % discount applies to the 20 of the other one.
        assertEquals("15 monedas", texto(filaDe("Guía de estilo"), R.id.lblMonedas));
        List<JsonObject> respaldos = recibidos("ws_perfil_guardar");
        assertEquals("90000002", respaldos.get(respaldos.size() - 1).get("Tienda").getAsString());

        menu(android.R.id.home);
        correr(Main.class);
        pestana("Contenido");
        filaDe("Reglamento de préstamo").performClick();
        assertTrue(correr() instanceof Detalle);
    }

    @Test
    public void compraUnaFuncionQueAbreSuPuertaYSaleDeLaTienda() throws Exception {
        tienda();
        pestana("Función");
        int iFunciones = lista().getAdapter().getItemCount();
        filaDe("Filtro").performClick();
        correr();
        FDAdquirirFuncion oferta = dialogo(FDAdquirirFuncion.class);
        assertEquals("5 monedas", ((Button) oferta.getDialog().findViewById(R.id.btnTienda)).getText().toString());
        tocar(oferta, R.id.btnTienda);

        assertNull(dialogo(FDAdquirirFuncion.class));
        assertEquals("5 monedas", pie());
        assertEquals(iFunciones - 1, lista().getAdapter().getItemCount());
        assertNull(filaDe("Filtro"));

        menu(android.R.id.home);
        correr(Main.class);
        tocar(R.id.btnFlotante2);
        assertNotNull(dialogo(FDFiltro.class));
        assertNull(dialogo(FDAdquirirFuncion.class));
    }

    @Test
    public void sinMonedasSuficientesDiceCuantasFaltan() throws Exception {
        tienda();
        pestana("Función");
        filaDe("Editor").performClick();
        correr();
        tocar(dialogo(FDAdquirirFuncion.class), R.id.btnTienda);

        assertEquals("Monedas que faltan: 10", aviso());
        assertNull(dialogo(FDAdquirirFuncion.class));
        assertEquals(10, configuracion().getiUsuMonedas());
        assertFalse(ModTienda.getInstance().isComprado(7004));
        assertNotNull(filaDe("Editor"));
    }

    @Test
    public void compraUnFondoYUnaImagenParaLasPostales() throws Exception {
        tienda();
        pestana("Fondos");
        int iFondos = lista().getAdapter().getItemCount();
        filaDe("Verde suave").performClick();
        correr();
        tocar(dialogo(FDComprar.class), R.id.btnAceptar);
        assertEquals(iFondos - 1, lista().getAdapter().getItemCount());
        assertTrue(Arrays.asList(ModFondo.getInstance().mCrearLista()).contains("Verde suave"));

        pestana("Imágenes");
        filaDe("Imagen 1").performClick();
        correr();
        tocar(dialogo(FDComprar.class), R.id.btnAceptar);
        assertNull(filaDe("Imagen 1"));
        assertTrue(Arrays.asList(ModFondoImagen.getInstance().mCrearLista()).contains("Imagen 1"));

        // 10 - 2 - 3
        assertEquals("5 monedas", pie());
        // Each purchase backs up the profile, with the whole '#'-separated purchase string.
        List<JsonObject> respaldos = recibidos("ws_perfil_guardar");
        JsonObject respaldo = respaldos.get(respaldos.size() - 1);
        assertEquals(configuracion().getsUsuTienda(), respaldo.get("Tienda").getAsString());
        assertTrue(respaldo.has("Grupo"));
    }

    @Test
    public void compraUnAumentoDeLimite() throws Exception {
        tienda();
        int iListas = sesion().getoLimitador().getiLista();
        pestana("Límites");
        filaDe("3 listas más").performClick();
        correr();
        tocar(dialogo(FDComprar.class), R.id.btnAceptar);

        assertEquals(iListas + 3, sesion().getoLimitador().getiLista());
        assertEquals(7, configuracion().getiUsuMonedas());
        assertNull(filaDe("3 listas más"));

        // An entry whose limit the app does not hold raises nothing and fails no lookup.
        View cinco = filaDe("5 listas más");
        SQLiteDatabase bd = SQLiteDatabase.openDatabase(anfitrion.arriba().getDatabasePath("bd").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        bd.execSQL("DELETE FROM Limite WHERE Id_Lim = 2");
        bd.close();
        cinco.performClick();
        correr();
        tocar(dialogo(FDComprar.class), R.id.btnAceptar);
        assertEquals(iListas + 3, sesion().getoLimitador().getiLista());
        assertEquals(lenguaje().getsProductoDescargado(), aviso());
    }

    @Test
    public void obtieneUnaListaPredefinida() throws Exception {
        tienda();
        pestana("Listas");
        filaDe("Primeros pasos").performClick();
        correr();
        aceptar(dialogo(FDConfirmar.class));

        assertTrue(ModTienda.getInstance().isComprado(3001));
        assertEquals("5 monedas", pie());
        assertNull(filaDe("Primeros pasos"));
    }

    @Test
    public void ganaMonedasConUnVideoYConLasAppsAsociadas() throws Exception {
        // The device's part: both partner apps are installed.
        instalar("com.example.diccionario");
        instalar("com.example.agenda");
        tienda();
        pestana("Monedas");
        assertEquals(3, lista().getAdapter().getItemCount());

        fila(0).performClick();
        correr();
        aceptar(dialogo(FDConfirmar.class));
        assertNotNull(dialogo(FMensaje.class));
        assertEquals("20 monedas", pie());
        assertEquals(1, sesion().getoContador().getiPublicidades());

        // An installed app pays its reward once, and leaves the list.
        filaDe("Diccionario").performClick();
        correr();
        assertEquals(25, configuracion().getiUsuMonedas());
        assertNull(filaDe("Diccionario"));

        // Removed while its row is still shown: the row now leads to its Play Store page.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.example.agenda");
        filaDe("Agenda").performClick();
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

    private String pie() {
        return texto(anfitrion.arriba(), R.id.lblPiePagina);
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
        pestana("Listas");
        fila(1).performClick();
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
