/*
 * Shows one downloadable content entry in a list row: name, description, abbreviation, view, star
 * and like counts and the user's own comment, or for locked items a discount and price label in
 * place of the text. bindTitular and onClick use the same lock rule, getiIdPro() equal to 3 with
 * its store item not bought according to ModTienda. Taps act only while the main tutorial flag is
 * 1. The info icon shows the description or offers the OBJETO_LUPA feature for purchase, and the
 * row either offers the locked content or loads its full tree into the object and opens Detalle.
 */
package top.selvizo.libro.activity.fragmento.lista.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

import top.selvizo.libro.R;
import top.selvizo.libro.activity.Detalle;
import top.selvizo.libro.activity.fragmento.FMensaje;
import top.selvizo.libro.activity.fragmento.dialogo.FDAdquirirContenido;
import top.selvizo.libro.activity.fragmento.dialogo.FDAdquirirFuncion;
import top.selvizo.libro.modelo.ModArticulo;
import top.selvizo.libro.modelo.ModCapitulo;
import top.selvizo.libro.modelo.ModLibro;
import top.selvizo.libro.modelo.ModSeccion;
import top.selvizo.libro.modelo.ModTabla;
import top.selvizo.libro.modelo.ModTienda;
import top.selvizo.libro.modelo.ModTitulo;
import top.selvizo.libro.objeto.ObjContenido;
import top.selvizo.libro.objeto.ObjTienda;

public class HContenido extends HItem {
    
    /**
     * Store item ID checked with ModTienda to unlock the description popup behind the info icon.
     */
    private static final int OBJETO_LUPA = 7003;
    private static final String TAG = "HContenido";
    
    private ImageView imaFavorito,
        imaEstrellas,
        imaMegusta,
        imaVisto,
        imaInformacion;
    /**
     * lblAbreviacion and lblMiComentario are this class's own fields and hide the same-named ones
     * in HItem; mModoVista, which works on the inherited ones, is not called by this holder.
     */
    private TextView lblComentario,
        lblMiComentario,
        lblAbreviacion,
        lblDescuento,
        lblMonedas,
        lblEstrellas,
        lblMegusta,
        lblVisto;
    /**
     * Content bound last; onClick reads it and fills its lists.
     */
    private ObjContenido oObjeto;
    
    public HContenido (LayoutInflater inflater, ViewGroup parent) {
        
        super (inflater, parent, R.layout.i_contenido);
        
        addComponentes();
        
        itemView.setOnClickListener (this);
        // The info icon gets its own listener so onClick can tell it apart from a tap on the rest
        // of the row.
        imaInformacion.setOnClickListener (this);
        
    }
    
    /**
     * Text sizes use the letter sizes HItem read at construction: D for the name, C for
     * description and own comment, M for the comment and the three counters.
     */
    private void addComponentes () {
        
        try {
            
            lblNombre      = itemView.findViewById (R.id.lblNombre);
            lblDescripcion = itemView.findViewById (R.id.lblDescripcion);
            lblComentario  = itemView.findViewById (R.id.lblComentario);
            lblMiComentario  = itemView.findViewById (R.id.lblMiComentario);
            lblAbreviacion = itemView.findViewById (R.id.lblAbreviacion);
            lblDescuento   = itemView.findViewById (R.id.lblDescuento);
            lblMonedas     = itemView.findViewById (R.id.lblMonedas);
            lblEstrellas   = itemView.findViewById (R.id.lblEstrellas);
            lblMegusta     = itemView.findViewById (R.id.lblMegusta);
            lblVisto       = itemView.findViewById (R.id.lblVisto);
    
            lblNombre.setTextSize (iLetraD);
            lblDescripcion.setTextSize (iLetraC);
            lblComentario.setTextSize (iLetraM);
            lblMiComentario.setTextSize (iLetraC);
            lblEstrellas.setTextSize (iLetraM);
            lblMegusta.setTextSize (iLetraM);
            lblVisto.setTextSize (iLetraM);
            
            imaFavorito    = itemView.findViewById (R.id.imaFavorito);
            imaEstrellas   = itemView.findViewById (R.id.imaEstrella);
            imaMegusta     = itemView.findViewById (R.id.imaMegusta);
            imaVisto       = itemView.findViewById (R.id.imaVisto);
            imaInformacion = itemView.findViewById (R.id.imaInformacion);
            
        } catch (Exception e) {
            mMensaje (TAG, e.getMessage ());
        }
    }
    
