/*
 * Shows the session's current advertisement inside a given view by filling in its name,
 * description and image, then routes clicks either to open the ad link or to close the host
 * activity. Both constructors take the ad from the session singleton and fill the views first.
 * They differ only in which views get this object as their click listener.
 */
package top.selvizo.libro.activity.fragmento;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import top.selvizo.libro.R;
import top.selvizo.libro.objeto.ObjPublicidad;
import top.selvizo.libro.objeto.ObjSesion;

public class ComPublicidad implements View.OnClickListener {
    private final View vPublicidad;
    private final ObjSesion oSesion;
    private final ObjPublicidad oObjeto;

    private Button btnCerrar;
    private Button btnAceptar;
    private Activity activity;
    /**
     * Constructor para el componente publicidad.
     * Toda la vista abre el enlace del anuncio.
     *
     * */
    public ComPublicidad(View v) {
        this.vPublicidad = v;
        this.oSesion = ObjSesion.getInstance();
        this.oObjeto = oSesion.getoPublicidad();
        mCargarAnuncio(vPublicidad, oObjeto);
        // Only the whole view listens here. The activity field stays null, so the button branches
        // in onClick are never reached from this constructor.
        vPublicidad.setOnClickListener(this);
    }

    /**
     * Constructor para el componente publicidad.
     * Los botones cerrar y aceptar terminan la actividad.
     *
     * */
    public ComPublicidad(Activity activity, View v) {
        this.activity = activity;
        this.vPublicidad = v;
        this.oSesion = ObjSesion.getInstance();
        this.oObjeto = oSesion.getoPublicidad();
        // This call comes first because it assigns btnCerrar and btnAceptar, which the next two
        // lines dereference.
        mCargarAnuncio(vPublicidad, oObjeto);
        this.btnCerrar.setOnClickListener(this);
        this.btnAceptar.setOnClickListener(this);
    }

    private void mCargarAnuncio(View v, ObjPublicidad oPublicidad) {
        LinearLayout llPublicidad = v.findViewById(R.id.llPublicidad);
        ImageView imaObjeto = v.findViewById(R.id.imaObjeto);
        TextView lblNombre = v.findViewById(R.id.lblNombre);
        TextView lblDescripcion = v.findViewById(R.id.lblDescripcion);
        btnCerrar = v.findViewById(R.id.btnCerrar);
        btnAceptar = v.findViewById(R.id.btnAceptar);
        try {
            lblNombre.setText(oPublicidad.getsNombre());
            lblDescripcion.setText(oPublicidad.getsDescripcion());
            oSesion.getModelo().mCargarImagenGlide(oPublicidad.getsImagen(), imaObjeto);

            // The accept label is chosen from the link. An empty link hides the button, a Play
            // Store link gets the download text, and any other link gets the read-more text. A
            // null link throws here, and the exception is only logged.
            if(oPublicidad.getsLink().equals("")) {
                btnAceptar.setVisibility(View.GONE);
            }
            else if(oPublicidad.getsLink().contains("play.google.com")) {
                btnAceptar.setText(oSesion.getoLenguaje().getsDescargar());
            }
            else {
                btnAceptar.setText(oSesion.getoLenguaje().getsLeerMas());
            }
        }
        catch(Exception e) {
            oSesion.getoConfiguracion().mAgregarLog(this.getClass().getSimpleName(), e.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        if(view == vPublicidad) {
            oSesion.getModelo().mVerSitioWeb(oObjeto.getsLink());
        }
        else if(view == btnCerrar) {
            activity.finish();
        }
        else if(view == btnAceptar) {
            // The link is opened before finish is called, so the browser intent is started while
            // the activity is still alive.
            oSesion.getModelo().mVerSitioWeb(oObjeto.getsLink());
            activity.finish();
        }
    }

    public View getView() {
        return vPublicidad;
    }
}
