/*
 * Edits the reading settings: font size, one of three article-label view modes, hiding the article
 * prefix and showing marks, with a live sample that reflects each change. The two checkboxes write
 * straight into oConfiguracion as they are toggled, while font size and view mode are only exposed
 * through getiLetra and getiModoVista for the positive-button listener to read. The neutral button
 * hands a help request to the same listener.
 */
package top.selvizo.libro.activity.fragmento.dialogo;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import top.selvizo.libro.R;
import top.selvizo.libro.objeto.ObjConstante;

public class FDAjustes extends FDialogo implements RadioGroup.OnCheckedChangeListener{
    private Spinner cbxLetra;
    private RadioGroup rgVista;
    private TextView lblAbreviacion;
    private TextView lblNumero;
    private TextView lblNombre;
    private FrameLayout flMarcas;
    private CheckBox chxOcultarArticulo;
    /**
     * Sample article text from the language object and the same text with its leading prefix
     * removed; the sample label shows one or the other depending on the hide-prefix setting.
     */
    private String sTexto;
    private String sTextoSinArt;
    private String sLetra = "";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        addComponentes(R.layout.d_ajustes);

        builder.setView(v);
        builder.setTitle(oLenguaje.getsAjustes());

        builder.setPositiveButton(oLenguaje.getsAceptar(), (dialog, which) -> mListenerBoton.onDialogPositiveClick(FDAjustes.this));
        builder.setNeutralButton(oLenguaje.getsAyuda(), (dialog, id) -> mListenerBoton.onDialogNeutralClick(FDAjustes.this));

        return builder.create();
    }

    @Override
    void addComponentes(int idLayout){
        super.addComponentes(idLayout);

        sTexto = oLenguaje.getsEjemploArticulo();
        // Only the exact prefix "Artículo 1.- " is removed, and only its first occurrence; e.g.
        // "Artículo 1.- Texto" becomes "Texto", while a sample without that prefix stays
        // unchanged.
        sTextoSinArt = sTexto.replaceFirst("Art\u00edculo 1.- ","");

        // An empty sLetra falls back to the configured default size, so the spinner starts on that
        // value.
        sLetra = sLetra.equals("")?String.valueOf(oConfiguracion.getiLetraD()):sLetra;
        cbxLetra = v.findViewById(R.id.cbxLetra);
        oSesion.getModelo().mLlenarCombo(cbxLetra, cbxLetra.getContext().getResources().getStringArray(R.array.letra), sLetra);

        rgVista = v.findViewById(R.id.rgVista);
        AppCompatRadioButton[] rdButtons = {
            v.findViewById(R.id.rbVista0),
            v.findViewById(R.id.rbVista1),
            v.findViewById(R.id.rbVista2)
        };

        lblAbreviacion = v.findViewById(R.id.lblAbreviacion);
        lblNumero = v.findViewById(R.id.lblNumero);
        lblNombre = v.findViewById(R.id.lblNombre);
        flMarcas = v.findViewById(R.id.flMarcas);

        chxOcultarArticulo = v.findViewById(R.id.chxOcultarArticulo);
        CheckBox chxVerMarcas = v.findViewById(R.id.chxVerMarcas);

        chxOcultarArticulo.setChecked(oConfiguracion.getiOcultarArticulo()==ObjConstante.SI);
        chxVerMarcas.setChecked(oConfiguracion.getiVerMarcas()==ObjConstante.SI);

        lblNombre.setText((oConfiguracion.getiOcultarArticulo()==ObjConstante.SI?sTextoSinArt:sTexto));
        flMarcas.setVisibility((chxVerMarcas.isChecked()?View.VISIBLE:View.GONE));

        // Any other mode value leaves every radio button unchecked and both labels as the layout
        // sets them.
        switch(oConfiguracion.getiModoVista()){
            case ObjConstante.MODO_VISTA_SIN_ETIQUETA:
                rdButtons[0].setChecked(true);
                lblAbreviacion.setVisibility(View.GONE);
                lblNumero.setVisibility(View.GONE);
                break;
            case ObjConstante.MODO_VISTA_CON_ETIQUETA:
                rdButtons[1].setChecked(true);
                lblAbreviacion.setVisibility(View.VISIBLE);
                lblNumero.setVisibility(View.GONE);
                break;
            case ObjConstante.MODO_VISTA_CON_NUMERO:
                rdButtons[2].setChecked(true);
                lblAbreviacion.setVisibility(View.GONE);
                lblNumero.setVisibility(View.VISIBLE);
                break;
        }

        // Attached after the initial check above, so restoring the saved mode does not run
        // onCheckedChanged.
        rgVista.setOnCheckedChangeListener(this);

        chxOcultarArticulo.setOnCheckedChangeListener((buttonView, isChecked) ->{
            oConfiguracion.setiOcultarArticulo((isChecked?ObjConstante.SI:ObjConstante.NO));
            lblNombre.setText((oConfiguracion.getiOcultarArticulo()==ObjConstante.SI?sTextoSinArt:sTexto));
        });

        chxVerMarcas.setOnCheckedChangeListener((buttonView, isChecked) -> {
            oConfiguracion.setiVerMarcas((isChecked?ObjConstante.SI:ObjConstante.NO));
            flMarcas.setVisibility((isChecked?View.VISIBLE:View.GONE));
        });

    }

    public int getiLetra(){
        // Parses the selected spinner text, e.g. "18" gives 18; the letra entries must be numeric,
        // since Integer.parseInt throws on any other text.
        return Integer.parseInt(cbxLetra.getSelectedItem().toString());
    }

    public int getiOcultarArticulo(){
        return (chxOcultarArticulo.isChecked()?ObjConstante.SI:ObjConstante.NO);
    }

    public int getiModoVista(){
        int iSelect = rgVista.getCheckedRadioButtonId();
        // rbVista1 maps to CON_ETIQUETA, rbVista2 to CON_NUMERO, and anything else, including
        // rbVista0 or no selection (-1), to SIN_ETIQUETA.
        return (iSelect == R.id.rbVista1)?ObjConstante.MODO_VISTA_CON_ETIQUETA:(iSelect == R.id.rbVista2)?ObjConstante.MODO_VISTA_CON_NUMERO:ObjConstante.MODO_VISTA_SIN_ETIQUETA;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The sample text is refreshed from the configuration on each mode change, which already
        // holds the current hide-prefix checkbox state.
        lblNombre.setText((oConfiguracion.getiOcultarArticulo()==ObjConstante.SI?sTextoSinArt:sTexto));
        if(checkedId == R.id.rbVista0){
            lblAbreviacion.setVisibility(View.GONE);
            lblNumero.setVisibility(View.GONE);
        }else if(checkedId == R.id.rbVista1){
            lblAbreviacion.setVisibility(View.VISIBLE);
            lblNumero.setVisibility(View.GONE);
        }else if(checkedId == R.id.rbVista2){
            lblAbreviacion.setVisibility(View.GONE);
            lblNumero.setVisibility(View.VISIBLE);
        }
    }
}
