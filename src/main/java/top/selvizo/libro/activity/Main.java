/*
 * Runs the main screen, where two tabs show stored contents and lists, a side drawer links to
 * other screens, and floating buttons open search and filter dialogs. onCreate sets the layout and
 * session state, builds the tabs and drawer header, wires listeners, then starts a HiloBuscar
 * task. mBuscar only queries models into the session, while mAjustes, mRefrescar and onResume
 * redraw both list fragments and the footer. Dialog results arrive in onDialogPositiveClick, which
 * tells dialogs apart by the fields holding them. Button and menu actions are ignored until the
 * main tutorial flag reads 1.
 */
package top.selvizo.libro.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import top.selvizo.libro.R;
import top.selvizo.libro.activity.fragmento.FMensaje;
import top.selvizo.libro.activity.fragmento.PTutorial;
import top.selvizo.libro.activity.fragmento.dialogo.FDAdquirirFuncion;
import top.selvizo.libro.activity.fragmento.dialogo.FDAjustes;
import top.selvizo.libro.activity.fragmento.dialogo.FDBuscar;
import top.selvizo.libro.activity.fragmento.dialogo.FDConfirmar;
import top.selvizo.libro.activity.fragmento.dialogo.FDFiltro;
import top.selvizo.libro.activity.fragmento.dialogo.FDMejorar;
import top.selvizo.libro.activity.fragmento.dialogo.FDValorar;
import top.selvizo.libro.activity.fragmento.lista.FLContenido;
import top.selvizo.libro.activity.fragmento.lista.FLLista;
import top.selvizo.libro.modelo.ModArticulo;
import top.selvizo.libro.modelo.ModContenido;
import top.selvizo.libro.modelo.ModLista;
import top.selvizo.libro.modelo.ModLogro;
import top.selvizo.libro.modelo.ModNovedad;
import top.selvizo.libro.modelo.ModPerfil;
import top.selvizo.libro.modelo.ModPublicidad;
import top.selvizo.libro.modelo.ModTienda;
import top.selvizo.libro.modelo.hilo.HiloBuscar;
import top.selvizo.libro.modelo.hilo.HiloDescargar;
import top.selvizo.libro.modelo.hilo.HiloMejorar;
import top.selvizo.libro.objeto.ObjConstante;
import top.selvizo.libro.objeto.ObjContenido;
import top.selvizo.libro.objeto.ObjSesion;

/**
 * Actividad del menú principal de la aplicación, muestra las listas de contenidos
 */
public class Main extends App implements NavigationView.OnNavigationItemSelectedListener {
    // Variables
    private static final String TAG = "Main";

    /**
     * Read once, when the class is first initialized, from the session language object. That
     * object must already be set up by then, and later changes to it are not seen. Zero shows the
     * second floating button on both tabs and sends mAjustes toward the welcome store offer. A
     * value above zero enables the default-content store record in mBuscar.
     */
    private static final int ID_CONTENIDO = ObjSesion.getInstance().getoLenguaje().getiIdContenido();

    /**
     * Tab positions used by mActualizaPagina; they match the order in which addComponentes adds
     * the two fragments.
     */
    private static final int PAG_CONTENIDO = 0;
    private static final int PAG_LISTA = 1;

    /**
     * Store item id checked by the filter button. When it is bought, the filter dialog opens;
     * otherwise the store record for this id is put in session and the acquire dialog is shown.
     */
    private static final int OBJETO_FILTRO = 7016;

    private ModContenido modContenido;
    private ModLista modLista;

    private FDBuscar dBuscar;
    private FDFiltro dFiltro;
    private FDConfirmar dSalir;
    private FDConfirmar dTienda;
    private FDMejorar dMejorar;
    private FloatingActionButton btnFlotante2;

    private FLContenido listaContenido;
    private FLLista listaListas;

    private FDAjustes dAjustes;

    private ImageView imaUsuario;

