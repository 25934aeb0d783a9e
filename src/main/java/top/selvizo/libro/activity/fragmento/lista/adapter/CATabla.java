/*
 * Shows the tables of the session's current content in a RecyclerView through HTabla holders.
 * mConfigurar, run by the constructor and by mActualizar, copies those tables into a fresh
 * ArrayList and caches its size for getItemCount.
 */
package top.selvizo.libro.activity.fragmento.lista.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import top.selvizo.libro.activity.fragmento.lista.adapter.holder.HTabla;
import top.selvizo.libro.objeto.ObjSesion;
import top.selvizo.libro.objeto.ObjTabla;

public class CATabla extends RecyclerView.Adapter<HTabla> {
    @NonNull
    private static final String TAG = "CATabla";
    @NonNull
    private final ObjSesion oSesion;
    @NonNull
    private ArrayList<ObjTabla> lstObjetos;
    private int iSize;

    public CATabla() {
        super();
        oSesion = ObjSesion.getInstance();
        this.mConfigurar();
    }

    private void mConfigurar() {
        try {
            this.lstObjetos = new ArrayList<>();
            // Because the tables are copied into a new list, later additions or removals in the
            // content's table list do not change what this adapter indexes until mActualizar runs
            // again.
            this.lstObjetos.addAll(this.oSesion.getoContenido().getLstTablas());
            this.iSize = this.lstObjetos.size();
        } catch (@NonNull final Exception e) {
            this.oSesion.getoActivity().mLog(CATabla.TAG, e.getMessage());
        }
    }

    @NonNull
    @Override
    public HTabla onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        return new HTabla(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull final HTabla holder, final int position) {
        try {
            // Bind errors, such as a position past the end of the copied list, are logged, and the
            // row is left as it was.
            holder.bindTitular(this.lstObjetos.get(position));
        } catch (@NonNull final Exception e) {
            this.oSesion.getoActivity().mLog(CATabla.TAG, e.getMessage());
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
