/*
 * Shows a CATiendaPostal adapter's items in a vertical RecyclerView created in onCreateView.
 * onResume redraws the current data and records the adapter's count in iTamanio; mActualizar asks
 * the adapter to rebuild, then redraws and stores the new count.
 */
package top.selvizo.libro.activity.fragmento.lista;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import top.selvizo.libro.R;
import top.selvizo.libro.activity.fragmento.lista.adapter.CATiendaPostal;

//Lista de anuncios de tipo postal
public class FLTiendaPostal extends FLista {

    private CATiendaPostal adapter;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {

        rvLista = (RecyclerView) layoutInflater.inflate(R.layout.lista_item, viewGroup, false);
        adapter = new CATiendaPostal();
        rvLista.setHasFixedSize(true);
        rvLista.setAdapter(adapter);
        rvLista.setLayoutManager(new LinearLayoutManager(getActivity()));
        return rvLista;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Until onCreateView runs the adapter is null, so the redraw is skipped and iTamanio keeps
        // its earlier value.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            iTamanio = adapter.getItemCount();
        }
    }

    public void mActualizar() {
        if (adapter != null) {
            // The rebuild precedes the notify so that the rows and the stored count describe the
            // same data.
            adapter.mActualizar();
            adapter.notifyDataSetChanged();
            iTamanio = adapter.getItemCount();
        }
    }
}
