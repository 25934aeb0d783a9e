/*
 * Shows CAPerfilLimite's entries in a vertical RecyclerView and mirrors their count in the
 * inherited iTamanio. No reload method exists here. Every onResume repaints the adapter's current
 * data and updates the count.
 */
package top.selvizo.libro.activity.fragmento.lista;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import top.selvizo.libro.R;
import top.selvizo.libro.activity.fragmento.lista.adapter.CAPerfilLimite;

//Lista de limites del perfil
public class FLPerfilLimite extends FLista {

    /**
     * adapter is null until onCreateView runs.
     */
    private CAPerfilLimite adapter;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {

        // The cast relies on lista_item's root being a RecyclerView, kept in the inherited
        // rvLista; attachToRoot is false because the fragment manager adds it.
        rvLista = (RecyclerView) layoutInflater.inflate(R.layout.lista_item, viewGroup, false);
        adapter = new CAPerfilLimite();
        rvLista.setHasFixedSize(true);
        rvLista.setAdapter(adapter);
        rvLista.setLayoutManager(new LinearLayoutManager(getActivity()));
        return rvLista;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (adapter != null) {
            // The notify redraws the rows without reloading, then iTamanio takes the adapter's
            // current count.
            adapter.notifyDataSetChanged();
            iTamanio = adapter.getItemCount();
        }
    }
}
