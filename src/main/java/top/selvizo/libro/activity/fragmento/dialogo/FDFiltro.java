/*
 * Dialog with a spinner of filters taken from the filtros array resource. On Accept the caller's
 * positive listener receives this fragment and reads the chosen index with getPosicion.
 */
package top.selvizo.libro.activity.fragmento.dialogo;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import top.selvizo.libro.R;

public class FDFiltro extends FDialogo
{
    private static final String TAG = "FDFiltro";
    private Spinner cbxFiltro;

    public FDFiltro()
    {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        addComponentes(R.layout.d_filtrar);

        builder.setView(v);
        builder.setTitle(oLenguaje.getsFiltro());
        builder.setPositiveButton(oLenguaje.getsAceptar(), (dialog, which) -> mListenerBoton.onDialogPositiveClick(FDFiltro.this));
        builder.setNegativeButton(oLenguaje.getsCancelar(), null);
        return builder.create();
    }

    @Override
    void addComponentes(int idLayout)
    {
        super.addComponentes(idLayout);

        cbxFiltro = v.findViewById(R.id.cbxFiltro);
        // Without a context the spinner gets no adapter and the failure is only logged.
        if (getContext() != null)
        {
            ArrayAdapter <CharSequence> adapter = ArrayAdapter.createFromResource(getContext(), R.array.filtros, android.R.layout.simple_spinner_item);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            cbxFiltro.setAdapter(adapter);
        }
        else
        {
            oSesion.getoConfiguracion().mAgregarLog(TAG, oLenguaje.getsErrorNulo());
        }
    }

    public int getPosicion()
    {
        // The index follows the order of the filtros array. If no adapter was set, the spinner
        // reports AdapterView.INVALID_POSITION, which is -1.
        return cbxFiltro.getSelectedItemPosition();
    }
}
