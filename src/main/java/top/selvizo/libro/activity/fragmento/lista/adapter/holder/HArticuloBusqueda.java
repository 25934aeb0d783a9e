/*
 * Binds one article search result to a list row inflated from i_articulo_detalle and reacts to
 * taps and long presses on it. The constructor looks up the row's views, then registers this
 * holder as click listener on the row and its controls. bindTitular stores the article and fills
 * text, visibility and colors. onClick routes each tap by view id; the read mark, comment,
 * reference and description actions each first ask ModTienda whether a store item is bought, and
 * otherwise put that item on the session and show FDAdquirirFuncion. All handlers read oObjeto, so
 * bindTitular must run before any tap reaches them.
 */
package top.selvizo.libro.activity.fragmento.lista.adapter.holder;

import android.graphics.Color;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import top.selvizo.libro.R;
import top.selvizo.libro.activity.DetalleArticulo;
import top.selvizo.libro.activity.fragmento.dialogo.FDAdquirirFuncion;
import top.selvizo.libro.activity.fragmento.dialogo.FDAumentarLimite;
import top.selvizo.libro.activity.fragmento.dialogo.FDComentario;
import top.selvizo.libro.activity.fragmento.dialogo.FDLupa;
import top.selvizo.libro.activity.fragmento.dialogo.FDTransitorio;
import top.selvizo.libro.modelo.ModArticulo;
import top.selvizo.libro.modelo.ModOpinion;
import top.selvizo.libro.modelo.ModTienda;
import top.selvizo.libro.objeto.ObjArticulo;
import top.selvizo.libro.objeto.enumerado.EObjeto;

public class HArticuloBusqueda extends HItem implements View.OnLongClickListener {
    private static final String TAG = "HArticuloBusqueda";

    /**
     * Store item ids checked with ModTienda.isComprado and looked up with mConsultarTienda;
     * OBJETO_LIMITE_COMENTARIO is only looked up when a new comment would pass the session limit.
     */
    private static final int OBJETO_LIMITE_COMENTARIO = 6006;
    private static final int OBJETO_NOTA = 7002;
    private static final int OBJETO_LUPA = 7003;
    private static final int OBJETO_MARCA = 7006;
    private static final int OBJETO_TRANSITORIO = 7019;

    private RelativeLayout rlArticulo;
    private TextView lblReferencia;
    private TextView lblMiComentario;
    private TextView lblVerMas;
    private ImageView imaLeido;
    private ImageView imaGuardar;
    private LinearLayout llBotones;
    private ModOpinion modOpinion;

    /**
     * Article set by bindTitular and read by every handler and its opinion; a recycled holder
     * switches to the new article on the next bind.
     */
    private ObjArticulo oObjeto;


    /**
     * Views are looked up before listeners are attached, since each setOnClickListener call needs
     * the field that addComponentes fills.
     */
    public HArticuloBusqueda(LayoutInflater oInflate, ViewGroup oPadre) {
        super(oInflate, oPadre, R.layout.i_articulo_detalle);
        addComponentes();
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        imaLeido.setOnClickListener(this);
        imaGuardar.setOnClickListener(this);
        lblReferencia.setOnClickListener(this);
        lblVerMas.setOnClickListener(this);
        lblDescripcion.setOnClickListener(this);

    }

    /**
     * Looks up the row's views and applies the configured title and description text sizes; any
     * exception is logged through mMensaje, and the lookups after the failing one are skipped.
     */
    private void addComponentes() {
        try{
            llBotones = itemView.findViewById(R.id.llBotones);
            rlArticulo = itemView.findViewById(R.id.rlArticulo);
            lblNombre = itemView.findViewById(R.id.lblNombre);
            lblDescripcion = itemView.findViewById(R.id.lblDescripcion);
            lblReferencia = itemView.findViewById(R.id.lblReferencia);
            lblVerMas = itemView.findViewById(R.id.lblVerMas);
            imaLeido = itemView.findViewById(R.id.imaLeido);
            imaGuardar = itemView.findViewById(R.id.imaGuardar);
            lblMiComentario = itemView.findViewById(R.id.lblMiComentario);
            lblNombre.setTextSize(oSesion.getoConfiguracion().getiLetraT());
            lblDescripcion.setTextSize(oSesion.getoConfiguracion().getiLetraD());
            modOpinion = ModOpinion.getInstance();
        }catch (Exception ex){
            mMensaje(TAG, ex.getMessage());
        }
    }

