/*
 * Binds a chapter to a list row built from the title layout and opens article detail for it when
 * the row is tapped. The constructor finds the views, sizes their text from the session
 * configuration and registers the holder as click listener. bindTitular stores the chapter that
 * onClick later reads. A tap loads the chapter's articles and tables into the session singleton
 * and records the chapter type and row position, then asks to navigate and show an ad.
 */
package top.selvizo.libro.activity.fragmento.lista.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import top.selvizo.libro.R;
import top.selvizo.libro.activity.DetalleArticulo;
import top.selvizo.libro.modelo.ModArticulo;
import top.selvizo.libro.modelo.ModTabla;
import top.selvizo.libro.objeto.ObjArticulo;
import top.selvizo.libro.objeto.ObjConstante;
import top.selvizo.libro.objeto.ObjCapitulo;
import top.selvizo.libro.objeto.enumerado.EObjeto;

public class HCapitulo extends HItem {
    
    private static final String TAG = "HCapitulo";
    
    /**
     * Comment line, hidden by bindTitular when the chapter's comment is empty.
     */
    private TextView lblComentario;
    private ObjCapitulo oObjeto;
    
    public HCapitulo (LayoutInflater inflater, ViewGroup parent) {
        
        super (inflater, parent, R.layout.i_titulo);
        
        addComponentes();
        
        itemView.setOnClickListener (this);
    
    }
    
    /**
     * Looks up the row views and applies the configured letter sizes: D for the name, C for
     * description and comment. An exception, such as a null view from a missing ID, is reported
     * through mMensaje and leaves later steps undone.
     */
    private void addComponentes () {
        
        try {
            
            lblNumero      = itemView.findViewById (R.id.lblNumero);
            lblNombre      = itemView.findViewById (R.id.lblNombre);
            lblDescripcion = itemView.findViewById (R.id.lblDescripcion);
            lblAbreviacion = itemView.findViewById (R.id.lblAbreviacion);
            lblComentario  = itemView.findViewById (R.id.lblComentario);
    
            lblNombre.setTextSize (oSesion.getoConfiguracion ().getiLetraD ());
            lblDescripcion.setTextSize (oSesion.getoConfiguracion ().getiLetraC ());
            lblComentario.setTextSize (oSesion.getoConfiguracion ().getiLetraC ());
            
        } catch (Exception e) {
            mMensaje (TAG, e.getMessage ());
        }
        
    }
    
    
    @Override
    public void onClick (View view) {
        
        // Only itemView is given this listener, so this check passes for each tap the holder
        // receives.
        if (view == itemView) {
            
            // Articles, tables, the CAPITULO type and this adapter position are all placed in the
            // session before mIrActivity runs.
            oSesion.setLstArticuloDetalles (ModArticulo.getInstance ().mConsultarPorObjeto (oObjeto));
            oSesion.setLstTablas (ModTabla.getInstance ().mConsultarPorObjeto (oObjeto));
            oSesion.getoContenido ().seteObjeto (EObjeto.CAPITULO);
            oSesion.getoContenido ().setiPosicion (getAbsoluteAdapterPosition ());
            mIrActivity (DetalleArticulo.class);
            
            oSesion.getoAnuncio ().mMuestraPublicidad ();
            
        }
        
    }
    
    public void bindTitular (ObjCapitulo oObjeto) {
        
        try {
            
            this.oObjeto = oObjeto;
            
            // ID
            String sID = "";
            // Builds a dotted number from the parent book and title IDs, skipping any that is 0:
            // book 2, title 0, chapter 5 gives "2.5"; book 0, title 0, chapter 5 gives "5".
            sID += (this.oObjeto.getiIdLib ()==0) ? "" : this.oObjeto.getiIdLib () + ".";
            sID += (this.oObjeto.getiIdTit ()==0) ? "" : this.oObjeto.getiIdTit () + ".";
            sID += this.oObjeto.getiId ();
            lblNumero.setText (sID);
            
            // ABREVIACIÓN
            sID = oLenguaje.getsCapitulo () + " " + sID;
            // The abbreviation reuses the same number behind the localized chapter word, so "2.5"
            // becomes that word, a space and "2.5".
            lblAbreviacion.setText (sID);
            
            //NOMBRE - RECORTAR
            if (oSesion.getoConfiguracion ().getiModoVista ()!=ObjConstante.MODO_VISTA_SIN_ETIQUETA && oSesion.getoConfiguracion ().getiOcultarArticulo ()==ObjConstante.SI) {
                // Trimming applies only when the view mode is not the no-label mode and the hide
                // setting is SI; the name is then shown from the index the model returns for the
                // chapter word.
                int iIndiceNombre = oModelo.mEncontrarIndiceSeccion (oLenguaje.getsCapitulo (), this.oObjeto.getsNombre ());
                lblNombre.setText (this.oObjeto.getsNombre ().substring (iIndiceNombre));
            } else {
                lblNombre.setText (this.oObjeto.getsNombre ());
            }
            
            //DESCRIPCIÓN
            ArrayList <ObjArticulo> lstArticulos = ModArticulo.getInstance ().mConsultarPorObjeto (this.oObjeto);
            //.i Artículos
            String sArticulos = oLenguaje.getsArticulos ();
            // Shows the range of article IDs, e.g. "1 al 9"; when the first and last IDs are
            // equal, only one is shown. A chapter without articles shows no range.
            String sDato = lstArticulos.isEmpty () ? "" : sArticulos + " " + lstArticulos.get (0).getsId ();
            // IDs are compared as strings, so with one article, or with first and last sharing an
            // ID, the " al " part is left out.
            sDato += (lstArticulos.isEmpty () || lstArticulos.get (0).getsId ().equals (lstArticulos.get (lstArticulos.size ()-1).getsId ())) ? "" : " al " + lstArticulos.get (lstArticulos.size ()-1).getsId ();
            lblDescripcion.setText (sDato);
            
            //COMENTARIO
            lblComentario.setText (this.oObjeto.getsComentario ());
            // Only an exact empty string hides the line; a comment of spaces still shows it.
            lblComentario.setVisibility ((this.oObjeto.getsComentario ().equals (""))?GONE:VISIBLE);
            
            // Applied last so the abbreviation and number visibility follow the current view mode.
            mModoVista ();
            
        } catch (Exception e) {
            mMensaje (TAG, e.getMessage());
        }
        
    }
}
