package top.selvizo.libro.activity.fragmento.lista.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import top.selvizo.libro.R;
import top.selvizo.libro.objeto.ObjPerfilLimite;

/**
 * Holder con los datos de un limite del perfil que se muestra en el
 * layout holder item.
 **/
public class HPerfilLimite extends HItem {

	 private final static String TAG =  "HPerfilLimite" ;                  

	 private TextView lblNumero = null;

	/**
	 * Constructor del holder
	 */
	public HPerfilLimite(LayoutInflater pInflater ,ViewGroup pViewGroup){
		 // Uses the same i_perfil layout as HPerfilContador. No click listener is set, so these
		 // rows only display data.
		 super(pInflater, pViewGroup, R.layout.i_perfil);
		 addComponentes(); 
	}
	
	private void addComponentes(){
		try {
	        lblNumero = itemView.findViewById(R.id.lblNumero);	        
	        lblNombre = itemView.findViewById(R.id.lblNombre);
	        lblDescripcion = itemView.findViewById(R.id.lblDescripcion);
		} catch (Exception e) {
			// Lookup errors go only to mLog. Fields after a failed lookup stay null.
			mLog(TAG,e.getMessage());
		} 
	}

	/**
	 * Añade los valores de un limite del perfil
	 * que se muestra en el holder item.
	 * @param pObjeto limite a mostrar
	 */
	public void mAgregar(ObjPerfilLimite pObjeto)
	{
		 lblNumero.setText(String.valueOf(pObjeto.getiNumero())) ;
		 lblNombre.setText(pObjeto.getsNombre());
		 lblDescripcion.setText(pObjeto.getsDescripcion());

		 // A limit of zero or less hides the number but keeps the name and description.
		 if(pObjeto.getiNumero() > 0)
			 lblNumero.setVisibility(View.VISIBLE);
		 else
			 lblNumero.setVisibility(View.GONE);
	}
}
