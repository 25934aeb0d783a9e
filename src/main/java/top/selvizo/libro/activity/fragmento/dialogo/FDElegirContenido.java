/*
 * List dialog of the contents purchased by the store user. Tapping a row passes its index to the
 * caller's list listener, which reads the chosen item back with getoContenido.
 */
package top.selvizo.libro.activity.fragmento.dialogo;

import android.app.Dialog;
import android.os.Bundle;

import java.util.ArrayList;

import top.selvizo.libro.R;
import top.selvizo.libro.modelo.ModContenido;
import top.selvizo.libro.objeto.ObjContenido;

public class FDElegirContenido extends FDialogo
{
    private String[] opciones;
    private ArrayList <ObjContenido> lstContenidos;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        addComponentes(0);

        builder.setTitle(R.string.elegir_contenido);
        builder.setItems(opciones, (dialog, which) -> mListenerLista.onDialogItemClick(FDElegirContenido.this, which));

        return builder.create();
    }

    @Override
    void addComponentes(int idLayout)
    {
        super.addComponentes(idLayout);

        lstContenidos = ModContenido.getInstance().mConsultarPorComprado(oConfiguracion.getsUsuTienda());

        // opciones and lstContenidos keep the same order, so a tapped index names the same item in
        // the list. An empty result gives a dialog with no rows.
        opciones = new String[lstContenidos.size()];
        for (int i=0; i < lstContenidos.size(); i++ )
        {
            opciones[i] = lstContenidos.get(i).getsNombre();
        }
    }

    public ObjContenido getoContenido(int iPosition)
    {
        // Valid only after onCreateDialog has filled the list, and only for indexes inside it.
        return lstContenidos.get(iPosition);
    }
}
