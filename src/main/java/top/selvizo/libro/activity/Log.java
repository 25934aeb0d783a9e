/*
 * Shows the stored log on one page with the tab strip hidden, and turns the floating button into a
 * delete button. Confirming the delete dialog empties the log text in the configuration and
 * refreshes the page. Any menu item closes the screen.
 */
package top.selvizo.libro.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import top.selvizo.libro.R;
import top.selvizo.libro.activity.configuracion.IDialogListener;
import top.selvizo.libro.activity.fragmento.dialogo.FDConfirmar;
import top.selvizo.libro.activity.fragmento.lista.FLLog;

public class Log extends App implements View.OnClickListener, IDialogListener {
    private static final String TAG = "LOG";

    private FLLog flLog;
    private FDConfirmar fdBorrar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_log);

        mDatosIniciales();
        addComponentes();
    }

    @Override
    public void addComponentes() {
        super.addComponentes();
        tbHerramientas.setTitle("LOG");
        setSupportActionBar(tbHerramientas);

        flLog = new FLLog();
        adapter.addFragment(flLog, oLenguaje.getsLog());
        vpPagina.setAdapter(adapter);

        tlPestanas.setVisibility(View.GONE);

        btnFlotante.setImageResource(android.R.drawable.ic_menu_delete);
        btnFlotante.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == btnFlotante) {
            fdBorrar = new FDConfirmar();
            fdBorrar.setsMensaje(oLenguaje.getsBorrarLog());
            fdBorrar.show(getSupportFragmentManager(), oLenguaje.getsBorrarLog());
        }
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        if (dialog == fdBorrar) {
            oConfiguracion.setsLog("");
            flLog.mActualizar();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // If finishing throws, the exception's message is added to the log instead of propagating.
        try {
            finish();
        } catch (Exception ex) {
            oConfiguracion.mAgregarLog(TAG, ex.getMessage());
        }
        return true;
    }

}
