/*
 * Shows the session's postal card and lets the user share a PNG snapshot of it or change its look
 * in a settings dialog. mDatosIniciales must set oPostal before addComponentes runs, because
 * mMostrarPostal reads it at once. The settings dialog is filled from oPostal. On a positive
 * answer its choices are copied back into oPostal and the card is redrawn. mGuardar hands oPostal
 * to ModPostal for storage.
 */
package top.selvizo.libro.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.FileOutputStream;

import top.selvizo.libro.R;
import top.selvizo.libro.activity.fragmento.dialogo.FDAjustesPostal;
import top.selvizo.libro.modelo.ModPostal;
import top.selvizo.libro.modelo.hilo.HiloGuardar;
import top.selvizo.libro.objeto.ObjPostal;

/**
 * Muestra la postal de la sesión (Modelo.mCrearPostal). btnFlotante la comparte como imagen y la
 * guarda; btnFlotante2 abre sus ajustes.
 */
public class Postal extends App {
    private static final String TAG = "Postal";

    /**
     * Postal read from the session in mDatosIniciales; the display, the share and the settings
     * steps all read or change this object.
     */
    private ObjPostal oPostal;
    /**
     * Last settings dialog created; onDialogPositiveClick compares the incoming dialog to it by
     * reference, so any other dialog is ignored.
     */
    private FDAjustesPostal dAjustes;
    private FloatingActionButton btnFlotante2;
    private LinearLayout llPostal;
    private TextView lblNombre;
    private TextView lblContenido;
    private ImageView imaObjeto;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_postal);
        // Gives the inherited floating button the share icon, which matches what onClick does for
        // it.
        setiResImagenBoton(android.R.drawable.ic_menu_share);
        mDatosIniciales();
        addComponentes();
    }

    @Override
    void mDatosIniciales() {
        super.mDatosIniciales();
        oPostal = oSesion.getoPostal();
    }

    @Override
    void addComponentes() {
        super.addComponentes();
        tbHerramientas.setTitle(oLenguaje.getsPostal());

        btnFlotante2 = findViewById(R.id.btnFlotante2);
        llPostal = findViewById(R.id.llPostal);
        lblNombre = findViewById(R.id.lblNombre);
        lblContenido = findViewById(R.id.lblContenido);
        imaObjeto = findViewById(R.id.imaObjeto);

        // Both buttons use this activity as listener; onClick tells them apart by reference.
        btnFlotante.setOnClickListener(this);
        btnFlotante2.setOnClickListener(this);
        mMostrarPostal();
    }

    private void mMostrarPostal() {
        // Name and content come from the postal's list and share one text color, but each has its
        // own size.
        lblNombre.setText(oPostal.getoLista().getsNombre());
        lblNombre.setTextSize(oPostal.getiLetraNombre());
        lblNombre.setTextColor(oPostal.getiColor());
        lblContenido.setText(oPostal.getoLista().getsContenido());
        lblContenido.setTextSize(oPostal.getiLetraContenido());
        lblContenido.setTextColor(oPostal.getiColor());
        imaObjeto.setImageResource(oPostal.getiImagen());
        llPostal.setBackground(nAplicacion.mCrearFondo(llPostal, oPostal.getoColorFondo()));
    }

    @Override
    public void onClick(View v) {
        if (v == btnFlotante) {
            try {
                // The card is drawn at its full size, the image goes to the cache folder that the
                // FileProvider covers, and the postal is saved in the background.
                Bitmap bmPostal = Bitmap.createBitmap(llPostal.getWidth(), llPostal.getHeight(), Bitmap.Config.ARGB_8888);
                // Drawing needs the card laid out: if its width or height is still 0, createBitmap
                // throws IllegalArgumentException and the catch below shows that message instead.
                llPostal.draw(new Canvas(bmPostal));
                // The file name is fixed, so each share overwrites the previous snapshot instead
                // of adding files.
                File fPostal = new File(getCacheDir(), "postal.png");
                // try-with-resources closes the stream before sharing, so the PNG is complete when
                // another app reads it.
                try (FileOutputStream fos = new FileOutputStream(fPostal)) {
                    bmPostal.compress(Bitmap.CompressFormat.PNG, 100, fos);
                }
                nAplicacion.mCompartir(fPostal);
                new HiloGuardar().execute();
            } catch (Exception e) {
                // A failure while drawing, writing or sharing skips the remaining steps, including
                // the background save.
                mMensaje(TAG, e.getMessage());
            }
        } else if (v == btnFlotante2) {
            // A new dialog is built each time and filled with the postal's current values; the
            // letter size is passed as text through String.valueOf.
            dAjustes = new FDAjustesPostal();
            dAjustes.setsLetra(String.valueOf(oPostal.getiLetra()));
            dAjustes.setsFondo(oPostal.getsFondo());
            dAjustes.setsImagen(oPostal.getsImagen());
            dAjustes.setsColor(oPostal.getsColor());
            dAjustes.setbComentario(oPostal.isbComentario());
            dAjustes.setbComentarioPersonal(oPostal.isbComentarioPersonal());
            dAjustes.show(getSupportFragmentManager(), oLenguaje.getsAjustes());
        }
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        if (dialog == dAjustes) {
            oPostal.setiLetra(dAjustes.getiLetra());
            oPostal.setoColorFondo(dAjustes.getoColorFondo());
            oPostal.setiImagen(dAjustes.getiImagen());
            oPostal.setiColor(dAjustes.getiColor());
            oPostal.setsFondo(dAjustes.getsFondo());
            oPostal.setsImagen(dAjustes.getsImagen());
            oPostal.setsColor(dAjustes.getsColor());
            oPostal.setbComentario(dAjustes.isArticulo());
            oPostal.setbComentarioPersonal(dAjustes.isPersonal());
            // The content text is rebuilt from the list with the two new comment flags, so
            // toggling them changes what the card shows.
            oPostal.getoLista().setsContenido(nAplicacion.mContenidoLista(oPostal.getoLista(), dAjustes.isArticulo(), dAjustes.isPersonal()));
            mMostrarPostal();
        }
    }

    @Override
    public void mGuardar() {
        // Stores the postal, with any settings applied in onDialogPositiveClick, through the
        // ModPostal singleton.
        ModPostal.getInstance().mGuardar(oPostal);
    }
}