    @Override
    public void onClick(View v) {

        if(v.getId() == R.id.imaLeido) {
            if (ModTienda.getInstance().isComprado(OBJETO_MARCA)) {
                // Toggles the seen flag so 0 becomes 1 and any other value becomes 0, then saves
                // the opinion and flags the session for refresh before repainting the icon.
                oObjeto.getoOpinion().setiVisto(oObjeto.getoOpinion().getiVisto() == 0 ? 1 : 0);
                modOpinion.mGuardar(oObjeto.getoOpinion());
                oSesion.setbActualizar(true);
                mColorLeido();

            } else {
                // Not bought: the store entry is put on the session and the purchase dialog is
                // shown, and the article itself is left unchanged.
                oSesion.setoTienda(ModTienda.getInstance().mConsultarTienda(OBJETO_MARCA));
                FDAdquirirFuncion dialogFragment = new FDAdquirirFuncion();
                dialogFragment.show(oSesion.getoActivity().getSupportFragmentManager(), oLenguaje.getsAdquirirFuncionalidad());
            }
        }else if(v.getId() == R.id.imaGuardar){
            if (ModTienda.getInstance().isComprado(OBJETO_NOTA)) {
                // The limit only blocks new comments: with a limit of 10 and 10 stored opinions,
                // an article with an empty comment opens the limit dialog, while one that already
                // has a comment still opens the editor.
                if (ModOpinion.getInstance().mTotalRegistros() >= oSesion.getoLimitador().getiComentario() && oObjeto.getoOpinion().getsComentarios().equals("")) {
                    oSesion.setoTienda(ModTienda.getInstance().mConsultarTienda(OBJETO_LIMITE_COMENTARIO));
                    FDAumentarLimite dialogFragment = new FDAumentarLimite();
                    dialogFragment.setsLimite(oLenguaje.getsLimiteComentario(oSesion.getoLimitador().getiComentario()));
                    dialogFragment.show(oSesion.getoActivity().getSupportFragmentManager(), oLenguaje.getsLimite());
                } else {
                    FDComentario dialogFragment = new FDComentario();
                    dialogFragment.setoObjeto(oObjeto);
                    dialogFragment.show(oSesion.getoActivity().getSupportFragmentManager(), oLenguaje.getsComentarios());
                }
            }else{
                oSesion.setoTienda(ModTienda.getInstance().mConsultarTienda(OBJETO_NOTA));
                FDAdquirirFuncion dialogFragment = new FDAdquirirFuncion();
                dialogFragment.show(oSesion.getoActivity().getSupportFragmentManager(), oLenguaje.getsAdquirirFuncionalidad());
            }
        }else if(v.getId() == R.id.lblReferencia) {
            mMostrarLupa();
        }else if(v.getId() == R.id.lblVerMas){
            // Loads this article's detail entries into the session and marks the content as
            // articles before DetalleArticulo opens; the ad is shown after the navigation call.
            oSesion.setLstArticuloDetalles(ModArticulo.getInstance().mConsultarPorObjeto(oObjeto));
            oSesion.getoContenido().seteObjeto(EObjeto.ARTICULO);
            // Finds this article's index by id in the session content list. If no id matches,
            // iPosicion keeps its previous value.
            for(int i=0;i<oSesion.getoContenido().getLstArticulos().size();i++){
                if(oSesion.getoContenido().getLstArticulos().get(i).getsId().equals(oObjeto.getsId())){
                    oSesion.getoContenido().setiPosicion(i);
                    break;
                }
            }
            mIrActivity(DetalleArticulo.class);
            oSesion.getoAnuncio().mMuestraPublicidad();
        }else if(v.getId() == R.id.lblDescripcion) {
            mMostrarTransitorio();
        }else{
            // Any other click, including one on the row itself, flips selection and repaints the
            // background.
            oObjeto.setbSeleccionado(!oObjeto.isbSeleccionado());
            mColorSeleccion();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // The label is reloaded from the opinion on each press, so the panel shows the stored
        // comment rather than the text set at bind time.
        lblMiComentario.setText(oObjeto.getoOpinion().getsComentarios());
        llBotones.setVisibility(llBotones.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        // Returning true consumes the long press, so the row's click does not also fire on
        // release and toggle selection.
        return true;
    }

    /**
     * Fills the row for one article; any exception is logged and leaves the row partly filled.
     */
    public void bindTitular(ObjArticulo oObjeto) {
        try{
            this.oObjeto = oObjeto;
            String sN="";
            // Only the length of sN is used, as the prefix length passed to mDarFormatoArticulo.
            // For a top-level article (paragraph 0) with label "Art", id "5" and section "I", it
            // is 7 ("Art 5 I"); for a paragraph it is 0.
            if(oObjeto.getiParrafo() == 0)
                sN = oLenguaje.getsArticulo() + " " + this.oObjeto.getsId() + " " + this.oObjeto.getsApartado();

            Spannable formatoNumero = oModelo.mDarFormatoArticulo(this.oObjeto.getsContenido(), sN.length());
            // The formatted content is then marked with the session's search terms in the parsed
            // color.
            Spannable formato = oModelo.mDarFormato(Color.parseColor("#6200EA"), formatoNumero, oSesion.getLstBuscar());
            lblNombre.setText(formato);
            lblDescripcion.setText(this.oObjeto.getsComentario());
            // The reference is the abbreviation text after its first dot, plus the paragraph when
            // there is one: "CC.12" with paragraph 3 gives "12.3". Without a dot, indexOf returns
            // -1, so the whole abbreviation is kept.
            String sRef = this.oObjeto.getsAbreviacion().substring(this.oObjeto.getsAbreviacion().indexOf(".") + 1);
            if (this.oObjeto.getiParrafo() > 0)
                sRef += "." + this.oObjeto.getiParrafo();

            lblReferencia.setText(sRef);
            lblMiComentario.setText(this.oObjeto.getoOpinion().getsComentarios());

            if (this.oObjeto.getsComentario().equals(""))
                lblDescripcion.setVisibility(View.GONE);
            else
                lblDescripcion.setVisibility(View.VISIBLE);

            // The buttons panel starts open only when the article already has a personal comment;
            // onLongClick toggles it afterwards.
            if (this.oObjeto.getoOpinion().getsComentarios().equals(""))
                llBotones.setVisibility(View.GONE);
            else
                llBotones.setVisibility(View.VISIBLE);

            mMostrarVerMas();
            mColorLeido();
            mColorSeleccion();
        }catch (Exception ex){
            mMensaje(TAG,ex.getMessage());
        }
    }

    /**
     * Paragraph rows always show the see-more link; top-level articles show it only when the model
     * returns more than one detail entry. INVISIBLE keeps the link's space in the layout, unlike
     * GONE, and the query runs on every bind.
     */
    private void mMostrarVerMas() {
        if (oObjeto.getiParrafo() > 0)
            lblVerMas.setVisibility(View.VISIBLE);
        else{
            int iDetalle= ModArticulo.getInstance().mConsultarPorObjeto(oObjeto).size();
            if(iDetalle > 1)
                lblVerMas.setVisibility(View.VISIBLE);
            else
                lblVerMas.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Seen flag 1 gives the filled icon on a solid background; any other value gives the plain
     * icon on a transparent one.
     */
    private void mColorLeido(){
        if(oObjeto.getoOpinion().getiVisto()==1){
            imaLeido.setBackgroundColor(Color.parseColor("#4CAF50"));
            imaLeido.setImageResource(R.drawable.leido_blanco);
        }else{
            imaLeido.setBackgroundColor(Color.TRANSPARENT);
            imaLeido.setImageResource(R.drawable.no_leido);
        }
    }

    /**
     * Selected rows get a background built from oColorSeleccion; unselected rows are cleared to
     * transparent so a recycled holder loses the previous article's highlight.
     */
    private void mColorSeleccion(){
        if(oObjeto.isbSeleccionado())
            rlArticulo.setBackground(oSesion.getModelo().mCrearFondo(rlArticulo,oColorSeleccion));
        else
            rlArticulo.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Opens the lens dialog on the article's reference when the item is bought, otherwise the
     * purchase dialog for that item.
     */
    private void mMostrarLupa(){

        if (ModTienda.getInstance().isComprado(OBJETO_LUPA)) {
            FDLupa dialogFragment = new FDLupa();
            dialogFragment.mCargarInformacion(oObjeto.getsReferencia());
            dialogFragment.show(oSesion.getoActivity().getSupportFragmentManager(), oLenguaje.getsContenido());

        }else{
            oSesion.setoTienda(ModTienda.getInstance().mConsultarTienda(OBJETO_LUPA));
            FDAdquirirFuncion dialogFragment = new FDAdquirirFuncion();
            dialogFragment.show(oSesion.getoActivity().getSupportFragmentManager(), oLenguaje.getsAdquirirFuncionalidad());
        }
    }

    /**
     * Same store gate for the transitory dialog, which is titled with the article's comment text.
     */
    private void mMostrarTransitorio(){

        if (ModTienda.getInstance().isComprado(OBJETO_TRANSITORIO)) {
            FDTransitorio dialogFragment = new FDTransitorio();
            dialogFragment.setsTitulo(oObjeto.getsComentario());
            dialogFragment.show(oSesion.getoActivity().getSupportFragmentManager(), oLenguaje.getsContenido());

        }else{
            oSesion.setoTienda(ModTienda.getInstance().mConsultarTienda(OBJETO_TRANSITORIO));
            FDAdquirirFuncion dialogFragment = new FDAdquirirFuncion();
            dialogFragment.show(oSesion.getoActivity().getSupportFragmentManager(), oLenguaje.getsAdquirirFuncionalidad());
        }
    }
}
