/*
 * Lists the session's TIENDA_MONEDA store entries whose product is installed, behind a blank
 * ObjTienda kept at position 0, as HTiendaMoneda rows. mConfigurar builds lstObjetos and iSize,
 * which the RecyclerView callbacks read; mActualizar rebuilds them from the current session.
 */
package top.selvizo.libro.activity.fragmento.lista.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import top.selvizo.libro.activity.fragmento.lista.adapter.holder.HTiendaMoneda;
import top.selvizo.libro.objeto.ObjConstante;
import top.selvizo.libro.objeto.ObjSesion;
import top.selvizo.libro.objeto.ObjTienda;

public class CATiendaMoneda extends RecyclerView.Adapter<HTiendaMoneda>{
    private static final String TAG = "CATiendaMoneda";
    private final ObjSesion oSesion = ObjSesion.getInstance();
    private ArrayList<ObjTienda> lstObjetos;
    private int iSize;

    public CATiendaMoneda(){
        mConfigurar();
    }

    private void mConfigurar() {
        try {
            lstObjetos = new ArrayList<>();
            // The blank entry is added before filtering, so a successful build has at least one
            // row: with three coin entries of which two are installed, iSize is 3.
            lstObjetos.add(new ObjTienda());
            for (var oT : oSesion.getLstTienda()) {
                if (oT.getiIdTTP() == ObjConstante.TIENDA_MONEDA) {
                    // Only installed products pass, and they keep the order of the session list
                    // after the blank first row.
                    if (oT.getoProducto().isInstalado()) {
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
    public HTiendaMoneda onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HTiendaMoneda(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull HTiendaMoneda holder, int position) {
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
