/*
 * Builds or edits a user-owned list of articles, kept in the session's list object and shown on a
 * single editing page. The floating button picks a content source, either directly or through a
 * chooser dialog, and the add dialog's selection is merged into the list with duplicate references
 * skipped. Saving a new list is limited by a list count and needs a name and at least one article.
 * mGuardar then fills the list from the save dialog, stores it and leaves a message in sMensaje
 * for mAjustes to show. The open dialog swaps in another stored list.
 */
package top.selvizo.libro.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import top.selvizo.libro.R;
import top.selvizo.libro.activity.fragmento.dialogo.FDAbrirLista;
import top.selvizo.libro.activity.fragmento.dialogo.FDAgregarContenido;
import top.selvizo.libro.activity.fragmento.dialogo.FDElegirContenido;
import top.selvizo.libro.activity.fragmento.dialogo.FDGuardarLista;
import top.selvizo.libro.activity.fragmento.lista.FLEdicion;
import top.selvizo.libro.modelo.ModArticulo;
import top.selvizo.libro.modelo.ModLista;
import top.selvizo.libro.modelo.hilo.HiloGuardar;
import top.selvizo.libro.objeto.ObjArticulo;
import top.selvizo.libro.objeto.ObjConstante;
import top.selvizo.libro.objeto.ObjLista;
import top.selvizo.libro.objeto.enumerado.ETipoObjeto;

/**
 * Editar la información de la lista.
 * Debe guardar mínimo un capítulo en la lista.
 */
public class EdicionLista extends App {
    private static final String TAG = "EdicionLista";

    private FLEdicion listaEdicion;
    private ObjLista oObjeto;
    private ModLista modLista;
    private String sMensaje;

