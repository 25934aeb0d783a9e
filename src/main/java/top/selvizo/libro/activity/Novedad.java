/*
 * Shows a single page listing the app's news. mDatosIniciales first queries ModNovedad into the
 * session, then addComponentes adds one FLNovedad page to the base pager and sets the toolbar
 * title. The layout is set before both calls, so the views they use already exist.
 */
package top.selvizo.libro.activity;

import android.os.Bundle;

import top.selvizo.libro.R;
import top.selvizo.libro.activity.fragmento.lista.FLNovedad;
import top.selvizo.libro.modelo.ModNovedad;
import top.selvizo.libro.objeto.ObjLenguaje;

/**
 * Muestra el listado de las novedades de la aplicación
 */
public class Novedad extends App {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_novedad);
        mDatosIniciales();
        addComponentes();
    }

    @Override
    void mDatosIniciales() {
        super.mDatosIniciales();

        oSesion.setLstNovedades(ModNovedad.getInstance().mConsultar());
    }

    @Override
    void addComponentes() {
        super.addComponentes();

        // Lista de novedades
        FLNovedad listaNovedades = new FLNovedad();
        adapter.addFragment(listaNovedades, oSesion.getoLenguaje().getsNovedades());

        vpPagina.setAdapter(adapter);

        // The title is taken from a language instance obtained with the pager's context.
        tbHerramientas.setTitle(ObjLenguaje.getInstance(vpPagina.getContext()).getsMas());
    }
}
