/*
 * Shows the store items whose getiIdTTP equals ObjConstante.TIENDA_FONDO in a RecyclerView through
 * HTiendaFondo holders. The constructor and mActualizar run mConfigurar, which walks the session's
 * store list in order, copies the matching items into a new ArrayList and caches their count for
 * getItemCount. Failures are recorded with the configuration's mAgregarLog.
 */
package top.selvizo.libro.activity.fragmento.lista.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import top.selvizo.libro.activity.fragmento.lista.adapter.holder.HTiendaFondo;
import top.selvizo.libro.objeto.ObjConstante;
import top.selvizo.libro.objeto.ObjSesion;
import top.selvizo.libro.objeto.ObjTienda;

public class CATiendaFondo extends RecyclerView.Adapter<HTiendaFondo> {
    @NonNull
    private static final String TAG = "CATiendaFondo";
    @NonNull
    private final ObjSesion oSesion;
    @NonNull
    private ArrayList<ObjTienda> lstObjetos;
    private int iSize;

    public CATiendaFondo() {
        super();
        oSesion = ObjSesion.getInstance();
        this.mConfigurar();
    }

    private void mConfigurar() {
        try {
            // Starting from an empty list each time means a refresh replaces the previous
            // selection rather than adding to it.
            this.lstObjetos = new ArrayList<>();
            // sólo los productos de la tienda del tipo 1
            for (ObjTienda oTienda : this.oSesion.getLstTienda())
                if (oTienda.getiIdTTP() == ObjConstante.TIENDA_FONDO)
                    this.lstObjetos.add(oTienda);
            // The order of the store list is kept and items of other types are skipped, so an
            // empty store or no matching item gives zero rows.
            this.iSize = this.lstObjetos.size();
        } catch (@NonNull final Exception e) {
            this.oSesion.getoConfiguracion().mAgregarLog(CATiendaFondo.TAG, e.getMessage());
        }
    }

    @NonNull
    @Override
    public HTiendaFondo onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        return new HTiendaFondo(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull final HTiendaFondo holder, final int position) {
        try {
            holder.bindTitular(this.lstObjetos.get(position));
        } catch (@NonNull final Exception e) {
            this.oSesion.getoConfiguracion().mAgregarLog(CATiendaFondo.TAG, e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return this.iSize;
    }

    public void mActualizar() {
        this.mConfigurar();
    }
}
