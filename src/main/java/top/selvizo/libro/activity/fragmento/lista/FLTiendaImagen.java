/*
 * Shows a CATiendaImagen adapter's items in a two-column grid built in onCreateView. onResume only
 * redraws the current data, while mActualizar first has the adapter rebuild it; both then copy the
 * adapter's item count into iTamanio, which getiTamanio reports.
 */
package top.selvizo.libro.activity.fragmento.lista;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import top.selvizo.libro.R;
import top.selvizo.libro.activity.fragmento.lista.adapter.CATiendaImagen;

//Lista de imagenes en la tienda
public class FLTiendaImagen extends FLista {

    private CATiendaImagen adapter;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {

        rvLista = (RecyclerView) layoutInflater.inflate(R.layout.lista_item, viewGroup, false);
        adapter = new CATiendaImagen();
        rvLista.setHasFixedSize(true);
        rvLista.setAdapter(adapter);
        // A span count of 2 puts two items in each row, so 5 images fill three rows.
        rvLista.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        return rvLista;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The adapter is null until onCreateView has run, so before then iTamanio is left
        // unchanged.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            iTamanio = adapter.getItemCount();
        }
    }

    public void mActualizar() {
        if (adapter != null) {
            adapter.mActualizar();
            adapter.notifyDataSetChanged();
            iTamanio = adapter.getItemCount();
        }
    }
}
