package top.selvizo.libro.activity.fragmento.lista.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import top.selvizo.libro.R;
import top.selvizo.libro.activity.fragmento.dialogo.FDLog;
import top.selvizo.libro.objeto.ObjLog;

/**
 * Esta clase representa un holder item con una el registro de inconvenientes 
 * en la aplicación, y contiene un layout item con a información del error o
 * linea log. Implementa y utiliza los objeto y modelos necesarios. 
 */
public class HLog extends HItem {

	 private final static String TAG =  "HLog" ;                  

	 private ObjLog oObjeto = null;

	 private TextView lblComentario = null;

	 private ImageView imaImagen = null;
	 
	 private ScrollView svContenido = null;
	 private WebView wvContenido = null;

	 
	/**
	 * Constructor del holder
	 */
	public HLog(LayoutInflater pInflater ,ViewGroup pViewGroup){
		 // The layout must be inflated by the superclass before addComponentes looks up the views.
		 super(pInflater, pViewGroup, R.layout.i_log);
		 addComponentes(); 
		 itemView.setOnClickListener(this);
	}
	
	private void addComponentes(){
		try {
			imaImagen = itemView.findViewById(R.id.imaObjeto);
			
			lblNombre = itemView.findViewById(R.id.lblNombre);
			lblDescripcion = itemView.findViewById(R.id.lblDescripcion);
			lblComentario = itemView.findViewById(R.id.lblComentario);
			
			svContenido = itemView.findViewById(R.id.svContenido);
			wvContenido = itemView.findViewById(R.id.wvContenido);
			
		} catch (Exception e) {
			mMensaje(TAG,e.getMessage());
		} 
	}
	
	/**
	 * Evento click sobre el holder.
	 * Muestra un dialogo para ver los detalles del log.
	 * 
	 * @param v vista pulsada
	 */
	@Override
	public void onClick(View v) {
		FDLog oDialog = new FDLog();
		// The log is attached to the dialog before it is shown.
		oDialog.setoLog(oObjeto);
		
		// Without a current activity there is no fragment manager, so the click is ignored.
		if(oSesion.getoActivity() != null){
			oDialog.show(oSesion.getoActivity().getSupportFragmentManager() , oSesion.getoConfiguracion().getsLog());
		}
	}
	
	/**
	 * Une los objetos con la vista del holder
	 * @param pObjeto log a mostrar
	 */
	public void bindTitular(ObjLog pObjeto){
		try {
			oObjeto = pObjeto;
			// Every log row uses the platform alert icon, whatever the content.
			imaImagen.setImageResource(android.R.drawable.ic_dialog_alert);

			lblNombre.setText(pObjeto.getsNombre());
			lblDescripcion.setText(pObjeto.getsDescripcion());
			lblComentario.setText(pObjeto.getsComentario());
			
			// Content that is empty or only whitespace hides the whole scroll container. Otherwise
			// the HTML is loaded as UTF-8, with '#' and '%' taken literally.
			if(!pObjeto.getsContenido().trim().equals("")){
				wvContenido.loadDataWithBaseURL(null, pObjeto.getsContenido() ,"text/html", "utf-8", null);
				svContenido.setVisibility(View.VISIBLE);
			}else{
				svContenido.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			mMensaje(TAG,e.getMessage());
		}
	 }
}
