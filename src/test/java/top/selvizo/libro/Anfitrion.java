package top.selvizo.libro;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.stream.Stream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The part that Android plays and Robolectric only records: it starts the activities that the app
 * starts, pauses, stops and destroys them as a device would, and lets the main looper, the app's
 * timers and its background tasks run. It also brings up the web-service stand-in (stubs/servicio)
 * and points the JVM's http proxy at it, so the app's own URLs reach it.
 */
public final class Anfitrion {

    private static Process servidor;
    /** The file where the web-service stand-in keeps what it receives. */
    public static File registro;

    /** The activities on the stack, the top last. */
    public final List<ActivityController<? extends Activity>> pila = new ArrayList<>();
    /** The intents the app started that no activity of its own answers (browser, store, share). */
    public final List<Intent> externos = new ArrayList<>();

    /** Starts the web-service stand-in once per JVM and points http at it. */
    public static synchronized void servidor() throws Exception {
        if (servidor == null) {
            registro = File.createTempFile("servicio", ".jsonl");
            servidor = new ProcessBuilder("python3", "stubs/servicio/servidor.py", "--puerto", "0",
                    "--registro", registro.getPath()).redirectErrorStream(true).start();
            BufferedReader salida = new BufferedReader(new InputStreamReader(servidor.getInputStream()));
            String linea = salida.readLine();
            if (linea == null || !linea.startsWith("PUERTO ")) throw new IllegalStateException("servidor: " + linea);
            Runtime.getRuntime().addShutdownHook(new Thread(servidor::destroy));
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", linea.substring(7).trim());
        }
    }

    /** Clears the app's singletons (a static field of its own class), which outlive one test in Robolectric's class loader. */
    public static void reiniciar() throws Exception {
        Path raiz = Paths.get("target/classes");
        ClassLoader cargador = Anfitrion.class.getClassLoader();
        java.lang.reflect.Method cargada = ClassLoader.class.getDeclaredMethod("findLoadedClass", String.class);
        cargada.setAccessible(true);
        try (Stream<Path> clases = Files.walk(raiz.resolve("top/selvizo/libro"))) {
            for (Path p : (Iterable<Path>) clases.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String nombre = raiz.relativize(p).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
                // A class not loaded yet holds no state; loading it here could run its initializer early.
                Class<?> c = (Class<?>) cargada.invoke(cargador, nombre);
                if (c == null) continue;
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) && !Modifier.isFinal(m) && f.getType() == c) {
                        f.setAccessible(true);
                        f.set(null, null);
                    }
                }
            }
        }
    }

    /** Launches the app as its launcher icon does. */
    public Activity lanzar() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return iniciar(intent);
    }

    /** Starts one activity of the app on top of the stack, as the system does for an intent. */
    @SuppressWarnings("unchecked")
    public Activity iniciar(Intent intent) {
        try {
            Class<? extends Activity> clase = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!pila.isEmpty()) pila.get(pila.size() - 1).pause();
            ActivityController<? extends Activity> nuevo = Robolectric.buildActivity(clase, intent).setup();
            if (pila.size() > 0) {
                ActivityController<? extends Activity> anterior = pila.get(pila.size() - 1);
                anterior.stop();
                if (anterior.get().isFinishing()) {
                    anterior.destroy();
                    pila.remove(anterior);
                }
            }
            pila.add(nuevo);
            return nuevo.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The activity on top of the stack. */
    public Activity arriba() {
        return pila.isEmpty() ? null : pila.get(pila.size() - 1).get();
    }

    /**
     * Runs the device for up to msMaximo milliseconds: the main looper, the started activities,
     * the finished ones, until the top is of class hasta (null: any) and nothing moved for a while.
     */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T correr(Class<T> hasta, long msMaximo) throws InterruptedException {
        long fin = System.currentTimeMillis() + msMaximo;
        long quieto = 0;
        while (System.currentTimeMillis() < fin) {
            boolean movido = paso();
            Activity arriba = arriba();
            if (movido) quieto = 0;
            else if ((hasta == null || hasta.isInstance(arriba)) && ++quieto > 15) return (T) arriba;
            Thread.sleep(20);
        }
        throw new AssertionError("la app no llegó a " + hasta + "; arriba: " + arriba());
    }

    /** One turn of the device; true when anything ran or changed. */
    public boolean paso() {
        // A background task of the app (AsyncTask) still running counts as movement too.
        boolean movido = !shadowOf(Looper.getMainLooper()).isIdle()
                || ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() > 0;
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric hands the newest first; the system starts them in the order the app asked.
        List<Intent> iniciadas = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            iniciadas.add(0, intent);
        }
        for (Intent iniciada : iniciadas) {
            intent = iniciada;
            movido = true;
            if (intent.getComponent() != null
                    && intent.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                iniciar(intent);
            } else {
                externos.add(intent);
            }
        }
        for (int i = pila.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = pila.get(i);
            if (c.get().isFinishing()) {
                movido = true;
                boolean eraArriba = i == pila.size() - 1;
                if (eraArriba) c.pause();
                c.stop().destroy();
                pila.remove(i);
                if (eraArriba && !pila.isEmpty()) pila.get(pila.size() - 1).restart().resume();
            }
        }
        return movido;
    }
}
