/*
 * Presents CAContenido's entries in a vertical RecyclerView and keeps the inherited iTamanio equal
 * to the adapter's item count. onResume repaints the current data, while mActualizar reloads it in
 * the adapter before repainting.
 */
package top.selvizo.libro.activity.fragmento.lista;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import top.selvizo.libro.R;
import top.selvizo.libro.activity.fragmento.lista.adapter.CAContenido;

//Lista de contenidos
public class FLContenido extends FLista {

    /**
     * adapter is null until onCreateView runs.
     */
    private CAContenido adapter;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {

        // The cast relies on lista_item having a RecyclerView as its root; the view stays
        // unattached because the fragment manager adds what onCreateView returns.
        rvLista = (RecyclerView) layoutInflater.inflate(R.layout.lista_item, viewGroup, false);
        adapter = new CAContenido();
        rvLista.setHasFixedSize(true);
        rvLista.setAdapter(adapter);
        rvLista.setLayoutManager(new LinearLayoutManager(getActivity()));
        return rvLista;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (adapter != null) {
            // Only repaints; the adapter's data is the same as before the fragment paused.
            adapter.notifyDataSetChanged();
            iTamanio = adapter.getItemCount();
        }
    }

    public void mActualizar() {
        if (adapter != null) {
            // The adapter reloads its data before the notify.
            adapter.mActualizar();
            adapter.notifyDataSetChanged();
            // The count is taken after the reload, so a shorter or empty result lowers iTamanio
            // too.
            iTamanio = adapter.getItemCount();
        }
    }
}
