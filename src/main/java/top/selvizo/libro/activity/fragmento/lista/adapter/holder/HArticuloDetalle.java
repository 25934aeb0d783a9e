/*
 * Binds one article to a detail list row inflated from i_articulo_detalle, using the same tap,
 * long-press and store-gated dialog flow as the search row but without a see-more link.
 * addComponentes finds the views and applies the configured detail, body and comment text sizes.
 * addEventos then registers this holder on the row and its controls, so it must run second.
 * bindTitular stores the article that every handler reads. Taps are routed by view id, and the
 * read mark, comment, reference and description actions each check ModTienda and otherwise open
 * FDAdquirirFuncion for that store item.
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
import top.selvizo.libro.activity.fragmento.dialogo.FDAdquirirFuncion;
import top.selvizo.libro.activity.fragmento.dialogo.FDAumentarLimite;
import top.selvizo.libro.activity.fragmento.dialogo.FDComentario;
import top.selvizo.libro.activity.fragmento.dialogo.FDLupa;
import top.selvizo.libro.activity.fragmento.dialogo.FDTransitorio;
import top.selvizo.libro.modelo.ModOpinion;
import top.selvizo.libro.modelo.ModTienda;
import top.selvizo.libro.objeto.ObjArticulo;

public class HArticuloDetalle extends HItem implements  View.OnLongClickListener {

    private static final String TAG = "HArticuloDetalle";
    /**
     * Store item ids passed to ModTienda; the comment-limit id is looked up only when a new
     * comment would pass the session limit.
     */
    private static final int OBJETO_LIMITE_COMENTARIO = 6006;
    private static final int OBJETO_NOTA = 7002;
    private static final int OBJETO_LUPA = 7003;
    private static final int OBJETO_MARCA = 7006;
    private static final int OBJETO_TRANSITORIO = 7019;
    private RelativeLayout rlArticulo;
    private TextView lblReferencia;
    private TextView lblMiComentario;
    private ImageView imaLeido;
    private ImageView imaGuardar;
    private LinearLayout llBotones;
    private ModOpinion modOpinion;

    /**
     * Article set by bindTitular and read by every handler, so bindTitular must run before any
     * tap.
     */
    private ObjArticulo oObjeto;


    public HArticuloDetalle(LayoutInflater oInflate, ViewGroup oPadre) {
        super(oInflate, oPadre, R.layout.i_articulo_detalle);
        addComponentes();
        addEventos();
    }

    /**
     * Any exception is logged through mMensaje, and the lookups after the failing one are skipped.
     */
    private void addComponentes(){
        try{
            llBotones=itemView.findViewById(R.id.llBotones);
            rlArticulo = itemView.findViewById(R.id.rlArticulo);
            lblNombre = itemView.findViewById(R.id.lblNombre);
            lblDescripcion=itemView.findViewById(R.id.lblDescripcion);
            lblReferencia=itemView.findViewById(R.id.lblReferencia);
            imaLeido=itemView.findViewById(R.id.imaLeido);
            imaGuardar=itemView.findViewById(R.id.imaGuardar);
            lblMiComentario=itemView.findViewById(R.id.lblMiComentario);
            lblNombre.setTextSize(oSesion.getoConfiguracion().getiLetraD());
            lblDescripcion.setTextSize(oSesion.getoConfiguracion().getiLetraM());
            lblMiComentario.setTextSize(oSesion.getoConfiguracion().getiLetraC());
            modOpinion = ModOpinion.getInstance();
        }catch (Exception ex){
            mMensaje(TAG, ex.getMessage());
        }
    }

    private void addEventos(){
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        imaLeido.setOnClickListener(this);
        imaGuardar.setOnClickListener(this);
        lblReferencia.setOnClickListener(this);
        lblDescripcion.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.imaLeido) {
            if (ModTienda.getInstance().isComprado(OBJETO_MARCA)) {
                // 0 becomes 1 and any other value becomes 0; the opinion is saved, the session is
                // flagged for refresh, and mColorLeido repaints both icons.
                oObjeto.getoOpinion().setiVisto(oObjeto.getoOpinion().getiVisto() == 0 ? 1 : 0);
                modOpinion.mGuardar(oObjeto.getoOpinion());
                oSesion.setbActualizar(true);
                mColorLeido();

            } else {
                oSesion.setoTienda(ModTienda.getInstance().mConsultarTienda(OBJETO_MARCA));
                FDAdquirirFuncion dialogFragment = new FDAdquirirFuncion();
                dialogFragment.show(oSesion.getoActivity().getSupportFragmentManager(), oLenguaje.getsAdquirirFuncionalidad());
            }
        }else if(v.getId() == R.id.imaGuardar){
            if (ModTienda.getInstance().isComprado(OBJETO_NOTA)) {
                // The limit blocks new comments but not edits: with a limit of 10 and 10 stored
                // opinions, FDAumentarLimite opens only when this article's comment is empty.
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
        }else if(v.getId() == R.id.lblDescripcion) {
            mMostrarTransitorio();
        }else{
            // Taps on the row itself, and on any view not matched above, toggle selection.
            oObjeto.setbSeleccionado(!oObjeto.isbSeleccionado());
            mColorSeleccion();
        }
    }

    /**
     * Fills the row; an exception is logged and leaves it partly filled.
     */
    public void bindTitular(ObjArticulo oObjeto) {
        try{
            this.oObjeto = oObjeto;
            String sN="";
            // Only the length of sN matters, as the prefix length for mDarFormatoArticulo: for
            // example 7 for "Art 5 I" on a top-level article, and 0 for any paragraph.
            if(oObjeto.getiParrafo() == 0)
                sN = oLenguaje.getsArticulo() + " " + this.oObjeto.getsId() + " " + this.oObjeto.getsApartado();

            Spannable formatoNumero = oModelo.mDarFormatoArticulo(this.oObjeto.getsContenido(), sN.length());
            Spannable formato = oModelo.mDarFormato(Color.parseColor("#6200EA"), formatoNumero, oSesion.getLstBuscar());
            lblNombre.setText(formato);
            lblDescripcion.setText(this.oObjeto.getsComentario());
            // Takes the text after the first dot of the abbreviation, or all of it when there is
            // no dot, since indexOf gives -1. The paragraph number is appended only for rows
            // flagged as references, so "CC.12" with paragraph 3 gives "12.3".
            String sRef = this.oObjeto.getsAbreviacion().substring(this.oObjeto.getsAbreviacion().indexOf(".") + 1);
            if (this.oObjeto.isbReferencia())
                sRef += "." + this.oObjeto.getiParrafo();

            lblReferencia.setText(sRef);
            lblMiComentario.setText(this.oObjeto.getoOpinion().getsComentarios());

            if (this.oObjeto.getsComentario().equals(""))
                lblDescripcion.setVisibility(View.GONE);
            else
                lblDescripcion.setVisibility(View.VISIBLE);

            if (this.oObjeto.getoOpinion().getsComentarios().equals(""))
                llBotones.setVisibility(View.GONE);
            else
                llBotones.setVisibility(View.VISIBLE);

            // The reference label shows on top-level articles (paragraph 0 or less) and on
            // reference rows; plain paragraphs hide it, so their lens tap cannot be reached.
            int iVista = (this.oObjeto.getiParrafo() <= 0 || this.oObjeto.isbReferencia()) ? View.VISIBLE : View.GONE;
            lblReferencia.setVisibility(iVista);
            mColorLeido();
            mColorSeleccion();
        }catch (Exception ex){
            mMensaje(TAG,ex.getMessage());
        }
    }

    /**
     * Also switches the comment icon between off and on depending on whether the opinion has text,
     * so both icons follow the opinion after a bind or a read toggle.
     */
    private void mColorLeido(){
        if(oObjeto.getoOpinion().getiVisto()==1){
            imaLeido.setBackgroundColor(Color.parseColor("#4CAF50"));
            imaLeido.setImageResource(R.drawable.leido_blanco);
        }else{
            imaLeido.setBackgroundColor(Color.TRANSPARENT);
            imaLeido.setImageResource(R.drawable.no_leido);
        }
        if(oObjeto.getoOpinion().getsComentarios().equals("")){
            imaGuardar.setImageResource(R.drawable.comentario_off);
        }else{
            imaGuardar.setImageResource(R.drawable.comentario);
        }
    }

    /**
     * Clearing to transparent matters because holders are recycled and would otherwise keep the
     * previous article's highlight.
     */
    private void mColorSeleccion(){
        if(oObjeto.isbSeleccionado())
            rlArticulo.setBackground(oSesion.getModelo().mCrearFondo(rlArticulo,oColorSeleccion));
        else
            rlArticulo.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Opens the lens dialog on the article's reference when the item is bought; otherwise the
     * store entry goes on the session and the purchase dialog opens.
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
     * Same store gate for the transitory dialog, which is titled with the article's comment.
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

    @Override
    public boolean onLongClick(View v) {
        // Reloads the comment label from the opinion before toggling the panel, so the panel shows
        // the stored comment rather than the text set at bind time.
        lblMiComentario.setText(oObjeto.getoOpinion().getsComentarios());
        llBotones.setVisibility(llBotones.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        // True consumes the long press, so the click handler does not also run on release and
        // toggle selection.
        return true;
    }
}
