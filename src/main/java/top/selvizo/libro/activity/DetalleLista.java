/*
 * Shows one saved list's articles on a single page and lets the user mark it as a favourite, rate
 * it, share it, edit it or delete it. Setup records a view on the list's opinion record before the
 * components are built, and every later change goes through the same oObjeto taken from the
 * session. Positive answers from dialogs are told apart by comparing the dialog against the stored
 * dialog fields. They then start HiloEnviaOpinion or HiloEliminar, or open EdicionLista. An iIdPro
 * of 0 hides editing and deleting in both the layout and the menu.
 */
package top.selvizo.libro.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import top.selvizo.libro.R;
import top.selvizo.libro.activity.fragmento.dialogo.FDCompartir;
import top.selvizo.libro.activity.fragmento.dialogo.FDConfirmar;
import top.selvizo.libro.activity.fragmento.dialogo.FDOpinion;
import top.selvizo.libro.activity.fragmento.lista.FLArticuloDetalle;
import top.selvizo.libro.modelo.ModArticulo;
import top.selvizo.libro.modelo.ModLista;
import top.selvizo.libro.modelo.ModOpinion;
import top.selvizo.libro.modelo.ModTienda;
import top.selvizo.libro.modelo.hilo.HiloEliminar;
import top.selvizo.libro.modelo.hilo.HiloEnviaOpinion;
import top.selvizo.libro.objeto.ObjConstante;
import top.selvizo.libro.objeto.ObjLista;
import top.selvizo.libro.objeto.ObjOpinion;

/**
 * Detalle de la lista.
 */
public class DetalleLista extends App {
    private static final String TAG = "DetalleLista";
    private ModLista modLista;
    private ObjLista oObjeto;
    private ModOpinion modOpinion;
    private FLArticuloDetalle listaContenido;
    private FDOpinion dOpinar;
    /**
     * dConfirmar asks before editing and dEliminar asks before deleting; both are FDConfirmar, so
     * onDialogPositiveClick tells them apart only by which field holds the instance.
     */
    private FDConfirmar dConfirmar;
    private FDConfirmar dEliminar;

    /**
     * mDatosIniciales must run before addComponentes, because addComponentes reads oObjeto for the
     * title and the iIdPro check.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_detalle_lista);
        setiResImagenBoton(R.drawable.favoritos_gris);

        mDatosIniciales();
        addComponentes();
    }

    @Override
    void mDatosIniciales() {
        super.mDatosIniciales();
        modLista = ModLista.getInstance();
        modOpinion = ModOpinion.getInstance();

        // The list comes from the session, and its opinion is rebound to this list and user each
        // time the screen opens, so the save below targets this list.
        oObjeto = oSesion.getoLista();
        oObjeto.getoOpinion().setiId(oObjeto.getiId());
        oObjeto.getoOpinion().setiIdCon(oObjeto.getiId());
        oObjeto.getoOpinion().setiIdUsu(oUsuario.getiId());
        oObjeto.getoOpinion().setiIdOTi(ObjConstante.TIPO_LISTA);
        // Each opening counts one more view, e.g. a visto of 3 becomes 4, and marks the list as
        // downloaded before saving.
        oObjeto.getoOpinion().setiVisto(oObjeto.getoOpinion().getiVisto() + 1);
        oObjeto.getoOpinion().setiDescargado(1);

        modOpinion.mGuardar(oObjeto.getoOpinion());

        // Raising the update flag makes onResume refresh the article page; the session's view
        // counter also grows by one.
        oSesion.setbActualizar(true);
        oSesion.getoContador().setiVistos(oSesion.getoContador().getiVistos() + 1);
    }

    @Override
    void addComponentes() {
        super.addComponentes();
        tbHerramientas.setTitle(oObjeto.getsNombre());
        btnFlotante.setOnClickListener(this);

        listaContenido = new FLArticuloDetalle();
        adapter.addFragment(listaContenido, oSesion.getoLenguaje().getsContenido());
        vpPagina.setAdapter(adapter);

        TextView textEditar = findViewById(R.id.lblEditar);
        TextView textEliminar = findViewById(R.id.lblEliminar);
        LinearLayout layoutTuto2 = findViewById(R.id.llTuto2);

        // When iIdPro is 0, the edit and delete hints and the second tutorial block are hidden,
        // matching the menu items hidden in onCreateOptionsMenu.
        if (oObjeto.getiIdPro() == 0) { //0 Temporal del databaseTienda. 1 Normal del usuario.
            textEditar.setVisibility(View.GONE);
            textEliminar.setVisibility(View.GONE);
            layoutTuto2.setVisibility(View.GONE);
        }

        mIcono();
    }

    /**
     * Obtiene el favorito y establece el icono en el botón flotante
     */
    private void mIcono() {
        tbHerramientas.setTitle(oObjeto.getsNombre());
        setSupportActionBar(tbHerramientas);

        // The floating button shows the coloured icon when oObjeto reports itself as a favourite
        // and the grey one otherwise; onClick calls this again after each toggle.
        int iRes = oObjeto.isFavorito() ? R.drawable.favoritos : R.drawable.favoritos_gris;
        btnFlotante.setImageResource(iRes);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.m_detalle_lista, menu);

