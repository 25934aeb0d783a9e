/*
 * Shows a purchasable function from the virtual store in a list row and opens the acquire-function
 * dialog in store mode when tapped. The constructor inflates the shared store row layout and
 * registers both the row and its download label; bindTitular keeps the product, shows its image
 * resource on a light gray background and fills name, description, discount and price. onClick
 * passes the stored product to the session before building the dialog.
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
import top.selvizo.libro.activity.fragmento.dialogo.FDAdquirirFuncion;
import top.selvizo.libro.objeto.ObjTienda;

/**
 * Se encarga de asignar la información del modulo de tienda virtual para funciones
 */
public class HTiendaFuncion extends HItem {

    private static final String TAG = "HTiendaFuncion";
    private ImageView imaImagen;
    private TextView lblDescargar;
    private TextView lblDescuento;
    private TextView lblMonedas;
    private ObjTienda oObjeto;

    public HTiendaFuncion(LayoutInflater pInflater, ViewGroup pPadre) {
        super(pInflater, pPadre, R.layout.i_tienda);
        addComponentes();
        itemView.setOnClickListener(this);
        // Tapping the download label runs the same onClick as tapping the row, since onClick does
        // not look at which view was pressed.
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
        FDAdquirirFuncion fDAdquirirFuncion = new FDAdquirirFuncion();
        // Marks the dialog as opened from the store list; HTablaRV opens the same dialog without
        // this flag when its function is not yet bought.
        fDAdquirirFuncion.setbTienda(true);
        fDAdquirirFuncion.show(oSesion.getoActivity().getSupportFragmentManager(), oLenguaje.getsDescargar());
    }

    /**
     * Llena el view con la informacion del objeto y la descripcion del mismo
     */
    public void bindTitular(ObjTienda pObjeto) {

        try {

            oObjeto = pObjeto;
            imaImagen.setImageResource(pObjeto.getIdResImagen());
            // The background is set on every bind, so each recycled row gets the same fixed gray
            // whatever the previous row had.
            imaImagen.setBackgroundColor(Color.parseColor("#EEEEEE"));
            lblNombre.setText(pObjeto.getoProducto().getsNombre());
            lblDescripcion.setText(pObjeto.getoProducto().getsDescripcion());
            lblDescuento.setText(oLenguaje.getsFormatoDecuento(pObjeto.getiDescuento()));

            int iVisibilidad = View.VISIBLE;
            if (pObjeto.getiDescuento() == 0) {
                iVisibilidad = View.GONE;
            }
            lblDescuento.setVisibility(iVisibilidad);

            // Price reads as the upper-cased free text when the discounted cost is 0, and as the
            // formatted amount for any other value.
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
