/*
 * Lists the log entries kept in the configuration object in a RecyclerView. mConfigurar, called
 * from the constructor and from mActualizar, takes the configuration's log list, replaces a null
 * with an empty list and caches its size for getItemCount. onBindViewHolder hands each ObjLog to
 * an HLog holder. Errors go to the configuration's own log through mAgregarLog rather than to the
 * activity.
 */
package top.selvizo.libro.activity.fragmento.lista.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import top.selvizo.libro.activity.fragmento.lista.adapter.holder.HLog;
import top.selvizo.libro.objeto.ObjLog;
import top.selvizo.libro.objeto.ObjSesion;

public class CALog extends RecyclerView.Adapter<HLog> {
    @NonNull
    private static final String TAG = "CALog";
    @NonNull
    private final ObjSesion oSesion;
    @NonNull
    private ArrayList<ObjLog> lstObjetos;
    private int iSize;

    public CALog() {
        super();
        oSesion = ObjSesion.getInstance();
        this.mConfigurar();
    }

    private void mConfigurar() {
        try {
            this.lstObjetos = this.oSesion.getoConfiguracion().getLstLog();
            // With no stored log the adapter shows zero rows instead of failing on size().
            if(this.lstObjetos==null)
                this.lstObjetos = new ArrayList<>();

            this.iSize = this.lstObjetos.size();
        } catch (@NonNull final Exception e) {
            this.oSesion.getoConfiguracion().mAgregarLog(CALog.TAG, e.getMessage());
        }
    }

    @NonNull
    @Override
    public HLog onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        return new HLog(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull final HLog holder, final int position) {
        try {
            // A failed bind is logged, and the holder keeps whatever it showed before.
            holder.bindTitular(this.lstObjetos.get(position));
        } catch (@NonNull final Exception e) {
            this.oSesion.getoConfiguracion().mAgregarLog(CALog.TAG, e.getMessage());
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
