/*
 * Shows the books held by the session's content in a RecyclerView. The constructor and mActualizar
 * both run mConfigurar, which reads the book list from the shared ObjSesion singleton and caches
 * its size. getItemCount returns that cached size, and onBindViewHolder hands the item at each
 * position to an HLibro holder.
 */
package top.selvizo.libro.activity.fragmento.lista.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import top.selvizo.libro.activity.fragmento.lista.adapter.holder.HLibro;
import top.selvizo.libro.objeto.ObjLibro;
import top.selvizo.libro.objeto.ObjSesion;

public class CALibro extends RecyclerView.Adapter<HLibro> {
    @NonNull
    private static final String TAG = "CALibro";
    @NonNull
    private final ObjSesion oSesion;
    @Nullable
    private ArrayList<ObjLibro> lstObjetos;
    private int iSize;

    public CALibro() {
        super();
        oSesion = ObjSesion.getInstance();
        this.mConfigurar();
    }

    private void mConfigurar() {
        try {
            this.lstObjetos = this.oSesion.getoContenido().getLstLibros();
            // The size is cached here, so getItemCount keeps reporting it until mConfigurar runs
            // again. A null list makes size() throw; the exception is logged through the activity
            // and iSize stays unchanged, which is 0 on the first call.
            this.iSize = this.lstObjetos.size();
        } catch (@NonNull final Exception e) {
            ObjSesion.getInstance().getoActivity().mLog(CALibro.TAG, e.getMessage());
        }
    }

    @NonNull
    @Override
    public HLibro onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        return new HLibro(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull final HLibro holder, final int position) {
        try {
            holder.bindTitular(this.lstObjetos.get(position));
        } catch (@NonNull final Exception e) {
            ObjSesion.getInstance().getoActivity().mLog(CALibro.TAG, e.getMessage());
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
