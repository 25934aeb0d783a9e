package top.selvizo.libro;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import top.selvizo.libro.activity.Main;

/**
 * The start (README): launches the app from its launcher entry against the web-service stand-in
 * and prints what Main shows once the app got there by itself. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Arranque {

    @Test
    public void arrancar() throws Exception {
        Anfitrion.servidor();
        Anfitrion anfitrion = new Anfitrion();
        anfitrion.lanzar();
        // Waits up to 60 s for Main to be on top with nothing moving for more than 15 turns, and
        // throws AssertionError otherwise.
        Activity main = anfitrion.correr(Main.class, 60000);
        TabLayout pestanas = main.findViewById(R.id.tlPestanas);
        for (int i = 0; i < pestanas.getTabCount(); i++) {
            pestanas.getTabAt(i).select();
            // Selecting a tab can post work to the looper, so the device runs again until it is
            // quiet before the page is read.
            anfitrion.correr(Main.class, 10000);
            System.out.println("== " + pestanas.getTabAt(i).getText());
            imprimirFilas(main.findViewById(R.id.vpPagina));
            System.out.println("-- " + ((TextView) main.findViewById(R.id.lblPiePagina)).getText());
        }
    }

    /** Prints each shown row of the shown lists (on a pager, of its current page), its texts joined. */
    static void imprimirFilas(View vista) {
        if (!vista.isShown()) return;
        if (vista instanceof ViewPager2) {
            ViewPager2 paginas = (ViewPager2) vista;
            // The first child of a ViewPager2 is its inner RecyclerView, and the pages are that
            // list's items. The current page is therefore the holder at getCurrentItem, which is
            // null when that page is not laid out.
            RecyclerView.ViewHolder pagina = ((RecyclerView) paginas.getChildAt(0)).findViewHolderForAdapterPosition(paginas.getCurrentItem());
            if (pagina != null) imprimirFilas(pagina.itemView);
        } else if (vista instanceof RecyclerView) {
            RecyclerView lista = (RecyclerView) vista;
            for (int i = 0; i < lista.getChildCount(); i++) {
                StringBuilder fila = new StringBuilder();
                textos(lista.getChildAt(i), fila);
                System.out.println("  " + fila);
            }
        } else if (vista instanceof ViewGroup) {
            // Descends only through plain groups. A RecyclerView found on the way is printed row
            // by row and is not searched further.
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) imprimirFilas(((ViewGroup) vista).getChildAt(i));
        }
    }

    private static void textos(View vista, StringBuilder fila) {
        // isShown is false when the view or any ancestor is hidden, so texts inside collapsed
        // parts of a row are left out.
        if (!vista.isShown()) return;
        if (vista instanceof TextView && ((TextView) vista).getText().length() > 0) {
            // The separator goes only between texts, so "A" then "B" gives "A | B".
            fila.append(fila.length() > 0 ? " | " : "").append(((TextView) vista).getText());
        } else if (vista instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) textos(((ViewGroup) vista).getChildAt(i), fila);
        }
    }
}
