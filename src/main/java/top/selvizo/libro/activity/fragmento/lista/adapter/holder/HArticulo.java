/*
 * Binds one article to a row of the article list and handles taps on it. bindTitular stores the
 * article and fills the labels, then mMarcados and mDerogado set the marks badge and background
 * and mModoVista runs. onClick later uses the stored article and the marks string gathered during
 * binding. Taps on the comment or marks area open a dialog if the matching store item is bought
 * and a purchase dialog otherwise. A tap on the row loads the article's details into the session,
 * passes DetalleArticulo to mIrActivity and then calls mMuestraPublicidad.
 */
package top.selvizo.libro.activity.fragmento.lista.adapter.holder;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import top.selvizo.libro.R;
import top.selvizo.libro.activity.DetalleArticulo;
import top.selvizo.libro.activity.fragmento.dialogo.FDAdquirirFuncion;
import top.selvizo.libro.activity.fragmento.dialogo.FDMarcados;
import top.selvizo.libro.activity.fragmento.dialogo.FDTransitorio;
import top.selvizo.libro.modelo.ModArticulo;
import top.selvizo.libro.modelo.ModTabla;
import top.selvizo.libro.modelo.ModTienda;
import top.selvizo.libro.objeto.ObjArticulo;
import top.selvizo.libro.objeto.ObjConstante;
import top.selvizo.libro.objeto.enumerado.EObjeto;

public class HArticulo extends HItem{
    private final static String TAG = "HArticulo";
    /**
     * Store item ids checked with ModTienda.isComprado to unlock the marks and transitory dialogs.
     */
    private final static int OBJETO_MARCAR = 7006;
    private final static int OBJETO_TRANSITORIO = 7019;
    private TextView lblMarcas;
    private FrameLayout flMarcas;
    private ProgressBar pbMarcar;
    private ObjArticulo oObjeto;
    private RelativeLayout rlArticulo;
    /**
     * References of the related articles marked as seen, joined with '#'; rebuilt on every bind
     * and read by mMostrarMarcados.
     */
    private String sMarcados = "";
    private ImageView imaFavorito;

    public HArticulo(LayoutInflater pInflater, ViewGroup pContainer) {
        super(pInflater, pContainer, R.layout.i_articulo);
        addComponentes();
        // The row, the comment label and the marks frame share this holder as listener; onClick
        // tells them apart by identity.
        itemView.setOnClickListener(this);
        lblDescripcion.setOnClickListener(this);
        flMarcas.setOnClickListener(this);
    }

    private void addComponentes() {
        try {
            lblNumero = itemView.findViewById(R.id.lblNumero);
            lblNombre = itemView.findViewById(R.id.lblNombre);
            lblDescripcion = itemView.findViewById(R.id.lblDescripcion);
            lblAbreviacion = itemView.findViewById(R.id.lblAbreviacion);
            rlArticulo = itemView.findViewById(R.id.rlArticulo);
            lblMiComentario = itemView.findViewById(R.id.lblMiComentario);
            flMarcas = itemView.findViewById(R.id.flMarcas);
            lblMarcas = itemView.findViewById(R.id.lblMarcas);
            pbMarcar = itemView.findViewById(R.id.pbMarcar);
            imaFavorito = itemView.findViewById(R.id.imaFavorito);

            lblNombre.setTextSize(oSesion.getoConfiguracion().getiLetraD());
            lblDescripcion.setTextSize(oSesion.getoConfiguracion().getiLetraC());
            lblMiComentario.setTextSize(iLetraM);
            lblMarcas.setTextSize(oSesion.getoConfiguracion().getiLetraM());
        }catch (Exception e){
            mMensaje(TAG, e.getMessage());
        }
    }


    @Override
    public void onClick(View pView) {
        // Every tap is ignored unless getiTutorialDetalle returns 1.
        if (oSesion.getoConfiguracion().getiTutorialDetalle() == 1) {
            if (pView == lblDescripcion) {
                mMostrarTransitorio();
            } else if (pView == flMarcas) {
                mMostrarMarcados();
            } else if (pView == itemView) {
                // Details, tables, object type and position are stored in the session before the
                // activity is started.
                oSesion.setLstArticuloDetalles(ModArticulo.getInstance().mConsultarPorObjeto(oObjeto));
                oSesion.setLstTablas(ModTabla.getInstance().mConsultarPorObjeto(oObjeto));
                oSesion.getoContenido().seteObjeto(EObjeto.ARTICULO);
                // The index into the content's full article list, which the favourites filter
                // may not show whole.
                oSesion.getoContenido().setiPosicion(oSesion.getoContenido().getLstArticulos().indexOf(oObjeto));
                mIrActivity(DetalleArticulo.class);
                oSesion.getoAnuncio().mMuestraPublicidad();
            }
        }
    }


