/*
 * Shows the store items whose getiIdTTP equals ObjConstante.TIENDA_CONTENIDO in a RecyclerView.
 * mConfigurar, run by the constructor and by mActualizar, filters the session's store list into a
 * new ArrayList and caches its size. getItemCount returns that size, and onBindViewHolder hands
 * each ObjTienda to an HTiendaContenido holder. Errors go to the configuration log.
 */
package top.selvizo.libro.activity.fragmento.lista.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import top.selvizo.libro.activity.fragmento.lista.adapter.holder.HTiendaContenido;
import top.selvizo.libro.objeto.ObjConstante;
import top.selvizo.libro.objeto.ObjSesion;
import top.selvizo.libro.objeto.ObjTienda;

public class CATiendaContenido extends RecyclerView.Adapter<HTiendaContenido> {
    @NonNull
    private static final String TAG = "CATiendaContenido";
    @NonNull
    private final ObjSesion oSesion;
    @Nullable
    private ArrayList<ObjTienda> lstObjetos;
    private int iSize;

    public CATiendaContenido() {
        super();
        oSesion = ObjSesion.getInstance();
        this.mConfigurar();
    }

    private void mConfigurar() {
        try {
            // Starting from a fresh list on each call keeps mActualizar from appending duplicates
            // to earlier results.
            this.lstObjetos = new ArrayList<>();
            // sólo los productos de la tienda del tipo 9
            for (ObjTienda oTienda : this.oSesion.getLstTienda())
                if (oTienda.getiIdTTP() == ObjConstante.TIENDA_CONTENIDO)
                    this.lstObjetos.add(oTienda);
            // Example: a store list of five items with two of this type gives a count of 2; with
            // none of this type the view is empty.
            this.iSize = this.lstObjetos.size();
        } catch (@NonNull final Exception e) {
            this.oSesion.getoConfiguracion().mAgregarLog(CATiendaContenido.TAG, e.getMessage());
        }
    }

    @NonNull
    @Override
    public HTiendaContenido onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        return new HTiendaContenido(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull final HTiendaContenido holder, final int position) {
        try {
            holder.bindTitular(this.lstObjetos.get(position));
        } catch (@NonNull final Exception e) {
            this.oSesion.getoConfiguracion().mAgregarLog(CATiendaContenido.TAG, e.getMessage());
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
