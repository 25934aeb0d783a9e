/*
 * Drives a step-by-step help overlay on an activity. It picks a message array by tutorial type,
 * pairs each step with a background image, and advances on each accept tap until the last step.
 * Finishing or skipping records the tutorial as done in the session configuration and hides the
 * overlay, and the main tutorial also restarts the session activity. The activity's layout must
 * already contain llAyuda, lblMensaje, btnOmitir and btnAceptar when the constructor runs.
 */
package top.selvizo.libro.activity.fragmento;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import top.selvizo.libro.R;
import top.selvizo.libro.objeto.ObjLenguaje;
import top.selvizo.libro.objeto.ObjSesion;

public class PTutorial implements View.OnClickListener {
    private static final String TAG = "PTutorial";
    /**
     * These are the tutorial types. The constructor's iTutorial must be one of them, or no message
     * array is chosen.
     */
    public static final int TUTO_MAIN = 0;
    public static final int TUTO_DETALLE = 1;
    public static final int TUTO_EDICION = 2;
    public static final int TUTO_TIENDA = 3;

    private final int iTutorial;
    /**
     * Index of the step being shown. It starts at 0 and goes up by one with each accept tap.
     */
    private int iPosicion;
    private int[] lstImagen;
    private String[] lstTutorial;

    private LinearLayout llAyuda;
    private TextView lblMensaje;
    private TextView btnOmitir;
    private TextView btnAceptar;
    private final Activity activity;

    public PTutorial(Activity activity, int iTutorial) {
        this.activity = activity;
        this.iTutorial = iTutorial;

        // The data is loaded first because addComponenetes immediately displays step 0 from both
        // arrays.
        mDatosIniciales();
        addComponenetes();
    }

    private void mDatosIniciales() {
        switch (iTutorial) {
            case TUTO_MAIN:
                // For the main tutorial, the array depends on the language's content id, and 0
                // selects the leyes variant.
                if(ObjSesion.getInstance().getoLenguaje().getiIdContenido() == 0) {
                    lstTutorial = activity.getResources().getStringArray(R.array.a_tutorial_main_leyes);
                }
                else {
                    lstTutorial = activity.getResources().getStringArray(R.array.a_tutorial_main);
                }
                break;
            case TUTO_DETALLE:
                lstTutorial = activity.getResources().getStringArray(R.array.a_tutorial_detalle);
                break;
            case TUTO_EDICION:
                lstTutorial = activity.getResources().getStringArray(R.array.a_tutorial_edicion);
                break;
            case TUTO_TIENDA:
                lstTutorial = activity.getResources().getStringArray(R.array.a_tutorial_tienda);
                break;
        }

        // There is one image per message, so the two arrays share indices.
        lstImagen = new int[lstTutorial.length];
        for(int i = 0; i<lstImagen.length; i++) {
            lstImagen[i] = mImagenTutorial(i);
        }
    }

    private void addComponenetes() {
        llAyuda = activity.findViewById(R.id.llAyuda);
        lblMensaje = activity.findViewById(R.id.lblMensaje);
        btnOmitir = activity.findViewById(R.id.btnOmitir);
        btnAceptar = activity.findViewById(R.id.btnAceptar);
        mCargarTutorial();
        btnOmitir.setOnClickListener(this);
        btnAceptar.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        try {
            if(v == btnOmitir) {
                mDesactivarTutorial();
            }
            else
            {
                // The last step is recognised by the button's label. mCargarTutorial sets the
                // accept text only on that step, so tapping it ends the tutorial instead of
                // advancing.
                if (btnAceptar.getText().equals(ObjLenguaje.getInstance(activity).getsAceptar())) {
                    mDesactivarTutorial();
                } else {
                    iPosicion++;
                    mCargarTutorial();
                }
            }
        }
        catch(Exception e) {
            ObjSesion.getInstance().getoConfiguracion().mAgregarLog(TAG, e.getMessage());
            // On any error the main-tutorial flag is set and the overlay is hidden, whatever the
            // tutorial type.
            ObjSesion.getInstance().getoConfiguracion().setiTutorialMain(1);
            llAyuda.setVisibility(View.GONE);
        }
    }

    private void mDesactivarTutorial() {
        switch (iTutorial) {
            case TUTO_MAIN:
                ObjSesion.getInstance().getoConfiguracion().setiTutorialMain(1);
                llAyuda.setVisibility(View.GONE);
                // Finishes and relaunches the session activity with its own intent after the flag
                // has been stored.
                ObjSesion.getInstance().getoActivity().finish();
                ObjSesion.getInstance().getoActivity().startActivity(ObjSesion.getInstance().getoActivity().getIntent());
                break;
            case TUTO_DETALLE:
                ObjSesion.getInstance().getoConfiguracion().setiTutorialDetalle(1);
                llAyuda.setVisibility(View.GONE);
                break;
            case TUTO_EDICION:
                ObjSesion.getInstance().getoConfiguracion().setiTutorialEdicion(1);
                llAyuda.setVisibility(View.GONE);
                break;
            case TUTO_TIENDA:
                ObjSesion.getInstance().getoConfiguracion().setiTutorialTienda(1);
                llAyuda.setVisibility(View.GONE);
                break;
        }
    }

    private void mCargarTutorial() {
        llAyuda.setBackgroundResource(lstImagen[iPosicion]);
        lblMensaje.setText(lstTutorial[iPosicion]);
        // For example, with three messages, steps 0 and 1 show the next label and step 2 shows
        // accept.
        if(iPosicion == lstTutorial.length-1) {
            btnAceptar.setText(ObjLenguaje.getInstance(activity).getsAceptar());
        }
        else {
            btnAceptar.setText(ObjLenguaje.getInstance(activity).getsSiguiente());
        }
    }

    private int mImagenTutorial(int iContador) {
        // Steps 0 to 5 each get their own image. Any later step falls through to the default, so
        // step 7 shows pantalla_tutorial_00.
        switch (iContador) {
            default: case 0:
                return R.drawable.pantalla_tutorial_00;
            case 1:
                return R.drawable.pantalla_tutorial_01;
            case 2:
                return R.drawable.pantalla_tutorial_02;
            case 3:
                return R.drawable.pantalla_tutorial_03;
            case 4:
                return R.drawable.pantalla_tutorial_04;
            case 5:
                return R.drawable.pantalla_tutorial_05;
        }
    }
}
