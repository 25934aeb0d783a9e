/*
 * Shows the session's news items in a RecyclerView through HNovedad holders. mConfigurar runs
 * once, from the constructor, taking the session's news list and caching its size; getItemCount
 * returns that cached size. There is no refresh method, so a new adapter has to be created to pick
 * up a changed list.
 */
package top.selvizo.libro.activity.fragmento.lista.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import top.selvizo.libro.activity.fragmento.lista.adapter.holder.HNovedad;
import top.selvizo.libro.objeto.ObjNovedad;
import top.selvizo.libro.objeto.ObjSesion;

public class CANovedad extends RecyclerView.Adapter<HNovedad> {
    @NonNull
    private static final String TAG = "CANovedad";
    @NonNull
    private final ObjSesion oSesion;
    @Nullable
    private ArrayList<ObjNovedad> lstObjetos;
    private int iSize;

    public CANovedad() {
        super();
        oSesion = ObjSesion.getInstance();
        this.mConfigurar();
    }

    private void mConfigurar() {
        try {
            this.lstObjetos = this.oSesion.getLstNovedades();
            // A null list makes size() throw; the exception is logged through the activity and
            // iSize stays 0, so the view shows no rows.
            this.iSize = this.lstObjetos.size();
        } catch (@NonNull final Exception e) {
            this.oSesion.getoActivity().mLog(CANovedad.TAG, e.getMessage());
        }
    }

    @NonNull
    @Override
    public HNovedad onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        return new HNovedad(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull final HNovedad holder, final int position) {
        try {
            holder.bindTitular(this.lstObjetos.get(position));
        } catch (@NonNull final Exception e) {
            this.oSesion.getoActivity().mLog(CANovedad.TAG, e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return this.iSize;
    }

}
