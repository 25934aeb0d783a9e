/*
 * Renders the session's current table as an HTML page in a WebView, using a CSS grid in which each
 * cell spans the rows and columns its detail gives. The markup is built in one string from a style
 * block, one div per cell, and a small script that toggles the highlighting of tapped cells. The
 * string is then loaded as base64. The table object is taken from the session when the fragment is
 * constructed, so it must be set beforehand.
 */
package top.selvizo.libro.activity.fragmento;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import top.selvizo.libro.objeto.ObjSesion;
import top.selvizo.libro.objeto.ObjTabla;
import top.selvizo.libro.objeto.ObjTablaDetalle;

public class FTabla extends Fragment {
    /*Variable de clase*/
    private static final String TAG = "FTabla";
    private static final String UTF_8 = "UTF-8";

    /*Variables globales*/
    private WebView wTabla;
    private final ObjSesion oSesion = ObjSesion.getInstance();
    /**
     * The table is read at construction rather than in onCreateView, so later changes to the
     * session do not reach an existing fragment.
     */
    private final ObjTabla oObjeto = oSesion.getoTabla();

    /* Función donde se inicializa el componente Fragmento */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(inflater.getContext());
        LinearLayout llContenido = new LinearLayout(inflater.getContext());
        llContenido.setOrientation(LinearLayout.VERTICAL);
        // This call must run before addView because it creates wTabla.
        mDatosIniciales( inflater);
        llContenido.addView(wTabla);
        scrollView.addView(llContenido);
        return scrollView;
    }

    private void mDatosIniciales(LayoutInflater inflater) {
        try {
            wTabla = new WebView(inflater.getContext());
            wTabla.getSettings().setJavaScriptEnabled(true);
            // Page script can reach a JsObject under the name injectedObject.
            wTabla.addJavascriptInterface(new JsObject(), "injectedObject");
            StringBuilder builder = new StringBuilder(
                    "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><!DOCTYPE html>\n<html>\n<head>\n<title>Tabla</title>\n"
                            +mEstilo()
                            +"</head>\n<body><div class=\"wrapper\">");

            for (int i = 0; i < oObjeto.getLstTablaDetalle().size(); i++) {
                ObjTablaDetalle oDetalle = oObjeto.getLstTablaDetalle().get(i);
                int iFila = oDetalle.getiFila();
                int iColumna = oDetalle.getiColumna();
                int iTamFila = oDetalle.getiTamFila();
                int iTamColumna = oDetalle.getiTamColumna();
                TextView textView = new TextView(inflater.getContext());
                textView.setText(oDetalle.getsContenido());
                // Row 0 is the header. Later rows alternate, with even rows as fila and odd rows
                // as fila2; for example, rows 1, 2 and 3 get fila2, fila and fila2.
                builder.append("\n"+mCrearDiv((iFila==0) ? "encabezado" : iFila%2==0 ? "fila" : "fila2", iFila, iColumna, iTamFila,iTamColumna, oDetalle.getsContenido()));
            }
            builder.append("</div>\n</body>\n").append(mScript()).append("</html>");

            // Base64 lets the markup, including its '#' colour codes, pass to loadData without
            // percent-escaping.
            String encodedHtml = Base64.encodeToString(builder.toString().getBytes(UTF_8), Base64.DEFAULT);
            wTabla.loadData(encodedHtml, "text/html; charset=utf-8", "base64");
        }
        catch (Exception e) {
            // Failures are only written to the debug log.
            Log.d(TAG, "mDatosIniciales: "+e.getMessage());
        }
    }

    private String mCrearDiv(String sClase,int iFila, int iColumna, int iTamFila, int iTamColumna, String sContenido) {
        String sDiv ="";
        // Content is HTML-escaped, and a null value becomes the text "null" through
        // String.valueOf.
        sContenido = TextUtils.htmlEncode(String.valueOf(sContenido));
        if(sClase.equals("encabezado")) {
            // Grid lines start at 1, so each index shifts by one. A cell at row 2, column 1,
            // spanning 1 row and 2 columns, gives grid-column: 2/ span 2; grid-row: 3/ span 1.
            sDiv +="<div class=\""+sClase+"\" style = \"grid-column: "+(iColumna+1)+"/ span "+iTamColumna+"; grid-row: "+(iFila+1)+"/ span "+iTamFila+";\" >"+sContenido+"</div>";
        }
        else {
            // Body cells get an id such as c1f2 for column 1, row 2. Each passes its own class so
            // the script can restore it when the cell is deselected.
            sDiv +="<div id=\"c"+iColumna+"f"+iFila+"\" class=\""+sClase+"\" style = \"grid-column: "+(iColumna+1)+"/ span "+iTamColumna+"; grid-row: "+(iFila+1)+"/ span "+iTamFila+";\"  onclick=\"seleccionarFila(id, '"+sClase+"');\">"+sContenido+"</div>";
        }
        return sDiv;
    }

    /**
     * Only toString is exposed to page script, and it returns the same script markup that mScript
     * embeds.
     */
    class JsObject {
        @Override
        @JavascriptInterface
        public String toString() { return mScript(); }
    }

    /**
     * The wrapper is a grid. All cells share rounded, centred styling, and the select class
     * replaces a row's colours while the cell is highlighted.
     */
    private String mEstilo() {
        return "<style type=\"text/css\">\n" +
        "body {\n" +
        "  margin: 3px;\n" +
        "}\n" +
        ".wrapper {\n" +
        "    display: grid;\n" +
        "    grid-gap: 3px;\n" +
        "    grid-template-columns: auto;\n" +
        "}\n" +
        ".encabezado {\n" +
        "    background-color: #616161;\n" +
        "    color: #fff;\n" +
        "}\n" +
        ".fila {\n" +
        "    background-color: #FFF;\n" +
        "    color: #616161;\n" +
        "}\n" +
        ".fila2 {\n" +
        "    background-color: #ECEFF1;\n" +
        "    color: #424242;\n" +
        "}\n" +
        ".select {\n" +
        "    background-color: #F57C00;\n" +
        "    color: #FFF;\n" +
        "}\n" +
        ".fila, .fila2, .select {\n" +
        "    border-style: solid;\n" +
        "    border-color: #607D8B;\n" +
        "    border-width: 1px;\n" +
        "    font-size: 80%;\n" +
        "}\n" +
        ".encabezado, .fila, .fila2, .select {\n" +
        "    border-radius: 5px;\n" +
        "    padding: 2px;\n" +
        "    text-align: center;\n" +
        "}\n" +
        "</style>"; }

    /**
     * seleccionarFila switches a cell to select, or, if it is already selected, back to the row
     * class it was given.
     */
    private String mScript() {
        return "<script language=\"JavaScript\" type=\"text/javascript\"> \n" +
        "function seleccionarFila(fila, chk) {\n" +
        "   if (document.getElementById(fila).className == \"select\"){\n" +
        "       if(chk == \"fila\"){\n" +
        "          document.getElementById(fila).className = \"fila\";\n" +
        "       }else{\n" +
        "          document.getElementById(fila).className = \"fila2\";\n" +
        "       }\n" +
        "       document.getElementById(chk).checked = false;\n" +
        "   }else{\n" +
        "       document.getElementById(fila).className = \"select\";\n" +
        "       document.getElementById(chk).checked = true;\n" +
        "   }\n" +
        "}\n" +
        "</script> "; }
}
