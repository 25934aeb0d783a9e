/*
 * Binds a book to a row of the title layout, the same layout the chapter holder uses, and opens
 * article detail for it on a tap. bindTitular stores the book for onClick, shows its ID as number
 * and, after the localized book word, as abbreviation. It can trim the name and sums up the book's
 * articles as an ID range. A tap puts the book's articles and tables, the LIBRO type and the row
 * position into the session before asking to open DetalleArticulo and show an ad.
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
import top.selvizo.libro.objeto.ObjLibro;
import top.selvizo.libro.objeto.enumerado.EObjeto;

public class HLibro extends HItem {
    
    private static final String TAG = "HLibro";
    
    /**
     * Comment line, hidden when the book's comment is empty.
     */
    private TextView lblComentario;
    private ObjLibro oObjeto;
    
    public HLibro (LayoutInflater inflater, ViewGroup parent) {
        
        super (inflater, parent, R.layout.i_titulo);
        
        addComponentes();
        
        itemView.setOnClickListener (this);
        
    }
    
    /**
     * Finds the row views and sets letter size D on the name and C on description and comment; a
     * failure is reported through mMensaje.
     */
    private void addComponentes () {
        
        try {
            
            lblNumero      = itemView.findViewById (R.id.lblNumero);
            lblNombre      = itemView.findViewById (R.id.lblNombre);
            lblDescripcion = itemView.findViewById (R.id.lblDescripcion);
            lblComentario  = itemView.findViewById (R.id.lblComentario);
            lblAbreviacion = itemView.findViewById (R.id.lblAbreviacion);
    
            lblNombre.setTextSize (oSesion.getoConfiguracion ().getiLetraD ());
            lblDescripcion.setTextSize (oSesion.getoConfiguracion ().getiLetraC ());
            lblComentario.setTextSize (oSesion.getoConfiguracion ().getiLetraC ());
            
        } catch (Exception e) {
            mMensaje (TAG, e.getMessage ());
        }
        
    }
    
    
    @Override
    public void onClick (View view) {
        
        // itemView is the only view given this listener, so the check passes on each row tap.
        if (view == itemView) {
            
            // The book's articles and tables, plus type and position, are in the session before
            // mIrActivity runs.
            oSesion.setLstArticuloDetalles (ModArticulo.getInstance ().mConsultarPorObjeto (oObjeto));
            oSesion.setLstTablas (ModTabla.getInstance ().mConsultarPorObjeto (oObjeto));
            oSesion.getoContenido ().seteObjeto (EObjeto.LIBRO);
            oSesion.getoContenido ().setiPosicion (getAbsoluteAdapterPosition ());
            mIrActivity (DetalleArticulo.class);
            
            oSesion.getoAnuncio ().mMuestraPublicidad ();
                
        }
        
    }
    
    public void bindTitular (ObjLibro oObjeto) {
        
        try {
            
            this.oObjeto = oObjeto;
            
            // Unlike a chapter, a book shows its bare ID with no parent prefix.
            lblNumero.setText(String.valueOf(oObjeto.getiId()));
            //ABREVIACIÓN
            String sID = oLenguaje.getsLibro () + " " + oObjeto.getiId ();
            lblAbreviacion.setText (sID);
            
            //NOMBRE - RECORTAR
            if (oSesion.getoConfiguracion ().getiModoVista ()!=ObjConstante.MODO_VISTA_SIN_ETIQUETA && oSesion.getoConfiguracion ().getiOcultarArticulo ()==ObjConstante.SI) {
                // Trimming runs only outside the no-label mode with the hide setting SI; the name
                // is then shown from the index the model finds for the book word.
                int iIndiceNombre = oModelo.mEncontrarIndiceSeccion (oLenguaje.getsLibro (), this.oObjeto.getsNombre ());
                lblNombre.setText (this.oObjeto.getsNombre ().substring (iIndiceNombre));
            } else {
                lblNombre.setText (this.oObjeto.getsNombre ());
            }
            
            //DESCRIPCIÓN
            ArrayList<ObjArticulo> lstArticulos = ModArticulo.getInstance ().mConsultarPorObjeto (this.oObjeto);
            //.i Artículos
            String sArticulos = oLenguaje.getsArticulos ();
            // Shows the first to the last article ID, e.g. "1 al 30"; a single ID is shown once.
            // A book without articles shows no range.
            String sDato = lstArticulos.isEmpty () ? "" : sArticulos + " " + lstArticulos.get (0).getsId ();
            // Compared as strings: first ID "1" and last "30" give the range "1 al 30", while one
            // article or equal IDs keep only the first.
            sDato += (lstArticulos.isEmpty () || lstArticulos.get (0).getsId ().equals (lstArticulos.get (lstArticulos.size ()-1).getsId ())) ? "" : " al " + lstArticulos.get (lstArticulos.size ()-1).getsId ();
            lblDescripcion.setText (sDato);
            
            //COMENTARIO
            lblComentario.setText (this.oObjeto.getsComentario ());
            // Only an exact empty string hides the comment; whitespace still shows it.
            lblComentario.setVisibility ((this.oObjeto.getsComentario ().equals (""))?GONE:VISIBLE);
            
            // Applies the view mode last so abbreviation and number visibility match the
            // configuration.
            mModoVista ();
            
        } catch (Exception e) {
            mMensaje (TAG, e.getMessage ());
        }
        
    }
}
