/*
 * Purchase confirmation for the store item held in the session. It shows the discounted price on
 * the accept button, a question naming the product, the item's image and its description.
 * Background-type items show a generated background instead of the image. Accept passes this
 * fragment to the caller's positive listener; only Cancel closes the dialog here.
 */
package top.selvizo.libro.activity.fragmento.dialogo;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import top.selvizo.libro.R;
import top.selvizo.libro.objeto.ObjConstante;
import top.selvizo.libro.objeto.ObjFondo;

public class FDComprar extends FDialogo
{
    public FDComprar()
    {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        addComponentes(R.layout.d_comprar);

        // No builder buttons are set, because the layout's own buttons act instead.
        builder.setView(v);

        return builder.create();
    }

    @Override
    void addComponentes(int idLayout)
    {
        super.addComponentes(idLayout);

        Button btnAceptar = v.findViewById(R.id.btnAceptar);
        Button btnCancelar = v.findViewById(R.id.btnCancelar);
        TextView lblTitulo = v.findViewById(R.id.lblTitulo);
        ImageView imaObjeto = v.findViewById(R.id.imaObjeto);
        TextView lblDescripcion = v.findViewById(R.id.lblDescripcion);

        // The price shown is the discounted cost, formatted as coins by the language object.
        btnAceptar.setText(oLenguaje.getsFormatoMonedas(oSesion.getoTienda().getiCostoConDescuento()));
        lblTitulo.setText(oLenguaje.getsComprarPregunta(oSesion.getoTienda().getoProducto().getsNombre()));
        imaObjeto.setImageResource(oSesion.getoTienda().getIdResImagen());
        lblDescripcion.setText(oSesion.getoTienda().getoProducto().getsDescripcion());

        //si es un objeto tipo de fondo se coloca el fondo
        if (oSesion.getoTienda().getiIdTTP() == ObjConstante.TIENDA_FONDO)
        {
            ObjFondo oObjFondo = new ObjFondo();
            // An ObjFondo carrying only the product id is built to obtain its background color.
            oObjFondo.setiId(oSesion.getoTienda().getoProducto().getiId());

            // The image drawable is cleared so only the generated background shows.
            imaObjeto.setImageDrawable(null);
            imaObjeto.setBackground(oSesion.getModelo().mCrearFondo(imaObjeto, oObjFondo.getoColorFondo()));
        }

        btnAceptar.setOnClickListener(v -> mListenerBoton.onDialogPositiveClick(FDComprar.this));
        btnCancelar.setOnClickListener(v -> dismiss());
    }
}
