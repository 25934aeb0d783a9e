/*
 * Shows a number of coins being added, under a caller-chosen title. setsTitulo and setiNumero must
 * be called before the dialog is created, because addComponentes writes the number into lblNumero
 * and onCreateDialog uses the title.
 */
package top.selvizo.libro.activity.fragmento.dialogo;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import top.selvizo.libro.R;

/**
 * muestra un cuadro de dialogo para cuando se estan sumando monedas
 */
public class FDRecompensa extends FDialogo {
  /**
   * Shown as plain decimal text.
   */
  private int iNumero;
  
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    addComponentes(R.layout.d_recompensa);
    
    builder.setView(v);
    builder.setTitle(sTitulo);
    builder.setPositiveButton(oLenguaje.getsAceptar() , null);
    
    return builder.create();
  }
  
  void addComponentes(final int resource) {
    super.addComponentes(resource);
    
    TextView lblNumero = v.findViewById(R.id.lblNumero);
    lblNumero.setText(String.valueOf(iNumero));
    
  }
  
  @Override
  public void setsTitulo(final String sTitulo) {
    this.sTitulo = sTitulo;
  }
  
  public void setiNumero(final int iNumero) {
    this.iNumero = iNumero;
  }
}
