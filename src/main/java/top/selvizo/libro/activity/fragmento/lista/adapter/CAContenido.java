/*
 * Builds the content list for a RecyclerView from the session, applying the filter chosen in the
 * configuration. mConfigurar, run by the constructor and by mActualizar, fills a fresh lstObjetos
 * and caches its size in iSize for getItemCount. The filter is one of the ObjConstante codes for
 * search text, favourites, stars, likes or viewed, and rows are bound by HContenido holders.
 */
package top.selvizo.libro.activity.fragmento.lista.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import top.selvizo.libro.activity.fragmento.lista.adapter.holder.HContenido;
import top.selvizo.libro.objeto.ObjConstante;
import top.selvizo.libro.objeto.ObjContenido;
import top.selvizo.libro.objeto.ObjSesion;

//Lista de contenidos
public class CAContenido extends RecyclerView.Adapter<HContenido> {

    private static final String TAG = "CAContenido";
    private ArrayList<ObjContenido> lstObjetos;
    private int iSize;
    private final ObjSesion oSesion = ObjSesion.getInstance();

    public CAContenido() {
        mConfigurar();
    }

    private void mConfigurar(){
        try {
            lstObjetos = new ArrayList<>();

            // The filter is read once per rebuild, so a changed setting has no effect until
            // mActualizar runs.
            int iFiltro = oSesion.getoConfiguracion().getiFiltro();
            //Filtro 0: sin filtro
            if (iFiltro == 0) {
                lstObjetos.addAll(oSesion.getLstContenidos());
            } else {
                // Each item is tested on its own, and matches are added in their original order.
                for (int i = 0; i < oSesion.getLstContenidos().size(); i++) {
                    ObjContenido oContenido = oSesion.getLstContenidos().get(i);
                    boolean bAgregar = true;
                    switch (iFiltro) {
                        case ObjConstante.FILTRO_BUSQUEDA:
                            // The name and description are joined with a space, so the search
                            // covers both fields.
                            String sContenido = oContenido.getsNombre() + " " + oContenido.getsDescripcion();
                            // With comment search on, the item's comment and its opinion's
                            // comments are appended as well.
                            if (oSesion.isbBuscarComentario()) {
                                sContenido += " " + oContenido.getsComentario() +
                                        " " + oContenido.getoOpinion().getsComentarios();
                            }
                            // The whole search string is matched as one piece here, not split into
                            // terms.
                            //Remover los caracteres latinos en minusculas para luego comparar
                            String sBuscar = oSesion.getModelo().mQuitarCaracteres(oSesion.getsBuscar());
                            // Both the search string and the content pass through
                            // mQuitarCaracteres before the substring test.
                            bAgregar = oSesion.getModelo().mQuitarCaracteres(sContenido).contains(sBuscar);
                            break;
                        case ObjConstante.FILTRO_FAVORITOS:
                            bAgregar = oContenido.getoOpinion().getiFavorito() == 1;
                            break;
                        case ObjConstante.FILTRO_ESTRELLAS:
                            // Any rating above zero keeps the item, fractional ones included.
                            bAgregar = oContenido.getoOpinion().getiEstrellas() > 0.0F;
                            break;
                        case ObjConstante.FILTRO_MEGUSTA:
                            // Likes, like views below, count only when above zero; a zero count
                            // drops the item.
                            bAgregar = oContenido.getoOpinion().getiMeGusta() > 0;
                            break;
                        case ObjConstante.FILTRO_VISTOS:
                            bAgregar = oContenido.getoOpinion().getiVisto() > 0;
                            break;
                        // Any code not matched by a case keeps nothing, so the list ends up empty.
                        default:
                            bAgregar = false;
                            break;
                    }
                    if (bAgregar) {
                        lstObjetos.add(oSesion.getLstContenidos().get(i));
                    }
                }
            }
            iSize = lstObjetos.size();
        } catch (Exception e) {
            // On an exception the message is logged and iSize keeps its earlier value even though
            // lstObjetos was replaced.
            ObjSesion.getInstance().getoActivity().mLog(TAG, e.getMessage());
        }
    }

    @Override
    public HContenido onCreateViewHolder(final ViewGroup parent, int viewType) {
        return new HContenido(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(HContenido holder, final int position) {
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
