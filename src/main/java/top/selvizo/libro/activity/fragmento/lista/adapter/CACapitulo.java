/*
 * Shows the chapters of the session's current content in a RecyclerView through HCapitulo holders.
 * mConfigurar, run by the constructor and by mActualizar, takes the chapter list from the session
 * and records its size in iSize, which getItemCount returns.
 */
package top.selvizo.libro.activity.fragmento.lista.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import top.selvizo.libro.activity.fragmento.lista.adapter.holder.HCapitulo;
import top.selvizo.libro.objeto.ObjCapitulo;
import top.selvizo.libro.objeto.ObjSesion;

//Lista de capitulos del libro
public class CACapitulo extends RecyclerView.Adapter<HCapitulo> {

    private static final String TAG = "CACapitulo";
    private ArrayList<ObjCapitulo> lstObjetos;
    private int iSize;
    private final ObjSesion oSesion = ObjSesion.getInstance();

    public CACapitulo() {
        mConfigurar();
    }

    private void mConfigurar(){
        try {
            // No new list is built: lstObjetos is whatever getLstCapitulos returns, while iSize is
            // fixed here, so later changes in that list's length appear only after mActualizar.
            lstObjetos = oSesion.getoContenido().getLstCapitulos();
            iSize = lstObjetos.size();
        } catch (Exception e) {
            // On an error the message is logged, and the previous list and count are kept.
            ObjSesion.getInstance().getoActivity().mLog(TAG, e.getMessage());
        }
    }

    @Override
    public HCapitulo onCreateViewHolder(final ViewGroup parent, int viewType) {
        return new HCapitulo(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(HCapitulo holder, final int position) {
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