    /**
     * Counts taps on the About drawer item. Taps one to seven show the About dialog and raise it
     * to 7. The eighth tap, and every later tap while this activity lives, opens the Log screen,
     * since it is never reset.
     */
    private int iVerLog = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: mDatosIniciales sets the layout, addComponentes then finds views in it,
        // and addEventos needs btnFlotante2 and imaUsuario from addComponentes.
        mDatosIniciales();
        addComponentes();
        addEventos();

        // Starts the first data load once all views and listeners exist.
        new HiloBuscar().execute();
    }

    @Override
    void mDatosIniciales() {
        super.mDatosIniciales();
        setContentView(R.layout.a_main);

        modContenido = ModContenido.getInstance();
        modLista = ModLista.getInstance();

        oSesion.setsBuscar(""); // Limpia la sesión de búsqueda de texto
        // The ad keeps a reference to this activity; onResume sets it again.
        oAnuncio.setActivity(this);
        // Prepares the rewarded ad for this screen after the activity reference above is set.
        oAnuncio.mConfiguraAdMobBonificado(this);
    }

    @Override
    void addComponentes() {
        super.addComponentes();
        dBuscar = new FDBuscar();
        dFiltro = new FDFiltro();

        listaContenido = new FLContenido();
        listaListas = new FLLista();
        // Pages are added in the order that PAG_CONTENIDO and PAG_LISTA assume.
        adapter.addFragment(listaContenido, oLenguaje.getsContenido());
        adapter.addFragment(listaListas, oLenguaje.getsLista());

        vpPagina.setAdapter(adapter);
        new TabLayoutMediator(tlPestanas, vpPagina, (tab, position) -> tab.setText(adapter.getTitulo(position))).attach();

        // The tab strip is hidden when the adapter holds one page or none.
        tlPestanas.setVisibility(((adapter.getItemCount() > 1) ? View.VISIBLE : View.GONE));
        tlPestanas.setTabMode(adapter.getTabMode());
        // Selecting a tab calls onTabSelected, which updates the floating buttons and the footer
        // count.
        tlPestanas.addOnTabSelectedListener(this);

        btnFlotante2 = findViewById(R.id.btnFlotante2);

        //region "Menú lateral"
        try {
            // Fills the drawer header with the user's name, mail and the app version. A failure
            // here is shown as a message instead of stopping the screen.
            View vHeader = nvNavegacion.getHeaderView(0);

            //Información del usuario
            TextView lblUsuario = vHeader.findViewById(R.id.lblUsuario);
            TextView lblVersion = vHeader.findViewById(R.id.lblVersion);
            TextView lblCorreo = vHeader.findViewById(R.id.lblCorreo);
            imaUsuario = vHeader.findViewById(R.id.imaUsuario);

            lblUsuario.setText(oUsuario.getsNombre());
            lblVersion.setText(oLenguaje.getsAppVersion());
            lblCorreo.setText(oUsuario.getsCorreo());
        } catch (Exception e) {
            mMensaje(TAG, e.getMessage());
        }
        //endregion

    }

    @Override
    void addEventos() {
        nvNavegacion.setNavigationItemSelectedListener(this);
        btnFlotante.setOnClickListener(this);
        btnFlotante2.setOnClickListener(this);
        imaUsuario.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.m_main, menu);
        return true;
    }

    @Override
    public void onClick(View view) {
        // Clicks do nothing until the main tutorial is finished, which is marked by the flag value
        // 1.
        if (oSesion.getoConfiguracion().getiTutorialMain() == 1) {
            if (view == btnFlotante) {
                // Clears the search text and the filter, and reloads before the search dialog
                // opens, so the lists behind it show everything.
                oSesion.setsBuscar("");
                oConfiguracion.setiFiltro(0);
                new HiloBuscar().execute();
                dBuscar.show(getSupportFragmentManager(), oLenguaje.getsBuscar());
            } else if (view == btnFlotante2) {
                if (ModTienda.getInstance().isComprado(OBJETO_FILTRO))
                    dFiltro.show(getSupportFragmentManager(), oLenguaje.getsFiltro());
                else {
                    oSesion.setoTienda(ModTienda.getInstance().mConsultarTienda(OBJETO_FILTRO));
                    FDAdquirirFuncion dAdquirirFuncion = new FDAdquirirFuncion();
                    dAdquirirFuncion.show(getSupportFragmentManager(), oLenguaje.getsAdquirirFuncionalidad());
                }
            } else if (view == imaUsuario) {
                nAplicacion.mIrActivity(Perfil.class);
            }
        }
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        // Each dialog is matched by identity against the field that showed it. A field that was
        // never assigned stays null and matches nothing.
        if (dialog == dBuscar) {
            oSesion.setsBuscar(dBuscar.getBuscar());
            // FILTRO_BUSQUEDA marks the typed text as the active filter for the reload that
            // follows.
            oConfiguracion.setiFiltro(ObjConstante.FILTRO_BUSQUEDA);

            new HiloBuscar().execute();

            nAplicacion.mAgregarHistorico(dBuscar.getBuscar());
            oContador.setiBuscados(oContador.getiBuscados() + 1);
        } else if (dialog == dAjustes) {
            oConfiguracion.setiModoVista(dAjustes.getiModoVista());
            oConfiguracion.setiOcultarArticulo(dAjustes.getiOcultarArticulo());

            boolean bReiniciar = false;
            // Only a change of letter size restarts the screen: a new Main is launched and this
            // one is finished. View mode and article hiding are saved without a restart.
            if (dAjustes.getiLetra() != oConfiguracion.getiLetra()) {
                oConfiguracion.setiLetra(dAjustes.getiLetra());
                bReiniciar = true;
            }

            if (bReiniciar) {
                nAplicacion.mIrActivity(Main.class);
                finish();
            }

        } else if (dialog == dSalir) {
            finish();
        } else if (dialog == dFiltro) {
            // Keeps the chosen filter position, drops any search text, and redraws both lists and
            // the footer without a new query. The search counter is raised here too.
            oConfiguracion.setiFiltro(dFiltro.getPosicion());
            oSesion.setsBuscar("");
            listaContenido.mActualizar();
            listaListas.mActualizar();
            mActualizaPagina(tlPestanas.getSelectedTabPosition());
            oContador.setiBuscados(oContador.getiBuscados() + 1);
        } else if (dialog == dTienda) {
            nAplicacion.mIrActivity(Tienda.class);
        } else if (dialog == getSupportFragmentManager().findFragmentByTag(oLenguaje.getsDescargar())) {
            try {
                int iCosto = oSesion.getoTienda().getiCostoConDescuento();
                // Buys only when the coins cover the discounted cost; otherwise the shortfall is
                // shown. For example, 4 coins against a cost of 10 shows 6.
                if (oConfiguracion.getiUsuMonedas() >= iCosto)
                    mDescargarProducto();
                else
                    mMensaje(TAG, oLenguaje.getsMonedasNecesarias() + ": " + (iCosto - oConfiguracion.getiUsuMonedas()));
            } catch (Exception e) {
                // Any failure drops the pending store record from the session.
                oSesion.setoTienda(null);
                mMensaje(TAG, e.getMessage());
            }
            // The dialog is closed in every outcome, including lack of coins and errors.
            dialog.dismiss();
        } else if (dialog == dMejorar) {
            // Sends the update text and then the comments, in that order, to HiloMejorar.
            String[] sParametros = new String[]{dMejorar.getActualizar(), dMejorar.getComentarios()};
            new HiloMejorar().execute(sParametros);
            mMensaje(getClass().getSimpleName(), oLenguaje.getsInformacionEnviada());
        }
    }

    @Override
    public void onDialogNeutralClick(DialogFragment dialog) {
        // The neutral button of the settings dialog resets all three tutorial flags to 0 and shows
        // the main tutorial again.
        if (dialog == dAjustes) {
            oConfiguracion.setiTutorialMain(0);
            oConfiguracion.setiTutorialDetalle(0);
            oConfiguracion.setiTutorialEdicion(0);
            new PTutorial(this, PTutorial.TUTO_MAIN);
            llAyuda.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Registra la compra del producto, descuenta las monedas y lo descarga al dispositivo
     */
    private void mDescargarProducto() {
        ModTienda modTienda = ModTienda.getInstance();
        // Expects the session to hold the store record and the content to download. A returned id
        // above 0 means the purchase row was saved. Only then is the discounted cost taken from
        // the coins, the profile backup run, bActualizar raised so onResume redraws the lists, the
        // download started for the session content id, and the purchase counter raised.
        long iId = modTienda.mGuardarUsuarioTienda(oSesion.getoTienda().getiId());
        if (iId > 0L) {
            // Remover el costo de las monedas al usuario
            oConfiguracion.setiUsuMonedas(oConfiguracion.getiUsuMonedas() - oSesion.getoTienda().getiCostoConDescuento());
            ModPerfil modPerfil = ModPerfil.getInstance();
            modPerfil.mGuardarRespaldoWS();

            oSesion.setbActualizar(true);
            HiloDescargar hiloDescargar = new HiloDescargar();
            Integer[] iArgumentos = new Integer[1];
            iArgumentos[0] = oSesion.getoContenido().getiId();
            hiloDescargar.execute(iArgumentos);
            oContador.setiComprados(oContador.getiComprados() + 1);
        } else {
            mMensaje(TAG, oLenguaje.getsError());
        }
        // The store record is removed from the session whether the save worked or not.
        oSesion.setoTienda(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu actions are ignored until the main tutorial is done, and the item is reported as
        // handled either way.
        if (oSesion.getoConfiguracion().getiTutorialMain() == 1) {
            int idItem = item.getItemId();
            if (idItem == android.R.id.home) {
                dlCaja.openDrawer(GravityCompat.START);
            } else if (idItem == R.id.itmTienda) {
                //region "TIENDA"
                nAplicacion.mIrActivity(Tienda.class);
                //endregion
            } else if (idItem == R.id.itmAjustes) {
                //region "AJUSTES"
                dAjustes = new FDAjustes();
                // A new settings dialog is made on every open, so dAjustes always points to the
                // one shown last.
                dAjustes.show(getSupportFragmentManager(), oLenguaje.getsAjustes());
                //endregion
            } else if (idItem == R.id.itmAyuda) {
                //region "TUTORIAL"
                oConfiguracion.setiTutorialMain(0);
                // Only the main tutorial flag is reset here, unlike the settings neutral button,
                // which resets all three.
                new PTutorial(this, PTutorial.TUTO_MAIN);
                llAyuda.setVisibility(View.VISIBLE);
                //endregion
            } else if (idItem == R.id.itmMejorar) {
                //region "MEJORAR"
                dMejorar = new FDMejorar();
                dMejorar.show(getSupportFragmentManager(), oLenguaje.getsMejorar());
                //endregion
            }
        }
        return true;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem opcion) {
        int idItem = opcion.getItemId();
        // The item is unchecked before and after handling, so no drawer entry stays highlighted,
        // and the drawer is closed for every choice.
        opcion.setChecked(false);

        if (idItem == R.id.nav_mas) {
            nAplicacion.mPerfilGooglePlay();
        } else if (idItem == R.id.nav_novedad) {
            nAplicacion.mIrActivity(Novedad.class);
        } else if (idItem == R.id.nav_log) {
            nAplicacion.mIrActivity(top.selvizo.libro.activity.Log.class);
        } else if (idItem == R.id.nav_acerca) {
            if (iVerLog != 7) {
                iVerLog++;
                FMensaje dMensaje = new FMensaje();
                dMensaje.setsTitulo(oLenguaje.getsAcerca());
                dMensaje.setsMensaje(oLenguaje.getsTextoAcerca());
                dMensaje.show(getSupportFragmentManager(), oLenguaje.getsAcerca());
            } else
                nAplicacion.mIrActivity(top.selvizo.libro.activity.Log.class);
        } else if (idItem == R.id.nav_politica) {
            nAplicacion.mVerPolitica();
        } else if (idItem == R.id.nav_salir) {
            // This is the same exit confirmation as the back key, and its positive button finishes
            // the activity.
            dSalir = new FDConfirmar();
            dSalir.setsTitulo("");
            dSalir.setsMensaje(oLenguaje.getsPreguntaSalir());
            dSalir.show(getSupportFragmentManager(), oLenguaje.getsSalir());
        } else if (idItem == R.id.nav_valorar) {
            nAplicacion.mValorarAplicacion();
        } else if (idItem == R.id.nav_compartir) {
            nAplicacion.mCompartir();
        } else if (idItem == R.id.nav_contacto) {
            nAplicacion.mEnviarEmail();
        }
        opcion.setChecked(false);
        dlCaja.closeDrawers();
        return true;
    }

    @Override
    public void mBuscar() {
        // Runs model queries only; no view is touched here.
        ModLogro.getInstance().mConsultar();

        if (ID_CONTENIDO > 0) {
            ModArticulo modArticulo = ModArticulo.getInstance();
            // With a default content id and at least one article for it, a store record is saved
            // using the getiIdTie value of a content object that carries only that id.
            if (modArticulo.mConsultar(ID_CONTENIDO).size() > 0) {
                // Registra en la tienda el contenido predeterminado de la aplicación
                ObjContenido oContenido = new ObjContenido();
                oContenido.setiId(ID_CONTENIDO);
                ModTienda modTienda = ModTienda.getInstance();
                modTienda.mGuardarUsuarioTienda(oContenido.getiIdTie());
            }
        }

        // Contents are always queried with empty text, while lists use the current search text.
        modContenido.mConsultar("");
        modLista.mConsultar(oSesion.getsBuscar());

        oSesion.setLstPublicidades(ModPublicidad.getInstance().mConsultar(ID_CONTENIDO));
    }

    @Override
    public void mAjustes() {
        // Redraws both lists, plus the buttons and footer for the tab now selected.
        listaContenido.mActualizar();
        listaListas.mActualizar();
        mActualizaPagina(tlPestanas.getSelectedTabPosition());

        //region "Mensaje de bienvenida"
        try {
            // A flag of 0 means the main tutorial has not been seen, so it is shown together with
            // the help overlay.
            if (oConfiguracion.getiTutorialMain() == 0) {
                new PTutorial(this, PTutorial.TUTO_MAIN);
                llAyuda.setVisibility(View.VISIBLE);
            } else { // Se ejecuta cuando se cierra el mensaje del tutorial principal
                llAyuda.setVisibility(View.GONE);

                // With no default content and a blank user store value, the welcome store offer
                // appears only when the coins equal exactly 10, and any other count shows nothing.
                // In every other case the daily session reward runs.
                if (ID_CONTENIDO == 0 && oConfiguracion.getsUsuTienda().trim().length() == 0) {
                    if (oConfiguracion.getiUsuMonedas() == 10) {
                        mTienda();
                    }
                } else {
                    mRecompensa();
                }
            }
        } catch (Exception e) {
            // Failures are written to the log, not shown to the user.
            oConfiguracion.mAgregarLog(TAG, "Tutorial ayuda: " + e.getMessage());
        }
        //endregion

    }

    @Override
    protected void onResume() {
        super.onResume();
        oAnuncio.setActivity(this);
        // mDescargarProducto raises bActualizar; the lists are redrawn once and the flag is
        // cleared.
        if (oSesion.isbActualizar()) {
            listaContenido.mActualizar();
            listaListas.mActualizar();
            oSesion.setbActualizar(false);
            mActualizaPagina(tlPestanas.getSelectedTabPosition());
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back opens the exit confirmation instead of closing the screen, and a new dialog
            // replaces dSalir each time.
            dSalir = new FDConfirmar();
            dSalir.setsTitulo("");
            dSalir.setsMensaje(oLenguaje.getsPreguntaSalir());
            dSalir.show(getSupportFragmentManager(), oLenguaje.getsSalir());
        }
        // Back is reported as handled; other keys (volume...) keep their usual handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    /**
     * Cuenta las sesiones diarias, muestra las novedades y solicita valorar la aplicación
     */
    private void mRecompensa() {
        String sFecha = oConfiguracion.mFecha();
        // The text from mFecha is compared with the stored session date, so the session counter
        // and the news check run at most once per distinct date text.
        if (!sFecha.equals(oConfiguracion.getsFechaSesion())) {
            oConfiguracion.setsFechaSesion(sFecha);

            oContador.setiSesion(oContador.getiSesion() + 1);

            if (ModNovedad.getInstance().mConsultar().size() > 0)
                nAplicacion.mIrActivity(Novedad.class);
        }

        // This check runs on every call, not only on a new date. With valorado at 1, the rating
        // dialog appears whenever the session count is a multiple of 7, for example 7 or 14, and
        // also at 0.
        if (oContador.getiSesion() % 7 == 0 && oConfiguracion.getiValorado() == 1) {
            FDValorar dValorar = new FDValorar();
            dValorar.setsTitulo(oLenguaje.getsValorar());
            dValorar.setiNumero(10);
            dValorar.show(getSupportFragmentManager(), oLenguaje.getsValorar());
        }
    }

    /**
     * Muestra cuadro de diálogo con mensaje de cortesía
     */
    private void mTienda() {
        // Its positive button opens the store through onDialogPositiveClick.
        dTienda = new FDConfirmar();
        dTienda.setsTitulo(oLenguaje.getsBienvenido());
        dTienda.setsMensaje("Hemos agregado 10 MONEDAS adquiere el contenido que necesites en la tienda.");
        dTienda.show(getSupportFragmentManager(), oLenguaje.getsBienvenido());
    }

    @Override
    public void mRefrescar() {
        // Unlike mBuscar, contents are queried with the current search text, and the footer is not
        // updated here.
        modContenido.mConsultar(oSesion.getsBuscar());
        listaContenido.mActualizar();
        listaListas.mActualizar();
    }

    @Override
    public void onTabSelected(@NonNull TabLayout.Tab tab) {
        mActualizaPagina(tab.getPosition());
    }

    /**
     * Actualiza los botones y el pie de página según la pestaña seleccionada
     */
    private void mActualizaPagina(int iPosicion) {
        // This method only ever shows btnFlotante and never hides it, so on the contents tab it
        // keeps its previous state when ID_CONTENIDO is not 0. btnFlotante2 shows only when
        // ID_CONTENIDO is 0. Positions other than the two tabs change nothing.
        switch (iPosicion) {
            case PAG_CONTENIDO: // Contenidos
                if (ID_CONTENIDO == 0) {
                    btnFlotante.setVisibility(View.VISIBLE);
                    btnFlotante2.setVisibility(View.VISIBLE);
                } else
                    btnFlotante2.setVisibility(View.GONE);
                lblPiePagina.setText(String.valueOf(oSesion.getLstContenidos().size()));
                break;
            case PAG_LISTA: // Listas
                btnFlotante.setVisibility(View.VISIBLE);
                lblPiePagina.setText(String.valueOf(oSesion.getLstListas().size()));
                if (ID_CONTENIDO == 0) {
                    btnFlotante2.setVisibility(View.VISIBLE);
                } else
                    btnFlotante2.setVisibility(View.GONE);
                break;
        }
    }
}
