/*
 * Shows one title of a book in a list row and opens the article detail when the row is tapped.
 * bindTitular keeps the title and fills the number, short label, name, article range and comment,
 * reading text sizes and view options from the session configuration. onClick loads the title's
 * articles and tables into the session and marks the content as a title at this row's position.
 * Only then does it start DetalleArticulo, followed by an ad.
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
import top.selvizo.libro.objeto.ObjTitulo;
import top.selvizo.libro.objeto.enumerado.EObjeto;

public class HTitulo extends HItem {
    private static final String TAG = "HTitulo";
    private TextView lblComentario;
    
    /**
     * Title bound last; onClick queries its articles and tables, so the row must be bound before a
     * tap.
     */
    private ObjTitulo oObjeto;

    public HTitulo(LayoutInflater oInflater, ViewGroup oContenedor) {
        super(oInflater, oContenedor, R.layout.i_titulo);

        addComponentes();
        itemView.setOnClickListener(this);
    }
    
    private void addComponentes(){
        try {
            lblNumero = itemView.findViewById(R.id.lblNumero);
            lblNombre = itemView.findViewById(R.id.lblNombre);
            lblDescripcion = itemView.findViewById(R.id.lblDescripcion);
            lblComentario = itemView.findViewById(R.id.lblComentario);
            lblAbreviacion = itemView.findViewById(R.id.lblAbreviacion);

            // Text sizes are read once, when the holder is built, so later configuration changes
            // reach only holders built afterwards.
            lblNombre.setTextSize(oSesion.getoConfiguracion().getiLetraD());
            lblDescripcion.setTextSize(oSesion.getoConfiguracion().getiLetraC());
            lblComentario.setTextSize(oSesion.getoConfiguracion().getiLetraC());
        }catch (Exception ex){
            mMensaje(TAG, ex.getMessage());
        }
    }

    /**
     * Guarda la posicion donde selecciono el usuario, consulta los
     * articulos y las tablas del titulo elegido y abre el detalle
     * del articulo.
     *
     * @param pVista es la vista en donde sucede el click.
     */
    @Override
    public void onClick(View pVista) {
        // Only a tap on the whole row acts; any other view passed in is ignored.
        if (pVista == itemView){ 
            // Session lists and content state are set before mIrActivity so they are in place when
            // DetalleArticulo starts.
            oSesion.setLstArticuloDetalles(ModArticulo.getInstance().mConsultarPorObjeto(oObjeto));
            oSesion.setLstTablas(ModTabla.getInstance().mConsultarPorObjeto(oObjeto));
            oSesion.getoContenido().seteObjeto(EObjeto.TITULO);

            // getAbsoluteAdapterPosition gives the row's index in the whole adapter, and it can be
            // RecyclerView.NO_POSITION (-1) while the layout is changing.
            oSesion.getoContenido().setiPosicion(getAbsoluteAdapterPosition());
            mIrActivity(DetalleArticulo.class);

            oSesion.getoAnuncio().mMuestraPublicidad();
        }
    }

    /**
     * Usado para enlazar un objeto con los componentes.
     */
    public void bindTitular(ObjTitulo oObjeto){
        try {
            this.oObjeto = oObjeto;

            // The number joins book and title ids: book 2 and title 5 give "2.5", and book 0 gives
            // just "5".
            String sNumero = ((this.oObjeto.getiIdLib() == 0 ? "" : this.oObjeto.getiIdLib()+".")  + this.oObjeto.getiId());
            lblNumero.setText(sNumero );

            String sAbreviacion = oLenguaje.getsTitulo() +" " + sNumero;
            lblAbreviacion.setText(sAbreviacion);

            
            // With labels shown and article hiding set to yes, the name is cut at the index
            // mEncontrarIndiceSeccion returns for the title word, dropping the text before it.
            if (oSesion.getoConfiguracion().getiModoVista() != ObjConstante.MODO_VISTA_SIN_ETIQUETA && oSesion.getoConfiguracion().getiOcultarArticulo() == ObjConstante.SI) {
                int iPosicion = oModelo.mEncontrarIndiceSeccion(oLenguaje.getsTitulo(), this.oObjeto.getsNombre());
                String sTituloCompleto = this.oObjeto.getsNombre().substring(iPosicion);
                lblNombre.setText(sTituloCompleto);
            }else{
                lblNombre.setText(this.oObjeto.getsNombre());
            }

            // The articles are queried again on every bind, apart from the query made on a tap.
            ArrayList<ObjArticulo> lstArticulosH = ModArticulo.getInstance().mConsultarPorObjeto(this.oObjeto);
            // Shows the first and last article ids, such as "1 al 9", or one id when they match.
            // A title without articles shows no range.
            String sNombreArticulo = lstArticulosH.isEmpty() ? "" : oLenguaje.getsArticulos() +" "+lstArticulosH.get(0).getsId() +
                    (lstArticulosH.get(0).getsId().equals(lstArticulosH.get(lstArticulosH.size()-1).getsId()) ? "" : " al " +
                            lstArticulosH.get(lstArticulosH.size()-1).getsId());
            lblDescripcion.setText(sNombreArticulo );

            lblComentario.setText(this.oObjeto.getsComentario());
            // An empty comment hides its label; a null comment would throw here and end in the
            // catch.
            lblComentario.setVisibility(this.oObjeto.getsComentario().equals("") ? View.GONE :View.VISIBLE);

            // mModoVista runs last, after every label has its text.
            mModoVista();
        }catch (Exception oError){
            mMensaje(TAG,oError.getMessage() );
        }
    }
}
