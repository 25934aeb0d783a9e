package top.selvizo.libro.activity;

import android.os.Bundle;
import android.view.View;

import top.selvizo.libro.R;
import top.selvizo.libro.activity.fragmento.ComPublicidad;

/**
 * Anuncio propio a pantalla completa. ObjAnuncio lo abre cuando no hay anuncio intersticial y la
 * sesión tiene publicidades; ComPublicidad lo llena con una de ellas y sus botones lo cierran.
 */
public class Publicidad extends App {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View vPublicidad = getLayoutInflater().inflate(R.layout.a_publicidad, null);
        setContentView(vPublicidad);
        mDatosIniciales();
        addComponentes();

        new ComPublicidad(this, vPublicidad);
    }
}
