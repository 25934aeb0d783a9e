/*
 * Share dialog with two rows: send the session postcard's list as text, or open the Postal screen
 * to share it as an image. The image row needs a purchase. Without it, only a message is shown and
 * the dialog stays open.
 */
package top.selvizo.libro.activity.fragmento.dialogo;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TableRow;

import top.selvizo.libro.R;
import top.selvizo.libro.activity.Postal;
import top.selvizo.libro.activity.configuracion.ECompatir;
import top.selvizo.libro.modelo.ModTienda;
import top.selvizo.libro.objeto.ObjPostal;

public class FDCompartir extends FDialogo implements View.OnClickListener
{
    private static final String TAG = "FDCompartir";
    private TableRow trTexto;
    private TableRow trImagen;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        addComponentes(R.layout.d_compartir);

        builder.setView(v);
        builder.setTitle(oLenguaje.getsCompartir());
        builder.setNegativeButton(R.string.cancelar, null);

        return builder.create();
    }

    @Override
    void addComponentes(int idLayout)
    {
        super.addComponentes(idLayout);

        trTexto = v.findViewById(R.id.trTexto);
        trImagen = v.findViewById(R.id.trImagen);
        trTexto.setOnClickListener(this);
        trImagen.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        if (v == trTexto)
        {
            ObjPostal oPostal = oSesion.getoPostal();
            // The list name goes between asterisks on its own line, followed by the content. Name
            // "Paz" and content "x" give "*Paz*\nx".
            String sCompartir = "*"+oPostal.getoLista().getsNombre()+"*\n"+oPostal.getoLista().getsContenido();

            // The text goes to the model in TEXTO mode. The dialog then closes and the session's
            // share count rises by one.
            oSesion.getModelo().mCompartirContenido(sCompartir, ECompatir.TEXTO);
            dismiss();

            //aumentar contador
            oSesion.getoContador().setiCompartidos(oSesion.getoContador().getiCompartidos() + 1);
        }
        else if (v == trImagen)
        {
            // The image option opens only when store item 7017 is purchased.
            if (ModTienda.getInstance().isComprado(7017))
            {
                oSesion.getModelo().mIrActivity(Postal.class);
                dismiss();
            }
            else oSesion.getoActivity().mMensaje(TAG, oLenguaje.getsAdquirirFuncionalidad());
        }
    }
}
