/*
 * Shows the session's store entries of type ObjConstante.TIENDA_POSTAL through HTiendaContenido
 * holders. mConfigurar filters oSesion.getLstTienda() into a fresh lstObjetos and records its size
 * in iSize. getItemCount returns that stored size rather than the list's live size, and
 * mActualizar repeats the filter to pick up session changes.
 */
package top.selvizo.libro.activity.fragmento.lista.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import top.selvizo.libro.activity.fragmento.lista.adapter.holder.HTiendaContenido;
import top.selvizo.libro.objeto.ObjConstante;
import top.selvizo.libro.objeto.ObjSesion;
import top.selvizo.libro.objeto.ObjTienda;

public class CATiendaPostal extends RecyclerView.Adapter<HTiendaContenido>{
    private static final String TAG = "CATiendaPostal";
    private final ObjSesion oSesion = ObjSesion.getInstance();
    private int iSize;
    private ArrayList<ObjTienda> lstObjetos;

    public CATiendaPostal(){
        mConfigurar();
    }

    private void mConfigurar() {
        try {
            lstObjetos = new ArrayList<>();
            for (var oT : oSesion.getLstTienda()) {
                if (oT.getiIdTTP() == ObjConstante.TIENDA_POSTAL) {
                    lstObjetos.add(oT);
                }
            }
            // Set only after the loop completes; a failure during filtering is logged through the
            // configuration and the count from the previous build stays in place.
            iSize = lstObjetos.size();
        } catch (Exception e) {
            oSesion.getoConfiguracion().mAgregarLog(TAG, e.getMessage());
        }
    }

    @NonNull
    @Override
    public HTiendaContenido onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HTiendaContenido(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull HTiendaContenido holder, int position) {
        try {
            // Exceptions from the holder or from list access are logged, so one bad row does not
            // abort the layout pass.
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
