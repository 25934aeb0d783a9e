/*
 * Asks the user to rate the app, showing a number under a caller-chosen title. On "Aceptar" it
 * calls the model's rating routine, adds one coin to the configuration and sets the rated flag to
 * 0. Cancel changes nothing.
 */
package top.selvizo.libro.activity.fragmento.dialogo;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import top.selvizo.libro.R;

/**
 * muestra un cuadro de dialogo para cuando se valora la apicacion
 */
public class FDValorar extends FDialogo {
  private int iNumero;
  
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    addComponentes(R.layout.d_valorar);
    
    builder.setView(v);
    builder.setTitle(sTitulo);
    
    builder.setPositiveButton(oLenguaje.getsAceptar() , (dialogo , codigo) -> {
      oSesion.getModelo().mValorarAplicacion();
      
      // Incremented after mValorarAplicacion returns; for example 10 coins become 11.
      oConfiguracion.setiUsuMonedas(oConfiguracion.getiUsuMonedas() + 1);
      oConfiguracion.setiValorado(0);
    });
    
    builder.setNegativeButton(oLenguaje.getsCancelar() , null);
    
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
