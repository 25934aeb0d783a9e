/*
 * Edits a user opinion: a favourite toggle, a like toggle, a 0 to 5 star rating and a comment. It
 * is prefilled from the object given to setoObjeto before creation. Clicking the icon or the label
 * of a toggle flips its flag and swaps the icon. On "Aceptar" the host receives the dialog and
 * calls getoObjeto, which builds a new opinion from the current widget state.
 */
package top.selvizo.libro.activity.fragmento.dialogo;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import top.selvizo.libro.R;
import top.selvizo.libro.objeto.ObjOpinion;

/**
 * muestra un cuadro de dialogo para ingresar una valoracion
 */
public class FDOpinion extends FDialogo implements View.OnClickListener {
  /**
   * Toggle state read by getoObjeto; onClick keeps it in step with the icons shown.
   */
  private boolean bFavorito, bMegusta;
  
  private TextView txtComentarios;
  private ImageView imaFavorito, imaMegusta;
  private RatingBar barEstrella;
  private TextView lblFavorito, lblMegusta;
  
  private ObjOpinion oObjeto;
  
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    addComponentes(R.layout.d_opinion);
    
    builder.setView(v);
    builder.setTitle(oLenguaje.getsValorar());
    builder.setPositiveButton(oLenguaje.getsAceptar() , (dialogo , codigo) -> mListenerBoton.onDialogPositiveClick(FDOpinion.this));
    
    builder.setNegativeButton(oLenguaje.getsCancelar() , null);
    
    return builder.create();
  }
  
  void addComponentes(final int resource) {
    super.addComponentes(resource);
    
    imaFavorito = v.findViewById(R.id.imaFavorito);
    imaMegusta = v.findViewById(R.id.imaMegusta);
    
    barEstrella = v.findViewById(R.id.barEstrella);
    // Caps the rating at five stars.
    barEstrella.setMax(5);
    
    lblFavorito = v.findViewById(R.id.lblFavorito);
    lblMegusta = v.findViewById(R.id.lblMegusta);
    txtComentarios = v.findViewById(R.id.txtComentarios);
    
    // If the prefill object is missing or fails, the error is only logged; the listeners below are
    // outside the try, so the toggles still work.
    try {
      // Only the value 1 counts as set; any other value starts the toggle off.
      bFavorito = oObjeto.getiFavorito() == 1;
      bMegusta = oObjeto.getiMeGusta() == 1;
      imaFavorito.setImageResource(oObjeto.getiFavorito() == 1 ? R.drawable.favoritos : R.drawable.favoritos_gris);
      imaMegusta.setImageResource(oObjeto.getiMeGusta() == 1 ? R.drawable.megusta : R.drawable.megusta_gris);
      txtComentarios.setText(oObjeto.getsComentarios());
      barEstrella.setProgress((int) oObjeto.getiEstrellas());
    } catch (Exception e) {
      oSesion.getoConfiguracion().mAgregarLog(e.getMessage());
    }
    
    imaFavorito.setOnClickListener(this);
    imaMegusta.setOnClickListener(this);
    lblFavorito.setOnClickListener(this);
    lblMegusta.setOnClickListener(this);
  }
  
  public void setoObjeto(final ObjOpinion oObjeto) {
    this.oObjeto = oObjeto;
  }
  
  /**
   * Returns a fresh object rather than the one passed in, with the current user's id and the
   * widgets' values, so no other field of the original is carried over.
   */
  public ObjOpinion getoObjeto() {
    final ObjOpinion oOpinion = new ObjOpinion();
    oOpinion.setiIdUsu(oSesion.getoUsuario().getiId());
    oOpinion.setiFavorito(bFavorito ? 1 : 0);
    oOpinion.setiMeGusta(bMegusta ? 1 : 0);
    oOpinion.setiEstrellas(barEstrella.getProgress());
    oOpinion.setsComentarios(txtComentarios.getText().toString());
    
    return oOpinion;
  }
  
  @Override
  public void onClick(View v) {
    // The icon and its label share one flag, so a click on either flips it; two clicks restore the
    // original state.
    if (v == imaFavorito || v == lblFavorito) {
      bFavorito = !bFavorito;
      imaFavorito.setImageResource(bFavorito ? R.drawable.favoritos : R.drawable.favoritos_gris);
    } else if (v == imaMegusta || v == lblMegusta) {
      bMegusta = !bMegusta;
      imaMegusta.setImageResource(bMegusta ? R.drawable.megusta : R.drawable.megusta_gris);
    }
  }
}
