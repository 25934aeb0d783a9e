package top.selvizo.libro.activity.fragmento.lista.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import top.selvizo.libro.R;
import top.selvizo.libro.activity.Tabla;
import top.selvizo.libro.activity.fragmento.dialogo.FDAdquirirFuncion;
import top.selvizo.libro.modelo.ModTablaDetalle;
import top.selvizo.libro.modelo.ModTienda;
import top.selvizo.libro.objeto.ObjTabla;

/**
 * Esta clase representa un holder item con una tabla, y
 * contiene un layout item con a información de una tabla.
 * Implementa y utiliza los objeto y modelos necesarios.
 */
public class HTabla extends HItem {

	 private final static String TAG =  "HTabla" ;                  
	 /**
	  * Store object id, checked with isComprado and loaded with mConsultarTienda.
	  */
	 private final static int OBJETO_TABLA = 7009;
	 private ObjTabla oObjeto = null;
	 
	/**
	 * Constructor del holder
	 */
	public HTabla(LayoutInflater pInflater ,ViewGroup pViewGroup){
		 super(pInflater, pViewGroup, R.layout.i_tabla);
		 addComponentes(); 
		 itemView.setOnClickListener(this);
	}
	
	private void addComponentes(){
		try {
	        lblNumero = itemView.findViewById(R.id.lblNumero);
	        lblNombre = itemView.findViewById(R.id.lblNombre);
	        lblDescripcion = itemView.findViewById(R.id.lblDescripcion);
	        lblAbreviacion = itemView.findViewById(R.id.lblAbreviacion);
	        lblNombre.setTextSize(oSesion.getoConfiguracion().getiLetraD());
			lblDescripcion.setTextSize(oSesion.getoConfiguracion().getiLetraC());
		} catch (Exception e) {
			mMensaje(TAG,e.getMessage());
		} 
	}
	
	/**
	 * Evento click sobre el holder.<br>
	 * Verifica y muestra la tabla de articulo.
	 * 
	 * @param view vista pulsada
	 */
	@Override
	public void onClick(View view) {
        try {
            // Purchase is checked on every tap, so a purchase made while the list is open takes
            // effect without rebinding.
            if(ModTienda.getInstance().isComprado(OBJETO_TABLA))
    		{
        		// Table details are queried at tap time and attached to the table before it goes
        		// into the session.
        		oObjeto.setLstTablaDetalle(ModTablaDetalle.getInstance().mConsultar(oObjeto));
    			oSesion.setoTabla(oObjeto);
    			mIrActivity(Tabla.class);
    		}
    		else
    		{
    			oSesion.setoTienda(ModTienda.getInstance().mConsultarTienda(OBJETO_TABLA));
    			FDAdquirirFuncion oDialog = new FDAdquirirFuncion();
    			oDialog.show(oSesion.getoActivity().getSupportFragmentManager(),oLenguaje.getsAdquirirFuncionalidad());
    		}
        }catch(Exception e){
            // Errors from the query or from showing the dialog are only reported here.
            mMensaje(TAG,e.getMessage());
        }
	}
	
	/**
	 * Une los objetos con la vista de un holder
	 * 
	 * @param pObjeto tabla a mostrar
	 */
	public void bindTitular(ObjTabla pObjeto){
		try {
			oObjeto = pObjeto;
			// The number is the article id, a dot and the table id. Article '12' and table 3 give
			// '12.3'.
			String sNumero = oObjeto.getsIdArt() + "." + pObjeto.getiId();
			lblNumero.setText(sNumero);
			sNumero = oLenguaje.getsTabla() + " " + sNumero;
			lblAbreviacion.setText(sNumero);	
			String sNombre = oObjeto.getsNombre();
			// A non-empty description is added to the name on a second line.
			sNombre = oObjeto.getsDescripcion().equals("") ? sNombre : sNombre + "\n" + oObjeto.getsDescripcion();
			lblNombre.setText(sNombre);
			lblDescripcion.setText(oObjeto.getsComentario());
			// The comment label is hidden when the comment is empty.
			int iVisibilidad = oObjeto.getsComentario().equals("") ? View.GONE : View.VISIBLE; 
			lblDescripcion.setVisibility(iVisibilidad);

			mModoVista();
		}catch(Exception e){
			mMensaje(TAG,e.getMessage());
		}
	 }
}
