/*
 * Shows one content item, taken from the session, as tabbed lists of articles, sections, chapters,
 * titles, books and tables, with a tab only for each non-empty list. On creation it records a view
 * of the item through its opinion and a session counter, then builds the tabs and wires the two
 * floating buttons. Menu items and button taps act only while the detail tutorial flag equals 1.
 * They open dialogs whose confirmation comes back through onDialogPositiveClick, which saves an
 * opinion, starts a download, or filters articles and moves to the search screen. mAjustes and
 * onResume reload lists from the models and refresh the fragments.
 */
package top.selvizo.libro.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

import top.selvizo.libro.R;
import top.selvizo.libro.activity.fragmento.PTutorial;
import top.selvizo.libro.activity.fragmento.dialogo.FDAdquirirFuncion;
import top.selvizo.libro.activity.fragmento.dialogo.FDBuscar;
import top.selvizo.libro.activity.fragmento.dialogo.FDConfirmar;
import top.selvizo.libro.activity.fragmento.dialogo.FDOpinion;
import top.selvizo.libro.activity.fragmento.lista.FLArticulo;
import top.selvizo.libro.activity.fragmento.lista.FLCapitulo;
import top.selvizo.libro.activity.fragmento.lista.FLLibro;
import top.selvizo.libro.activity.fragmento.lista.FLSeccion;
import top.selvizo.libro.activity.fragmento.lista.FLTabla;
import top.selvizo.libro.activity.fragmento.lista.FLTitulo;
import top.selvizo.libro.modelo.ModArticulo;
import top.selvizo.libro.modelo.ModCapitulo;
import top.selvizo.libro.modelo.ModLibro;
import top.selvizo.libro.modelo.ModOpinion;
import top.selvizo.libro.modelo.ModSeccion;
import top.selvizo.libro.modelo.ModTabla;
import top.selvizo.libro.modelo.ModTienda;
import top.selvizo.libro.modelo.ModTitulo;
import top.selvizo.libro.modelo.hilo.HiloDescargar;
import top.selvizo.libro.objeto.ObjArticulo;
import top.selvizo.libro.objeto.ObjConstante;
import top.selvizo.libro.objeto.ObjContenido;
import top.selvizo.libro.objeto.ObjOpinion;

