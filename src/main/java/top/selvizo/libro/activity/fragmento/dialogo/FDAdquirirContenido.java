/*
 * Shows a purchase offer for the product held in the session store object, with three choices:
 * buy, watch a rewarded video, or cancel. Buying is handed to the positive-button listener, the
 * video path shows a loaded rewarded ad and routes its reward to the session activity's mRewarded,
 * and both the video and cancel paths close the dialog.
 */
package top.selvizo.libro.activity.fragmento.dialogo;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import top.selvizo.libro.R;

public class FDAdquirirContenido extends FDialogo {
    private static final String TAG = "FDAdquirirContenido";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        addComponentes(R.layout.d_adquirir_contenido);

        builder.setView(v);

        return builder.create();
    }

    @Override
    void addComponentes(int idLayout){
        super.addComponentes(idLayout);

        Button btnComprar = v.findViewById(R.id.btnComprar);
        Button btnVideo = v.findViewById(R.id.btnVideo);
        Button btnCancelar = v.findViewById(R.id.btnCancelar);
        TextView lblDescripcion =  v.findViewById(R.id.lblDescripcion);

        // The buy button shows the discounted cost, formatted as coins by the language object.
        btnComprar.setText(oLenguaje.getsFormatoMonedas(oSesion.getoTienda().getiCostoConDescuento()));
        lblDescripcion.setText(oSesion.getoTienda().getoProducto().getsNombre());

        // Unlike the other two buttons, buying does not dismiss the dialog here.
        btnComprar.setOnClickListener(vista -> {
            mListenerBoton.onDialogPositiveClick(FDAdquirirContenido.this);
        });

        btnVideo.setOnClickListener(vista -> {
            if(oSesion.getoAnuncio().isBonificadoCargado()){
                oSesion.getoAnuncio().getRewardedAd().show(oSesion.getoActivity(), rewardItem -> oSesion.getoActivity().mRewarded(rewardItem));
            }else{
                oSesion.getoActivity().mMensaje(TAG, oLenguaje.getsNoHayPublicidad());
            }
            // Dismissed whether or not an ad was ready, so a missing ad ends in a message rather
            // than a dialog left open.
            FDAdquirirContenido.this.dismiss();
        });

        btnCancelar.setOnClickListener((vista) -> {
            FDAdquirirContenido.this.dismiss();
        });
    }
}
