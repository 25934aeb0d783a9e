/*
 * Shows search results over the articles held in the session, using one results fragment in a
 * pager whose tab strip is hidden. Each toolbar action (search, add to list, share, audio) first
 * asks ModTienda whether its store item is bought; if not, that item is put in the session and a
 * purchase dialog is shown instead. Dialog answers come back through the onDialog callbacks, which
 * tell dialogs apart by comparing against the stored dialog fields, so a field must be assigned
 * before its dialog is shown. On every resume the fragment is refreshed and the result count is
 * checked against the limiter, which also sets the footer.
 */
package top.selvizo.libro.activity;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

import top.selvizo.libro.R;
import top.selvizo.libro.activity.fragmento.dialogo.FDAbrirLista;
import top.selvizo.libro.activity.fragmento.dialogo.FDAdquirirFuncion;
import top.selvizo.libro.activity.fragmento.dialogo.FDAumentarLimite;
import top.selvizo.libro.activity.fragmento.dialogo.FDBuscar;
import top.selvizo.libro.activity.fragmento.dialogo.FDCompartir;
import top.selvizo.libro.activity.fragmento.dialogo.FDConfirmar;
import top.selvizo.libro.activity.fragmento.lista.FLArticuloBusqueda;
import top.selvizo.libro.modelo.ModLista;
import top.selvizo.libro.modelo.ModTienda;
import top.selvizo.libro.objeto.ObjArticulo;
import top.selvizo.libro.objeto.ObjConstante;
import top.selvizo.libro.objeto.ObjLista;

