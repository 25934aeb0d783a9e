/*
 * Builds a RecyclerView adapter over the session's store entries whose iIdTTP equals
 * ObjConstante.TIENDA_LIMITE. mConfigurar filters oSesion.getLstTienda() into lstObjetos and
 * caches its size in iSize, which getItemCount returns. onBindViewHolder hands each entry to an
 * HTiendaLimite holder, and mActualizar reruns the same filter against the session's current data.
 */
package top.selvizo.libro.activity.fragmento.lista.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import top.selvizo.libro.activity.fragmento.lista.adapter.holder.HTiendaLimite;
import top.selvizo.libro.objeto.ObjConstante;
import top.selvizo.libro.objeto.ObjSesion;
import top.selvizo.libro.objeto.ObjTienda;

public class CATiendaLimite extends RecyclerView.Adapter<HTiendaLimite>{
    private static final String TAG = "CATiendaLimite";
    private final ObjSesion oSesion = ObjSesion.getInstance();
    private ArrayList<ObjTienda> lstObjetos;
    /**
     * Size snapshot taken at the end of each rebuild; if the rebuild throws, it keeps its previous
     * value, which is 0 before the first successful build.
     */
    private int iSize;
    private static final int LIMITE_PUBLICIDAD = 25;

    public CATiendaLimite(){
        mConfigurar();
    }

    private void mConfigurar() {
        try {
            lstObjetos = new ArrayList<>();
            for (var oT : oSesion.getLstTienda()) {
                if (oT.getiIdTTP() == ObjConstante.TIENDA_LIMITE) {
                    // An entry whose product equals LIMITE_PUBLICIDAD is kept only while the
                    // limiter's iPublicidad is below 10: with 9 it is listed, with 10 it is
                    // dropped; other entries of this type are kept.
                    if (oT.getiProducto() == LIMITE_PUBLICIDAD) {
                        if (oSesion.getoConfiguracion().getoLimitador().getiPublicidad() < 10) {
                            lstObjetos.add(oT);
                        }
                    } else {
                        lstObjetos.add(oT);
                    }
                }
            }
            iSize = lstObjetos.size();
        } catch (Exception e) {
            oSesion.getoConfiguracion().mAgregarLog(TAG, e.getMessage());
        }
    }

    @NonNull
    @Override
    public HTiendaLimite onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HTiendaLimite(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull HTiendaLimite holder, int position) {
        try {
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
