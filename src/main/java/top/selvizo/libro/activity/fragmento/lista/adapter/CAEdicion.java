/*
 * Lists the articles held by the session's list object, bound row by row through HEdicion holders.
 * mConfigurar, run by the constructor and by mActualizar, takes that article list directly and
 * stores its size in iSize, which getItemCount returns.
 */
package top.selvizo.libro.activity.fragmento.lista.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import top.selvizo.libro.activity.fragmento.lista.adapter.holder.HEdicion;
import top.selvizo.libro.objeto.ObjArticulo;
import top.selvizo.libro.objeto.ObjSesion;

//Lista de articulos en edicion
public class CAEdicion extends RecyclerView.Adapter<HEdicion> {

    private static final String TAG = "CAEdicion";
    private ArrayList<ObjArticulo> lstObjetos;
    private int iSize;

    public CAEdicion() {
        mConfigurar();
    }

    private void mConfigurar(){
        try {
            // Reads the session through getInstance on each call rather than a stored field; the
            // count is fixed here, so articles added later appear only after mActualizar.
            lstObjetos = ObjSesion.getInstance().getoLista().getLstArticulos();
            iSize = lstObjetos.size();
        } catch (Exception e) {
            // Errors are logged, and the previous list and count remain in use.
            ObjSesion.getInstance().getoActivity().mLog(TAG, e.getMessage());
        }
    }

    @Override
    public HEdicion onCreateViewHolder(final ViewGroup parent, int viewType) {
        return new HEdicion(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(HEdicion holder, final int position) {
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