public class Detalle extends App {
    private static final String TAG = "Detalle";
    /**
     * Product ids checked with ModTienda: OBJETO_DETALLE gates every tab after the first, and
     * OBJETO_FILTRO gates the favourites filter button.
     */
    private static final int OBJETO_DETALLE = 7014;
    private static final int OBJETO_FILTRO = 7016;
    private FDConfirmar dActualizar;
    private FDOpinion dOpinar;
    private FDBuscar dBuscar;
    private ModOpinion modOpinion;
    private FLLibro flLibro;
    private FLSeccion flSeccion;
    private FLTitulo flTitulo;
    private FLCapitulo flCapitulo;
    private FLArticulo flArticulo;
    private FLTabla flTabla;
    private ObjContenido oObjeto;
    private FloatingActionButton btnFlotante2;
    /**
     * Favourites filter toggle, 0 off and 1 on. It starts at 0 by Java default, matching the
     * article filter reset in mDatosIniciales, and it picks the icon of btnFlotante2.
     */
    private int iFiltroFavorito;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_detalle);
        setiResImagenBoton(R.drawable.buscar);
        setiResImagenMenu(R.drawable.atras);
        // Order matters: mDatosIniciales sets oObjeto before addComponentes reads its lists, and
        // addComponentes assigns btnFlotante2 before addEventos attaches a listener to it.
        mDatosIniciales();
        addComponentes();
        addEventos();
    }

    @Override
    void mDatosIniciales() {
        super.mDatosIniciales();
        modOpinion = ModOpinion.getInstance();
        oSesion.getoAnuncio().setActivity(this);
        oObjeto = oSesion.getoContenido();
        // The item's opinion is stamped with content id, user and content type, its view count is
        // raised by one and it is marked downloaded, then saved, so each opening of the screen
        // stores one more view.
        oObjeto.getoOpinion().setiIdCon(oObjeto.getiId());
        oObjeto.getoOpinion().setiIdUsu(oUsuario.getiId());
        oObjeto.getoOpinion().setiIdOTi(ObjConstante.TIPO_CONTENIDO);
        oObjeto.getoOpinion().setiVisto(oObjeto.getoOpinion().getiVisto() + 1);
        oObjeto.getoOpinion().setiDescargado(1);
        modOpinion.mGuardar(oObjeto.getoOpinion());
        oSesion.setbActualizar(true);
        oSesion.setLstTablas(oObjeto.getLstTablas());
        oSesion.getoContador().setiVistos(oSesion.getoContador().getiVistos() + 1);
        oAnuncio.mConfiguraAdMobBonificado(this);
        // Each opening starts with the article filter off, in step with iFiltroFavorito's initial
        // 0.
        oConfiguracion.setiFiltroArticulo(0);
    }

    @Override
    void addComponentes() {
        super.addComponentes();
        // Fragments must be in the adapter before it is set on the pager and the mediator
        // attaches, because tab titles are read from the adapter by position.
        mCargarAdapter();
        vpPagina.setAdapter(adapter);
        new TabLayoutMediator(tlPestanas, vpPagina,
                (tab, position) -> tab.setText(adapter.getTitulo(position))).attach();
        // With only one list the tab strip is hidden.
        tlPestanas.setVisibility(adapter.getItemCount() > 1 ? View.VISIBLE : View.GONE);
        tlPestanas.setTabMode(adapter.getTabMode());
        tlPestanas.addOnTabSelectedListener(this);
        btnFlotante2 = findViewById(R.id.btnFlotante2);
        mIcono();
        // A flag of 0 means the tutorial is still pending, so the help overlay is shown and
        // PTutorial started; other handlers wait for the value 1.
        if (oConfiguracion.getiTutorialDetalle() == 0) {
            llAyuda.setVisibility(View.VISIBLE);
            new PTutorial(this, PTutorial.TUTO_DETALLE);
        }
    }

    /**
     * All six fragments are created even when they get no tab, because mAjustes and onClick call
     * mActualizar on them directly. Tabs follow a fixed order (articles, sections, chapters,
     * titles, books, tables), so an item with only articles and tables gets articles at position 0
     * and tables at position 1.
     */
    private void mCargarAdapter() {
        flLibro = new FLLibro();
        flSeccion = new FLSeccion();
        flTitulo = new FLTitulo();
        flCapitulo = new FLCapitulo();
        flArticulo = new FLArticulo();
        flTabla = new FLTabla();
        if (oObjeto.getLstArticulos().size() > 0)
            adapter.addFragment(flArticulo, oLenguaje.getsArticulo());
        if (oObjeto.getLstSecciones().size() > 0)
            adapter.addFragment(flSeccion, oLenguaje.getsSeccion());
        if (oObjeto.getLstCapitulos().size() > 0)
            adapter.addFragment(flCapitulo, oLenguaje.getsCapitulo());
        if (oObjeto.getLstTitulos().size() > 0)
            adapter.addFragment(flTitulo, oLenguaje.getsTitulo());
        if (oObjeto.getLstLibros().size() > 0)
            adapter.addFragment(flLibro, oLenguaje.getsLibro());
        if (oObjeto.getLstTablas().size() > 0)
            adapter.addFragment(flTabla, oLenguaje.getsTablas());
    }

    /**
     * Runs at creation and after every filter toggle, so the icon always follows iFiltroFavorito.
     */
    private void mIcono() {
        tbHerramientas.setTitle(oObjeto.getsNombre());
        setSupportActionBar(tbHerramientas);
        int icono = iFiltroFavorito == 1 ? R.drawable.favoritos : R.drawable.favoritos_gris;
        btnFlotante2.setImageResource(icono);
    }

    @Override
    void addEventos() {
        super.addEventos();
        btnFlotante.setOnClickListener(this);
        btnFlotante2.setOnClickListener(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int iPosicion = tab.getPosition();
        // The pager is made visible first so that returning to tab 0 undoes an earlier hide;
        // INVISIBLE below keeps the layout space while hiding locked content.
        vpPagina.setVisibility(View.VISIBLE);
        // Tabs after the first one require the detail feature to be purchased
        if (iPosicion > 0) {
            if (!ModTienda.getInstance().isComprado(OBJETO_DETALLE)) {
                vpPagina.setVisibility(View.INVISIBLE);
                // The purchase dialog is offered only once the tutorial flag is 1; during the
                // tutorial the tab simply stays hidden.
                if (oSesion.getoConfiguracion().getiTutorialDetalle() == 1) {
                    oSesion.setoTienda(ModTienda.getInstance().mConsultarTienda(OBJETO_DETALLE));
                    new FDAdquirirFuncion().show(getSupportFragmentManager(), oLenguaje.getsAdquirirFuncionalidad());
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.m_detalle, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item, including the final else that finishes the screen, is ignored while the
        // tutorial flag is not 1; true is returned either way, so the event is always consumed.
        int tutorial = oSesion.getoConfiguracion().getiTutorialDetalle();
        if (tutorial == 1) {
            int id = item.getItemId();
            if (id == R.id.itmOpinar) {
                dOpinar = new FDOpinion();
                dOpinar.setoObjeto(oObjeto.getoOpinion());
                dOpinar.show(getSupportFragmentManager(), oLenguaje.getsOpinion());
            } else if (id == R.id.itmActualizar) {
                dActualizar = new FDConfirmar();
                dActualizar.setsTitulo(oLenguaje.getsActualizarPregunta());
                dActualizar.setsMensaje(oLenguaje.getsActualizarDescripcion());
                dActualizar.show(getSupportFragmentManager(), oLenguaje.getsActualizar());
            } else if (id == R.id.itmAyuda) {
                oConfiguracion.setiTutorialDetalle(0);
                new PTutorial(this, PTutorial.TUTO_DETALLE);
                llAyuda.setVisibility(View.VISIBLE);
            } else {
                finish();
            }
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // Same tutorial gate as the menu: taps do nothing until the flag is 1.
        int tutorial = oSesion.getoConfiguracion().getiTutorialDetalle();
        if (tutorial == 1) {
            if (v == btnFlotante) {
                dBuscar = new FDBuscar();
                dBuscar.setsTitulo(oLenguaje.getsBuscar() + " en el " + oLenguaje.getsContenido());
                dBuscar.show(getSupportFragmentManager(), oLenguaje.getsBuscar());
            } else if (v == btnFlotante2) {
                if (ModTienda.getInstance().isComprado(OBJETO_FILTRO)) {
                    // Toggles 0 to 1 or 1 to 0, stores it as the article filter, clears any search
                    // text, then refreshes the article list and icon.
                    iFiltroFavorito = iFiltroFavorito == 0 ? 1 : 0;
                    oConfiguracion.setiFiltroArticulo(iFiltroFavorito);
                    oSesion.setsBuscar("");
                    flArticulo.mActualizar();
                    mIcono();
                } else {
                    oSesion.setoTienda(ModTienda.getInstance().mConsultarTienda(OBJETO_FILTRO));
                    new FDAdquirirFuncion().show(getSupportFragmentManager(), oLenguaje.getsAdquirirFuncionalidad());
                }
            }
        }
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        // Dialogs are matched by identity against the fields last created here, so these fields
        // must hold the dialog until it is confirmed.
        if (dialog == dOpinar) {
            ObjOpinion oOpinion;
            oOpinion = dOpinar.getoObjeto();
            oObjeto.getoOpinion().setiId(oObjeto.getiId());
            oObjeto.getoOpinion().setiIdUsu(oUsuario.getiId());
            oObjeto.getoOpinion().setiIdOTi(ObjConstante.TIPO_CONTENIDO);
            oObjeto.getoOpinion().setiFavorito(oOpinion.getiFavorito());
            oObjeto.getoOpinion().setiMeGusta(oOpinion.getiMeGusta());
            oObjeto.getoOpinion().setiCorregir(oOpinion.getiCorregir());
            oObjeto.getoOpinion().setiEstrellas(oOpinion.getiEstrellas());

            // Once stored opinions reach the comment limit, an item with no comment yet cannot get
            // one and the footer shows the limit instead; an item that already has a comment can
            // still change it. For example, with limit 5 and 5 records, an empty comment stays
            // empty.
            if (ModOpinion.getInstance().mTotalRegistros() >= oSesion.getoLimitador().getiComentario()
                    && oObjeto.getoOpinion().getsComentarios().equals(""))
                lblPiePagina.setText(oLenguaje.getsLimiteComentario(oLimitador.getiComentario()));
            else
                oObjeto.getoOpinion().setsComentarios(oOpinion.getsComentarios());

            // A lookup that returns id 0 is taken as no stored opinion, so the session update flag
            // is raised only for a new one.
            if (modOpinion.mConsultarPorId(oOpinion.getiId()).getiId() == 0) {
                oSesion.setbActualizar(true);
                oContador.setiOpiniones(oContador.getiOpinados() + 1);
            }
            modOpinion.mGuardar(oObjeto.getoOpinion());
        } else if (dialog == dActualizar) {
            // The update confirmation passes only the item id to HiloDescargar.
            new HiloDescargar().execute(oObjeto.getiId());
        } else if (dialog == dBuscar) {
            // Search text needs at least 3 characters; "ab" only shows the error message.
            if (dBuscar.getBuscar().length() >= 3) {
                oConfiguracion.getoContador().setiBuscados(oConfiguracion.getoContador().getiBuscados() + 1);
                nAplicacion.mAgregarHistorico(dBuscar.getBuscar().trim());
                oSesion.setsBuscar(dBuscar.getBuscar());
                oSesion.setLstBuscar(dBuscar.getLstBuscar());
                oSesion.setLstArticuloDetalles(new ArrayList<>());
                // Keep only the articles that contain every search term
                for (ObjArticulo oArticulo : ModArticulo.getInstance().mConsultar(oSesion.getoContenido().getiId())) {
                    boolean contiene = true;
                    for (String texto : oSesion.getLstBuscar()) {
                        String comentario = oArticulo.getsContenido();
                        // With comment search on, the article's own comment and the user's opinion
                        // comment are appended, so terms can match there too.
                        if (oSesion.isbBuscarComentario()) {
                            comentario += " " + oArticulo.getsComentario() + " " + oArticulo.getoOpinion().getsComentarios();
                        }
                        // Each term is lowercased and must appear as a substring of the text after
                        // mQuitarCaracteres; the first miss rejects the article. Terms "pago" and
                        // "plazo" keep only articles containing both.
                        if (!oSesion.getModelo().mQuitarCaracteres(comentario).contains(texto.toLowerCase())) {
                            contiene = false;
                            break;
                        }
                    }
                    if (contiene)
                        oSesion.getLstArticuloDetalles().add(oArticulo);
                }
                // Busqueda receives the matches through the session's article detail list filled
                // above.
                nAplicacion.mIrActivity(Busqueda.class);
            } else {
                mMensaje(TAG, oLenguaje.getsBuscarError());
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the screen and is still passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            finish();
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reloads all six lists by item id, articles as titles only, then refreshes every fragment.
     * Tabs are not added or removed here, so a list empty at creation stays without a tab even if
     * it now has entries.
     */
    @Override
    public void mAjustes() {
        oObjeto.setLstLibros(ModLibro.getInstance().mConsultar(oObjeto.getiId()));
        oObjeto.setLstSecciones(ModSeccion.getInstance().mConsultar(oObjeto.getiId()));
        oObjeto.setLstTitulos(ModTitulo.getInstance().mConsultar(oObjeto.getiId()));
        oObjeto.setLstCapitulos(ModCapitulo.getInstance().mConsultar(oObjeto.getiId()));
        oObjeto.setLstArticulos(ModArticulo.getInstance().mConsultarSoloTitulos(oObjeto.getiId()));
        oObjeto.setLstTablas(ModTabla.getInstance().mConsultar(oObjeto.getiId()));
        flLibro.mActualizar();
        flSeccion.mActualizar();
        flTitulo.mActualizar();
        flCapitulo.mActualizar();
        flArticulo.mActualizar();
        flTabla.mActualizar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The session's ad object is pointed at this activity again on each resume, as on
        // creation.
        oSesion.getoAnuncio().setActivity(this);
        oSesion.setsBuscar("");
        // On every return the article titles are reloaded and the search text cleared; the null
        // check skips this if the fragments were never built.
        if (flArticulo != null) {
            oObjeto.setLstArticulos(ModArticulo.getInstance().mConsultarSoloTitulos(oObjeto.getiId()));
            flArticulo.mActualizar();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The shared rewarded ad stays for the screens that remain.
        oAnuncio.destroy(this);
        super.onDestroy();
    }
}
