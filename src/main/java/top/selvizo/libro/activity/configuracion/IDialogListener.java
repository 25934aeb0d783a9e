/*
 * Callback that a dialog's host implements to receive presses of the positive and neutral buttons.
 */
package top.selvizo.libro.activity.configuracion;

import androidx.fragment.app.DialogFragment;

public interface IDialogListener {
    void onDialogPositiveClick(DialogFragment dialog);
    void onDialogNeutralClick(DialogFragment dialog);
}
