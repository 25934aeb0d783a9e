/*
 * Configures how a postcard is drawn: background, image, text color and font size from four
 * spinners, plus two checkboxes for including the article and a personal comment. Callers preload
 * the current choices through the setters, which mLLenarListas uses as the initial selections when
 * the view is built, then read the results through the getters once the positive-button listener
 * fires. Every spinner change redraws a small preview of background, image and text. The neutral
 * button opens the Tienda activity instead of saving.
 */
package top.selvizo.libro.activity.fragmento.dialogo;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import top.selvizo.libro.R;
import top.selvizo.libro.activity.Tienda;
import top.selvizo.libro.modelo.ModFondo;
import top.selvizo.libro.modelo.ModFondoImagen;
import top.selvizo.libro.objeto.ObjColorFondo;
import top.selvizo.libro.objeto.ObjFondo;
import top.selvizo.libro.objeto.ObjFondoImagen;

public class FDAjustesPostal extends FDialogo implements AdapterView.OnItemSelectedListener {

    private static final String TAG = "FDAjustesPostal";

    /**
     * Names of the current choices, used only to preselect the spinners; they must be set before
     * the dialog is created to take effect.
     */
    private String sLetra = "";
    private String sImagen = "";
    private String sFondo = "";
    private String sColor = "";

    private boolean bComentario;
    private boolean bComentarioPersonal;

    private Spinner cbxFondo;
    private Spinner cbxImagen;
    private Spinner cbxColor;
    private Spinner cbxLetra;

    private CheckBox chxArticulo;
    private CheckBox chxPersonal;

    private ImageView imaPrevioFondo;
    private ImageView imaPrevioImagen;

    private TextView lblPrevioLetra;

    private ArrayList<ObjFondo> lstFondos;
    private ArrayList<ObjFondoImagen> lstFondoImagenes; //-- Lista de imagenes que hayan sido compradas

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        addComponentes(R.layout.d_ajustes_postal);

        builder.setView(v);
        builder.setTitle(oLenguaje.getsAjustes());

        builder.setPositiveButton(oLenguaje.getsAceptar(), (dialog, which) ->{
            mListenerBoton.onDialogPositiveClick(FDAjustesPostal.this);
        });

        // The negative button has no listener, so cancelling just closes the dialog without
        // notifying the caller.
        builder.setNegativeButton(oLenguaje.getsCancelar(), null);

        builder.setNeutralButton(oLenguaje.getsTienda(), (dialog, id) -> {
            //-- Ir a pantalla de Tiendas
            oSesion.getModelo().mIrActivity(Tienda.class);
        });