    private FDGuardarLista dGuardar;
    private FDAgregarContenido dAgregar;
    private FDElegirContenido dElegirContenido;
    private FDAbrirLista dAbrir;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_edicion_lista);
        setiResImagenBoton(R.drawable.agregar);

        mDatosIniciales();
        addComponentes();
    }

    @Override
    void mDatosIniciales() {
        super.mDatosIniciales();
        modLista = ModLista.getInstance();
        oObjeto = oSesion.getoLista();
        oSesion.setiPosicion(-1);
        sMensaje = "";
    }

    @Override
    void addComponentes() {
        super.addComponentes();
        tbHerramientas.setTitle(oObjeto.getsNombre());
        setSupportActionBar(tbHerramientas);
        btnFlotante.setOnClickListener(this);

        listaEdicion = new FLEdicion();
        adapter.addFragment(listaEdicion, oSesion.getoLenguaje().getsContenido());
        vpPagina.setAdapter(adapter);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.m_edicion_lista, menu);
        return (super.onCreateOptionsMenu(menu));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.itmGuardar) {
            int iTotalListas = ModLista.getInstance().mTotalRegistros();
            // A list that already has an id can always be saved again, but a new one (id 0) only
            // while the stored count is below the limit; e.g. with a limit of 5 and 5 lists
            // stored, only edits pass. A new list opens the dialog with a blank name and
            // description.
            if (oObjeto.getiId() > 0 || iTotalListas < oLimitador.getiLista()) {
                dGuardar = new FDGuardarLista();
                dGuardar.setNombre(oObjeto.getiId() == 0 ? "" : oObjeto.getsNombre());
                dGuardar.setDescripcion(oObjeto.getiId() == 0 ? "" : oObjeto.getsDescripcion());
                dGuardar.show(getSupportFragmentManager(), oSesion.getoLenguaje().getsGuardar());
            } else {
                mMensaje(TAG, oLenguaje.getsLimiteLista(oLimitador.getiLista()));
            }
        } else if (id == R.id.itmAbrir) {
            dAbrir = new FDAbrirLista();
            dAbrir.show(getSupportFragmentManager(), oSesion.getoLenguaje().getsAbrir());
        } else if (id == R.id.itmAyuda) {
            int iVisibilidad = llAyuda.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
            llAyuda.setVisibility(iVisibilidad);
        } else {
            finish();
        }

        return true;
    }

    @Override
    public void onDialogItemClick(DialogFragment dialog, int which) {
        if (dialog == dAbrir) {
            // Opening a stored list replaces oObjeto, reloads its articles from the references in
            // sContenido and stores it in the session, so the session and this screen share the
            // same object.
            oObjeto = dAbrir.getoLista(which);
            oObjeto.setLstArticulos(ModArticulo.getInstance().mConsultarPorReferencia(oObjeto.getsContenido()));
            oSesion.setoLista(oObjeto);
            mRefrescar();
        } else if (dialog == dElegirContenido) {
            // The chosen content becomes the session's current content, with its articles loaded
            // by id, and FDAgregarContenido then opens to pick from them.
            oSesion.setoContenido(dElegirContenido.getoContenido(which));
            oSesion.getoContenido().setLstArticulos(ModArticulo.getInstance().mConsultar(oSesion.getoContenido().getiId()));
            dAgregar = new FDAgregarContenido();
            dAgregar.show(getSupportFragmentManager(), oLenguaje.getsAgregar());
        }
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        if (dialog == dGuardar) {
            // The name is checked before the article list, so a save missing both reports only the
            // name.
            if (!dGuardar.getNombre().equals("")) {
                if (oObjeto.getLstArticulos().size() > 0) {
                    new HiloGuardar().execute();
                } else {
                    mMensaje(TAG, oLenguaje.getsCampoObligatorio() + ": " + oLenguaje.getsContenido());
                }
            } else {
                mMensaje(TAG, oLenguaje.getsCampoObligatorio() + ": " + oLenguaje.getsNombre());
            }
        } else if (dialog == dAgregar) {
            int iRepetidos = 0;
            // Each selected index points into the session content's articles. An article is added
            // only if no article already in the list has the same reference; e.g. choosing 3 when
            // 1 is already present adds 2 and reports 1 repeated. The page is refreshed before any
            // repeat message.
            for (int i = 0; i < dAgregar.mIndices().size(); i++) {
                ObjArticulo articulo = oSesion.getoContenido().getLstArticulos().get(dAgregar.mIndices().get(i));

                boolean bAgregar = true;
                for (int j = 0; j < oObjeto.getLstArticulos().size(); j++)
                    if (articulo.getsReferencia().equals(oObjeto.getLstArticulos().get(j).getsReferencia())) {
                        bAgregar = false;
                        break;
                    }

                if (bAgregar) {
                    oObjeto.getLstArticulos().add(articulo);
                } else {
                    iRepetidos++;
                }
            }
            listaEdicion.mActualizar();
            if (iRepetidos > 0) {
                mMensaje(TAG, oLenguaje.getsContenidoRepetido() + ": " + iRepetidos);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btnFlotante) {
            // When the language's content id is 0, the user first picks a content; otherwise that
            // content is loaded and the add dialog opens at once.
            if (oLenguaje.getiIdContenido() == 0) {
                dElegirContenido = new FDElegirContenido();
                dElegirContenido.show(getSupportFragmentManager(), oLenguaje.getsElegirContenido());
            } else {
                oSesion.setoContenido(oSesion.getoContenido(oLenguaje.getiIdContenido()));
                oSesion.getoContenido().setLstArticulos(ModArticulo.getInstance().mConsultar(oSesion.getoContenido().getiId()));
                dAgregar = new FDAgregarContenido();
                dAgregar.show(getSupportFragmentManager(), oLenguaje.getsAgregar());
            }
        }
    }


    /**
     * A result above 0 from the model counts as success. The lists are then reloaded, the session
     * flagged and the create counter raised, on every successful save including edits. The outcome
     * text is left in sMensaje for mAjustes.
     */
    @Override
    public void mGuardar() {
        mAsignarObjeto();

        long iId = modLista.mGuardar(oObjeto);
        if (iId > 0) {
            // A new list takes the id the save drew from the list sequence; a saved one keeps its own.
            oObjeto.setiId(oObjeto.getiId() > 0 ? oObjeto.getiId() : oConfiguracion.getiUsuSecLista());
            sMensaje = oLenguaje.getsGuardarExito();
            modLista.mConsultar("");
            oSesion.setbActualizar(true);

            //Contador
            oContador.setiCrearListas(oContador.getiCrearListas() + 1);
        } else {
            sMensaje = oLenguaje.getsGuardarError();
        }
    }

    /**
     * Needs dGuardar from the save dialog. Marks the list as a normal user-owned object and joins
     * the article references with '#', e.g. A, B, C gives "A#B#C" and a single article gives just
     * its reference. This is the string mConsultarPorReferencia receives when the list is opened
     * again.
     */
    private void mAsignarObjeto() {
        oObjeto.setiId(oObjeto.getiId());
        oObjeto.setsNombre(dGuardar.getNombre());
        oObjeto.setsDescripcion(dGuardar.getDescripcion());
        oObjeto.seteTipoObjeto(ETipoObjeto.NORMAL);
        oObjeto.setiIdPro(ObjConstante.PROPIETARIO_USUARIO);

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < oObjeto.getLstArticulos().size(); i++) {
            ObjArticulo articulo = oObjeto.getLstArticulos().get(i);
            sb.append(i == 0 ? articulo.getsReferencia() : "#" + articulo.getsReferencia());
        }
        oObjeto.setsContenido(sb.toString());
    }

    /**
     * Sets the title, which a save may have changed, and shows the message mGuardar left.
     */
    @Override
    public void mAjustes() {
        tbHerramientas.setTitle(oObjeto.getsNombre());
        mMensaje(TAG, sMensaje);
    }


    @Override
    public void mRefrescar() {
        tbHerramientas.setTitle(oObjeto.getsNombre());
        listaEdicion.mActualizar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        oSesion.getoAnuncio().setActivity(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        oAnuncio.destroy(this);
        super.onDestroy();
    }


}
