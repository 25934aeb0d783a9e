/*
 * Displays the session's current content item as a scrollable title and body, sizing the title,
 * category and body text from the user's configured font sizes. The item is read from the session
 * once in onCreate. The views are filled each time the layout is inflated.
 */
package top.selvizo.libro.activity.fragmento;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import top.selvizo.libro.R;
import top.selvizo.libro.objeto.ObjContenido;
import top.selvizo.libro.objeto.ObjSesion;

public class FContenido extends Fragment  {
    /*Variable de clase*/
    private static final String TAG = "FContenido";

    /*Variable global componente*/
    private ScrollView svContenido;
    private TextView txtTitulo;
    private TextView txtContenido;

    /*Variable de clase*/
    private ObjSesion oSesion;
    private ObjContenido oObjeto;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        oSesion = ObjSesion.getInstance();
        oObjeto = oSesion.getoContenido();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        svContenido = (ScrollView) inflater.inflate(R.layout.f_contenido, container, false);
        try {
            // addComponentes must run first because it assigns txtTitulo and txtContenido, which
            // mContenido writes to.
            addComponentes();
            mContenido();
        }
        catch (Exception e) {
            // Setup failures are shown as a message through the session activity, and the inflated
            // layout is still returned.
            oSesion.getoActivity().mMensaje(TAG, e.getMessage());
        }

        return svContenido;
    }

    private void addComponentes() {
        txtTitulo = svContenido.findViewById(R.id.txtTitulo);
        TextView txtCategoria = svContenido.findViewById(R.id.txtCategoria);
        txtContenido = svContenido.findViewById(R.id.txtContenido);
        txtTitulo.setTextSize(oSesion.getoConfiguracion().getiLetraE());
        txtCategoria.setTextSize(oSesion.getoConfiguracion().getiLetraC());
        // Each label takes its own size setting, so the title, category and body can all differ.
        txtContenido.setTextSize(oSesion.getoConfiguracion().getiLetraD());
    }

    void mContenido() {
        txtTitulo.setText(oObjeto.getsNombre());
        txtContenido.setText(oObjeto.getsDescripcion());
    }
}