        return builder.create();
    }

    @Override
    void addComponentes(int idLayout){
        super.addComponentes(idLayout);

        cbxFondo = v.findViewById(R.id.cbxFondo);
        cbxImagen = v.findViewById(R.id.cbxImagen);
        cbxColor = v.findViewById(R.id.cbxColor);
        cbxLetra = v.findViewById(R.id.cbxLetra);

        chxArticulo = v.findViewById(R.id.chxArticulo);
        chxPersonal = v.findViewById(R.id.chxPersonal);

        imaPrevioFondo = v.findViewById(R.id.imaPrevioFondo);
        imaPrevioImagen = v.findViewById(R.id.imaPrevioImagen);

        lblPrevioLetra = v.findViewById(R.id.lblPrevioLetra);

        mLLenarListas();

        cbxFondo.setOnItemSelectedListener(this);
        cbxImagen.setOnItemSelectedListener(this);
        cbxLetra.setOnItemSelectedListener(this);
        cbxColor.setOnItemSelectedListener(this);
    }

    private void mLLenarListas(){
        lstFondos = ModFondo.getInstance().mConsultarComprados();
        lstFondoImagenes = ModFondoImagen.getInstance().mConsultarComprados();

        // The spinners are filled from these name arrays while the getters resolve positions
        // against the purchased lists above, so both sources must line up entry for entry.
        String[] lstNFondos = ModFondo.getInstance().mCrearLista();
        String[] lstNFondoImagenes = ModFondoImagen.getInstance().mCrearLista();

        oSesion.getModelo().mLlenarCombo(cbxFondo, lstNFondos, sFondo);
        oSesion.getModelo().mLlenarCombo(cbxImagen, lstNFondoImagenes, sImagen);

        // Without an attached activity the letter and color spinners stay empty, and their getters
        // then have no selected item to read.
        if(getActivity()!=null){
            String[] lstLetras = getActivity().getResources().getStringArray(R.array.letra);
            String[] lstColores = getActivity().getResources().getStringArray(R.array.colores);
            oSesion.getModelo().mLlenarCombo(cbxLetra, lstLetras, sLetra);
            oSesion.getModelo().mLlenarCombo(cbxColor, lstColores, sColor);
        }

        chxArticulo.setChecked(bComentario);
        chxPersonal.setChecked(bComentarioPersonal);
    }

    public int getiLetra(){
        return Integer.parseInt(cbxLetra.getSelectedItem().toString());
    }

    public ObjColorFondo getoColorFondo(){
        // Uses the spinner position as an index into lstFondos, e.g. position 2 returns the third
        // purchased background's color.
        return lstFondos.get(cbxFondo.getSelectedItemPosition()).getoColorFondo();
    }

    public int getiImagen() {
        return lstFondoImagenes.get(cbxImagen.getSelectedItemPosition()).getIdResImagen();
    }

    public int getiColor(){
        // The spinner is filled from the colores array and its positions 0 to 9 map to fixed
        // colors; e.g. position 4 gives Color.RED, and any other position keeps the white default.
        int iColor = Color.WHITE;

        switch (cbxColor.getSelectedItemPosition()) {
            case 0:
                iColor = Color.WHITE;
                break;
            case 1:
                iColor = Color.BLACK;
                break;
            case 2:
                iColor = Color.BLUE;
                break;
            case 3:
                iColor = Color.GREEN;
                break;
            case 4:
                iColor = Color.RED;
                break;
            case 5:
                iColor = Color.GRAY;
                break;
            case 6:
                iColor = Color.CYAN;
                break;
            case 7:
                iColor = Color.YELLOW;
                break;
            case 8:
                iColor = Color.MAGENTA;
                break;
            case 9:
                iColor = Color.LTGRAY;
                break;
        }

        return iColor;
    }

    public String getsFondo() {
        return lstFondos.get(cbxFondo.getSelectedItemPosition()).getsNombre();
    }

    public String getsImagen() {
        return lstFondoImagenes.get(cbxImagen.getSelectedItemPosition()).getsNombre();
    }

    public String getsColor() {
        // Returns the spinner's text, the same kind of value setsColor takes to preselect it.
        return cbxColor.getSelectedItem().toString();
    }

    public boolean isArticulo() {
        return chxArticulo.isChecked();
    }

    public boolean isPersonal() {
        return chxPersonal.isChecked();
    }

    public void setsLetra(String sLetra) {
        this.sLetra = sLetra;
    }

    public void setsImagen(String sImagen) {
        this.sImagen = sImagen;
    }

    public void setsFondo(String sFondo) {
        this.sFondo = sFondo;
    }

    public void setsColor(String sColor) {
        this.sColor = sColor;
    }

    public void setbComentario(boolean bComentario) {
        this.bComentario = bComentario;
    }

    public void setbComentarioPersonal(boolean bComentarioPersonal) {
        this.bComentarioPersonal = bComentarioPersonal;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        try {
            // All four spinners share this handler, and the whole preview is rebuilt whichever one
            // changed; the background is applied to both the image preview and the text label.
            imaPrevioFondo.setBackground(oSesion.getModelo().mCrearFondo(imaPrevioFondo, getoColorFondo()));
            imaPrevioImagen.setBackgroundResource(getiImagen());
            lblPrevioLetra.setTextSize(getiLetra());
            lblPrevioLetra.setTextColor(getiColor());
            lblPrevioLetra.setBackground(oSesion.getModelo().mCrearFondo(lblPrevioLetra, getoColorFondo()));
        }catch (Exception e){
            oSesion.getoConfiguracion().mAgregarLog(TAG, e.getMessage());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        //-- Por ahora no se usa
    }
}
