/*
 * Lets the user tick several articles of the session content and confirm with one button. Each
 * item is a header built from the article id, optional section and paragraph, followed by a short
 * preview of its text; the ticked positions are tracked in lstIndices, which the positive-button
 * listener can read through mIndices.
 */
package top.selvizo.libro.activity.fragmento.dialogo;

import android.app.Dialog;
import android.os.Bundle;

import java.util.ArrayList;

import top.selvizo.libro.R;
import top.selvizo.libro.objeto.ObjArticulo;

public class FDAgregarContenido extends FDialogo {

    private static final String TAG = "FDAgregarContenido";
    private String[] opciones;
    private final ArrayList<Integer> lstIndices = new ArrayList<>();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        addComponentes(0);
        
        builder.setTitle(R.string.agregar);
        // Alterna el indice: lo quita si ya estaba seleccionado, si no lo agrega
        builder.setMultiChoiceItems(opciones, null, (dialog, which, isChecked) -> {
            boolean bNuevo = true;
            for (int i = 0; i < lstIndices.size(); i++) {
                if (lstIndices.get(i) == which) {
                    lstIndices.remove(i);
                    bNuevo = false;
                    break;
                }
            }
            if (bNuevo) {
                lstIndices.add(which);
            }
        });

        builder.setPositiveButton(oLenguaje.getsAceptar(), (dialog, which) -> {
            mListenerBoton.onDialogPositiveClick(FDAgregarContenido.this);
        });

        return builder.create();
    }

    @Override
    void addComponentes(int idLayout){
        super.addComponentes(idLayout);

        // An exception here stops the loop and is logged, leaving any entries not yet built as
        // null.
        try {
            opciones = new String[oSesion.getoContenido().getLstArticulos().size()];

            for(int i=0; i<oSesion.getoContenido().getLstArticulos().size(); i++){
                ObjArticulo oArticulo = oSesion.getoContenido().getLstArticulos().get(i);

                String sEncabezado = oLenguaje.getsArticulo()+" "+oArticulo.getsId();
                // An empty section adds nothing, so article 7 with paragraph 2 gives the article
                // word then "7.2", and with section "bis" gives "7 bis.2".
                sEncabezado = sEncabezado + (oArticulo.getsApartado().equals("")?"":" "+oArticulo.getsApartado())+".";
                sEncabezado = sEncabezado + oArticulo.getiParrafo();

                String sTexto = oArticulo.getsContenido();
                // The preview is cut at 40 characters and always ends in "...", even when the text
                // is shorter than that.
                opciones[i] = sEncabezado+"\n"+sTexto.substring(0, Math.min(sTexto.length(), 40))+"...";
            }

        }catch (Exception e){
            oSesion.getoConfiguracion().mAgregarLog(TAG, e.getMessage());
        }
    }

    public ArrayList<Integer> mIndices() {
        return lstIndices;
    }
}
