/*
 * Shows the user's profile in two tabs, counters and limits, under a toolbar titled with the
 * profile label and the user's name. onCreate sets the layout and the pencil image for the
 * floating button before the base setup, builds the tabs, then starts HiloBuscar. mBuscar only
 * refreshes achievements, and mAjustes hides the floating button.
 */
package top.selvizo.libro.activity;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.tabs.TabLayoutMediator;

import top.selvizo.libro.R;
import top.selvizo.libro.activity.fragmento.lista.FLPerfilContador;
import top.selvizo.libro.activity.fragmento.lista.FLPerfilLimite;
import top.selvizo.libro.modelo.ModLogro;
import top.selvizo.libro.modelo.hilo.HiloBuscar;

public class Perfil extends App {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_perfil);
        setiResImagenBoton(R.drawable.lapiz);
        mDatosIniciales();
        addComponentes();

        new HiloBuscar().execute();
    }

    @Override
    void addComponentes() {
        super.addComponentes();

        // The title is set before the toolbar becomes the action bar.
        tbHerramientas.setTitle(oLenguaje.getsPerfil()+" "+oSesion.getoUsuario().getsNombre());
        setSupportActionBar(tbHerramientas);

        FLPerfilContador listaContadores = new FLPerfilContador();
        FLPerfilLimite listaLimites = new FLPerfilLimite();

        adapter.addFragment(listaContadores, oLenguaje.getsContadores());
        adapter.addFragment(listaLimites, oLenguaje.getsLimites());

        vpPagina.setAdapter(adapter);
        // Tab labels come from the titles registered with the adapter, counters first and limits
        // second.
        new TabLayoutMediator(tlPestanas, vpPagina, (tab, position) -> tab.setText(adapter.getTitulo(position))).attach();

        btnFlotante.setOnClickListener(this);
    }

    @Override
    public void mBuscar() {
        ModLogro.getInstance().mConsultar();
    }

    @Override
    public void mAjustes() {
        btnFlotante.setVisibility(View.GONE);
    }
}
