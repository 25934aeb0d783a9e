/*
 * Shows the caller-supplied limit text together with the product image and description from the
 * session store object. The user can open the Tienda activity, watch a rewarded video whose reward
 * goes to the session activity, or cancel; each of the three buttons closes the dialog.
 */
package top.selvizo.libro.activity.fragmento.dialogo;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import top.selvizo.libro.R;
import top.selvizo.libro.activity.Tienda;

public class FDAumentarLimite extends FDialogo {
    private static final String TAG = "FDAumentarLimite";
    private String sLimite = "";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        addComponentes(R.layout.d_aumentar_limite);

        builder.setView(v);

        return builder.create();
    }

    @Override
    void addComponentes(int idLayout){
        super.addComponentes(idLayout);

        Button btnTienda = v.findViewById(R.id.btnTienda);
        Button btnVideo = v.findViewById(R.id.btnVideo);
        Button btnCancelar = v.findViewById(R.id.btnCancelar);
        TextView lblLimite = v.findViewById(R.id.lblLimite);
        ImageView imaObjeto = v.findViewById(R.id.imaObjeto);
        TextView lblDescripcion =  v.findViewById(R.id.lblDescripcion);

        // sLimite is copied into the label only while the view is built, so setsLimite must be
        // called before the dialog is created; otherwise the label shows an empty string.
        lblLimite.setText(sLimite);
        imaObjeto.setImageResource(oSesion.getoTienda().getIdResImagen());
        lblDescripcion.setText(oSesion.getoTienda().getoProducto().getsDescripcion());

        btnTienda.setOnClickListener(vista -> {
            oSesion.getModelo().mIrActivity(Tienda.class);
            FDAumentarLimite.this.dismiss();
        });

        btnVideo.setOnClickListener(vista -> {
            if(oSesion.getoAnuncio().isBonificadoCargado()){
                // The ad is shown only if it has finished loading; otherwise a no-ads message is
                // shown instead.
                oSesion.getoAnuncio().getRewardedAd().show(oSesion.getoActivity(), rewardItem -> oSesion.getoActivity().mRewarded(rewardItem));
            }else{
                oSesion.getoActivity().mMensaje(TAG, oLenguaje.getsNoHayPublicidad());
            }
            FDAumentarLimite.this.dismiss();
        });

        btnCancelar.setOnClickListener((vista -> FDAumentarLimite.this.dismiss()));
    }

    public void setsLimite(String sLimite) {
        this.sLimite = sLimite;
    }
}
