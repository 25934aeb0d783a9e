/*
 * Search dialog with a text box for the query, a spinner of past searches that can fill that box,
 * and a checkbox for also searching comments. The spinner and the checkbox each check a store
 * purchase first. If the purchase is missing, they undo the user's choice, place the matching
 * store item in the session and open the acquire-feature dialog. On the positive button the
 * caller's listener receives this fragment and reads the query back through getBuscar or
 * getLstBuscar, so those work only after onCreateDialog has built the views.
 */
package top.selvizo.libro.activity.fragmento.dialogo;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.StringTokenizer;

import top.selvizo.libro.R;
import top.selvizo.libro.modelo.ModTienda;

public class FDBuscar extends FDialogo implements View.OnClickListener, AdapterView.OnItemClickListener
{
    private final static String TAG = "FDBuscar";
    /**
     * Store item id that unlocks filling the query from search history.
     */
    private final static int OBJETO_BITACORA = 7008;
    /**
     * Store item id that unlocks the search-in-comments option.
     */
    private final static int OBJETO_BUSCAR_COMENTARIO = 7018;
    private Spinner cbxHistorico;
    private AutoCompleteTextView txtBuscar;
    private CheckBox chxBuscarComentario;

    public FDBuscar()
    {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        addComponentes(R.layout.d_buscar);

        builder.setView(v);
        builder.setTitle(oLenguaje.getsBuscar());
        builder.setPositiveButton(oLenguaje.getsBuscar(), (dialog, which) -> mListenerBoton.onDialogPositiveClick(FDBuscar.this));
        builder.setNegativeButton(oLenguaje.getsCancelar(), (dialog, which) -> { });
        return builder.create();
    }

    @Override
    void addComponentes(int idLayout)
    {
        super.addComponentes(idLayout);

        cbxHistorico = v.findViewById(R.id.cbxHistorico);
        txtBuscar = v.findViewById(R.id.txtBuscar);
        chxBuscarComentario = v.findViewById(R.id.chxBuscarComentario);
        // The checkbox starts from the session flag, so the choice carries over between openings
        // of the dialog.
        chxBuscarComentario.setChecked(oSesion.isbBuscarComentario());

        mCargarCombo();

        chxBuscarComentario.setOnClickListener(this);
    }

    private void mCargarCombo()
    {
        ArrayList <String> lstHistorial = oConfiguracion.mLstBusquedas();
        // The array has one slot more than the history because position 0 holds the
        // recent-searches label, not a search. For history ["luz", "paz"] the array is [label,
        // "luz", "paz"], length 3.
        String[] sLstContenido = new String[lstHistorial.size()+1];

        for (int i = 0; i < sLstContenido.length; i++)
        {
            sLstContenido[i] = i == 0 ? oLenguaje.getsBusquedaReciente() : ""+lstHistorial.get(i-1);
        }

        // Without a context no adapter is made, so the spinner stays empty and the failure is only
        // logged.
        if (getContext() != null)
        {
            ArrayAdapter <String> arrayAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, sLstContenido);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            cbxHistorico.setAdapter(arrayAdapter);
            cbxHistorico.setOnItemSelectedListener(new EveCargarHistorico());
        }
        else
        {
            oSesion.getoConfiguracion().mAgregarLog(TAG, oLenguaje.getsErrorNulo());
        }
    }

    public String getBuscar()
    {
        return txtBuscar.getText().toString();
    }

    public ArrayList <String> getLstBuscar()
    {
        ArrayList <String> lstResultados = new ArrayList<>();

        // StringTokenizer splits on spaces and skips empty tokens, so runs of spaces produce no
        // blank words.
        StringTokenizer oPalabras = new StringTokenizer(txtBuscar.getText().toString(), " ");
        while (oPalabras.hasMoreTokens())
        {
            String sPalabra = oPalabras.nextToken();
            // One-character words are dropped and the rest pass through mQuitarCaracteres. "a gato
            // rojo" yields the cleaned forms of "gato" and "rojo", and an empty box yields an
            // empty list.
            if (sPalabra.length() > 1) lstResultados.add(oSesion.getModelo().mQuitarCaracteres(sPalabra));
        }

        return lstResultados;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
    }

    @Override
    public void onClick(View v)
    {
        if (v == chxBuscarComentario)
        {
            // When the feature is purchased, the check state is copied into the session. Otherwise
            // the box is unchecked again and the session flag is left untouched.
            if (ModTienda.getInstance().isComprado(OBJETO_BUSCAR_COMENTARIO))
            {
                oSesion.setbBuscarComentario(chxBuscarComentario.isChecked());
            }
            else
            {
                chxBuscarComentario.setChecked(false);
                // The store item is placed in the session before the acquire dialog is shown.
                oSesion.setoTienda(ModTienda.getInstance().mConsultarTienda(OBJETO_BUSCAR_COMENTARIO));
                new FDAdquirirFuncion().show(oSesion.getoActivity().getSupportFragmentManager(),oLenguaje.getsAdquirirFuncionalidad());
            }
        }
    }

    private class EveCargarHistorico implements AdapterView.OnItemSelectedListener
    {
        public EveCargarHistorico()
        {
        }

        @Override
        public void onItemSelected(AdapterView <?> parent, View view, int pos, long id)
        {
            // Position 0 is the label row and clears the box. Positions 1 and up map to history
            // entry pos - 1.
            if (cbxHistorico.getSelectedItemPosition() > 0)
            {
                if (ModTienda.getInstance().isComprado(OBJETO_BITACORA))
                {
                    // The selected history text becomes the query and replaces whatever was typed.
                    txtBuscar.setText(cbxHistorico.getSelectedItem().toString());
                }
                else
                {
                    txtBuscar.setText("");

                    oSesion.setoTienda(ModTienda.getInstance().mConsultarTienda(OBJETO_BITACORA));
                    new FDAdquirirFuncion().show(oSesion.getoActivity().getSupportFragmentManager(),oLenguaje.getsAdquirirFuncionalidad());
                }
            }
            else
            {
                txtBuscar.setText("");
            }
        }

        @Override
        public void onNothingSelected(AdapterView <?> parent)
        {
        }
    }
}
