package top.selvizo.libro;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import top.selvizo.libro.activity.Main;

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
