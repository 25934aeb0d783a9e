/*
 * Callback that reports which list item position was tapped in a dialog.
 */
package top.selvizo.libro.activity.configuracion;

import androidx.fragment.app.DialogFragment;

public interface IDialogListenerLista {
    void onDialogItemClick(DialogFragment dialog, int iPosicion);
}
