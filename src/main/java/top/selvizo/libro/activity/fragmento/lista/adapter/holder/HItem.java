/*
 * Base list-row holder extended by the content, book, chapter and edit holders. It inflates the
 * given layout and gives subclasses the session, localized text, letter sizes and helpers that
 * forward to the session's activity, model, ad and log. Subclasses assign the shared label fields
 * themselves before mModoVista uses them.
 */
package top.selvizo.libro.activity.fragmento.lista.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import top.selvizo.libro.modelo.Modelo;
import top.selvizo.libro.objeto.ObjColorFondo;
import top.selvizo.libro.objeto.ObjConstante;
import top.selvizo.libro.objeto.ObjLenguaje;
import top.selvizo.libro.objeto.ObjSesion;

class HItem extends RecyclerView.ViewHolder implements View.OnClickListener {
    
    static final int GONE = View.GONE;
    static final int VISIBLE = View.VISIBLE;
    
    TextView lblNumero,
        lblNombre,
        lblDescripcion,
        lblAbreviacion,
        lblMiComentario;
    
    /**
     * Read from the session singleton when each holder is created, so letter sizes stay as they
     * were then even if the configuration changes later.
     */
    final ObjSesion oSesion = ObjSesion.getInstance();
    final ObjLenguaje oLenguaje = oSesion.getoLenguaje();
    final Modelo oModelo = oSesion.getModelo();
    final ObjColorFondo oColorSeleccion = new ObjColorFondo("#FFFDE7", "#FFFDE7");
    
    final int iLetraT = oSesion.getoConfiguracion().getiLetraT();
    final int iLetraD = oSesion.getoConfiguracion().getiLetraD();
    final int iLetraC = oSesion.getoConfiguracion().getiLetraC();
    final int iLetraR = oSesion.getoConfiguracion().getiLetraC();
    final int iLetraM = oSesion.getoConfiguracion().getiLetraM();
    
    HItem (LayoutInflater inflater, ViewGroup parent, int iLayout) {
        
        // attachToRoot is false because RecyclerView adds the row view to its parent itself.
        super (inflater.inflate (iLayout, parent, false));
        
    }
    
    
    /**
     * Does nothing here; each holder overrides it and checks which view was tapped.
     */
    @Override
    public void onClick (View view) {
        //Se necesita sobreescribir por los hijos
    }
    
    void mMuestraPublicidad () {
        oSesion.getoAnuncio ().mMuestraPublicidad ();
    }
    
    void mIrActivity (Class<?> oClase) {
        oSesion.getModelo ().mIrActivity (oClase);
    }
    
    void mMensaje (String sTag, String sMensaje) {
        oSesion.getoActivity ().mMensaje (sTag, sMensaje);
    }
    void mLog (String sTag, String sMensaje) {
        oSesion.getoConfiguracion ().mAgregarLog (sTag, sMensaje);
    }
    
    void mModoVista () {
        
        // No-label mode hides abbreviation and number, label mode shows only the abbreviation,
        // number mode shows only the number; any other value leaves both visibilities as they
        // were.
        switch (oSesion.getoConfiguracion ().getiModoVista ()) {
            case ObjConstante.MODO_VISTA_SIN_ETIQUETA:
                lblAbreviacion.setVisibility(GONE);
                lblNumero.setVisibility(GONE);
                break;
            case ObjConstante.MODO_VISTA_CON_ETIQUETA:
                lblAbreviacion.setVisibility(VISIBLE);
                lblNumero.setVisibility(GONE);
                break;
            case ObjConstante.MODO_VISTA_CON_NUMERO:
                lblAbreviacion.setVisibility(GONE);
                lblNumero.setVisibility(VISIBLE);
                break;
        }
        
    }
    
}
