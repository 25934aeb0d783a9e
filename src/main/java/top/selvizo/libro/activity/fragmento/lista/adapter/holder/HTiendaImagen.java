/*
 * Shows an image product from the virtual store in a list row and opens the purchase dialog when
 * the row is tapped. It reuses the background row layout, so it looks up the same views as
 * HTiendaFondo, but bindTitular sets the product's own image resource instead of drawing a
 * background. The product kept by bindTitular is the one onClick puts into the session before
 * FDComprar is shown.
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
 * Mantiene los datos de cada imagen disponible en la tienda
 */
public class HTiendaImagen extends HItem {

    private static final String TAG = "HTiendaImagen";
    private ImageView imaImagen;
    private TextView lblDescuento;
    private TextView lblMonedas;
    private ObjTienda oObjeto;

    public HTiendaImagen(LayoutInflater pInflater, ViewGroup pPadre) {
        // Shares the background row layout, so the views looked up below match those of
        // HTiendaFondo.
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
        // Only the row has this listener, so the comparison holds for each tap that arrives.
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
            // The image resource replaces whatever the recycled row showed, so no separate
            // clearing step is needed as in HTiendaFondo.
            imaImagen.setImageResource(pObjeto.getIdResImagen());
            lblNombre.setText(pObjeto.getoProducto().getsNombre());
            lblDescripcion.setText(pObjeto.getoProducto().getsDescripcion());
            lblDescuento.setText(oLenguaje.getsFormatoDecuento(pObjeto.getiDescuento()));

            int iVisibilidad = View.VISIBLE;
            // When the discount is 0 the label is hidden with GONE; the discount text was already
            // set above either way.
            if (pObjeto.getiDescuento() == 0) {
                iVisibilidad = View.GONE;
            }
            lblDescuento.setVisibility(iVisibilidad);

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
