/*
 * Shows one store product in a list row with the fixed limit icon, its texts, discount and price,
 * and opens FDComprar when tapped. The constructor inflates the shared store row and registers
 * both the row and its download label, which reach the same onClick. bindTitular keeps the product
 * so onClick can place it in the session before the dialog is shown.
 */
package top.selvizo.libro.activity.fragmento.lista.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

import top.selvizo.libro.R;
import top.selvizo.libro.activity.fragmento.dialogo.FDComprar;
import top.selvizo.libro.objeto.ObjTienda;

/**
 * Maneja la información de la tienda virtual para los productos que extienden el limite
 */
public class HTiendaLimite extends HItem {

    private static final String TAG = "HTiendaLimite";
    private ImageView imaImagen;
    private TextView lblDescargar;
    private TextView lblDescuento;
    private TextView lblMonedas;
    private ObjTienda oObjeto;

    public HTiendaLimite(LayoutInflater pInflater, ViewGroup pPadre) {
        super(pInflater, pPadre, R.layout.i_tienda);
        addComponentes();
        itemView.setOnClickListener(this);
        // No check on the view in onClick, so the download label and the row lead to the same
        // purchase dialog.
        lblDescargar.setOnClickListener(this);
    }

    private void addComponentes() {

        try {
            imaImagen = itemView.findViewById(R.id.imaObjeto);
            lblNombre = itemView.findViewById(R.id.lblNombre);
            lblDescripcion = itemView.findViewById(R.id.lblDescripcion);
            lblDescuento = itemView.findViewById(R.id.lblDescuento);
            lblMonedas = itemView.findViewById(R.id.lblMonedas);
            lblDescargar = itemView.findViewById(R.id.lblDescargar);

        } catch (Exception e) {
            mMensaje(TAG, e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        // Enviar el producto a la sesion y luego desplegar su información
        oSesion.setoTienda(oObjeto);

        FDComprar fDComprar = new FDComprar();
        fDComprar.show(oSesion.getoActivity().getSupportFragmentManager(), oLenguaje.getsDescargar());
    }

    /**
     * Llena el view con la informacion del objeto y la descripcion del mismo
     */
    public void bindTitular(ObjTienda pObjeto) {

        try {

            oObjeto = pObjeto;
            // The icon is the same drawable for every product shown by this holder; nothing from
            // the product selects it.
            imaImagen.setImageResource(R.drawable.limite);
            lblNombre.setText(pObjeto.getoProducto().getsNombre());
            lblDescripcion.setText(pObjeto.getoProducto().getsDescripcion());
            lblDescuento.setText(oLenguaje.getsFormatoDecuento(pObjeto.getiDescuento()));

            // Example: a discount of 15 leaves the label visible with the formatted 15, while 0
            // removes it from the layout.
            int iVisibilidad = View.VISIBLE;
            if (pObjeto.getiDescuento() == 0) {
                iVisibilidad = View.GONE;
            }
            lblDescuento.setVisibility(iVisibilidad);

            // Zero discounted cost shows the free text uppercased per the default locale; any
            // other cost goes through getsFormatoMonedas.
            if (pObjeto.getiCostoConDescuento() == 0) {
                lblMonedas.setText(oLenguaje.getsGratis().toUpperCase(Locale.getDefault()));
            } else {
                lblMonedas.setText(oLenguaje.getsFormatoMonedas(pObjeto.getiCostoConDescuento()));
            }

        } catch (Exception e) {
            mMensaje(TAG, e.getMessage());
        }
    }
}
