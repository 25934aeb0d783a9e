package top.selvizo.libro;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import top.selvizo.libro.activity.Detalle;
import top.selvizo.libro.activity.Main;
import top.selvizo.libro.activity.Novedad;
import top.selvizo.libro.activity.fragmento.dialogo.FDAdquirirContenido;
import top.selvizo.libro.activity.fragmento.dialogo.FDAdquirirFuncion;
import top.selvizo.libro.objeto.ObjConfiguracion;
import top.selvizo.libro.objeto.ObjLenguaje;
import top.selvizo.libro.objeto.ObjSesion;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: a fresh app (singletons cleared, new files) on Robolectric, with the
 * web-service stand-in up, driven as a user drives it through the host's part in Anfitrion.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Prueba {

    protected Anfitrion anfitrion;

    @Before
    public void antes() throws Exception {
        Anfitrion.reiniciar();
        Anfitrion.servidor();
        anfitrion = new Anfitrion();
    }

    /** Launches the app and lets it reach Main by itself (first run: the main tutorial shows). */
    protected Main lanzar() throws InterruptedException {
        anfitrion.lanzar();
        return anfitrion.correr(Main.class, 60000);
    }

    /** Launches the app and skips the main tutorial, as a returning user finds Main. */
    protected Main main() throws InterruptedException {
        lanzar().findViewById(R.id.btnOmitir).performClick();
        return correr(Main.class);
    }

    /** Lets the device run until the top is of the given class and all is quiet. */
    protected <T extends Activity> T correr(Class<T> hasta) throws InterruptedException {
        return anfitrion.correr(hasta, 30000);
    }

    /** Lets the device run until all is quiet, whatever screen is on top. */
    protected Activity correr() throws InterruptedException {
        return anfitrion.correr(null, 30000);
    }

    /** Taps a toolbar or overflow menu item of the screen on top. */
    protected void menu(int id) throws InterruptedException {
        shadowOf(anfitrion.arriba()).clickMenuItem(id);
        correr();
    }

    /** The shown dialog of the given class on the top screen, or null. */
    protected <T extends DialogFragment> T dialogo(Class<T> clase) {
        for (Fragment f : ((FragmentActivity) anfitrion.arriba()).getSupportFragmentManager().getFragments()) {
            if (clase.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                return clase.cast(f);
            }
        }
        return null;
    }

    /** Taps a dialog's button (DialogInterface.BUTTON_POSITIVE, _NEGATIVE or _NEUTRAL). */
    protected void pulsar(DialogFragment dialogo, int boton) throws InterruptedException {
        ((AlertDialog) dialogo.getDialog()).getButton(boton).performClick();
        correr();
    }

    protected void aceptar(DialogFragment dialogo) throws InterruptedException {
        pulsar(dialogo, DialogInterface.BUTTON_POSITIVE);
    }

    /** Taps a view inside a dialog's own layout. */
    protected void tocar(DialogFragment dialogo, int id) throws InterruptedException {
        dialogo.getDialog().findViewById(id).performClick();
        correr();
    }

    /** Taps a view of the screen on top. */
    protected void tocar(int id) throws InterruptedException {
        anfitrion.arriba().findViewById(id).performClick();
        correr();
    }

    /** The list shown on the top screen's current page (or elsewhere on it when it has no pages). */
    protected RecyclerView lista() {
        View raiz = anfitrion.arriba().findViewById(R.id.vpPagina);
        RecyclerView lista = mostrada(raiz != null ? raiz : anfitrion.arriba().getWindow().getDecorView());
        if (lista == null) throw new AssertionError("no list shown on " + anfitrion.arriba());
        return lista;
    }

    /** The row at an adapter position of the shown list, scrolled into view. */
    protected View fila(int posicion) throws InterruptedException {
        RecyclerView lista = lista();
        lista.scrollToPosition(posicion);
        correr();
        return lista.findViewHolderForAdapterPosition(posicion).itemView;
    }

    /** The row of the shown list whose name (lblNombre) reads so, or null. */
    protected View filaDe(String nombre) throws InterruptedException {
        RecyclerView lista = lista();
        for (int i = 0; i < lista.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder fila = lista.findViewHolderForAdapterPosition(i);
            View vista = fila != null ? fila.itemView : fila(i);
            if (nombre.equals(texto(vista, R.id.lblNombre))) return vista;
        }
        return null;
    }

    /** Taps the tab at a position of the top screen's tab bar. */
    protected void pestana(int posicion) throws InterruptedException {
        TabLayout pestanas = anfitrion.arriba().findViewById(R.id.tlPestanas);
        pestanas.getTabAt(posicion).view.performClick();
        correr();
    }

    /** Taps the tab of the top screen that reads so. */
    protected void pestana(CharSequence titulo) throws InterruptedException {
        TabLayout pestanas = anfitrion.arriba().findViewById(R.id.tlPestanas);
        for (int i = 0; i < pestanas.getTabCount(); i++) {
            if (titulo.toString().contentEquals(pestanas.getTabAt(i).getText())) {
                pestana(i);
                return;
            }
        }
        throw new AssertionError("sin pestaña " + titulo);
    }

    /** The offer of a locked function is on screen: its Video button, whose rewarded video grants it. */
    protected void video() throws InterruptedException {
        FDAdquirirFuncion oferta = dialogo(FDAdquirirFuncion.class);
        assertNotNull("no se ofreció la función", oferta);
        tocar(oferta, R.id.btnVideo);
    }

    /**
     * From Main: gets the free "Manual del lector" from its row (its acquire dialog downloads it; the
     * day's news that the purchase opens are closed) and opens it: Detalle, its tutorial shown.
     */
    protected Detalle descargarYAbrirManual() throws InterruptedException {
        filaDe("Manual del lector").performClick();
        correr();
        tocar(dialogo(FDAdquirirContenido.class), R.id.btnComprar);
        correr(Novedad.class);
        menu(android.R.id.home);
        filaDe("Manual del lector").performClick();
        return correr(Detalle.class);
    }

    /** A new user's Main, then "Manual del lector" got and opened past the detail tutorial. */
    protected Detalle abrirManual() throws InterruptedException {
        main();
        Detalle detalle = descargarYAbrirManual();
        tocar(R.id.btnOmitir);
        return detalle;
    }

    /** The text of the snackbar shown on the top screen, or null. */
    protected String aviso() {
        View texto = anfitrion.arriba().getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return texto == null ? null : ((TextView) texto).getText().toString();
    }

    /** What the web-service stand-in received on one of its services ("ws"), oldest first. */
    protected static List<JsonObject> recibidos(String servicio) throws IOException {
        List<JsonObject> recibidos = new ArrayList<>();
        for (String linea : Files.readAllLines(Anfitrion.registro.toPath(), StandardCharsets.UTF_8)) {
            JsonObject objeto = JsonParser.parseString(linea).getAsJsonObject();
            if (servicio.equals(objeto.get("ws").getAsString())) recibidos.add(objeto);
        }
        return recibidos;
    }

    /** The text of a TextView inside a view (a row, a dialog's window...). */
    protected static String texto(View vista, int id) {
        return ((TextView) vista.findViewById(id)).getText().toString();
    }

    /** The text of a TextView on a screen. */
    protected static String texto(Activity pantalla, int id) {
        return texto(pantalla.findViewById(android.R.id.content), id);
    }

    /** The app's session: user, counters, limits, what is shown. */
    protected static ObjSesion sesion() {
        return ObjSesion.getInstance();
    }

    /** The settings the app keeps for the user (coins, log, tutorials...). */
    protected static ObjConfiguracion configuracion() {
        return sesion().getoConfiguracion();
    }

    /** The texts of the app in the user's language. */
    protected static ObjLenguaje lenguaje() {
        return sesion().getoLenguaje();
    }

    private static RecyclerView mostrada(View vista) {
        if (!vista.isShown()) return null;
        if (vista instanceof ViewPager2) {
            ViewPager2 paginas = (ViewPager2) vista;
            RecyclerView.ViewHolder pagina = ((RecyclerView) paginas.getChildAt(0)).findViewHolderForAdapterPosition(paginas.getCurrentItem());
            return pagina == null ? null : mostrada(pagina.itemView);
        }
        if (vista instanceof RecyclerView) return (RecyclerView) vista;
        if (vista instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
                RecyclerView lista = mostrada(((ViewGroup) vista).getChildAt(i));
                if (lista != null) return lista;
            }
        }
        return null;
    }
}
