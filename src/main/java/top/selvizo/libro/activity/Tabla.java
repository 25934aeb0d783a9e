package top.selvizo.libro.activity;

import android.os.Bundle;

import top.selvizo.libro.R;
import top.selvizo.libro.activity.fragmento.FTabla;

/**
 * Muestra la tabla de la sesión, con sus celdas, como una cuadrícula. HTabla y HTablaRV ponen la
 * tabla en la sesión antes de abrir esta pantalla.
 */
public class Tabla extends App {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_tabla);
        mDatosIniciales();
        addComponentes();
    }

    @Override
    void addComponentes() {
        super.addComponentes();

        // Single page, so no tab mediator is attached.
        adapter.addFragment(new FTabla(), oSesion.getoTabla().getsNombre());
        vpPagina.setAdapter(adapter);

        tbHerramientas.setTitle(oSesion.getoTabla().getsNombre());
        // Set again after the title, or the window title replaces it (as in DetalleArticulo).
        setSupportActionBar(tbHerramientas);
    }
}
