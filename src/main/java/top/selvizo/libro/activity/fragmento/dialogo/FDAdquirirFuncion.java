/*
 * Offers a locked feature from the session store object, showing its image and description, with a
 * store button, a rewarded-video button and a cancel button. What the store button does depends on
 * bTienda: when true it shows the discounted price and reports a purchase to the positive-button
 * listener, otherwise it opens the Tienda activity and closes. The video button shows a loaded
 * rewarded ad, or a no-ads message, and closes either way.
 */
package top.selvizo.libro.activity.fragmento.dialogo;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import top.selvizo.libro.R;
import top.selvizo.libro.activity.Tienda;

public class FDAdquirirFuncion extends FDialogo {
    private static final String TAG = "FDAdquirirFuncion";
    private boolean bTienda;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        addComponentes(R.layout.d_adquirir_funcion);

        builder.setView(v);

        return builder.create();
    }

    @Override
    void addComponentes(int idLayout) {
        super.addComponentes(idLayout);

        Button btnTienda = v.findViewById(R.id.btnTienda);
        Button btnVideo = v.findViewById(R.id.btnVideo);
        Button btnCancelar = v.findViewById(R.id.btnCancelar);
        ImageView imaObjeto = v.findViewById(R.id.imaObjeto);
        TextView lblDescripcion = v.findViewById(R.id.lblDescripcion);

        imaObjeto.setImageResource(oSesion.getoTienda().getIdResImagen());
        lblDescripcion.setText(oSesion.getoTienda().getoProducto().getsDescripcion());

        // bTienda is read only while the view is built, so setbTienda has to be called before the
        // dialog is created; in the false case the button keeps the text from its layout.
        if(bTienda) {
            btnTienda.setText(oLenguaje.getsFormatoMonedas(oSesion.getoTienda().getiCostoConDescuento()));
            btnTienda.setOnClickListener(vista -> {
                mListenerBoton.onDialogPositiveClick(FDAdquirirFuncion.this);
            });
        }else{
            btnTienda.setOnClickListener(vista -> {
                oSesion.getModelo().mIrActivity(Tienda.class);
                FDAdquirirFuncion.this.dismiss();
            });
        }

        btnVideo.setOnClickListener(vista -> {
            if (oSesion.getoAnuncio().isBonificadoCargado()) {
                oSesion.getoAnuncio().getRewardedAd().show(oSesion.getoActivity(), rewardItem -> oSesion.getoActivity().mRewarded(rewardItem));
            } else {
                oSesion.getoActivity().mMensaje(TAG, oLenguaje.getsNoHayPublicidad());
            }
            FDAdquirirFuncion.this.dismiss();
        });

        btnCancelar.setOnClickListener((vista) -> {
            FDAdquirirFuncion.this.dismiss();
        });
    }

    public void setbTienda(boolean bTienda) {
        this.bTienda = bTienda;
    }
}
