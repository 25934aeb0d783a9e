/*
 * Shows one store entry in a list row and reacts to taps on it. bindTitular stores the item and
 * fills the row, and onClick reads that same item, so a row must be bound before it is tapped. An
 * item with id 0 is a video offer. Any other item wraps a product that is offered for download or,
 * once installed, pays its cost in coins to the user. Taps on the whole row and on the download
 * label go to the same onClick.
 */
package top.selvizo.libro.activity.fragmento.lista.adapter.holder;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

import top.selvizo.libro.R;
import top.selvizo.libro.activity.fragmento.dialogo.FDConfirmar;
import top.selvizo.libro.modelo.ModTienda;
import top.selvizo.libro.objeto.ObjTienda;

public class HTiendaMoneda extends HItem {
    private static final String TAG = "HTiendaMoneda";

    private ImageView imaImagen;

    private TextView lblDescuento;
    private TextView lblMonedas;
    private TextView lblDescargar;

    /**
     * Item bound last by bindTitular; onClick acts on it and puts it in the session.
     */
    private ObjTienda oObjeto;

    public HTiendaMoneda(LayoutInflater oInflater, ViewGroup oContenedor) {
        super(oInflater, oContenedor,  R.layout.i_tienda);

        addComponentes();
        itemView.setOnClickListener(this);
        // Both listeners lead to onClick, which never looks at the view passed in, so the row and
        // the label behave alike.
        lblDescargar.setOnClickListener(this);
    }

    private void addComponentes(){
        try {
            imaImagen = itemView.findViewById(R.id.imaObjeto);

            lblNombre = itemView.findViewById(R.id.lblNombre);
            lblDescripcion = itemView.findViewById(R.id.lblDescripcion);
            lblDescuento = itemView.findViewById(R.id.lblDescuento);
            lblMonedas = itemView.findViewById(R.id.lblMonedas);
            lblDescargar = itemView.findViewById(R.id.lblDescargar);
        }catch (Exception ex){
            mMensaje(TAG, ex.getMessage());
        }
    }

    /**
     * Detecta los clicks de la vista.
     */
    @Override
    public void onClick(View oVista) {
        // Every branch starts with the tapped item stored in the session.
        oSesion.setoTienda(oObjeto);
        // Id 0 marks the video offer: a confirmation dialog asks whether to watch a video, tagged
        // with the video text in the fragment manager.
        if (oObjeto.getiId() == 0){
            FDConfirmar diagPregunta = new FDConfirmar();
            diagPregunta.setsMensaje(oLenguaje.getsVerVideoPregunta());
            diagPregunta.show(oSesion.getoActivity().getSupportFragmentManager(), oLenguaje.getsVideo());
        }else {
            if (oObjeto.getoProducto().isInstalado()) {
                // For an installed product the claim is recorded through ModTienda; a positive
                // returned id counts as success, and zero or less shows the error text.
                long id = ModTienda.getInstance().mGuardarUsuarioTienda(oObjeto.getiId());
                if (id > 0) {
                    // The reward is the full cost, not the discounted cost shown on the row: cost
                    // 50 with 20 coins held gives 70.
                    oSesion.getoConfiguracion().setiUsuMonedas(oSesion.getoConfiguracion().getiUsuMonedas() + oObjeto.getiCosto());
                    mMensaje(TAG, oLenguaje.getsRecompensaObtenida());

                    // The update flag and mAjustes run only after a recorded claim.
                    oSesion.setbActualizar(true);
                    oSesion.getoActivity().mAjustes();
                } else {
                    mMensaje(TAG, oLenguaje.getsError());
                }
            } else {
                // Not installed: a dialog titled with the download text names the product, tagged
                // with that same text.
                oSesion.setoTienda(oObjeto);
                FDConfirmar diagPregunta = new FDConfirmar();
                diagPregunta.setsTitulo(oLenguaje.getsDescargar());
                diagPregunta.setsMensaje(oObjeto.getoProducto().getsNombre());
                diagPregunta.show(oSesion.getoActivity().getSupportFragmentManager(), oLenguaje.getsDescargar());
            }
        }
    }

    /**
     * Usado para enlazar un objeto con los componentes.
     */
    public void bindTitular(ObjTienda pItem){
        try{
            oObjeto = pItem;
            // Video offer row: no discount badge, a fixed video image, an empty name and a fixed
            // amount of 10 coins.
            if (oObjeto.getiId() == 0){
                lblDescuento.setVisibility(View.GONE);

                imaImagen.setImageResource(R.drawable.video);
                lblNombre.setText("");
                lblDescripcion.setText(oLenguaje.getsVerVideoPregunta());
                lblMonedas.setText(oLenguaje.getsFormatoMonedas(10));
                lblDescargar.setText(oLenguaje.getsVerVideo());
                lblDescargar.setTextColor(Color.parseColor("#4CAF50"));
            }else {
                imaImagen.setImageResource(oObjeto.getIdResImagen());
                lblNombre.setText(oObjeto.getoProducto().getsNombre());
                lblDescripcion.setText(oObjeto.getoProducto().getsDescripcion());

                // Label text and color tell the two product states apart, reward when installed
                // and download otherwise, matching the two branches of onClick.
                if (oObjeto.getoProducto().isInstalado()) {
                    lblDescargar.setText(oLenguaje.getsRecompensa());
                    lblDescargar.setTextColor(Color.parseColor("#FF9800"));
                }else{
                    lblDescargar.setText(oLenguaje.getsDescargar());
                    lblDescargar.setTextColor(Color.parseColor("#4CAF50"));
                }

                lblDescuento.setText(oLenguaje.getsFormatoDecuento(oObjeto.getiDescuento()));
                // The badge hides on a zero discount: discount 0 gives GONE, 15 gives VISIBLE with
                // the formatted text.
                lblDescuento.setVisibility(oObjeto.getiDescuento() == 0 ? View.GONE : View.VISIBLE);
                // A discounted cost of 0 shows the free text, upper-cased for the device locale,
                // instead of a coin amount.
                if (oObjeto.getiCostoConDescuento() == 0)
                    lblMonedas.setText(oLenguaje.getsGratis().toUpperCase(Locale.getDefault()));
                else
                    lblMonedas.setText(oLenguaje.getsFormatoMonedas(oObjeto.getiCostoConDescuento()));
            }
        }catch (Exception ex){
            // Any failure while binding only shows the message, and the row may be left partly
            // filled.
            mMensaje(TAG,ex.getMessage() );
        }
    }
}
