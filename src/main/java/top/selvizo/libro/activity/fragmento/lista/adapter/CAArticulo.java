/*
 * Builds the article list for a RecyclerView from the session singleton's content, optionally
 * keeping only favourites. The constructor and mActualizar both rebuild lstObjetos and cache its
 * size in iSize, which getItemCount returns, so the view sees new data only after mActualizar and
 * a notify. Each row is handed to an HArticulo holder.
 */
package top.selvizo.libro.activity.fragmento.lista.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import top.selvizo.libro.activity.fragmento.lista.adapter.holder.HArticulo;
import top.selvizo.libro.objeto.ObjArticulo;
import top.selvizo.libro.objeto.ObjSesion;

public class CAArticulo extends RecyclerView.Adapter<HArticulo> {

    private static final String TAG = "CAArticulo";
    private ArrayList<ObjArticulo> lstObjetos;
    private int iSize;
    private final ObjSesion oSesion = ObjSesion.getInstance();

    public CAArticulo() {
        mActualizar();
    }

    /**
     * Each call starts from a fresh list, so earlier results are discarded; any filter value other
     * than 1 copies every article in its original order.
     */
    public void mActualizar(){
        try {
            lstObjetos = new ArrayList<>();

            //Filtro 1: solo favoritos
            if (oSesion.getoConfiguracion().getiFiltroArticulo() != 1) {
                lstObjetos.addAll(oSesion.getoContenido().getLstArticulos());
            } else {
                for (int i = 0; i < oSesion.getoContenido().getLstArticulos().size(); i++) {
                    ObjArticulo oArticulo = oSesion.getoContenido().getLstArticulos().get(i);
                    boolean bAgregar = oArticulo.getoOpinion().getiFavorito() == 1;
                    if (bAgregar) lstObjetos.add(oArticulo);
                }
            }

            // The size is cached here, so getItemCount stays fixed until the next rebuild even if
            // the session's list changes.
            iSize = lstObjetos.size();

        } catch (Exception e) {
            // Errors are logged through the session's activity, and iSize then keeps its earlier
            // value.
            ObjSesion.getInstance().getoActivity().mLog(TAG, e.getMessage());
        }
    }

    @Override
    public HArticulo onCreateViewHolder(final ViewGroup parent, int viewType) {
            return new HArticulo(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(HArticulo holder, final int position) {
        try {
            holder.bindTitular(lstObjetos.get(position));
        } catch (Exception e) {
            ObjSesion.getInstance().getoActivity().mLog(TAG, e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return iSize;
    }
}
