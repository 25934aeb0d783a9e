/*
 * Base screen that the other activities extend. mDatosIniciales copies objects from ObjSesion into
 * fields: configuration, language, ads, limiter, counter, a new Modelo and the user.
 * addComponentes then binds the shared widgets, so subclasses call both, in that order, after
 * setContentView. onResume registers the visible screen in the session, so calls made through the
 * session, such as mRefrescar, reach it. The speech engine is created in addComponentes, stopped
 * on pause and shut down on destroy. mRewarded applies a rewarded-ad result according to the type
 * of the store item held in the session.
 */
package top.selvizo.libro.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Locale;

import top.selvizo.libro.R;
import top.selvizo.libro.activity.configuracion.IDialogListener;
import top.selvizo.libro.activity.configuracion.IDialogListenerLista;
import top.selvizo.libro.activity.fragmento.FAdaptaPagina;
import top.selvizo.libro.activity.fragmento.FMensaje;
import top.selvizo.libro.modelo.ModLimite;
import top.selvizo.libro.modelo.ModTienda;
import top.selvizo.libro.modelo.Modelo;
import top.selvizo.libro.modelo.hilo.HiloDescargar;
import top.selvizo.libro.objeto.ObjAnuncio;
import top.selvizo.libro.objeto.ObjConfiguracion;
import top.selvizo.libro.objeto.ObjContador;
import top.selvizo.libro.objeto.ObjLenguaje;
import top.selvizo.libro.objeto.ObjLimitador;
import top.selvizo.libro.objeto.ObjLimite;
import top.selvizo.libro.objeto.ObjSesion;
import top.selvizo.libro.objeto.ObjTienda;
import top.selvizo.libro.objeto.ObjUsuario;

public class App extends AppCompatActivity implements IDialogListenerLista, IDialogListener, View.OnClickListener, TextToSpeech.OnInitListener, TabLayout.OnTabSelectedListener {
    private static final String TAG = "App";
    /**
     * This field is static, so one adapter is shared by every instance, and each addComponentes
     * call replaces it with one bound to the newest screen.
     */
    static  FAdaptaPagina adapter;
    FloatingActionButton btnFlotante;
    DrawerLayout dlCaja;
    /**
     * These are the image ids for the floating button and the drawer home indicator. onCreate sets
     * the defaults, and the setters only take effect if they are called before addComponentes,
     * which applies the ids.
     */
    private int iResImagenBoton;
    private int iResImagenMenu;
    TextView lblPiePagina;
    LinearLayout llAyuda;
    Modelo nAplicacion;
    NavigationView nvNavegacion;
    ObjAnuncio oAnuncio;
    ObjConfiguracion oConfiguracion;
    ObjContador oContador;
    ObjLenguaje oLenguaje;
    ObjLimitador oLimitador;
    ObjSesion oSesion;
    ObjUsuario oUsuario;
    ProgressBar pbProgreso;
    Toolbar tbHerramientas;
    TabLayout tlPestanas;
    TextToSpeech ttsAudio;
    ViewPager2 vpPagina;

    public void onCreate(Bundle instanciaGuardada) {
        // These repeat the window requests that subclasses make before calling here; they stay
        // valid because they still come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(instanciaGuardada);
        iResImagenBoton = R.drawable.buscar;
        iResImagenMenu = R.drawable.menu;
    }

    void mDatosIniciales() {
        // Order matters here: oConfiguracion is assigned before mObtenerUsuario, which reads it.
        // Any exception is logged with Log.d, since the configuration log may not exist yet, and
        // it leaves the remaining fields null.
        try {
            this.oSesion = ObjSesion.getInstance();
            this.oSesion.setoConfiguracion(ObjConfiguracion.getInstance(this));
            this.oSesion.setoLenguaje(ObjLenguaje.getInstance(this));
            this.oSesion.setoAnuncio(ObjAnuncio.getInstance(this));
            this.oSesion.setModelo(new Modelo());
            this.oSesion.setoActivity(this);
            this.oConfiguracion = this.oSesion.getoConfiguracion();
            this.oLimitador = this.oSesion.getoLimitador();
            this.oContador = this.oSesion.getoContador();
            this.oLenguaje = this.oSesion.getoLenguaje();
            this.oAnuncio = this.oSesion.getoAnuncio();
            this.nAplicacion = this.oSesion.getModelo();

            this.oSesion.setoUsuario(mObtenerUsuario());
            this.oUsuario = this.oSesion.getoUsuario();
        } catch (Exception e) {
            Log.d(TAG, "mDatosIniciales: " + e.getMessage());
        }
    }

