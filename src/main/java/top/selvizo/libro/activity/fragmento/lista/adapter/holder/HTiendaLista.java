/*
 * Shows a downloadable list from the virtual store in a row with a fixed list icon and opens a
 * confirmation dialog when tapped. The constructor inflates the shared store row and registers the
 * row and its download label, and bindTitular keeps the product and fills name, description,
 * discount and price. A tap puts the product in the session and opens FDConfirmar titled with the
 * product name.
 */
package top.selvizo.libro.activity.fragmento.lista.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

import top.selvizo.libro.R;
import top.selvizo.libro.activity.fragmento.dialogo.FDConfirmar;
import top.selvizo.libro.objeto.ObjTienda;

/**
 * Se encarga de manejar la información de las listas disponibles en la tienda virtual
 */
public class HTiendaLista extends HItem {

    private static final String TAG = "HTiendaLista";
    private ImageView imaImagen;
    private TextView lblDescargar;
    private TextView lblDescuento;
    private TextView lblMonedas;
    private ObjTienda oObjeto;

    public HTiendaLista(LayoutInflater pInflater, ViewGroup pPadre) {
        super(pInflater, pPadre, R.layout.i_tienda);
        addComponentes();
        itemView.setOnClickListener(this);
        // Both views share one listener and onClick ignores which was pressed, so either tap opens
        // the same confirmation.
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
        // Enviar el producto a la sesion y luego pedir confirmación para descargarlo
        oSesion.setoTienda(oObjeto);
        FDConfirmar fDConfirmar = new FDConfirmar();
        // The title comes from the product kept by bindTitular, so the row must be bound before it
        // can be tapped; the question text comes from the language object.
        fDConfirmar.setsTitulo(oObjeto.getoProducto().getsNombre());
        fDConfirmar.setsMensaje(oLenguaje.getsPreguntaDescargar());
        fDConfirmar.show(oSesion.getoActivity().getSupportFragmentManager(), oLenguaje.getsDescargar());
    }

    /**
     * Mantiene la información del objeto
     */
    public void bindTitular(ObjTienda pObjeto) {

        try {
            oObjeto = pObjeto;
            // A fixed icon is used for all lists, unlike function and image rows that take the
            // product's own resource.
            imaImagen.setImageResource(R.drawable.lista_s);
            lblNombre.setText(pObjeto.getoProducto().getsNombre());
            lblDescripcion.setText(pObjeto.getoProducto().getsDescripcion());
            lblDescuento.setText(oLenguaje.getsFormatoDecuento(pObjeto.getiDescuento()));

            int iVisibilidad = View.VISIBLE;
            if (pObjeto.getiDescuento() == 0) {
                iVisibilidad = View.GONE;
            }
            lblDescuento.setVisibility(iVisibilidad);

            // A discounted cost of 0 prints the free text in upper case; the label otherwise shows
            // the formatted amount.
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
