/*
 * Splash screen: it puts the configuration, language and a new Modelo into the session, runs the
 * Modelo's mAppAjuste and binds the shared widgets with the title text. One second after each
 * resume, it opens Actualizar and closes itself. Its mDatosIniciales replaces App's without
 * calling it, so the inherited oConfiguracion, oLenguaje and nAplicacion fields stay unset, and
 * the timer reaches Modelo through the session.
 */
package top.selvizo.libro.activity;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

import top.selvizo.libro.R;
import top.selvizo.libro.modelo.Modelo;
import top.selvizo.libro.objeto.ObjConfiguracion;
import top.selvizo.libro.objeto.ObjLenguaje;
import top.selvizo.libro.objeto.ObjSesion;

public class Bienvenida extends App {
    private static final long TIEMPO_ESPERA = 1000;
    /**
     * A new Timer is created on each resume, because a cancelled Timer cannot schedule again.
     */
    private Timer oTemporizador;

    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_bienvenida);

        mDatosIniciales();
        addComponentes();
    }

    void mDatosIniciales() {
        this.oSesion = ObjSesion.getInstance();

        this.oSesion.setoConfiguracion(ObjConfiguracion.getInstance(this));
        this.oSesion.setoLenguaje(ObjLenguaje.getInstance(this));

        this.oSesion.setModelo(new Modelo());

        this.oSesion.getModelo().mAppAjuste();
    }

    void addComponentes() {
        super.addComponentes();
        ((TextView) findViewById(R.id.lblTitulo)).setText("Mi Libro");
    }

    protected void onResume() {
        super.onResume();
        // After TIEMPO_ESPERA (1000 ms), opens Actualizar and closes this screen. This runs on the
        // timer thread; a pause cancels the timer and the next resume schedules it again.
        TimerTask tarea = new TimerTask() {
            public void run() {
                oSesion.getModelo().mIrActivity(Actualizar.class);
                finish();
            }
        };
        oTemporizador = new Timer();
        oTemporizador.schedule(tarea, TIEMPO_ESPERA);
    }

    protected void onPause() {
        // Cancelling stops a pending switch to Actualizar while the screen is away.
        oTemporizador.cancel();
        super.onPause();
    }
}
