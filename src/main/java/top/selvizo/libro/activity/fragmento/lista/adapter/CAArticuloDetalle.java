/*
 * Lists the session's article details for a RecyclerView, filtered by search terms when a search
 * string is set. mConfigurar, run by the constructor and by mActualizar, rebuilds lstObjetos and
 * caches its size in iSize, which getItemCount returns. Rows are bound by HArticuloDetalle
 * holders.
 */
package top.selvizo.libro.activity.fragmento.lista.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import top.selvizo.libro.activity.fragmento.lista.adapter.holder.HArticuloDetalle;
import top.selvizo.libro.objeto.ObjArticulo;
import top.selvizo.libro.objeto.ObjSesion;

//Lista de los detalles de los articulos
public class CAArticuloDetalle extends RecyclerView.Adapter<HArticuloDetalle> {

    private static final String TAG = "CAArticuloDetalle";
    private ArrayList<ObjArticulo> lstObjetos;
    private int iSize;
    private final ObjSesion oSesion = ObjSesion.getInstance();

    public CAArticuloDetalle() {
        mConfigurar();
    }

    private void mConfigurar(){
        try {
            lstObjetos = new ArrayList<>();

            // An empty search string shows every detail; otherwise the individual terms from
            // getLstBuscar decide which details are kept, not getsBuscar itself.
            if (oSesion.getsBuscar().equals("")) {
                lstObjetos.addAll(oSesion.getLstArticuloDetalles());
            } else {
                for (ObjArticulo oArticulo: oSesion.getLstArticuloDetalles()) {
                    boolean bAgregar = true;
                    // Every term must appear in the article's content, so with the terms a and b
                    // an article that contains only a is left out.
                    for (String sBuscar: oSesion.getLstBuscar()) {
                        //Remover los caracteres latinos en minusculas para luego comparar
                        String sContenido = oSesion.getModelo().mQuitarCaracteres(oArticulo.getsContenido());
                        // Each term is matched as it is stored, against the processed content
                        // only.
                        if (!sContenido.contains(sBuscar)) {
                            bAgregar = false;
                            break;
                        }

                    }
                    if (bAgregar) lstObjetos.add(oArticulo);

                }
            }

            // The count is cached, so later changes to the session list appear only after
            // mActualizar.
            iSize = lstObjetos.size();

        } catch (Exception e) {
            ObjSesion.getInstance().getoActivity().mLog(TAG, e.getMessage());
        }
    }

    @Override
    public HArticuloDetalle onCreateViewHolder(final ViewGroup parent, int viewType) {
        return new HArticuloDetalle(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(HArticuloDetalle holder, final int position) {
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

    public void mActualizar(){
        mConfigurar();
    }
}
