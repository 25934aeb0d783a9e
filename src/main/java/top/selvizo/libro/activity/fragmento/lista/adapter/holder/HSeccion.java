package top.selvizo.libro.activity.fragmento.lista.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import top.selvizo.libro.R;
import top.selvizo.libro.activity.DetalleArticulo;
import top.selvizo.libro.modelo.ModArticulo;
import top.selvizo.libro.modelo.ModTabla;
import top.selvizo.libro.objeto.ObjArticulo;
import top.selvizo.libro.objeto.ObjConstante;
import top.selvizo.libro.objeto.ObjSeccion;
import top.selvizo.libro.objeto.enumerado.EObjeto;

/**
 * Esta clase representa un holder item con una sección, y
 * contiene un layout item con a información de una sección.
 * Implementa y utiliza los objeto y modelos necesarios.
 */
public class HSeccion extends HItem {
	
	private final static String TAG =  "HSeccion" ;                 
	 
	private TextView lblComentario = null;
	
	private ObjSeccion oObjeto = null;
	 	 
	/**
	 * Constructor del holder
	 */
	public HSeccion(LayoutInflater pInflater ,ViewGroup pViewGroup){
		 // The superclass inflates i_titulo before addComponentes looks up its views.
		 super(pInflater, pViewGroup , R.layout.i_titulo);
		 addComponentes(); 
		 itemView.setOnClickListener(this); 
	}
	
	private void addComponentes(){
		try {
	        lblNumero = itemView.findViewById(R.id.lblNumero);
	        lblNombre = itemView.findViewById(R.id.lblNombre);
	        lblDescripcion = itemView.findViewById(R.id.lblDescripcion);
	        lblAbreviacion = itemView.findViewById(R.id.lblAbreviacion);
	        lblComentario = itemView.findViewById(R.id.lblComentario);
	        lblNombre.setTextSize(oSesion.getoConfiguracion().getiLetraD());
			lblDescripcion.setTextSize(oSesion.getoConfiguracion().getiLetraC());
			lblComentario.setTextSize(oSesion.getoConfiguracion().getiLetraC());
		} catch (Exception e) {
			mMensaje(TAG,e.getMessage());
		} 
	}
	
	/**
	 * Evento click sobre el holder.<br>
	 * Muestra todos los articulos que pertenecen a la seccion.
	 * 
	 * @param v vista pulsada
	 */
	@Override
	public void onClick(View v) {	
		if(v == itemView)
		{
			// Articles and tables are queried at tap time rather than reused from bind time.
			oSesion.setLstArticuloDetalles(ModArticulo.getInstance().mConsultarPorObjeto(oObjeto));
			oSesion.setLstTablas(ModTabla.getInstance().mConsultarPorObjeto(oObjeto));
			oSesion.getoContenido().seteObjeto(EObjeto.SECCION);
			// The adapter position and the SECCION type are stored in the session before the
			// activity starts.
			oSesion.getoContenido().setiPosicion(this.getAbsoluteAdapterPosition());
			// Inicia la visualización de todos los articulos de una seccion
			mIrActivity(DetalleArticulo.class);
			oSesion.getoAnuncio().mMuestraPublicidad();
			
		}
	}
	
	/**
	 * Une los objetos con la vista del holder
	 * @param pObjeto seccion a mostrar
	 */
	public void bindTitular(ObjSeccion pObjeto){
		try {
			oObjeto = pObjeto;
			 
			// Zero parts are skipped. Lib 2, tit 0, cap 3 and id 4 give '2.3.4'. If all three
			// upper parts are zero, only '4' is shown.
			String sNumeracion = ((pObjeto.getiIdLib() == 0) ? "" : pObjeto.getiIdLib() + ".") + 
								 ((pObjeto.getiIdTit() == 0) ? "" : pObjeto.getiIdTit() + ".") + 
								 ((pObjeto.getiIdCap() == 0) ? "" : pObjeto.getiIdCap() + ".") + 
								 pObjeto.getiId();
			
			lblNumero.setText(sNumeracion);
			
			sNumeracion = oLenguaje.getsSeccion() + " " + sNumeracion;
			 
			lblAbreviacion.setText(sNumeracion);			
			
			// With a non-zero view mode and articles not hidden, the name keeps only the text from
			// the index returned by mEncontrarIndiceSeccion onward.
			if(oSesion.getoConfiguracion().getiModoVista() != ObjConstante.MODO_VISTA_SIN_ETIQUETA && oSesion.getoConfiguracion().getiOcultarArticulo() == ObjConstante.SI)
			{
				String sNombre =oObjeto.getsNombre().substring(oModelo.mEncontrarIndiceSeccion(oLenguaje.getsSeccion(), oObjeto.getsNombre()));
				lblNombre.setText(sNombre);
			}
			else
			{
				lblNombre.setText(oObjeto.getsNombre());
			}

			// A section without articles shows no range.
			ArrayList<ObjArticulo> lstTemp = ModArticulo.getInstance().mConsultarPorObjeto(oObjeto);
			 
			// Shows the first article id, and ' al ' plus the last id when they differ. First '5'
			// and last '9' give '... 5 al 9'.
			sNumeracion = lstTemp.isEmpty() ? "" : oLenguaje.getsArticulos() + " " + lstTemp.get(0).getsId() + 
					(lstTemp.get(0).getsId().equals(lstTemp.get(lstTemp.size()-1).getsId()) ? "" : " al " + lstTemp.get(lstTemp.size()-1).getsId());
			
			lblDescripcion.setText(sNumeracion);
			
			lblComentario.setText(oObjeto.getsComentario());
					
			int iVisibilidad = oObjeto.getsComentario().equals("") ? View.GONE : View.VISIBLE; 
			lblComentario.setVisibility(iVisibilidad);

			// Runs after all texts are set.
			mModoVista();
			
		}catch(Exception e){
			mMensaje(TAG,e.getMessage());
		}
	 }
}