        if (oObjeto.getiIdPro() == 0) { //0 Temporal del databaseTienda. 1 Normal del usuario.
            // Items are hidden by position, so this relies on edit being first and delete third in
            // m_detalle_lista; reordering the menu would hide the wrong entries.
            menu.getItem(0).setVisible(false); //Editar
            menu.getItem(2).setVisible(false); //Eliminar
        }

        return (super.onCreateOptionsMenu(menu));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.itmEditar) {
            dConfirmar = new FDConfirmar();
            dConfirmar.setsTitulo("");
            dConfirmar.setsMensaje(oSesion.getoLenguaje().getsPreguntaEditarLista());
            dConfirmar.show(getSupportFragmentManager(), "dConfirmar");
        } else if (id == R.id.itmOpinar) {
            dOpinar = new FDOpinion();
            dOpinar.setoObjeto(oObjeto.getoOpinion());
            dOpinar.show(getSupportFragmentManager(), oLenguaje.getsOpinion());
        } else if (id == R.id.itmCompartir) {
            // Sharing needs both the purchase checked by isComprado and a current selection in
            // nAplicacion; each missing condition shows its own message instead.
            if (ModTienda.getInstance().isComprado(7007)) {
                if (nAplicacion.isSeleccionado()) {
                    nAplicacion.mListaCompartir(true, false);
                    new FDCompartir().show(getSupportFragmentManager(), oLenguaje.getsCompartir());
                } else {
                    mMensaje(TAG, oLenguaje.getsNoSeleccion());
                }
            } else {
                mMensaje(TAG, oLenguaje.getsAdquirirFuncionalidad());
            }
        } else if (id == R.id.itmEliminar) {
            dEliminar = new FDConfirmar();
            dEliminar.setsTitulo("");
            dEliminar.setsMensaje(oSesion.getoLenguaje().getsPreguntaBorrarLista());
            dEliminar.show(getSupportFragmentManager(), oSesion.getoLenguaje().getsBorrar());
        } else if (id == R.id.itmAyuda) {
            int iVisibilidad = llAyuda.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
            llAyuda.setVisibility(iVisibilidad);
        } else {
            finish();
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        if (v == btnFlotante) {
            oObjeto.getoOpinion().setiId(oObjeto.getiId());
            oObjeto.getoOpinion().setiIdUsu(oUsuario.getiId());
            oObjeto.getoOpinion().setiIdOTi(ObjConstante.TIPO_LISTA);
            // The favourite value 0 becomes 1, and any other value becomes 0; the opinion is then
            // saved and the icon redrawn.
            oObjeto.getoOpinion().setiFavorito(oObjeto.getoOpinion().getiFavorito() == 0 ? 1 : 0);
            modOpinion.mGuardar(oObjeto.getoOpinion());
            mIcono();
        }
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        if (dialog == dConfirmar) {
            oSesion.getModelo().mIrActivity(EdicionLista.class);
            finish();
        } else if (dialog == dOpinar) {
            // The dialog's values are copied into the list's own opinion rather than replacing it,
            // so the list's id and type stay fixed while the user id comes from the dialog's
            // record.
            ObjOpinion oOpinion = dOpinar.getoObjeto();
            oObjeto.getoOpinion().setiId(oObjeto.getiId());
            oObjeto.getoOpinion().setiIdCon(oObjeto.getiId());
            oObjeto.getoOpinion().setiIdUsu(oOpinion.getiIdUsu());
            oObjeto.getoOpinion().setiIdOTi(ObjConstante.TIPO_LISTA);
            oObjeto.getoOpinion().setiFavorito(oOpinion.getiFavorito());
            oObjeto.getoOpinion().setiMeGusta(oOpinion.getiMeGusta());
            oObjeto.getoOpinion().setiCorregir(oOpinion.getiCorregir());
            oObjeto.getoOpinion().setiEstrellas(oOpinion.getiEstrellas());
            oObjeto.getoOpinion().setsComentarios(oOpinion.getsComentarios());

            new HiloEnviaOpinion(oObjeto.getoOpinion()).execute();
        } else if (dialog == dEliminar) {
            new HiloEliminar().execute();
        }
    }

    /**
     * The lists are reloaded and the session flagged only when the model's result for this list
     * and user is above zero; otherwise nothing changes.
     */
    @Override
    public void mEliminar() {
        if (modLista.mEliminar(oObjeto.getiId(), oSesion.getoUsuario().getiId()) > 0) {
            modLista.mConsultar("");
            oSesion.setbActualizar(true);
        }
    }

    /**
     * Acts only for an iIdPro of 0 or of PROPIETARIO_USUARIO; any other value leaves everything
     * unchanged. The first branch records a view and marks the list downloaded. The second saves
     * the list itself before counting the view and does not touch the downloaded mark.
     */
    @Override
    public void mBuscar() {
        if (oObjeto.getiIdPro() == 0) {
            oObjeto.getoOpinion().setiIdUsu(oUsuario.getiId());
            oObjeto.getoOpinion().setiIdOTi(ObjConstante.TIPO_LISTA);
            oObjeto.getoOpinion().setiVisto(oObjeto.getoOpinion().getiVisto() + 1);
            oObjeto.getoOpinion().setiDescargado(1);
            modOpinion.mGuardar(oObjeto.getoOpinion());

            oSesion.setbActualizar(true);
        } else if (oObjeto.getiIdPro() == ObjConstante.PROPIETARIO_USUARIO) {
            modLista.mGuardar(oObjeto);

            oObjeto.getoOpinion().setiIdUsu(oUsuario.getiId());
            oObjeto.getoOpinion().setiIdOTi(ObjConstante.TIPO_LISTA);
            oObjeto.getoOpinion().setiVisto(oObjeto.getoOpinion().getiVisto() + 1);
            modOpinion.mGuardar(oObjeto.getoOpinion());

            oSesion.setbActualizar(true);
        }
    }

    /**
     * For any iIdPro of 0 or more, the articles are rebuilt from the references in sContenido; the
     * article page is refreshed in every case.
     */
    @Override
    public void mAjustes() {
        if (oObjeto.getiIdPro() >= 0) {
            oObjeto.setLstArticulos(ModArticulo.getInstance().mConsultarPorReferencia(oObjeto.getsContenido()));
        }
        listaContenido.mActualizar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        oSesion.getoAnuncio().setActivity(this);
        if (oSesion.isbActualizar()) {
            listaContenido.mActualizar();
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