    void setiResImagenBoton(int iImagen) {
        this.iResImagenBoton = iImagen;
    }

    void setiResImagenMenu(int iImagen) {
        this.iResImagenMenu = iImagen;
    }

    /**
     * Builds the user from the id, name, key, device and mail stored in the configuration, and
     * puts it in the session; the caller then stores the same object there again.
     */
    private ObjUsuario mObtenerUsuario() {
        ObjUsuario objUsuario = new ObjUsuario();
        objUsuario.setiId(this.oConfiguracion.getiUsuId());
        objUsuario.setsNombre(this.oConfiguracion.getsUsuNombre());
        objUsuario.setsClave(this.oConfiguracion.getsUsuClave());
        objUsuario.setsDispositivo(this.oConfiguracion.getsUsuDispositivo());
        objUsuario.setsCorreo(this.oConfiguracion.getsUsuCorreo());
        this.oSesion.setoUsuario(objUsuario);
        return objUsuario;
    }

    void addComponentes() {
        // The activity is the init listener, so onInit runs once the engine is ready.
        this.ttsAudio = new TextToSpeech(getApplicationContext(), this);

        // Each lookup has its own try, so one failure does not skip the rest. findViewById returns
        // null for an id missing from the layout, so these fields can stay null. Only the lines
        // that use the view at once, such as btnFlotante and llAyuda, throw, and the error is
        // logged.
        try {
            this.tbHerramientas = findViewById(R.id.tbHerramientas);
            setSupportActionBar(this.tbHerramientas);
            if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            this.oConfiguracion.mAgregarLog(TAG, "tbHerramientas: " + e.getMessage());
        }

        try {
            adapter = new FAdaptaPagina(this);
        } catch (Exception e) {
            this.oConfiguracion.mAgregarLog(TAG, "adapter : " + e.getMessage());
        }

        try {
            this.dlCaja = findViewById(R.id.dlCaja);
        } catch (Exception e) {
            this.oConfiguracion.mAgregarLog(TAG, "dlCaja : " + e.getMessage());
        }

        try {
            this.nvNavegacion = findViewById(R.id.nvMenu);
        } catch (Exception e) {
            this.oConfiguracion.mAgregarLog(TAG, "nvNavegacion: " + e.getMessage());
        }

        try {
            this.vpPagina = findViewById(R.id.vpPagina);
        } catch (Exception e) {
            this.oConfiguracion.mAgregarLog(TAG, "vpPagina: " + e.getMessage());
        }

        try {
            this.tlPestanas = findViewById(R.id.tlPestanas);
        } catch (Exception e) {
            this.oConfiguracion.mAgregarLog(TAG, "tlPestanas: " + e.getMessage());
        }

        try {
            this.btnFlotante = findViewById(R.id.btnFlotante);
            this.btnFlotante.setImageResource(this.iResImagenBoton);
        } catch (Exception e) {
            this.oConfiguracion.mAgregarLog(TAG, "btnFlotante: " + e.getMessage());
        }

        try {
            this.pbProgreso = findViewById(R.id.pbProgreso);
        } catch (Exception e) {
            this.oConfiguracion.mAgregarLog(TAG, "pbProgreso: " + e.getMessage());
        }

        try {
            this.lblPiePagina = findViewById(R.id.lblPiePagina);
        } catch (Exception e) {
            Log.d(TAG, "lblPiePagina: " + e.getMessage());
        }

        try {
            this.llAyuda = findViewById(R.id.llAyuda);
            // The help panel starts hidden on every screen.
            this.llAyuda.setVisibility(View.GONE);
        } catch (Exception e) {
            this.oConfiguracion.mAgregarLog(TAG, "llAyuda: " + e.getMessage());
        }

        try {
            // The menu image replaces the up arrow only on screens that have a drawer; the other
            // screens keep the standard up indicator.
            if (!(getSupportActionBar() == null || this.dlCaja == null)) {
                Drawable drawable = VectorDrawableCompat.create(getResources(), this.iResImagenMenu, getTheme());
                getSupportActionBar().setHomeAsUpIndicator(drawable);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        } catch (Exception e) {
            this.oConfiguracion.mAgregarLog(TAG, getLocalClassName() + ": " + e.getMessage());
        }
    }


    @Override
    public void onClick(View view) {
    }
    /**
     * These hooks are empty here. mRewarded calls mRefrescar on the session's current activity, so
     * a screen that needs refreshing must provide its own.
     */
    public void mRefrescar() {

    }

    public void mBuscar() {
    }

    public void mGuardar() {
    }



    public void mEliminar() {
    }


    /**
     * The message is logged first, so it is kept even if the Snackbar cannot be shown. The
     * Snackbar is anchored to vpPagina, and a failure there is logged instead.
     */
    public void mMensaje(String sOrigen, String sMensaje) {
        try {
            mLog(sOrigen, sMensaje);
            Snackbar.make(this.vpPagina, sMensaje, BaseTransientBottomBar.LENGTH_SHORT).show();
        } catch (Exception e) {
            mLog(TAG, e.getMessage());
        }
    }

    public void mLog(String sOrigen, String sMensaje) {
        this.oConfiguracion.mAgregarLog(sOrigen, sMensaje);
    }

    /**
     * Empty here; Actualizar overrides it to leave for Main.
     */
    public void mAjustes() {

    }

    /**
     * true shows the progress bar and hides the pager and floating button; false does the reverse.
     * Each view has its own try, so a missing view does not stop the others.
     */
    public void mMostrarBarraProgreso(boolean bMostrar) {
        int iVisibilidad = View.GONE;
        try {
            this.vpPagina.setVisibility(bMostrar ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            this.oConfiguracion.mAgregarLog(TAG, "vpPagina: " + e.getMessage());
        }

        try {
            this.btnFlotante.setVisibility(bMostrar ? View.GONE : View.VISIBLE);
        } catch (Exception e2) {
            this.oConfiguracion.mAgregarLog(TAG, "btnFlotante: " + e2.getMessage());
        }

        try {
            if (bMostrar) {
                iVisibilidad = View.VISIBLE;
            }
            this.pbProgreso.setVisibility(iVisibilidad);
        } catch (Exception e3) {
            this.oConfiguracion.mAgregarLog(TAG, "pbProgreso: " + e3.getMessage());
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Every menu item, including the home/up button, clears the session's search text and results
     * and then closes the screen.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        this.oSesion.setsBuscar("");
        this.oSesion.setLstBuscar(new ArrayList<>());
        finish();
        return true;
    }

    /**
     * Empty here; Actualizar overrides it to draw progress.
     */
    public void mMostrarAvance(Integer[] iAvance, String texto) {
    }

    protected void onResume() {
        super.onResume();
        // Makes this the session's current activity again, so calls through oSesion.getoActivity()
        // target the screen in front.
        this.oSesion.setoActivity(this);
    }

    protected void onPause() {
        // Null when addComponentes never ran. Speech stops whenever the screen leaves the
        // foreground; the engine stays for its return and is released in onDestroy.
        if (this.ttsAudio != null) {
            this.ttsAudio.stop();
        }
        super.onPause();
    }

    /**
     * Releases the speech engine; only another addComponentes call creates a new one.
     */
    protected void onDestroy() {
        if (this.ttsAudio != null) {
            this.ttsAudio.shutdown();
        }
        super.onDestroy();
    }

    void addEventos() {
    }


    /**
     * The tab and dialog callbacks are empty here, so the interfaces are met without any
     * behaviour.
     */
    public void onTabSelected(TabLayout.Tab tab) {
    }

    public void onTabUnselected(TabLayout.Tab tab) {
    }

    public void onTabReselected(TabLayout.Tab tab) {
    }

    public void onDialogPositiveClick(DialogFragment dialogFragment) {
    }

    public void onDialogNeutralClick(DialogFragment dialogFragment) {
    }

    public void onDialogItemClick(DialogFragment dialogFragment, int iItem) {
    }

    public void onInit(int iEstado) {
        // On any status other than ERROR, the engine uses the device's default locale; on error it
        // is left unconfigured.
        if (iEstado != TextToSpeech.ERROR) {
            this.ttsAudio.setLanguage(Locale.getDefault());
        }
    }

    /**
     * Applies a rewarded-ad result to the store item kept in the session. Type 5 adds the reward
     * amount to the user's coins; for example, 20 coins plus an amount of 10 gives 30. It shows
     * the result in a dialog, a message and the footer, and counts one more ad. Type 6 raises a
     * limiter counter, and types 7 and 9 save the item for the user. Any other type only runs the
     * final two steps.
     */
    public void mRewarded(RewardItem rewardItem) {
        int iId;
        ObjTienda oTienda = this.oSesion.getoTienda();
        switch (oTienda.getiIdTTP()) {
            case 5:
                iId = rewardItem.getAmount();
                String sNombre = rewardItem.getType();
                FMensaje  fMensaje = new FMensaje();
                fMensaje.setsTitulo(this.oLenguaje.getsRecompensa());
                fMensaje.setsMensaje(iId + " " + sNombre);

                fMensaje.show(getSupportFragmentManager(), this.oLenguaje.getsMasMonedas());

                mMensaje(TAG, this.oLenguaje.getsRecompensa() + ": " + iId + " " + sNombre);
                this.oConfiguracion.setiUsuMonedas(this.oConfiguracion.getiUsuMonedas() + rewardItem.getAmount());
                this.lblPiePagina.setText(this.oLenguaje.getsFormatoMonedas(this.oConfiguracion.getiUsuMonedas()));
                this.oContador.setiPublicidades(this.oContador.getiPublicidades() + 1);
                break;
            case 6:
                // The store item's product id selects the limit row whose type and value
                // mAumentarLimite applies.
                ObjLimite oLimite = ModLimite.getInstance().mConsultarPorId(this.oSesion.getoTienda().getiProducto());
                mAumentarLimite(oLimite);
                mMensaje(TAG, this.oLenguaje.getsProductoDescargado());
                this.oSesion.setbActualizar(true);
                this.oContador.setiComprados(this.oContador.getiComprados() + 1);
                break;
            case 7:
                // A result above zero from mGuardarUsuarioTienda counts as saved; zero or less
                // shows the error text and changes no counter.
                if (ModTienda.getInstance().mGuardarUsuarioTienda(oTienda.getiId()) > 0) {
                    mMensaje(TAG, this.oLenguaje.getsProductoDescargado());
                    this.oSesion.setbActualizar(true);
                    this.oContador.setiComprados(this.oContador.getiComprados() + 1);
                    // Refreshes whichever screen is current in the session, which may not be this
                    // one.
                    this.oSesion.getoActivity().mRefrescar();
                    break;
                } else {
                    mMensaje(TAG, this.oLenguaje.getsError());
                    break;
                }
            case 9:
                if (ModTienda.getInstance().mGuardarUsuarioTienda(oTienda.getiId()) > 0) {
                    mMensaje(TAG, this.oLenguaje.getsProductoDescargado());
                    this.oSesion.setbActualizar(true);
                    this.oContador.setiComprados(this.oContador.getiComprados() + 1);
                    this.oSesion.getoActivity().mRefrescar();
                    // Type 9 also downloads the content that the store item sells.
                    new HiloDescargar().execute(oTienda.getiProducto());
                    break;
                } else {
                    mMensaje(TAG, this.oLenguaje.getsError());
                    break;
                }
        }
        // This runs after every type: it loads the next rewarded ad and clears the store item, so
        // another reward needs a new item set in the session first.
        this.oAnuncio.mCargarAdMobBonificado(this);
        this.oSesion.setoTienda(null);
    }

    /**
     * The limit's type selects which limiter counter grows by its value. An unknown type changes
     * no counter.
     */
    void mAumentarLimite(ObjLimite oLimite) {
        // For example, type 3 with value 5 and a bitacora count of 2 leaves that count at 7.
        switch (oLimite.getiTipo()) {
            case 1:
                this.oLimitador.setiLista(this.oLimitador.getiLista() +
                        oLimite.getiValor());
                break;
            case 2:
                this.oLimitador.setiComentario(this.oLimitador.getiComentario() +
                        oLimite.getiValor());
                break;
            case 3:
                this.oLimitador.setiBitacora(this.oLimitador.getiBitacora() +
                        oLimite.getiValor());
                break;
            case 4:
                this.oLimitador.setiDocumento(this.oLimitador.getiDocumento() +
                        oLimite.getiValor());
                break;
            case 5:
                this.oLimitador.setiBuscarOnLine(this.oLimitador.getiBuscarOnLine() +
                        oLimite.getiValor());
                break;
            case 6:
                this.oLimitador.setiGrupo(this.oLimitador.getiGrupo() +
                        oLimite.getiValor());
                break;
            case 7:
                this.oLimitador.setiGrupoCompartir(this.oLimitador.getiGrupoCompartir() +
                        oLimite.getiValor());
                break;
            case 8:
                this.oLimitador.setiResultadoBusqueda(this.oLimitador.getiResultadoBusqueda() +
                        oLimite.getiValor());
                break;
            case 9:
                this.oLimitador.setiPublicidad(this.oLimitador.getiPublicidad() +
                        oLimite.getiValor());
                break;
            default:
                break;
        }
    }
}
