/*
 * Shows a downloadable content product from the virtual store in a list row and opens the acquire
 * dialog when the row or its price label is tapped. bindTitular keeps the product, forces its cost
 * to 10 when no store user is configured, and fills name, description, discount and price. onClick
 * hands that same product to the session before showing FDAdquirirContenido, so the dialog works
 * with whatever bindTitular last stored, including any cost change.
 */
package top.selvizo.libro.activity.fragmento.lista.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Locale;

import top.selvizo.libro.R;
import top.selvizo.libro.activity.fragmento.dialogo.FDAdquirirContenido;
import top.selvizo.libro.objeto.ObjTienda;

/**
 * Maneja los datos de los contenidos disponibles en la tienda virtual
 */
public class HTiendaContenido extends HItem {

    private static final String TAG = "HTiendaContenido";
    private TextView lblDescuento;
    private TextView lblMonedas;
    private ObjTienda oObjeto;

    public HTiendaContenido(LayoutInflater pInflater, ViewGroup pPadre) {
        super(pInflater, pPadre, R.layout.i_tienda_contenido);
        addComponentes();
        itemView.setOnClickListener(this);
        // The price label gets the same listener, so tapping it behaves exactly like tapping the
        // row.
        lblMonedas.setOnClickListener(this);
    }

    private void addComponentes() {

        try {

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
        // Enviar el producto a la sesion y luego desplegar su información
        oSesion.setoTienda(oObjeto);
        FDAdquirirContenido fDAdquirirContenido = new FDAdquirirContenido();
        fDAdquirirContenido.show(oSesion.getoActivity().getSupportFragmentManager(), oLenguaje.getsDescargar());
    }

    /**
     * Llena el view con la informacion del objeto y la descripcion del mismo
     */
    public void bindTitular(ObjTienda pObjeto) {
        try {

            oObjeto = pObjeto;

            if (oSesion.getoConfiguracion().getsUsuTienda().length() == 0) {
                // Sin usuario en la tienda virtual el costo queda fijo en 10
                oObjeto.setiCosto(10);
            }

            lblNombre.setText(oObjeto.getoProducto().getsNombre());
            lblDescripcion.setText(oObjeto.getoProducto().getsDescripcion());
            lblDescuento.setText(oLenguaje.getsFormatoDecuento(oObjeto.getiDescuento()));

            int iVisibilidad = View.VISIBLE;
            // A discount of 0 hides the label with GONE, so it takes no space in the row; any
            // other value shows the formatted discount.
            if (oObjeto.getiDescuento() == 0) {
                iVisibilidad = View.GONE;
            }
            lblDescuento.setVisibility(iVisibilidad);

            if (oObjeto.getiCostoConDescuento() == 0) {
                lblMonedas.setText(oLenguaje.getsGratis().toUpperCase(Locale.getDefault()));
            } else {
                lblMonedas.setText(oLenguaje.getsFormatoMonedas(oObjeto.getiCostoConDescuento()));
            }

        } catch (Exception e) {
            mMensaje(TAG, e.getMessage());
        }
    }
}
