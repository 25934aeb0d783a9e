/*
 * Startup update screen: it fills the shared session, hides the pager and floating button, and
 * shows a progress bar of 30 steps with the about text below it. If the store list read from
 * ModTienda is non-empty, the database version from the language data is copied into the
 * configuration and logged. Each resume starts a new HiloActualizar task. mMostrarAvance draws
 * progress and logs its message, and mAjustes shows the welcome text, opens Main and closes this
 * screen.
 */
package top.selvizo.libro.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import top.selvizo.libro.R;
import top.selvizo.libro.modelo.ModTienda;
import top.selvizo.libro.modelo.hilo.HiloActualizar;

public class Actualizar extends App {
    private static final String TAG = "Actualizar";
    private static final int TOTAL = 30;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_actualizar);

        // mDatosIniciales must run first, because addComponentes reads oConfiguracion and
        // oLenguaje, which mDatosIniciales assigns.
        mDatosIniciales();
        addComponentes();

        this.oSesion.setLstTienda(ModTienda.getInstance().mConsultar());
        if (this.oSesion.getLstTienda().size() > 0) {
            this.oSesion.getoConfiguracion().setiVersionBD(this.oLenguaje.getiBDVersion());
            this.oSesion.getoConfiguracion().mAgregarLog(TAG, "Version BD " + this.oConfiguracion.getiVersionBD());
        }
    }

    @Override
    void addComponentes() {
        super.addComponentes();
        this.oConfiguracion.setiFiltro(0);

        this.vpPagina.setVisibility(View.GONE);
        this.btnFlotante.setVisibility(View.GONE);
        this.lblPiePagina.setText(this.oLenguaje.getsTextoAcerca());
        this.pbProgreso.setMax(TOTAL);
        this.pbProgreso.setProgress(0);
    }

    public synchronized void mAjustes() {
        this.btnFlotante.setVisibility(View.GONE);
        this.lblPiePagina.setText(this.oLenguaje.getsBienvenido());

        this.nAplicacion.mIrActivity(Main.class);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        new HiloActualizar().execute(new Void[0]);
    }

    public void mMostrarAvance(Integer[] valores, String mensaje) {
        this.pbProgreso.setProgress(valores[0]);
        // The secondary progress is the sum of both values; for example {10, 5} fills 10 of 30 and
        // shades up to 15.
        this.pbProgreso.setSecondaryProgress(valores[0] + valores[1]);
        this.lblPiePagina.setText(mensaje);
        this.oSesion.getoConfiguracion().mAgregarLog(TAG, mensaje);
    }
}
