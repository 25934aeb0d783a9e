/*
 * Shows one article of the session's edit list with its position number, article and paragraph
 * label, text and a reference, and lets the user reorder or remove it. Reordering takes two taps
 * on number labels. The first stores this adapter position in the session, which holds -1 while
 * nothing is selected. The second swaps entries in the session list. Each change resets the
 * selection to -1 and calls the activity's mRefrescar.
 */
package top.selvizo.libro.activity.fragmento.lista.adapter.holder;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import top.selvizo.libro.R;
import top.selvizo.libro.modelo.ModArticulo;
import top.selvizo.libro.objeto.ObjArticulo;

public class HEdicion extends HItem {
    
    private static final String TAG = "HEdicion";
    
    private ImageView imaEliminar;
    private TextView lblReferencia;
    private ObjArticulo oObjeto;
    
    public HEdicion (LayoutInflater inflater, ViewGroup parent) {
        
        super (inflater, parent, R.layout.i_edicion);
        
        addComponentes();
        
        // Only the number label and the delete icon are clickable; the rest of the row ignores
        // taps.
        lblNumero.setOnClickListener (this);
        imaEliminar.setOnClickListener (this);
        
    }
    
    private void addComponentes () {
        
        try {
            
            lblNumero      = itemView.findViewById (R.id.lblNumero);
            lblNombre      = itemView.findViewById (R.id.lblNombre);
            lblDescripcion = itemView.findViewById (R.id.lblDescripcion);
            lblReferencia  = itemView.findViewById (R.id.lblReferencia);
    
            lblNombre.setTextSize (oSesion.getoConfiguracion ().getiLetraD ());
            lblDescripcion.setTextSize (oSesion.getoConfiguracion ().getiLetraC ());
    
            imaEliminar = itemView.findViewById (R.id.imaEliminar);
            
        } catch (Exception e) {
            mMensaje (TAG, e.getMessage ());
        }
        
    }
    
    @Override
    public void onClick (View view) {
        if (view == lblNumero) {
            
            // First tap marks this row green and stores its position as the pending selection.
            if (oSesion.getiPosicion() == -1) {
                oSesion.setiPosicion (getAbsoluteAdapterPosition ());
                lblNumero.setTextColor(Color.GREEN);
            } else {
                
                // Intercambia el artículo seleccionado con el de esta posición
                ObjArticulo oParrafoCambio = ModArticulo.getInstance().mConsultarPorParrafo(oSesion.getoLista().getLstArticulos().get(oSesion.getiPosicion()));
                
                // The selected slot first takes this row's article, then this row's slot takes the
                // article mConsultarPorParrafo returned for the selected one. With selection 1 and
                // this row at 4, index 1 gets this article and index 4 the looked-up one. Tapping
                // the selected row again leaves the looked-up article at that same index.
                oSesion.getoLista().getLstArticulos ().remove (oSesion.getiPosicion ());
                oSesion.getoLista().getLstArticulos ().add (oSesion.getiPosicion (), oObjeto);
                oSesion.getoLista().getLstArticulos ().remove (getAbsoluteAdapterPosition ());
                oSesion.getoLista().getLstArticulos ().add (getAbsoluteAdapterPosition (), oParrafoCambio);
                oSesion.setiPosicion (-1);
                
                oSesion.getoActivity ().mRefrescar ();
            }
            
        } else if (view == imaEliminar) {
            
            // Only the session list changes here, and a pending selection is dropped, since its
            // position may have moved; mRefrescar redraws the list.
            oSesion.getoLista().getLstArticulos ().remove (getAbsoluteAdapterPosition ());
            oSesion.setiPosicion (-1);
            
            oSesion.getoActivity ().mRefrescar ();
        }
    }
    
    public void bindTitular (ObjArticulo oObjeto) {
        
        try {
            
            this.oObjeto = oObjeto;
    
            imaEliminar.setImageResource (R.drawable.eliminar);
            
            // Numbers are 1-based and padded to two digits: position 0 shows "01", position 11
            // shows "12". Resetting to white also removes the green selection mark on a recycled
            // row.
            int iNumero = getAbsoluteAdapterPosition () + 1;
            String sNumero = (iNumero < 10) ? "0" + iNumero : "" + iNumero;
            lblNumero.setText(sNumero);
            lblNumero.setTextColor(Color.WHITE);
            
            //NOMBRE
            String sDato = oLenguaje.getsArt() + "\t" + this.oObjeto.getsId();
            // A paragraph of 0 leaves out the paragraph part, so the label is the article word and
            // ID alone.
            sDato += (this.oObjeto.getiParrafo () == 0) ? "" : " > " + oLenguaje.getsParr () + "\t" + this.oObjeto.getiParrafo ();
            lblNombre.setText (sDato);
            
            //CONTENIDO
            lblDescripcion.setText (this.oObjeto.getsContenido ());
            
            // Keeps the article abbreviation after its first dot, adds the paragraph, then
            // prefixes the session content's abbreviation: "X.3.12" with paragraph 2 gives that
            // prefix followed by "3.12.2". Without a dot, indexOf gives -1, so the whole
            // abbreviation is kept.
            String sReferencia = (this.oObjeto.getsAbreviacion ().substring (this.oObjeto.getsAbreviacion ().indexOf (".") + 1)) + "." + this.oObjeto.getiParrafo ();
            sReferencia = oSesion.getoContenido ().getsAbreviacion () + sReferencia;
            lblReferencia.setText (sReferencia);
            
        } catch (Exception e) {
            mMensaje (TAG, e.getMessage ());
        }
    }
}
