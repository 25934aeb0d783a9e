/*
 * Shows the store items of the TIENDA_FUNCIONALIDAD type in a RecyclerView, dropping the table
 * viewer item when the current content has no saved tables. mConfigurar, called by the constructor
 * and by mActualizar, first works out a table count. It then filters the session's store list into
 * a new ArrayList and caches its size for getItemCount. onBindViewHolder hands each ObjTienda to
 * an HTiendaFuncion holder.
 */
package top.selvizo.libro.activity.fragmento.lista.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import top.selvizo.libro.activity.fragmento.lista.adapter.holder.HTiendaFuncion;
import top.selvizo.libro.modelo.ModTabla;
import top.selvizo.libro.objeto.ObjConstante;
import top.selvizo.libro.objeto.ObjSesion;
import top.selvizo.libro.objeto.ObjTabla;
import top.selvizo.libro.objeto.ObjTienda;

public class CATiendaFuncion extends RecyclerView.Adapter<HTiendaFuncion> {
    @NonNull
    private static final String TAG = "CATiendaFuncion";
    @NonNull
    private final ObjSesion oSesion;
    @NonNull
    private ArrayList<ObjTienda> lstObjetos;
    private int iSize;

    public CATiendaFuncion() {
        super();
        oSesion = ObjSesion.getInstance();
        this.mConfigurar();
    }

    private void mConfigurar() {
        try {
            int iTablas;
            // When the language's content id is 0, no query is made and the count is set to 1, so
            // the viewer item is kept in that case.
            if (this.oSesion.getoLenguaje().getiIdContenido() == 0)
                iTablas = 1;
            else {
                // Otherwise the saved tables for that content id are counted through ModTabla.
                // Example: id 4 with no saved tables gives 0, which removes the viewer item.
                ArrayList<ObjTabla> lstGuardadas = ModTabla.getInstance().mConsultar(this.oSesion.getoLenguaje().getiIdContenido());
                iTablas = lstGuardadas.size();
            }
            this.lstObjetos = new ArrayList<>();
            // productos de la tienda del tipo 7; el producto 9 sólo si hay tablas
            for (ObjTienda oTienda : this.oSesion.getLstTienda())
                if (oTienda.getiIdTTP() == ObjConstante.TIENDA_FUNCIONALIDAD)
                    if (ObjConstante.FUNCION_VISOR_TABLA == oTienda.getiProducto()) {
                        // Only the FUNCION_VISOR_TABLA product depends on this count; every other
                        // item of the functionality type is added whatever the count.
                        if (iTablas > 0)
                            this.lstObjetos.add(oTienda);
                    } else
                        this.lstObjetos.add(oTienda);
            // If mConsultar throws, the error is logged before the list is replaced, so the
            // previous list and count remain.
            this.iSize = this.lstObjetos.size();
        } catch (@NonNull final Exception e) {
            this.oSesion.getoConfiguracion().mAgregarLog(CATiendaFuncion.TAG, e.getMessage());
        }
    }

    @NonNull
    @Override
    public HTiendaFuncion onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        return new HTiendaFuncion(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull final HTiendaFuncion holder, final int position) {
        try {
            holder.bindTitular(this.lstObjetos.get(position));
        } catch (@NonNull final Exception e) {
            this.oSesion.getoConfiguracion().mAgregarLog(CATiendaFuncion.TAG, e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return this.iSize;
    }

    public void mActualizar() {
        this.mConfigurar();
    }
}
