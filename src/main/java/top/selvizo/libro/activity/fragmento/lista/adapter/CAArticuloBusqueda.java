/*
 * Builds search results for a RecyclerView from the session's article details and search terms,
 * capped by the limiter's result count. mActualizar, called by the constructor, rebuilds
 * lstObjetos and caches its size in iSize for getItemCount. Rows are bound by HArticuloBusqueda
 * holders.
 */
package top.selvizo.libro.activity.fragmento.lista.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import top.selvizo.libro.activity.fragmento.lista.adapter.holder.HArticuloBusqueda;
import top.selvizo.libro.objeto.ObjArticulo;
import top.selvizo.libro.objeto.ObjSesion;

//Lista de los resultados de la busqueda
public class CAArticuloBusqueda extends RecyclerView.Adapter<HArticuloBusqueda> {

    private static final String TAG = "CAArticuloBusqueda";
    private ArrayList<ObjArticulo> lstObjetos;
    private int iSize;
    private final ObjSesion oSesion = ObjSesion.getInstance();

    public CAArticuloBusqueda() {
        mActualizar();
    }

    public void mActualizar(){
        try {
            lstObjetos = new ArrayList<>();

            // Filtering runs only when there are more details than the cap; otherwise every detail
            // is listed unfiltered. With a cap of 50, 30 details are all shown, while 80 are
            // filtered by the terms.
            if (oSesion.getLstArticuloDetalles().size() > oSesion.getoLimitador().getiResultadoBusqueda()) {
                for (ObjArticulo oArticulo: oSesion.getLstArticuloDetalles()) {
                    boolean bAgregar = true;
                    // An article must contain every term; the first term that is missing rejects
                    // it.
                    for (String sBuscar: oSesion.getLstBuscar()) {
                        String sContenido = oArticulo.getsContenido();
                        // When comment search is on, the article's comment and its opinion's
                        // comments are appended, separated by spaces, to the searched text.
                        if (oSesion.isbBuscarComentario()) {
                            sContenido += " " + oArticulo.getsComentario() +
                                        " " + oArticulo.getoOpinion().getsComentarios();
                        }
                        // The term is lowercased, and the content goes through mQuitarCaracteres
                        // before the substring test.
                        if (!oSesion.getModelo().mQuitarCaracteres(sContenido).contains(sBuscar.toLowerCase())) {
                            bAgregar = false;
                            break;
                        }

                    }
                    // The else belongs to the inner if, so once the cap is reached the next
                    // matching article ends the loop; with a cap of 2, the third match stops the
                    // scan and is not added.
                    if (bAgregar) if (lstObjetos.size() < oSesion.getoLimitador().getiResultadoBusqueda()) lstObjetos.add(oArticulo);
                    else break;
                }
            } else {
                lstObjetos.addAll(oSesion.getLstArticuloDetalles());
            }

            iSize = lstObjetos.size();

        } catch (Exception e) {
            ObjSesion.getInstance().getoActivity().mLog(TAG, e.getMessage());
        }
    }

    @Override
    public HArticuloBusqueda onCreateViewHolder(final ViewGroup parent, int viewType) {
        return new HArticuloBusqueda(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(HArticuloBusqueda holder, final int position) {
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
