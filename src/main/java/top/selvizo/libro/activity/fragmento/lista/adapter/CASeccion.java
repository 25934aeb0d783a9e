/*
 * Shows the sections of the session's current content in a RecyclerView. The constructor and
 * mActualizar both run mConfigurar, which takes the sections list from the session content and
 * caches its size. getItemCount returns that cached size, and onBindViewHolder hands each
 * ObjSeccion to an HSeccion holder.
 */
package top.selvizo.libro.activity.fragmento.lista.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import top.selvizo.libro.activity.fragmento.lista.adapter.holder.HSeccion;
import top.selvizo.libro.objeto.ObjSeccion;
import top.selvizo.libro.objeto.ObjSesion;

/**
 * Esta clase muestra las secciones
 */
public class CASeccion extends RecyclerView.Adapter<HSeccion> {
    @NonNull
    private static final String TAG = "CASeccion";
    @NonNull
    private final ObjSesion oSesion;
    @Nullable
    private ArrayList<ObjSeccion> lstObjetos;
    /**
     * Cached row count; it changes only when mConfigurar completes, not when the underlying list
     * changes.
     */
    private int iSize;

    public CASeccion() {
        super();
        oSesion = ObjSesion.getInstance();
        this.mConfigurar();
    }

    /**
     * toda la configuración requerida para mostrar los registros de la pantalla
     */
    private void mConfigurar() {
        try {
            this.lstObjetos = this.oSesion.getoContenido().getLstSecciones();
            // A missing content object or a null list throws here; the error is logged through the
            // activity and the previous count is kept.
            this.iSize = this.lstObjetos.size();
        } catch (@NonNull final Exception e) {
            ObjSesion.getInstance().getoActivity().mLog(CASeccion.TAG, e.getMessage());
        }
    }

    @NonNull
    @Override
    public HSeccion onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        return new HSeccion(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull final HSeccion holder, final int position) {
        try {
            holder.bindTitular(this.lstObjetos.get(position));
        } catch (@NonNull final Exception e) {
            ObjSesion.getInstance().getoActivity().mLog(CASeccion.TAG, e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return this.iSize;
    }

    /**
     * Rebuilds only the data; the caller still has to notify the adapter so the RecyclerView
     * redraws.
     */
    public void mActualizar() {
        this.mConfigurar();
    }
}
