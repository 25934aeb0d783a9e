/*
 * Shows the tables held directly by the session, rather than by its content object, in a
 * RecyclerView through HTablaRV holders. mConfigurar runs once from the constructor, copying the
 * session's tables into a new ArrayList and caching its size for getItemCount. There is no refresh
 * method, so a new adapter is needed to reflect changes.
 */
package top.selvizo.libro.activity.fragmento.lista.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import top.selvizo.libro.activity.fragmento.lista.adapter.holder.HTablaRV;
import top.selvizo.libro.objeto.ObjSesion;
import top.selvizo.libro.objeto.ObjTabla;

public class CATablaRV extends RecyclerView.Adapter<HTablaRV> {
    @NonNull
    private static final String TAG = "CATabla";
    @NonNull
    private final ObjSesion oSesion;
    @NonNull
    private ArrayList<ObjTabla> lstObjetos;
    private int iSize;

    public CATablaRV() {
        super();
        oSesion = ObjSesion.getInstance();
        this.mConfigurar();
    }

    private void mConfigurar() {
        try {
            this.lstObjetos = new ArrayList<>();
            // The rows come from a private copy, so changes to the session list after construction
            // never reach this adapter.
            this.lstObjetos.addAll(this.oSesion.getLstTablas());
            this.iSize = this.lstObjetos.size();
        } catch (@NonNull final Exception e) {
            this.oSesion.getoActivity().mLog(CATablaRV.TAG, e.getMessage());
        }
    }

    @NonNull
    @Override
    public HTablaRV onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        return new HTablaRV(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull final HTablaRV holder, final int position) {
        try {
            holder.bindTitular(this.lstObjetos.get(position));
        } catch (@NonNull final Exception e) {
            this.oSesion.getoActivity().mLog(CATablaRV.TAG, e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return this.iSize;
    }
}
