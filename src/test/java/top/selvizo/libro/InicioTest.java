/*
 * Checks the app start: the launch reaching Main with the synced catalogue, a splash screen that
 * waits while it is paused, and a main tutorial that shows only once.
 */
package top.selvizo.libro;


import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import top.selvizo.libro.activity.Bienvenida;
import top.selvizo.libro.activity.Main;
import top.selvizo.libro.objeto.ObjSesion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 1 and 2: the start with its catalogue sync, and the main tutorial. */
public class InicioTest extends Prueba {

    /**
     * After the start, the session holds 3 contents and some store items, Main has 2 tabs, and the
     * footer shows the content count.
     */
    @Test
    public void arrancaSincronizaYMuestraMain() throws Exception {
        Main main = lanzar();
        ObjSesion sesion = ObjSesion.getInstance();
        assertEquals(3, sesion.getLstContenidos().size());
        assertFalse(sesion.getLstTienda().isEmpty());
        TabLayout pestanas = main.findViewById(R.id.tlPestanas);
        assertEquals(2, pestanas.getTabCount());
        assertEquals("3", texto(main, R.id.lblPiePagina));
    }

    /** Job 1: a splash screen left before its second is up opens nothing; back on it, the start goes on. */
    @Test
    public void bienvenidaDejadaNoAbreNadaHastaVolver() throws Exception {
        anfitrion.lanzar();
        // The splash is paused, then the test sleeps 1.5 s so its timer runs out and steps once:
        // it must still be on top.
        anfitrion.pila.get(0).pause();
        Thread.sleep(1500);
        anfitrion.paso();
        assertTrue(anfitrion.arriba() instanceof Bienvenida);
        // Resumed, the splash goes on, and the test waits up to 60000 ms for Main.
        anfitrion.pila.get(0).resume();
        anfitrion.correr(Main.class, 60000);
    }

    /**
     * A second Main opened with main() no longer shows help, and the stored flag is 1.
     */
    @Test
    public void tutorialPrincipalSeOmiteYNoVuelve() throws Exception {
        Main main = lanzar();
        assertTrue(main.findViewById(R.id.llAyuda).isShown());
        Main otra = main();
        assertTrue(otra != main);
        assertFalse(otra.findViewById(R.id.llAyuda).isShown());
        assertEquals(1, ObjSesion.getInstance().getoConfiguracion().getiTutorialMain());
    }
}
