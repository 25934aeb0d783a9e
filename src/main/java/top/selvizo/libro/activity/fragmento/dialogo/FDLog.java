/*
 * Dialog showing one log entry: the name as title, description and comment as text, and the
 * content rendered as HTML in a WebView. The neutral button shares the entry as plain text through
 * the system chooser.
 */
package top.selvizo.libro.activity.fragmento.dialogo;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import top.selvizo.libro.R;
import top.selvizo.libro.objeto.ObjLog;

public class FDLog extends FDialogo
{
    private ObjLog oLog;
    public FDLog()
    {
        // A blank ObjLog is set here so the dialog can be built even if setoLog is never called.
        oLog = new ObjLog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        addComponentes(R.layout.d_log);

        builder.setView(v);
        builder.setTitle(oLog.getsNombre());
        builder.setPositiveButton(oLenguaje.getsAceptar(), null);
        builder.setNeutralButton(oLenguaje.getsCompartir(),(dialog, id) ->
        {
            // The parts join as comment, newline, "name: description", newline, content. Comment
            // "c", name "n", description "d" and content "x" give "c\nn: d\nx". The content is
            // sent as the same string loaded into the WebView, markup included.
            String sTextoCompartir = oLog.getsComentario()+"\n"+oLog.getsNombre()+": "+oLog.getsDescripcion()+"\n"+mDarFormato(oLog.getsContenido());

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, sTextoCompartir);
            sendIntent.setType("text/plain");

            // If the fragment is no longer attached to an activity, nothing is shared.
            if (getActivity() != null)
            {
                getActivity().startActivity(Intent.createChooser(sendIntent, oLenguaje.getsCompartirCon()));
            }
        });

        return builder.create();
    }

    @Override
    void addComponentes(int idLayout)
    {
        super.addComponentes(idLayout);

        TextView lblDescripcion = v.findViewById(R.id.lblDescripcion);
        TextView lblComentario = v.findViewById(R.id.lblComentario);
        WebView wvContenido = v.findViewById(R.id.wvContenido);

        lblDescripcion.setText(oLog.getsDescripcion());
        lblComentario.setText(oLog.getsComentario());
        // Content is rendered as HTML in UTF-8, not as plain text; loadDataWithBaseURL takes '#'
        // and '%' literally.
        wvContenido.loadDataWithBaseURL(null, oLog.getsContenido(), "text/html", "utf-8", null);
    }

    public void setoLog(ObjLog oLog)
    {
        this.oLog = oLog;
    }

    private String mDarFormato(String sContenido)
    {
        return sContenido;
    }
}
