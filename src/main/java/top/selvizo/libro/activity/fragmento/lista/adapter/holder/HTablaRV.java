/*
 * Binds a table object to a list row and decides what a tap on that row does. The constructor
 * inflates the row through HItem, looks up the views and makes the holder the row's click
 * listener; bindTitular then stores the table and shows its name with a fixed icon. A tap opens
 * the Tabla screen when store item 7009 is bought, and otherwise shows the purchase dialog for
 * that item.
 */
package top.selvizo.libro.activity.fragmento.lista.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import top.selvizo.libro.R;
import top.selvizo.libro.activity.Tabla;
import top.selvizo.libro.activity.fragmento.dialogo.FDAdquirirFuncion;
import top.selvizo.libro.modelo.ModTablaDetalle;
import top.selvizo.libro.modelo.ModTienda;
import top.selvizo.libro.objeto.ObjTabla;

/**
 * Mantiene los datos de las tablas en un recycler view
 */
public class HTablaRV extends HItem {

    private static final String TAG = "HTablaRV";
    /**
     * Store item id checked on every tap; also used to fetch that item's store entry when it is
     * not bought.
     */
    private static final int OBJETO_TABLA = 7009;
    private ImageView imaImagen;
    private ObjTabla oObjeto;

    public HTablaRV(LayoutInflater pInflater, ViewGroup pPadre) {
        super(pInflater, pPadre, R.layout.i_tabla_rv);
        addComponentes();
        itemView.setOnClickListener(this);
    }

    private void addComponentes() {

        try {

            lblNombre = itemView.findViewById(R.id.lblNombre);
            lblDescripcion = itemView.findViewById(R.id.lblDescripcion);
            imaImagen = itemView.findViewById(R.id.imaObjeto);

        } catch (Exception e) {
            mMensaje(TAG, e.getMessage());
        }
    }


    @Override
    public void onClick(View v) {
        try {

            if (ModTienda.getInstance().isComprado(OBJETO_TABLA)) {
                // Details are loaded and attached before the table enters the session and Tabla
                // opens, so the session holds the complete table when navigation starts.
                oObjeto.setLstTablaDetalle(ModTablaDetalle.getInstance().mConsultar(oObjeto));
                oSesion.setoTabla(oObjeto);
                mIrActivity(Tabla.class);

            } else {
                // Envía el producto de la función a la sesión para desplegar su información
                oSesion.setoTienda(ModTienda.getInstance().mConsultarTienda(OBJETO_TABLA));
                FDAdquirirFuncion fDAdquirirFuncion = new FDAdquirirFuncion();
                fDAdquirirFuncion.show(oSesion.getoActivity().getSupportFragmentManager(), oLenguaje.getsAdquirirFuncionalidad());
            }

        } catch (Exception e) {
            mMensaje(TAG, e.getMessage());
        }
    }

    public void bindTitular(ObjTabla pObjeto) {
        oObjeto = pObjeto;
        lblNombre.setText(pObjeto.getsNombre());
        imaImagen.setImageResource(R.drawable.tabla);
    }
}
