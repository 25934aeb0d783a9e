/*
 * Takes the search text in sTitulo, splits it into one term per line, and queries the transitory
 * articles for the cleaned terms. It then lists them by abbreviation with repeats removed. "Ver"
 * copies articles from the full query result into the session detail list, up to the search-result
 * limit, then stores sTitulo as the search text, opens Busqueda and shows an ad.
 */
package top.selvizo.libro.activity.fragmento.dialogo;

import android.app.Dialog;
import android.os.Bundle;

import java.util.ArrayList;

import top.selvizo.libro.activity.Busqueda;
import top.selvizo.libro.modelo.ModArticulo;
import top.selvizo.libro.objeto.ObjArticulo;

/**
 * muestra un cuadro de dialogo con los articulos transitorios
 */
public class FDTransitorio extends FDialogo {
  private static final String TAG = "FDTransitorio";
  
  private ArrayList<ObjArticulo> lstTransitorios;
  
  private String[] opciones;
  
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // No layout: the dialog shows only the item list built below.
    addComponentes(0);
    
    builder.setTitle(oLenguaje.getsResultadosBusqueda());
    builder.setItems(opciones, (dialog, seleccion) -> {
    });
    
    builder.setPositiveButton(oLenguaje.getsAceptar() , null);
    builder.setNeutralButton(oLenguaje.getsVer(), (dialog, which) -> {
      oSesion.setLstArticuloDetalles(new ArrayList<ObjArticulo>());
      
      for (final ObjArticulo oArticulo : lstTransitorios) {
        // Iterates lstTransitorios, the list before repeats are removed, stopping once the limit
        // is reached.
        if (oSesion.getLstArticuloDetalles().size() >= oSesion.getoLimitador().getiResultadoBusqueda()) {
          break;
        }
        
        oSesion.getLstArticuloDetalles().add(oArticulo);
      }
      
      // Keeps the original search text, so the results screen shows what was searched.
      oSesion.setsBuscar(sTitulo);
      oSesion.getModelo().mIrActivity(Busqueda.class);
      oSesion.getoAnuncio().mMuestraPublicidad();
      
    });
    
    return builder.create();
  }
  
  void addComponentes(final int resource) {
    super.addComponentes(resource);
    
    try {
      /* consulta los articulos transitorios relacionados con la busqueda*/
      ArrayList<String> asBusqueda = new ArrayList<>();
      // For example "plazo\nvigencia" gives two terms, each passed through mLimpiarBusqueda before
      // the query.
      for (String sTermino : sTitulo.split("\n")) {
        asBusqueda.add(oSesion.getModelo().mLimpiarBusqueda(sTermino));
      }
      
      lstTransitorios = ModArticulo.getInstance().mConsultarPorTransitorio(asBusqueda);
      ArrayList<ObjArticulo> lstTransitoriosUnicos = new ArrayList<>(); // para filtrar resultados repetidos
      
      // Keeps the first article for each abbreviation, in query order: abbreviations A, B, A give
      // A, B. The check is a linear scan of the kept list.
      for (ObjArticulo oTransitorio : lstTransitorios) {
        boolean bValido = true;
        
        for (int y = 0; y < lstTransitoriosUnicos.size(); y++) {
          if (lstTransitoriosUnicos.get(y).getsAbreviacion().equals(oTransitorio.getsAbreviacion())) {
            bValido = false;
            break;
          }
        }
        
        if (bValido) {
          lstTransitoriosUnicos.add(oTransitorio);
        }
      }
      
      // If the query throws, opciones is left unset and setItems receives it as it stands.
      opciones = new String[lstTransitoriosUnicos.size()];
      for (int i = 0; i < lstTransitoriosUnicos.size(); i++) { //se matriza para mostrar los nombres en el cuadro de dialogo
        opciones[i] = lstTransitoriosUnicos.get(i).getsAbreviacionLista();
      }
      
    } catch (Exception e) {
      oSesion.getoActivity().mMensaje(TAG, e.getMessage());
    }
  }
}
