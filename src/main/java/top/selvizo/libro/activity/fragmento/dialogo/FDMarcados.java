/*
 * Lists the articles that match a string of marked references, set through setsMarcados before the
 * dialog is built. Tapping an item does nothing beyond the default dismiss. "Ver" copies the
 * articles into the session's detail list up to the search-result limit, clears the search text
 * and opens Busqueda, followed by an ad.
 */
package top.selvizo.libro.activity.fragmento.dialogo;

import android.app.Dialog;
import android.os.Bundle;

import java.util.ArrayList;

import top.selvizo.libro.activity.Busqueda;
import top.selvizo.libro.modelo.ModArticulo;
import top.selvizo.libro.objeto.ObjArticulo;

public class FDMarcados extends FDialogo {
  private ArrayList<ObjArticulo> lstParrafos;
  
  private String[] opciones;
  
  private String sMarcados;
  
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // 0 means no layout is inflated, because this is a plain item-list dialog.
    addComponentes(0);
    
    builder.setTitle(oLenguaje.getsResultadosBusqueda());
    builder.setItems(opciones, (dialog, seleccion) -> {
    });
    
    builder.setPositiveButton(oLenguaje.getsAceptar() , null);
    builder.setNeutralButton(oLenguaje.getsVer(), (dialog, which) -> {
      oSesion.setLstArticuloDetalles(new ArrayList<ObjArticulo>());
      
      for (final ObjArticulo oArticulo : lstParrafos) {
        // The limit check comes before adding, so with a limit of 50 and 80 articles the first 50
        // are kept, in query order.
        if (oSesion.getLstArticuloDetalles().size() >= oSesion.getoLimitador().getiResultadoBusqueda()) {
          break;
        }
        
        oSesion.getLstArticuloDetalles().add(oArticulo);
      }
      
      // Empty because these results come from marks, not from a typed search term.
      oSesion.setsBuscar("");
      oSesion.getModelo().mIrActivity(Busqueda.class);
      oSesion.getoAnuncio().mMuestraPublicidad();
      
    });
    
    return builder.create();
  }
  
  void addComponentes(final int resource) {
    super.addComponentes(resource);
    
    try {
      lstParrafos = ModArticulo.getInstance().mConsultarPorReferencia(sMarcados);
      opciones = new String[lstParrafos.size()];
      
      for (int x = 0; x < lstParrafos.size(); x++) {
        opciones[x] = lstParrafos.get(x).getsAbreviacionLista();
      }
    } catch (Exception e) {
      oSesion.getoActivity().mMensaje(this.getClass().getSimpleName(), e.getMessage());
    }
  }
  
  public void setsMarcados(final String sMarcados) {
    this.sMarcados = sMarcados;
  }
}
