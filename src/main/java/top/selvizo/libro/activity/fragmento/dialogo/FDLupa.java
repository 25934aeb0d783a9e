/*
 * Looks up an article by its reference and shows where it sits in the text: content, book, title,
 * chapter, section, article and paragraph, one per table row. mCargarInformacion must run before
 * the dialog is created, because addComponentes reads the sNombre array it fills. The heading
 * words are stripped from each part, and any row whose text ends up empty is hidden. The dialog
 * title is the content text.
 */
package top.selvizo.libro.activity.fragmento.dialogo;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.Arrays;

import top.selvizo.libro.R;
import top.selvizo.libro.modelo.ModArticulo;
import top.selvizo.libro.objeto.ObjArticulo;

/**
 * clase para mostrar el zoom de un artículo
 */
public class FDLupa extends FDialogo {
  /**
   * Size of sNombre and of both view arrays; all three are indexed in parallel, so it must match
   * the seven rows in the layout.
   */
  private static final int TAMANO = 7;
  
  /**
   * Order is fixed: 0 content, 1 book, 2 title, 3 chapter, 4 section, 5 article, 6 paragraph,
   * matching the rows filled in addComponentes.
   */
  private String[] sNombre;
  
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    addComponentes(R.layout.d_lupa);
    
    builder.setView(v);
    builder.setTitle(sNombre[0]);
    builder.setPositiveButton(oLenguaje.getsAceptar() , null);
    
    return builder.create();
  }
  
  void addComponentes(final int resource) {
    super.addComponentes(resource);
    
    final TableRow[] lstTR = new TableRow[TAMANO];
    lstTR[0] = v.findViewById(R.id.tr0);
    lstTR[1] = v.findViewById(R.id.tr1);
    lstTR[2] = v.findViewById(R.id.tr2);
    lstTR[3] = v.findViewById(R.id.tr3);
    lstTR[4] = v.findViewById(R.id.tr4);
    lstTR[5] = v.findViewById(R.id.tr5);
    lstTR[6] = v.findViewById(R.id.tr6);
    
    final TextView[] lstTV = new TextView[TAMANO];
    lstTV[0] = v.findViewById(R.id.lblContenido);
    lstTV[1] = v.findViewById(R.id.lblLibro);
    lstTV[2] = v.findViewById(R.id.lblTitulo);
    lstTV[3] = v.findViewById(R.id.lblCapitulo);
    lstTV[4] = v.findViewById(R.id.lblSeccion);
    lstTV[5] = v.findViewById(R.id.lblArticulo);
    lstTV[6] = v.findViewById(R.id.lblParrafo);
    
    // Index i fills label lstTV[i] inside row lstTR[i], so the order of both arrays must follow
    // sNombre.
    for (int i = 0; i < TAMANO; i++) {
      lstTV[i].setText(sNombre[i]);
      
      if (sNombre[i].equals("")) {
        // GONE rather than INVISIBLE, so an empty level takes no space in the table.
        lstTR[i].setVisibility(View.GONE);
      }
    }
  }
  
  public void mCargarInformacion(final String sReferencia) {
    try {
      sNombre = new String[TAMANO];
      // Entries start empty, so a failed lookup leaves hidden rows rather than nulls.
      Arrays.fill(sNombre, "");
      ObjArticulo oArticulo = ModArticulo.getInstance().mConsultarReferencia(sReferencia);
      ObjArticulo.ObjDescripcion oDescripcion = oArticulo.getoDescripcion();
      
      sNombre[0] = oDescripcion.getsContenido();
      // For example "LIBRO PRIMERO" becomes "PRIMERO"; replace removes every occurrence, not only
      // a leading one.
      sNombre[1] = oDescripcion.getsLibro().replace("LIBRO ", "");
      // Both the accented and the unaccented spelling are stripped, since either may appear in the
      // stored text.
      sNombre[2] = oDescripcion.getsTitulo().replace("TÍTULO ", "").replace("TITULO ", "");
      sNombre[3] = oDescripcion.getsCapitulo().replace("CAPÍTULO ", "").replace("CAPITULO ", "");
      sNombre[4] = oDescripcion.getsSeccion().replace("SECCIÓN ", "").replace("SECCION ", "");
      sNombre[5] = oDescripcion.getsArticulo().replace("ARTÍCULO ", "").replace("ARTICULO ", "");
      // A paragraph number of 0 becomes an empty string, so its row is hidden.
      sNombre[6] = oArticulo.getiParrafo() != 0 ? String.valueOf(oArticulo.getiParrafo()): "";
      
    } catch (Exception e) {
      // Entries set before the failure keep their text, and the rest stay empty and hidden.
      oSesion.getoActivity().mMensaje(this.getClass().getSimpleName(), e.getMessage());
    }
  }
  
}
