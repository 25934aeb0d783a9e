/*
 * Shows a background product from the virtual store in a list row, drawing a preview of the
 * background instead of an image resource. bindTitular keeps the product, clears the old image,
 * builds a background object from the product id and asks the session's model to render its color
 * onto the image view, then fills the text fields and price. Tapping the row puts the product in
 * the session and opens the FDComprar dialog.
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
import top.selvizo.libro.objeto.ObjFondo;
import top.selvizo.libro.objeto.ObjTienda;

/**
 * Maneja la información de los fondos disponibles en la tienda virtual
 */
public class HTiendaFondo extends HItem {

    private static final String TAG = "HTiendaFondo";
    private ImageView imaImagen;
    private TextView lblDescuento;
    private TextView lblMonedas;
    private ObjTienda oObjeto;

    public HTiendaFondo(LayoutInflater pInflater, ViewGroup pPadre) {
        super(pInflater, pPadre, R.layout.i_tienda_fondo);
        addComponentes();
        itemView.setOnClickListener(this);
    }

    private void addComponentes() {

        try {

            imaImagen = itemView.findViewById(R.id.imaObjeto);
            lblNombre = itemView.findViewById(R.id.lblNombre);
            lblDescripcion = itemView.findViewById(R.id.lblDescripcion);
            lblDescuento = itemView.findViewById(R.id.lblDescuento);
            lblMonedas = itemView.findViewById(R.id.lblMonedas);

        } catch (Exception e) {
            mMensaje(TAG, e.getMessage());
        }
    }


    @Override
    public void onClick(View v) {
        // Only the row itself is registered as a listener, so this check passes for every tap that
        // reaches here.
        if (v == itemView) {
            // Enviar el producto a la sesion y luego desplegar su información
            oSesion.setoTienda(oObjeto);
            FDComprar fDComprar = new FDComprar();
            fDComprar.show(oSesion.getoActivity().getSupportFragmentManager(), oLenguaje.getsDescargar());
        }
    }

    /**
     * Llena el view con la informacion del objeto y la descripcion del mismo
     */
    public void bindTitular(ObjTienda pObjeto) {
        try {
            oObjeto = pObjeto;
            // The holder is recycled between rows, so the previous row's drawable is removed
            // before the new background is set.
            imaImagen.setImageDrawable(null);

            // A fresh ObjFondo gets only the product id before its background color is read and
            // passed to mCrearFondo together with the image view.
            ObjFondo oObjetoNuevo = new ObjFondo();
            oObjetoNuevo.setiId(pObjeto.getoProducto().getiId());
            imaImagen.setBackground(oSesion.getModelo().mCrearFondo(imaImagen, oObjetoNuevo.getoColorFondo()));
            lblDescripcion.setText(pObjeto.getoProducto().getsDescripcion());
            lblDescuento.setText(oLenguaje.getsFormatoDecuento(pObjeto.getiDescuento()));

            int iVisibilidad = View.VISIBLE;
            if (pObjeto.getiDescuento() == 0) {
                iVisibilidad = View.GONE;
            }
            lblDescuento.setVisibility(iVisibilidad);
            lblNombre.setText(pObjeto.getoProducto().getsNombre());

            // A discounted cost of 0 shows the free text in upper case with the device locale;
            // otherwise the cost is formatted by getsFormatoMonedas.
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
