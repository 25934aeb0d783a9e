/*
 * Simple alert dialog that shows a title and a message, with a single localized accept button that
 * just dismisses it.
 */
package top.selvizo.libro.activity.fragmento;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import top.selvizo.libro.objeto.ObjLenguaje;

public class FMensaje extends DialogFragment {
    private String sTitulo = "";
    private String sMensaje = "";

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)  {
        // The title and message are read only here, so the setters must be called before the
        // dialog is shown. Any value left unset displays as an empty string.
        AlertDialog.Builder builder = new AlertDialog.Builder(
                getActivity());
        ObjLenguaje oLenguaje = ObjLenguaje.getInstance(getContext());
        builder.setTitle(sTitulo);
        builder.setMessage(sMensaje);
        builder.setPositiveButton(oLenguaje.getsAceptar(), null);
        return builder.create();
    }

    public void setsMensaje(String sMensaje) {
        this.sMensaje = sMensaje;
    }

    public void setsTitulo(String sTitulo) {
        this.sTitulo = sTitulo;
    }
}
