/*
 * Offers a picker of the user's own lists: the lists owned by ObjConstante.PROPIETARIO_USUARIO are
 * loaded, their names become the dialog items, and a tap is passed by position to mListenerLista
 * so the caller can fetch the chosen list through getoLista. An optional neutral button, turned on
 * with setbCrearNueva before the dialog is created, asks the button listener to create a new list.
 */
package top.selvizo.libro.activity.fragmento.dialogo;

import android.app.Dialog;
import android.os.Bundle;

import java.util.ArrayList;

import top.selvizo.libro.modelo.ModLista;
import top.selvizo.libro.objeto.ObjConstante;
import top.selvizo.libro.objeto.ObjLista;

public class FDAbrirLista extends FDialogo {
    private ArrayList<ObjLista> lstMiListas;
    private boolean bCrearNueva;
    private String[] opciones;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        addComponentes(0);

        builder.setTitle(oLenguaje.getsAbrir());
        builder.setItems(opciones, (dialog, which) ->
            mListenerLista.onDialogItemClick(FDAbrirLista.this, which)
        );

        if (bCrearNueva) {
            builder.setNeutralButton(oLenguaje.getsCrearLista(), (dialog, which) ->
                mListenerBoton.onDialogNeutralClick(FDAbrirLista.this)
            );
        }
        builder.setNegativeButton(oLenguaje.getsCancelar(), null);

        return builder.create();
    }

    @Override
    void addComponentes(int idLayout){
        super.addComponentes(idLayout);
        // The list objects are kept, not just their names, so an item position reported to the
        // listener indexes straight back into this list through getoLista.
        lstMiListas = ModLista.getInstance().mConsultarListasPorPropietario(ObjConstante.PROPIETARIO_USUARIO);
        opciones = new String[lstMiListas.size()];
        for (int i = 0; i < lstMiListas.size(); i++) {
            opciones[i] = lstMiListas.get(i).getsNombre();
        }
    }

    public void setbCrearNueva(boolean bCrearNueva) {
        this.bCrearNueva = bCrearNueva;
    }

    public ObjLista getoLista(int position) {
        return lstMiListas.get(position);
    }
}
