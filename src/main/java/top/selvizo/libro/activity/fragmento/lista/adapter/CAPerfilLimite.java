/*
 * Shows the ObjPerfilLimite items returned by ModPerfil.mPerfilLimite in a RecyclerView.
 * mConfigurar runs once from the constructor, storing that list and caching its size, which
 * getItemCount returns. onBindViewHolder gives each item to the holder's mAgregar. There is no
 * refresh method, so the rows reflect the values at construction time.
 */
package top.selvizo.libro.activity.fragmento.lista.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import top.selvizo.libro.activity.fragmento.lista.adapter.holder.HPerfilLimite;
import top.selvizo.libro.modelo.ModPerfil;
import top.selvizo.libro.objeto.ObjPerfilLimite;
import top.selvizo.libro.objeto.ObjSesion;

public class CAPerfilLimite extends RecyclerView.Adapter<HPerfilLimite> {
    @NonNull
    private static final String TAG = "CAPerfilLimite";
    @NonNull
    private final ObjSesion oSesion;
    @NonNull
    private ArrayList<ObjPerfilLimite> lstObjetos;
    private int iSize;

    public CAPerfilLimite() {
        super();
        oSesion = ObjSesion.getInstance();
        this.mConfigurar();
    }

    private void mConfigurar() {
        try {
            this.lstObjetos = ModPerfil.getInstance().mPerfilLimite();
            // If mPerfilLimite returns null, size() throws, the error goes to the configuration
            // log and iSize stays 0, leaving the view empty.
            this.iSize = this.lstObjetos.size();
        } catch (@NonNull final Exception e) {
            this.oSesion.getoConfiguracion().mAgregarLog(CAPerfilLimite.TAG, e.getMessage());
        }
    }

    @NonNull
    @Override
    public HPerfilLimite onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        return new HPerfilLimite(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull final HPerfilLimite holder, final int position) {
        try {
            // Errors are caught per row, so one failing item does not stop the others from
            // binding.
            holder.mAgregar(this.lstObjetos.get(position));
        } catch (@NonNull final Exception e) {
            this.oSesion.getoConfiguracion().mAgregarLog(CAPerfilLimite.TAG, e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return this.iSize;
    }
}
