/*
 * Base for the app's dialogs. onAttach requires the host to implement both listener interfaces.
 * addComponentes creates the AlertDialog builder, inflates the subclass layout when one is given,
 * and inserts the session ad view into its flPublicidad frame. Subclasses call
 * super.addComponentes first and then configure builder and v in onCreateDialog. Session, language
 * and configuration come from singletons resolved when each dialog is constructed.
 */
package top.selvizo.libro.activity.fragmento.dialogo;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import top.selvizo.libro.R;
import top.selvizo.libro.activity.configuracion.IDialogListener;
import top.selvizo.libro.activity.configuracion.IDialogListenerLista;
import top.selvizo.libro.objeto.ObjConfiguracion;
import top.selvizo.libro.objeto.ObjLenguaje;
import top.selvizo.libro.objeto.ObjSesion;

/**
 * clase base para los cuadros de dialogo
 */
public class FDialogo extends DialogFragment {
  /**
   * Inflated content view; it stays null when addComponentes gets 0 on a fresh instance.
   */
  View v;
  
  AlertDialog.Builder builder;
  
  IDialogListener mListenerBoton;
  IDialogListenerLista mListenerLista;
  
  final ObjSesion oSesion = ObjSesion.getInstance();
  /**
   * Resolved during construction, before onAttach has run.
   */
  final ObjLenguaje oLenguaje = ObjLenguaje.getInstance(getContext());
  final ObjConfiguracion oConfiguracion = ObjConfiguracion.getInstance(getContext());
  
  /**
   * Defaults to empty for dialogs whose title is never set.
   */
  String sTitulo = "";
  
  FDialogo() {
  }
  
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    
    try {
      this.mListenerLista = (IDialogListenerLista) context;
      this.mListenerBoton = (IDialogListener) context;
    } catch (final ClassCastException e) {
      // Rethrown with a message naming the host, so a wrongly wired activity fails on attach
      // rather than on a later click.
      throw new ClassCastException(context + " debe implementar IDialogListenerLista y IDialogListener");
    }
  }
  
  void addComponentes(final int resource) {
    // Without an activity there is neither a builder nor an inflater, so the error is logged and
    // creation stops.
    if (getActivity() == null) {
      oSesion.getoConfiguracion().mAgregarLog(oLenguaje.getsError());
      
      throw new NullPointerException();
    }
    
    builder = new AlertDialog.Builder(getActivity());
    
    if (resource != 0) {
      v = getActivity().getLayoutInflater().inflate(resource, null);
    }
    
    // Every layout passed in must contain flPublicidad; the ad view is added there on each
    // inflation.
    if (v != null) {
      FrameLayout flPublicidad = v.findViewById(R.id.flPublicidad);
      flPublicidad.addView(oSesion.getoAnuncio().mPublicidad());
    }
    
  }
  
  public void setsTitulo(final String sTitulo) {
    this.sTitulo = sTitulo;
  }
}
