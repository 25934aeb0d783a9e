package top.selvizo.libro.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayoutMediator;

import top.selvizo.libro.R;
import top.selvizo.libro.activity.fragmento.lista.FLTiendaContenido;
import top.selvizo.libro.activity.fragmento.lista.FLTiendaFondo;
import top.selvizo.libro.activity.fragmento.lista.FLTiendaFuncion;
import top.selvizo.libro.activity.fragmento.lista.FLTiendaImagen;
import top.selvizo.libro.activity.fragmento.lista.FLTiendaLimite;
import top.selvizo.libro.activity.fragmento.lista.FLTiendaLista;
import top.selvizo.libro.activity.fragmento.lista.FLTiendaMoneda;
import top.selvizo.libro.activity.fragmento.lista.FLTiendaPostal;
import top.selvizo.libro.modelo.ModLimite;
import top.selvizo.libro.modelo.ModPerfil;
import top.selvizo.libro.modelo.ModTienda;
import top.selvizo.libro.modelo.hilo.HiloDescargar;
import top.selvizo.libro.objeto.ObjConstante;
import top.selvizo.libro.objeto.ObjTienda;

/**
 * Tienda virtual: una pestaña por cada tipo de producto que tiene registros en la sesión y las
 * monedas del usuario en el pie de página. Los holders muestran sus diálogos en esta actividad, que
 * los distingue por su etiqueta y realiza la compra.
 */
public class Tienda extends App {
    private static final String TAG = "Tienda";

    private FLTiendaContenido flContenido;
    private FLTiendaFuncion flFuncion;
    private FLTiendaFondo flFondo;
    private FLTiendaImagen flImagen;
    private FLTiendaLista flLista;
    private FLTiendaPostal flPostal;
    private FLTiendaMoneda flMoneda;
    private FLTiendaLimite flLimite;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_tienda);
        mDatosIniciales();
        addComponentes();
    }

    @Override
    void mDatosIniciales() {
        super.mDatosIniciales();
        // Read again because purchases made elsewhere (rewarded videos, the fixed content) leave
        // the list loaded at startup behind.
        oSesion.setLstTienda(ModTienda.getInstance().mConsultar());
        oAnuncio.setActivity(this);
        oAnuncio.mConfiguraAdMobBonificado(this);
    }

    @Override
    void addComponentes() {
        super.addComponentes();
        flContenido = new FLTiendaContenido();
        flFuncion = new FLTiendaFuncion();
        flFondo = new FLTiendaFondo();
        flImagen = new FLTiendaImagen();
        flLista = new FLTiendaLista();
        flPostal = new FLTiendaPostal();
        flMoneda = new FLTiendaMoneda();
        flLimite = new FLTiendaLimite();

        mAgregarPestana(flContenido, ObjConstante.TIENDA_CONTENIDO, oLenguaje.getsContenido());
        mAgregarPestana(flFuncion, ObjConstante.TIENDA_FUNCIONALIDAD, oLenguaje.getsFuncionalidad());
        mAgregarPestana(flFondo, ObjConstante.TIENDA_FONDO, oLenguaje.getsFondos());
        mAgregarPestana(flImagen, ObjConstante.TIENDA_IMAGEN, oLenguaje.getsImagenes());
        mAgregarPestana(flLista, ObjConstante.TIENDA_LISTA, oLenguaje.getsListas());
        mAgregarPestana(flPostal, ObjConstante.TIENDA_POSTAL, oLenguaje.getsPostales());
        mAgregarPestana(flMoneda, ObjConstante.TIENDA_MONEDA, oLenguaje.getsMonedas());
        mAgregarPestana(flLimite, ObjConstante.TIENDA_LIMITE, oLenguaje.getsLimites());

        vpPagina.setAdapter(adapter);
        new TabLayoutMediator(tlPestanas, vpPagina, (tab, position) -> tab.setText(adapter.getTitulo(position))).attach();
        tlPestanas.setVisibility(adapter.getItemCount() > 1 ? View.VISIBLE : View.GONE);
        tlPestanas.setTabMode(adapter.getTabMode());

        lblPiePagina.setText(oLenguaje.getsFormatoMonedas(oConfiguracion.getiUsuMonedas()));
    }

    /**
     * Only the types that have entries in the store list get a tab; tabs are not rebuilt later.
     */
    private void mAgregarPestana(Fragment fragmento, int iIdTTP, String sTitulo) {
        if (oSesion.mTotalTienda(iIdTTP) > 0)
            adapter.addFragment(fragmento, sTitulo);
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        if (dialog == getSupportFragmentManager().findFragmentByTag(oLenguaje.getsVideo())) {
            // The video row is a blank entry; as type 5 mRewarded pays the reward in coins.
            if (oAnuncio.isBonificadoCargado()) {
                oSesion.getoTienda().setiIdTTP(5);
                oAnuncio.getRewardedAd().show(this, this::mRewarded);
            } else
                mMensaje(TAG, oLenguaje.getsNoHayPublicidad());
        } else if (dialog == getSupportFragmentManager().findFragmentByTag(oLenguaje.getsDescargar())) {
            try {
                ObjTienda oTienda = oSesion.getoTienda();
                int iCosto = oTienda.getiCostoConDescuento();
                // An app to install is not bought: its store page opens.
                if (oTienda.getiIdTTP() == 5)
                    nAplicacion.mDescargar(oTienda.getoProducto().getsLink());
                else if (oConfiguracion.getiUsuMonedas() >= iCosto)
                    mComprarProducto(oTienda);
                else
                    mMensaje(TAG, oLenguaje.getsMonedasNecesarias() + ": " + (iCosto - oConfiguracion.getiUsuMonedas()));
            } catch (Exception e) {
                mMensaje(TAG, e.getMessage());
            }
            oSesion.setoTienda(null);
            dialog.dismiss();
            mRefrescar();
        }
    }

    /**
     * Registra la compra, descuenta las monedas y entrega el producto: un contenido se descarga y
     * un límite aumenta su contador.
     */
    private void mComprarProducto(ObjTienda oTienda) {
        if (ModTienda.getInstance().mGuardarUsuarioTienda(oTienda.getiId()) > 0) {
            oConfiguracion.setiUsuMonedas(oConfiguracion.getiUsuMonedas() - oTienda.getiCostoConDescuento());
            ModPerfil.getInstance().mGuardarRespaldoWS();
            oSesion.setbActualizar(true);
            oContador.setiComprados(oContador.getiComprados() + 1);
            mMensaje(TAG, oLenguaje.getsProductoDescargado());
            if (oTienda.getiIdTTP() == 9)
                new HiloDescargar().execute(oTienda.getiProducto());
            else if (oTienda.getiIdTTP() == 6)
                mAumentarLimite(ModLimite.getInstance().mConsultarPorId(oTienda.getiProducto()));
        } else {
            mMensaje(TAG, oLenguaje.getsError());
        }
    }

    /**
     * Reads the store list again, so bought entries leave it, and refreshes every page and the
     * coins in the footer. Pages without a tab have no view, and their mActualizar does nothing.
     */
    @Override
    public void mRefrescar() {
        oSesion.setLstTienda(ModTienda.getInstance().mConsultar());
        flContenido.mActualizar();
        flFuncion.mActualizar();
        flFondo.mActualizar();
        flImagen.mActualizar();
        flLista.mActualizar();
        flPostal.mActualizar();
        flMoneda.mActualizar();
        flLimite.mActualizar();
        lblPiePagina.setText(oLenguaje.getsFormatoMonedas(oConfiguracion.getiUsuMonedas()));
    }

    @Override
    public void mAjustes() {
        mRefrescar();
    }
}
