/*
 * Adapts the session's store entries of type ObjConstante.TIENDA_LISTA to HTiendaLista rows. The
 * constructor and mActualizar both run mConfigurar, which rebuilds lstObjetos in session order and
 * stores its size in iSize for getItemCount; binding reads entries by position from that list.
 */
package top.selvizo.libro.activity.fragmento.lista.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import top.selvizo.libro.activity.fragmento.lista.adapter.holder.HTiendaLista;
import top.selvizo.libro.objeto.ObjConstante;
import top.selvizo.libro.objeto.ObjSesion;
import top.selvizo.libro.objeto.ObjTienda;

public class CATiendaLista extends RecyclerView.Adapter<HTiendaLista>{
    private static final String TAG = "CATiendaLista";
    private final ObjSesion oSesion = ObjSesion.getInstance();
    private ArrayList<ObjTienda> lstObjetos;
    private int iSize;

    public CATiendaLista(){
        mConfigurar();
    }

    /**
     * Starts from a new list each time, so calling it again replaces rather than appends; an
     * exception is written to the configuration log and leaves iSize unchanged.
     */
    private void mConfigurar() {
        try {
            lstObjetos = new ArrayList<>();
            for (var oT : oSesion.getLstTienda()) {
                if (oT.getiIdTTP() == ObjConstante.TIENDA_LISTA) {
                    lstObjetos.add(oT);
                }
            }
            iSize = lstObjetos.size();
        } catch (Exception e) {
            oSesion.getoConfiguracion().mAgregarLog(TAG, e.getMessage());
        }
    }

    @NonNull
    @Override
    public HTiendaLista onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HTiendaLista(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull HTiendaLista holder, int position) {
        try {
            // Binding failures, such as a position beyond the rebuilt list, are logged instead of
            // thrown.
            holder.bindTitular(lstObjetos.get(position));
        }catch (Exception e){
            oSesion.getoConfiguracion().mAgregarLog(TAG, e.getMessage());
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
