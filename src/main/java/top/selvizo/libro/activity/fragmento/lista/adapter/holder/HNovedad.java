package top.selvizo.libro.activity.fragmento.lista.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import top.selvizo.libro.R;
import top.selvizo.libro.objeto.ObjNovedad;

/**
 * Holder con los datos de una novedad que se muestra en el
 * layout holder item.
 */
public class HNovedad extends HItem {

	 private final static String TAG =  "HNovedad" ;                  

	 private ObjNovedad oObjeto = null;
	 
	 private TextView lblDescargar = null;

	 private ImageView imaImagen = null;
	 
	/**
	 * Constructor del holder
	 */
	public HNovedad(LayoutInflater pInflater ,ViewGroup pViewGroup){
		 super(pInflater, pViewGroup, R.layout.i_novedad);
		 addComponentes(); 
		 itemView.setOnClickListener(this);
	}

	private void addComponentes(){
		try {
			imaImagen = itemView.findViewById(R.id.imaObjeto);
			
			lblNombre = itemView.findViewById(R.id.lblNombre);
			lblDescripcion = itemView.findViewById(R.id.lblDescripcion);
			lblDescargar = itemView.findViewById(R.id.lblDescargar);
			// Only lblDescargar is acted on in onClick. Clicks on itemView also reach onClick but
			// match nothing.
			lblDescargar.setOnClickListener(this);
			
			lblNombre.setTextSize(oSesion.getoConfiguracion().getiLetraT());
			lblDescripcion.setTextSize(oSesion.getoConfiguracion().getiLetraD());
		} catch (Exception e) {
			mMensaje(TAG,e.getMessage());
		} 
	}
	
	/**
	 * Evento onclick que captura este holder.
	 * Descarga el contenido vinculado al item.
	 */
	@Override
	public void onClick(View v) {
		if(v == lblDescargar)
		{
			oSesion.getModelo().mDescargar(oObjeto.getsLink());	
		}
	}
	
	/**
	 * Une los objetos con la vista del holder
	 * @param pObjeto novedad a mostrar
	 */
	public void bindTitular(ObjNovedad pObjeto){
		try {
			 oObjeto = pObjeto;
	
			 // An empty image string uses the bundled drawable. Anything else is decoded by the
			 // model as Base64.
			 if(oObjeto.getsImagen().equals("")){
				 imaImagen.setImageResource(R.drawable.novedad);
			 }else{
				 imaImagen.setImageBitmap(oSesion.getModelo().mImagenBase64(oObjeto.getsImagen()));
			 }
				 
			 lblNombre.setText(oObjeto.getsNombre());
			 lblDescripcion.setText(oObjeto.getsDescripcion());
			 
			 // The download label is shown only when a link exists, so a click on it has a link to
			 // pass to mDescargar.
			 if(oObjeto.getsLink().equals("")){
				 lblDescargar.setVisibility(View.GONE);
			 }
			 else{
				 lblDescargar.setVisibility(View.VISIBLE);
			 }
		} catch (Exception e) {
			mMensaje(TAG,e.getMessage());
		}
	 }
}
