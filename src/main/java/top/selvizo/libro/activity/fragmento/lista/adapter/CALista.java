/*
 * Builds the rows for a RecyclerView of lists, always starting with a "create list" entry and then
 * adding the session's lists that pass the filter stored in the configuration. mConfigurar builds
 * a fresh ArrayList on construction and on every mActualizar. getItemCount returns the size cached
 * at the end of that rebuild. onBindViewHolder passes each entry, the create entry included, to an
 * HLista holder.
 */
package top.selvizo.libro.activity.fragmento.lista.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import top.selvizo.libro.activity.fragmento.lista.adapter.holder.HLista;
import top.selvizo.libro.objeto.ObjConstante;
import top.selvizo.libro.objeto.ObjLista;
import top.selvizo.libro.objeto.ObjSesion;
import top.selvizo.libro.objeto.enumerado.ETipoObjeto;

public class CALista extends RecyclerView.Adapter<HLista> {
    @NonNull
    private static final String TAG = "CALista";
    @NonNull
    private final ObjSesion oSesion;
    @NonNull
    private ArrayList<ObjLista> lstObjetos;
    private int iSize;

    public CALista() {
        super();
        oSesion = ObjSesion.getInstance();
        this.mConfigurar();
    }

    private void mConfigurar() {
        try {
            this.lstObjetos = new ArrayList<>();
            // The create entry is added before any filtering, so position 0 always holds it and
            // the count is at least 1. Its texts are read from the session's language object on
            // each rebuild, so a language change shows up after the next mActualizar.
            this.lstObjetos.add(new ObjLista(0, this.oSesion.getoLenguaje().getsCrearLista(), this.oSesion.getoLenguaje().getsCrearListaDescripcion(), ETipoObjeto.CREAR));
            // Example: with FILTRO_FAVORITOS and four session lists of which two have iFavorito
            // equal to 1, the result holds the create entry plus those two, so getItemCount
            // returns 3.
            int iFiltro = this.oSesion.getoConfiguracion().getiFiltro();
            // 0 keeps every list, 5 (a text search) every list that ModLista already filtered, 1 needs iFavorito == 1, 2 needs iEstrellas == 1.0f, 3 needs
            // iMeGusta == 1 and 4 needs iVisto > 0. Any other value leaves only the CREAR entry.
            switch (iFiltro) {
                case 0:
                case ObjConstante.FILTRO_BUSQUEDA:
                    this.lstObjetos.addAll(this.oSesion.getLstListas());
                    break;
                case ObjConstante.FILTRO_FAVORITOS:
                    // Each filtered branch walks the session lists by index and adds the element
                    // itself, keeping the session's order.
                    for (int i = 0; i < this.oSesion.getLstListas().size(); i++) {
                        ObjLista oLista = this.oSesion.getLstListas().get(i);
                        if (oLista.getoOpinion().getiFavorito() == 1)
                            this.lstObjetos.add(this.oSesion.getLstListas().get(i));
                    }
                    break;
                case ObjConstante.FILTRO_ESTRELLAS:
                    for (int i = 0; i < this.oSesion.getLstListas().size(); i++) {
                        ObjLista oLista = this.oSesion.getLstListas().get(i);
                        // The stars value is compared exactly with 1.0f, so a value such as 0.5f
                        // or 2.0f is left out.
                        if (oLista.getoOpinion().getiEstrellas() == 1.0f)
                            this.lstObjetos.add(this.oSesion.getLstListas().get(i));
                    }
                    break;
                case ObjConstante.FILTRO_MEGUSTA:
                    for (int i = 0; i < this.oSesion.getLstListas().size(); i++) {
                        ObjLista oLista = this.oSesion.getLstListas().get(i);
                        if (oLista.getoOpinion().getiMeGusta() == 1)
                            this.lstObjetos.add(this.oSesion.getLstListas().get(i));
                    }
                    break;
                case ObjConstante.FILTRO_VISTOS:
                    for (int i = 0; i < this.oSesion.getLstListas().size(); i++) {
                        ObjLista oLista = this.oSesion.getLstListas().get(i);
                        if (oLista.getoOpinion().getiVisto() > 0)
                            this.lstObjetos.add(this.oSesion.getLstListas().get(i));
                    }
                    break;
            }
            // Set only after the switch, so the cached count includes the create entry and every
            // kept list.
            this.iSize = this.lstObjetos.size();
        } catch (@NonNull final Exception e) {
            this.oSesion.getoActivity().mLog(CALista.TAG, e.getMessage());
        }
    }

    @NonNull
    @Override
    public HLista onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        return new HLista(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull final HLista holder, final int position) {
        try {
            holder.bindTitular(this.lstObjetos.get(position));
        } catch (@NonNull final Exception e) {
            this.oSesion.getoActivity().mLog(CALista.TAG, e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return this.iSize;
    }

    /**
     * Only the data is rebuilt here; the RecyclerView redraws after the caller notifies the
     * adapter, as RecyclerView requires.
     */
    public void mActualizar() {
        this.mConfigurar();
    }
}
