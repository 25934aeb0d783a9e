/*
 * Dialog for naming and describing a list before it is saved. Initial values come from setNombre
 * and setDescripcion, which must be called before the dialog is created. The caller's positive
 * listener then reads the edited text with getNombre and getDescripcion.
 */
package top.selvizo.libro.activity.fragmento.dialogo;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.AutoCompleteTextView;

import top.selvizo.libro.R;

public class FDGuardarLista extends FDialogo
{
    private AutoCompleteTextView txtNombre;
    private AutoCompleteTextView txtDescripcion;
    private String sNombre, sDescripcion;

    public FDGuardarLista()
    {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        addComponentes(R.layout.d_guardar);

        builder.setView(v);
        builder.setTitle(oLenguaje.getsGuardar());
        builder.setPositiveButton(oLenguaje.getsGuardar(), (dialog, which) -> mListenerBoton.onDialogPositiveClick(FDGuardarLista.this));
        builder.setNegativeButton(oLenguaje.getsCancelar(), null);
        return builder.create();
    }

    @Override
    void addComponentes(int idLayout)
    {
        super.addComponentes(idLayout);

        txtNombre = v.findViewById(R.id.txtGuardarNombre);
        txtDescripcion = v.findViewById(R.id.txtDescripcion);
        // A null preset shows as an empty field.
        txtNombre.setText(sNombre == null ? "" : sNombre);
        txtDescripcion.setText(sDescripcion != null ? sDescripcion : "");
    }

    public void setNombre(String sNombre)
    {
        this.sNombre = sNombre;
    }

    public void setDescripcion(String sDescripcion)
    {
        this.sDescripcion = sDescripcion;
    }

    public String getNombre()
    {
        // Reads the field rather than sNombre, so it returns what the user typed and works only
        // after the views exist.
        return txtNombre.getText().toString();
    }

    public String getDescripcion()
    {
        return txtDescripcion.getText().toString();
    }
}
