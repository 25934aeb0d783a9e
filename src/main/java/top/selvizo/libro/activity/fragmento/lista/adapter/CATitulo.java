/*
 * Adapts the title list held by the session's content object to HTitulo rows, without filtering.
 * mConfigurar takes the list returned by getLstTitulos and its current size; mActualizar repeats
 * that so a newly loaded title list and count are picked up.
 */
package top.selvizo.libro.activity.fragmento.lista.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import top.selvizo.libro.activity.fragmento.lista.adapter.holder.HTitulo;
import top.selvizo.libro.objeto.ObjSesion;
import top.selvizo.libro.objeto.ObjTitulo;

public class CATitulo extends RecyclerView.Adapter<HTitulo>{
    private static final String TAG = "CATitulo";
    private final ObjSesion oSesion = ObjSesion.getInstance();
    private ArrayList<ObjTitulo> lstObjetos;
    /**
     * Fixed at the last mConfigurar call, so later changes to the title list's length are not
     * reflected in getItemCount until mActualizar runs.
     */
    private int iSize;

    public CATitulo() {
        mConfigurar();
    }

    private void mConfigurar() {
        try {
            lstObjetos = oSesion.getoContenido().getLstTitulos();
            iSize = lstObjetos.size();
        }catch (Exception e){
            // Errors here go to the activity's mLog, not the configuration log used by the store
            // adapters.
            ObjSesion.getInstance().getoActivity().mLog(TAG, e.getMessage());
        }
    }

    @NonNull
    @Override
    public HTitulo onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HTitulo(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull HTitulo holder, int position) {
        try {
            holder.bindTitular(lstObjetos.get(position));
        }catch (Exception e) {
            ObjSesion.getInstance().getoActivity().mLog(TAG, e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return iSize;
    }

    public void mActualizar() {
        mConfigurar();
    }
}
