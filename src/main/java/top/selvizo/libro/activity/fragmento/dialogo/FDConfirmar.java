/*
 * Yes/no dialog whose title and message come from setsTitulo and setsMensaje. Both must be set
 * before the dialog is created, or empty strings are shown. Yes passes this fragment to the
 * caller's positive listener; No just closes.
 */
package top.selvizo.libro.activity.fragmento.dialogo;

import android.app.Dialog;
import android.os.Bundle;

public class FDConfirmar extends FDialogo
{
    private String sTitulo="", sMensaje="";

    public FDConfirmar()
    {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Called with 0, and no view is set on the builder.
        addComponentes(0);

        builder.setTitle(sTitulo);
        builder.setMessage(sMensaje);
        builder.setPositiveButton(oLenguaje.getsSi(), (dialog, which) -> mListenerBoton.onDialogPositiveClick(FDConfirmar.this));
        builder.setNegativeButton(oLenguaje.getsNo(), (dialog,which) -> {});

        return builder.create();
    }

    @Override
    void addComponentes(int idLayout)
    {
        super.addComponentes(idLayout);
    }

    public void setsMensaje(String sMensaje)
    {
        this.sMensaje = sMensaje;
    }

    @Override
    public void setsTitulo(String sTitulo)
    {
        this.sTitulo = sTitulo;
    }
}