    @Override
    public void onClick (View view) {
        
        // While the flag is anything but 1, taps on both the icon and the row do nothing.
        if (oSesion.getoConfiguracion ().getiTutorialMain ()==1) {
            
            if (view==imaInformacion) {
                
                // The popup opens without purchase when the language has a content ID above 0 or
                // the feature item is owned; otherwise the store entry is placed in the session
                // before the purchase dialog is shown.
                if (oLenguaje.getiIdContenido()>0 || ModTienda.getInstance().isComprado(OBJETO_LUPA)) {
                
                    FMensaje oDialogo = new FMensaje ();
                    oDialogo.setsTitulo (oObjeto.getsNombre ());
                    oDialogo.setsMensaje (oObjeto.getsDescripcion ());
                    oDialogo.show (oSesion.getoActivity ().getSupportFragmentManager (), oLenguaje.getsAcerca ());
                
                } else {
                    
                    oSesion.setoTienda (ModTienda.getInstance().mConsultarTienda(OBJETO_LUPA));
                    
                    FDAdquirirFuncion oDAdquirirFuncion = new FDAdquirirFuncion();
                    oDAdquirirFuncion.show (oSesion.getoActivity ().getSupportFragmentManager (), oLenguaje.getsAdquirirFuncionalidad());
                
                }
                
            } else if (view == itemView) {
                
                // Locked content: the store entry and the content go into the session and the
                // acquire dialog opens instead of the detail screen.
                if (oObjeto.getiIdPro()==3 && !ModTienda.getInstance().isComprado(oObjeto.getiIdTie())) {
    
                    oSesion.setoTienda(ModTienda.getInstance().mConsultarTienda(oObjeto.getiIdTie()));
                    oSesion.setoContenido(oObjeto);

                    FDAdquirirContenido oDialogo = new FDAdquirirContenido();
                    oDialogo.show (oSesion.getoActivity ().getSupportFragmentManager (), oLenguaje.getsDescargar());
                    
                } else {
    
                    // Fills each level of the content by its ID, with articles loaded through
                    // mConsultarSoloTitulos. The object goes into the session only after all six
                    // lists are set, then Detalle opens and an ad is shown.
                    oObjeto.setLstLibros (ModLibro.getInstance ().mConsultar (oObjeto.getiId ()));
                    oObjeto.setLstTitulos (ModTitulo.getInstance ().mConsultar (oObjeto.getiId ()));
                    oObjeto.setLstCapitulos (ModCapitulo.getInstance ().mConsultar (oObjeto.getiId ()));
                    oObjeto.setLstSecciones (ModSeccion.getInstance ().mConsultar (oObjeto.getiId ()));
                    oObjeto.setLstArticulos (ModArticulo.getInstance ().mConsultarSoloTitulos (oObjeto.getiId ()));
                    oObjeto.setLstTablas (ModTabla.getInstance ().mConsultar (oObjeto.getiId ()));
                    
                    oSesion.setoContenido (oObjeto);
                    mIrActivity (Detalle.class);
                    mMuestraPublicidad();
                    
                }
                
            }
            
        }
        
    }
    
    /**
     * Fills the row from the content and its opinion, then overrides the text for locked items. A
     * null opinion or comment throws, is reported through mMensaje and leaves the row partly
     * filled.
     */
    public void bindTitular (ObjContenido oObjeto) {
        try {
            
            this.oObjeto = oObjeto;
            
            lblNombre.setText (this.oObjeto.getsNombre ());
            lblDescripcion.setText (this.oObjeto.getsDescripcion ());
            lblComentario.setText (this.oObjeto.getsComentario ());
            lblAbreviacion.setText (this.oObjeto.getsAbreviacion ());
            
            lblVisto.setText (String.valueOf (this.oObjeto.getoOpinion ().getiVisto ()));
            lblEstrellas.setText (String.valueOf (this.oObjeto.getoOpinion ().getiEstrellas ()));
            lblMegusta.setText (String.valueOf (this.oObjeto.getoOpinion ().getiMeGusta ()));
    
            lblMiComentario.setText (this.oObjeto.getoOpinion ().getsComentarios());
            
            // Each counter and its icon appear only when the value is above 0: 0 stars hides both
            // star views, while 4 likes shows "4" beside the like icon.
            int siVisible = (oObjeto.isFavorito ()) ? VISIBLE:GONE;
            imaFavorito.setVisibility (siVisible);
            
            siVisible = (oObjeto.getoOpinion ().getiEstrellas ()>0) ? VISIBLE:GONE;
            imaEstrellas.setVisibility (siVisible);
            lblEstrellas.setVisibility (siVisible);
    
            siVisible = (oObjeto.getoOpinion ().getiMeGusta ()>0) ? VISIBLE:GONE;
            imaMegusta.setVisibility (siVisible);
            lblMegusta.setVisibility (siVisible);
    
            siVisible = (oObjeto.getoOpinion ().getiVisto ()>0) ? VISIBLE:GONE;
            imaVisto.setVisibility (siVisible);
            lblVisto.setVisibility (siVisible);
    
            // The own comment line hides only on an exact empty string.
            siVisible = (this.oObjeto.getoOpinion ().getsComentarios ().equals ("")) ? GONE:VISIBLE;
            lblMiComentario.setVisibility (siVisible);
            
            // Same lock rule as onClick: the description and comment set above are blanked and the
            // store entry supplies the badges.
            if (oObjeto.getiIdPro() == 3 && !ModTienda.getInstance().isComprado(this.oObjeto.getiIdTie())) {
                
                lblDescripcion.setText("");
                lblComentario.setText("");
                
                ObjTienda otienda = ModTienda.getInstance().mConsultarTienda(this.oObjeto.getiIdTie());
                // The discount text is set in each locked case but made visible only when the
                // discount is not 0.
                lblDescuento.setText(oLenguaje.getsFormatoDecuento (otienda.getiDescuento()));
                siVisible = otienda.getiDescuento() != 0 ? VISIBLE:GONE;
                lblDescuento.setVisibility(siVisible);
                
                // A cost after discount of 0 shows the localized free word in upper case using the
                // default locale; any other cost shows the download word rather than a number.
                if (otienda.getiCostoConDescuento() == 0) {
                    lblMonedas.setText(oLenguaje.getsGratis().toUpperCase(Locale.getDefault()));
                } else {
                    lblMonedas.setText(oLenguaje.getsDescargar());
                }
                
                lblMonedas.setVisibility(VISIBLE);
    
            } else {
    
                // Both store badges are hidden for unlocked items, which also clears them when a
                // recycled holder last showed a locked item.
                lblMonedas.setVisibility(GONE);
                lblDescuento.setVisibility(GONE);
                
            }
        
        } catch (Exception e) {
            mMensaje (TAG, e.getMessage ());
        }
    
    }
    
}