    public void bindTitular(ObjArticulo pObjeto) {
        try {
            oObjeto = pObjeto;
            lblNumero.setText(oLenguaje.getsFormatoEspacio(oObjeto.getsId(), oObjeto.getsApartado()));
            String sAbreviacion = oLenguaje.getsArticulo() + " " + oObjeto.getsId() + " " + oObjeto.getsApartado();
            lblAbreviacion.setText(sAbreviacion);

            // The content is trimmed at the index mEncontrarIndiceArticulo gives for the
            // abbreviation only when the view mode is not MODO_VISTA_SIN_ETIQUETA and
            // getiOcultarArticulo is SI; otherwise the full text is shown.
            if (oSesion.getoConfiguracion().getiModoVista() != ObjConstante.MODO_VISTA_SIN_ETIQUETA && oSesion.getoConfiguracion().getiOcultarArticulo() == ObjConstante.SI) {
                String sContenido = oObjeto.getsContenido().substring(oModelo.mEncontrarIndiceArticulo(sAbreviacion, oObjeto.getsContenido()));
                lblNombre.setText(sContenido);
            } else {
                lblNombre.setText(oObjeto.getsContenido());
            }


            lblDescripcion.setText(oObjeto.getsComentario());
            // Empty comment and personal note hide their labels, and a nonzero favourite flag
            // shows the icon; each state is set on every bind because holders are reused.
            int iVisibilidad = oObjeto.getsComentario().equals("") ? View.GONE : View.VISIBLE;
            lblDescripcion.setVisibility(iVisibilidad);
            lblMiComentario.setText(oObjeto.getoOpinion().getsComentarios());
            iVisibilidad = oObjeto.getoOpinion().getsComentarios().equals("") ? View.GONE : View.VISIBLE;
            lblMiComentario.setVisibility(iVisibilidad);
            iVisibilidad = oObjeto.getoOpinion().getiFavorito() != 0 ? View.VISIBLE : View.GONE;
            imaFavorito.setVisibility(iVisibilidad);

            // mDerogado must run after lblNombre is set, since it inspects the displayed name
            // rather than the article.
            mMarcados();
            mDerogado();
            mModoVista();
        }catch (Exception e){
            mMensaje(TAG, e.getMessage());
        }
    }

    private void mMarcados() {
        int iVistos;
        int iLista;
        // Cleared first so a reused holder never keeps the previous row's references.
        sMarcados = "";
        if (oSesion.getoConfiguracion().getiVerMarcas() == ObjConstante.SI) {
            iVistos = 0;
            ArrayList<ObjArticulo> lstArticulos = ModArticulo.getInstance().mConsultarPorObjeto(oObjeto);
            iLista = lstArticulos.size();
            for (ObjArticulo oA : lstArticulos) {
                if (oA.getoOpinion().getiVisto() > 0) {
                    sMarcados = sMarcados.equals("") ? oA.getsReferencia() : sMarcados + "#" + oA.getsReferencia();
                    iVistos++;
                }
            }
            // All seen shows just the count, otherwise seen over total: 2 of 5 gives "2/5" with
            // the bar at 2 of 5, while 5 of 5 gives "5".
            String sMarca = iVistos == iLista ? String.valueOf(iVistos) : iVistos + "/" + iLista;
            lblMarcas.setText(sMarca);
            pbMarcar.setMax(iLista);
            pbMarcar.setProgress(iVistos);
            // The badge appears only when at least one related article is seen, so an article with
            // 0/0 or 0/3 shows nothing.
            if (iVistos > 0) {
                flMarcas.setVisibility(View.VISIBLE);
            } else {
                flMarcas.setVisibility(View.GONE);
            }
        } else {
            flMarcas.setVisibility(View.GONE);

        }
    }

    private void mDerogado() {
        boolean bEncontrado = false;
        String[] sDerogado = oSesion.getoActivity().getResources().getStringArray(R.array.derogado);
        for (String sD : sDerogado) {
            // Only the name is lowercased; the array entries are compared as written, and the
            // first match ends the search.
            if (lblNombre.getText().toString().toLowerCase().contains(sD)) {
                bEncontrado = true;
                break;
            }
        }
        if (bEncontrado) {
            // A match tints the row; the else branch resets it to transparent because holders are
            // recycled.
            rlArticulo.setBackgroundColor(Color.parseColor("#EF9A9A"));
        } else {
            rlArticulo.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    private void mMostrarTransitorio() {
        if (ModTienda.getInstance().isComprado(OBJETO_TRANSITORIO)) {
            FDTransitorio dialog = new FDTransitorio();
            dialog.setsTitulo(oObjeto.getsComentario());
            dialog.show(oSesion.getoActivity().getSupportFragmentManager(), oLenguaje.getsContenido());
        } else {
            // The store entry for the locked feature is put in the session before the purchase
            // dialog is shown.
            oSesion.setoTienda(ModTienda.getInstance().mConsultarTienda(OBJETO_TRANSITORIO));
            FDAdquirirFuncion dialog = new FDAdquirirFuncion();
            dialog.show(oSesion.getoActivity().getSupportFragmentManager(), oLenguaje.getsAdquirirFuncionalidad());
        }
    }

    private void mMostrarMarcados() {
        if (ModTienda.getInstance().isComprado(OBJETO_MARCAR)) {
            // With the feature bought but no seen references, the tap does nothing.
            if (!this.sMarcados.equals("")) {
                FDMarcados dialog = new FDMarcados();
                dialog.setsMarcados(this.sMarcados);
                dialog.show(oSesion.getoActivity().getSupportFragmentManager(), oLenguaje.getsParrafo());
            }
        } else {
            oSesion.setoTienda(ModTienda.getInstance().mConsultarTienda(OBJETO_MARCAR));
            FDAdquirirFuncion dialog = new FDAdquirirFuncion();
            dialog.show(oSesion.getoActivity().getSupportFragmentManager(), oLenguaje.getsAdquirirFuncionalidad());
        }
    }
}