public class Busqueda extends App {
    public static final String TAG = "Busqueda";
    /**
     * Store item identifiers given to ModTienda both for the purchase check and for loading the
     * store entry that the purchase or limit dialogs read from the session.
     */
    private static final int OBJETO_LIMITE_RESULTADO_BUSQUEDA = 6024;
    private static final int OBJETO_AGREGAR = 7012;
    private static final int OBJETO_COMPARTIR = 7007;
    private static final int OBJETO_AUDIO = 7015;
    private static final int OBJETO_BUSCAR_PLUS = 7011;
    /**
     * Dialog references are kept only so the callbacks can match the responding dialog by
     * identity; a dialog created into a local variable cannot be recognised there.
     */
    private FDAbrirLista dAbrirLista;
    private FDBuscar dBuscar;
    private FDConfirmar dReproducirTodo;
    private FLArticuloBusqueda flArticulosBusqueda;
    /**
     * Snapshot of the session search list taken at creation, used to restore the results when a
     * search is submitted with an empty term.
     */
    private ArrayList<String> lstBusquedaBase;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_busqueda);

        //Initializing Components
        mDatosIniciales();
        addComponentes();
    }

    @Override
    public void mDatosIniciales() {
        super.mDatosIniciales();
        // Elements are copied into a new list, so later replacement or changes of the session list
        // leave this snapshot as it was at creation.
        lstBusquedaBase = new ArrayList<>();
        lstBusquedaBase.addAll(oSesion.getLstBuscar());
    }

    @Override
    public void addComponentes() {
        super.addComponentes();

        //Toolbar
        tbHerramientas.setTitle(oSesion.getsBuscar());
        setSupportActionBar(this.tbHerramientas);

        //Fragmentos
        flArticulosBusqueda = new FLArticuloBusqueda();
        adapter.addFragment(flArticulosBusqueda, oLenguaje.getsResultados());

        //ViewPager
        vpPagina.setAdapter(adapter);
        // Only one fragment is added, so the tab strip would have nothing to switch between.
        tlPestanas.setVisibility(View.GONE);
    }

    /**
     * Only a count strictly above the limit triggers the dialog: with a limit of 50, 51 articles
     * shows it and 50 does not. With no search term the footer then shows the limit text;
     * otherwise mPiePagina shows the term.
     */
    private void mValidarLimiteBusqueda() {
        if (oSesion.getLstArticuloDetalles().size() > oLimitador.getiResultadoBusqueda()) {
            oSesion.setoTienda(ModTienda.getInstance().mConsultarTienda(OBJETO_LIMITE_RESULTADO_BUSQUEDA));
            FDAumentarLimite limite = new FDAumentarLimite();
            limite.setsLimite(oLenguaje.getsLimiteResultado(oLimitador.getiResultadoBusqueda()));
            limite.show(getSupportFragmentManager(), oLenguaje.getsLimite());
            if (oSesion.getsBuscar().equals("")) {
                lblPiePagina.setText(oLenguaje.getsLimiteResultado(oLimitador.getiResultadoBusqueda()));
            } else {
                mPiePagina();
            }
        } else {
            mPiePagina();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.m_articulo, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int iItemId = item.getItemId();
        // Opening the search dialog requires the search item to be bought; its answer arrives in
        // onDialogPositiveClick.
        if (iItemId == R.id.itmBuscar) {
            if (ModTienda.getInstance().isComprado(OBJETO_BUSCAR_PLUS)) {
                dBuscar = new FDBuscar();
                dBuscar.show(getSupportFragmentManager(), oLenguaje.getsBuscar());

            } else {
                oSesion.setoTienda(ModTienda.getInstance().mConsultarTienda(OBJETO_BUSCAR_PLUS));
                FDAdquirirFuncion adquirirFuncion = new FDAdquirirFuncion();
                adquirirFuncion.show(getSupportFragmentManager(), oLenguaje.getsAdquirirFuncionalidad());
            }

        } else if (iItemId == R.id.itmAgregar) {
            if (ModTienda.getInstance().isComprado(OBJETO_AGREGAR)) {
                // Adding needs at least one selected article; the list dialog also offers creating
                // a new list, handled in onDialogNeutralClick.
                if (nAplicacion.isSeleccionado()) {
                    dAbrirLista = new FDAbrirLista();
                    dAbrirLista.setbCrearNueva(true);
                    dAbrirLista.setsTitulo(oLenguaje.getsAgregarSeleccion());
                    dAbrirLista.show(getSupportFragmentManager(), oLenguaje.getsLista());
                } else {
                    mMensaje(TAG, oLenguaje.getsNoSeleccion());
                }
            } else {
                oSesion.setoTienda(ModTienda.getInstance().mConsultarTienda(OBJETO_AGREGAR));
                FDAdquirirFuncion adquirirFuncion = new FDAdquirirFuncion();
                adquirirFuncion.show(getSupportFragmentManager(), oLenguaje.getsAdquirirFuncionalidad());
            }

        } else if (iItemId == R.id.itmCompartir) {
            if (ModTienda.getInstance().isComprado(OBJETO_COMPARTIR)) {
                if (nAplicacion.isSeleccionado()) {
                    // The share list is prepared on nAplicacion before the share dialog is shown.
                    nAplicacion.mListaCompartir(true, false);
                    new FDCompartir().show(getSupportFragmentManager(), oLenguaje.getsCompartir());
                } else {
                    mMensaje(TAG, oLenguaje.getsNoSeleccion());
                }
            } else {
                oSesion.setoTienda(ModTienda.getInstance().mConsultarTienda(OBJETO_COMPARTIR));
                FDAdquirirFuncion adquirirFuncion = new FDAdquirirFuncion();
                adquirirFuncion.show(getSupportFragmentManager(), oLenguaje.getsAdquirirFuncionalidad());
            }

        } else if (iItemId == R.id.itmAudio) {
            if (ModTienda.getInstance().isComprado(OBJETO_AUDIO)) {
                // The audio item toggles: pressing it while speech is playing stops it instead of
                // starting new playback.
                if (ttsAudio.isSpeaking()) {
                    ttsAudio.stop();
                } else {
                    if (nAplicacion.isSeleccionado()) {
                        try {
                            StringBuilder sbContenido = new StringBuilder();
                            for (ObjArticulo pArticulo : oSesion.getLstArticuloDetalles()) {
                                if (pArticulo.isbSeleccionado()) {
                                    // Text up to the first space is dropped and every '=' becomes
                                    // a space, so "12 Uno=dos" is spoken as " Uno dos". Content
                                    // with no space makes indexOf return -1, substring throws, and
                                    // the catch shows the exception message.
                                    String sParrafo = pArticulo.getsContenido().substring(
                                            pArticulo.getsContenido().indexOf(" ")).replace("=", " ");
                                    sbContenido.append(sParrafo);
                                    sbContenido.append("\n");
                                }
                            }
                            ttsAudio.speak(sbContenido.toString(), TextToSpeech.QUEUE_FLUSH, null,
                                    oLenguaje.getsAudio());

                        } catch (Exception e) {
                            mMensaje(TAG, e.getMessage());
                        }
                    } else {
                        // With nothing selected, a confirmation asks whether to play every
                        // article; a positive answer is handled in onDialogPositiveClick.
                        dReproducirTodo = new FDConfirmar();
                        dReproducirTodo.setsMensaje(oLenguaje.getsReproducirTodo());
                        dReproducirTodo.show(getSupportFragmentManager(), oLenguaje.getsCompartir());
                    }
                }

            } else {
                oSesion.setoTienda(ModTienda.getInstance().mConsultarTienda(OBJETO_AUDIO));
                FDAdquirirFuncion adquirirFuncion = new FDAdquirirFuncion();
                adquirirFuncion.show(getSupportFragmentManager(), oLenguaje.getsAdquirirFuncionalidad());
            }

        } else {
            // Any other item, such as the navigation button, clears the search term and list in
            // the session before closing, so the next screen does not keep this search.
            oSesion.setsBuscar("");
            oSesion.setLstBuscar(new ArrayList<>());
            finish();
        }
        return true;
    }

    @Override
    public void onDialogItemClick(DialogFragment dialog, int position) {
        // Picking an existing list in the list dialog appends the selected articles to it and
        // flags the session for refresh.
        if (dialog == dAbrirLista) {
            mGuardarLista(position);
            oSesion.setbActualizar(true);
        }
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        if (dialog == dBuscar) {
            try {
                oSesion.setsBuscar(dBuscar.getBuscar());
                oSesion.setLstBuscar(dBuscar.getLstBuscar());

                // An empty term replaces whatever list the dialog returned with the snapshot taken
                // at creation.
                if (oSesion.getsBuscar().equals("")) {
                    oSesion.setLstBuscar(lstBusquedaBase);
                }
                // The fragment is refreshed before the limit check, which reads the size of the
                // session article list.
                flArticulosBusqueda.mActualizar();
                mValidarLimiteBusqueda();

                // Only terms of three or more characters count towards the search counter,
                // measured before trimming: "ab" is not counted, "abc" is.
                if (dBuscar.getBuscar().length() >= 3) {
                    oConfiguracion.getoContador().setiBuscados(oConfiguracion.getoContador().getiBuscados() + 1);
                }

                if (!dBuscar.getBuscar().equals("")) {
                    // Any non-empty term is stored in the history in trimmed form.
                    nAplicacion.mAgregarHistorico(dBuscar.getBuscar().trim());
                }
            } catch (Exception e) {
                mMensaje(TAG, e.getMessage());
            }
        }

        // Play-all reads every article in the session regardless of selection, with the same text
        // cleanup as the audio item.
        if (dialog == dReproducirTodo) {
            try {
                StringBuilder sbContenido = new StringBuilder();
                for (ObjArticulo pArticulo : oSesion.getLstArticuloDetalles()) {
                    String sParrafo = pArticulo.getsContenido().substring(pArticulo.getsContenido().indexOf(" ")).replace("=", " ");
                    sbContenido.append(sParrafo);
                    sbContenido.append("\n");
                }
                ttsAudio.speak(sbContenido.toString(), TextToSpeech.QUEUE_FLUSH, null, oLenguaje.getsAudio());

            } catch (Exception e) {
                mMensaje(TAG, e.getMessage());
            }
        }
    }

    @Override
    public void onDialogNeutralClick(DialogFragment dialog) {
        // The neutral button of the list dialog builds a new user-owned list holding the selected
        // articles, places it in the session and opens EdicionLista to edit it.
        if (dialog == dAbrirLista) {
            ObjLista pLista = new ObjLista();
            pLista.setsNombre(oLenguaje.getsCrearLista());
            pLista.setiIdUsu(oUsuario.getiId());
            pLista.setLstArticulos(nAplicacion.mListaSeleccionado());
            pLista.setiIdPro(ObjConstante.PROPIETARIO_USUARIO);
            oSesion.setoLista(pLista);
            nAplicacion.mIrActivity(EdicionLista.class);
        }
    }

    @Override
    public void mRefrescar() {
        flArticulosBusqueda.mActualizar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the first display already goes through the
        // limit check and footer update.
        flArticulosBusqueda.mActualizar();
        mValidarLimiteBusqueda();
    }

    private void mPiePagina() {
        // With no term the footer is hidden, although its text is still set to the article count.
        if (oSesion.getsBuscar().equals("")) {
            lblPiePagina.setVisibility(View.GONE);
            lblPiePagina.setText(oLenguaje.getsFormatoDosPuntos(oLenguaje.getsArticulos(),
                    oSesion.getLstArticuloDetalles().size()));
        } else {
            lblPiePagina.setVisibility(View.VISIBLE);
            lblPiePagina.setText(oLenguaje.getsFormatoDosPuntos(oLenguaje.getsBuscar(), oSesion.getsBuscar()));
        }
    }

    /**
     * References of the selected articles are appended to the chosen list's content separated by
     * '#': existing "" with A and B gives "A#B", existing "X" gives "X#A#B". The emptiness test
     * looks at the whole builder, so existing content decides whether the first reference gets a
     * separator.
     */
    private void mGuardarLista(int iIndice) {
        ObjLista pLista = dAbrirLista.getoLista(iIndice);
        StringBuilder sbContenido = new StringBuilder(pLista.getsContenido());
        for (ObjArticulo pArticulo : oSesion.getLstArticuloDetalles()) {
            if (pArticulo.isbSeleccionado()) {
                sbContenido.append(sbContenido.toString().equals("") ? pArticulo.getsReferencia() : "#" + pArticulo.getsReferencia());
            }
        }
        pLista.setsContenido(sbContenido.toString());

        // A result above zero counts as saved; lists are then reloaded with an empty filter and
        // the session is flagged so other screens refresh.
        if (ModLista.getInstance().mGuardar(pLista) > 0) {
            mMensaje(TAG, oLenguaje.getsActualizarExito());
            ModLista.getInstance().mConsultar("");
            oSesion.setbActualizar(true);
        } else {
            mMensaje(TAG, oLenguaje.getsGuardarError());
        }
    }
}
