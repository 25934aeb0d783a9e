/*
 * Collects an improvement comment and a checkbox choice. "Enviar" hands the dialog itself to the
 * host's onDialogPositiveClick, and the host then reads getActualizar and getComentarios.
 */
package top.selvizo.libro.activity.fragmento.dialogo;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;

import top.selvizo.libro.R;

/**
 * muestra un cuadro de dialogo para ingresar comentarios de mejora
 */
public class FDMejorar extends FDialogo {
  /**
   * getActualizar returns either NO or SI, depending on the checkbox.
   */
  public static final String NO = "NO";
  private static final String SI = "SI";
  
  private CheckBox chxActualizar;
  private EditText txtComentarios;
  
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    addComponentes(R.layout.d_mejorar);
    
    builder.setView(v);
    builder.setTitle(oLenguaje.getsMejorar());
    builder.setPositiveButton(oLenguaje.getsEnviar() , (dialogo , codigo) -> mListenerBoton.onDialogPositiveClick(FDMejorar.this));
    builder.setNegativeButton(oLenguaje.getsCancelar() , null);
    
    return builder.create();
  }
  
  void addComponentes(final int resource) {
    super.addComponentes(resource);
    
    chxActualizar = v.findViewById(R.id.chxActualizar);
    txtComentarios = v.findViewById(R.id.txtComentarios);
    
  }
  
  /**
   * Both getters read widgets bound in addComponentes, so they only work after onCreateDialog has
   * run.
   */
  public String getActualizar() {
    return chxActualizar.isChecked() ? SI : NO;
  }
  
  public String getComentarios() {
    return txtComentarios.getText().toString();
  }
}
