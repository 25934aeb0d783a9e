/*
 * Shows one list entry in a scrolling list and reacts to taps on it. bindTitular stores the list
 * object and fills the name, description, item count, opinion counters, favourite and modified
 * badges. onClick works from that stored object, so a row must be bound before it is tapped.
 * Tapping the image expands or collapses a preview of the list's article abbreviations. Tapping
 * the row either opens the list's detail screen or, for a CREAR placeholder, starts a new list
 * only if the feature is bought and the list limit allows it; otherwise it shows a dialog.
 */
package top.selvizo.libro.activity.fragmento.lista.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import top.selvizo.libro.R;
import top.selvizo.libro.activity.DetalleLista;
import top.selvizo.libro.activity.EdicionLista;
import top.selvizo.libro.activity.fragmento.dialogo.FDAdquirirFuncion;
import top.selvizo.libro.activity.fragmento.dialogo.FDAumentarLimite;
import top.selvizo.libro.modelo.ModArticulo;
import top.selvizo.libro.modelo.ModLista;
import top.selvizo.libro.modelo.ModTienda;
import top.selvizo.libro.objeto.ObjLista;
import top.selvizo.libro.objeto.enumerado.ETipoObjeto;

/**
 * Esta clase representa un holder item con una lista, y
 * contiene un layout item con a información de una lista. 
 * Implementa y utiliza los objeto y modelos necesarios. 
 */
public class HLista extends HItem {

	 private final static String TAG =  "HLista" ;                  
	 /**
	  * Store item id passed to ModTienda to check the purchase that unlocks creating lists, and to
	  * load its store entry for the purchase dialog.
	  */
	 private final static int OBJETO_LIBRETA = 7001; 
	 /**
	  * Store item id whose store entry is loaded into the session when the list limit has been
	  * reached.
	  */
	 private final static int OBJETO_LIMITE_LISTA = 6003;
	 
	 /**
	  * Set only by bindTitular; onClick dereferences it without a null check.
	  */
	 private ObjLista oObjeto = null;

	 private TextView lblContenido        = null;
	 private TextView lblPrevioContenido  = null;
	 private TextView lblMiComentario     = null;
	 private ImageView imaImagen  = null;
	 private ImageView imaFavorito = null;
	 private ImageView imaModificado = null;
	 
	 private TextView lblMegusta  = null;
	 private TextView lblEstrellas = null;
	 private TextView lblVisto = null;
	 
	 private ImageView imaEstrellas = null;
	 private ImageView imaMegusta = null;
	 private ImageView imaVisto = null;
	 
	/**
	 * Constructor del holder
	 */
	public HLista(LayoutInflater pInflater ,ViewGroup pViewGroup){
		 super(pInflater, pViewGroup, R.layout.i_lista);
		 // imaImagen is assigned inside addComponentes, so its click listener can only be
		 // registered after this call.
		 addComponentes(); 
		 itemView.setOnClickListener(this); 
		 imaImagen.setOnClickListener(this); 
	}

	/**
	 * Looks up the row's views and applies the font sizes from HItem. The first failure is
	 * reported through mMensaje, and every field after it stays null.
	 */
	private void addComponentes(){
		try {
	        lblNombre = itemView.findViewById(R.id.lblNombre);
	        lblDescripcion = itemView.findViewById(R.id.lblDescripcion);
	        lblContenido = itemView.findViewById(R.id.lblContenido);
	        lblPrevioContenido = itemView.findViewById(R.id.lblPrevioContenido);
	        lblMiComentario = itemView.findViewById(R.id.lblMiComentario);
	        
	        lblNombre.setTextSize(iLetraD);
			lblDescripcion.setTextSize(iLetraC);
			lblMiComentario.setTextSize(iLetraC);
	        lblContenido.setTextSize(iLetraM);
	        
	        lblEstrellas = itemView.findViewById(R.id.lblEstrellas); 
	        lblMegusta = itemView.findViewById(R.id.lblMegusta); 
	        lblVisto = itemView.findViewById(R.id.lblVisto); 
	        
	        imaImagen = itemView.findViewById(R.id.imaObjeto); 
	        imaFavorito = itemView.findViewById(R.id.imaFavorito); 
	       
	        imaModificado = itemView.findViewById(R.id.imaModificado); 
	        imaEstrellas = itemView.findViewById(R.id.imaEstrella); 
	        imaMegusta = itemView.findViewById(R.id.imaMegusta); 
	        imaVisto = itemView.findViewById(R.id.imaVisto); 
	        
		} catch (Exception e) {
			mMensaje(TAG, e.getMessage());
		} 
	}
	
	/**
	 * Evento click sobre el holder.<br>
	 * Sobre la imagen muestra u oculta la vista previa del contenido de la lista.
	 * Sobre el item abre la lista, o crea una nueva si esta disponible.
	 * 
	 * @param view vista pulsada
	 */
	@Override
	public void onClick(View view) {
		// Views are compared by identity to tell an image tap from a row tap.
		if(view == imaImagen)
		{
			// A CREAR placeholder has no contents, so image taps on it are ignored.
			if(oObjeto.geteTipoObjeto() != ETipoObjeto.CREAR)
			{
				// The preview's visibility is the toggle state. Collapsing restores the list's own
				// image and clears the text.
				if(lblPrevioContenido.getVisibility() == View.VISIBLE)
				{
					imaImagen.setImageResource(oObjeto.getiResImagen());
					lblPrevioContenido.setVisibility(View.GONE);
					lblPrevioContenido.setText("");
				}
				else
				{
					imaImagen.setImageResource(R.drawable.lista);
					// Articles are queried again on every expansion and kept on the object. Each
					// abbreviation gets its own line, so three articles give three
					// newline-terminated lines.
					oObjeto.setLstArticulos(ModArticulo.getInstance().mConsultarPorReferencia(oObjeto.getsContenido()));
					StringBuilder oString = new StringBuilder();
					for(int i = 0; i < oObjeto.getLstArticulos().size(); i++)
					{
						oString.append(oObjeto.getLstArticulos().get(i).getsAbreviacionLista());
						oString.append("\n");
					}
					lblPrevioContenido.setText(oString.toString());
					lblPrevioContenido.setVisibility(View.VISIBLE);
				}
			}
		}
		else if(view == itemView)
		{
			if(oObjeto.geteTipoObjeto() == ETipoObjeto.CREAR)
			{
				if(ModTienda.getInstance().isComprado(OBJETO_LIBRETA))
				{
					// The count must stay strictly below the session limit. With a limit of 5 and
					// 5 stored lists, the limit dialog is shown instead.
					if(ModLista.getInstance().mTotalRegistros() < oSesion.getoLimitador().getiLista())
					{
						// The session must hold a new empty list before the editing activity is started.
						oSesion.setoLista(new ObjLista(0, oObjeto.getsNombre(), oObjeto.getsDescripcion(), ETipoObjeto.CREAR));
						mIrActivity(EdicionLista.class);
					}
					else
					{
						oSesion.setoTienda(ModTienda.getInstance().mConsultarTienda(OBJETO_LIMITE_LISTA));
			          	FDAumentarLimite fdAlerta = new FDAumentarLimite();
			          	fdAlerta.setsLimite(oLenguaje.getsLimiteLista(oSesion.getoLimitador().getiLista()));
			          	fdAlerta.show(oSesion.getoActivity().getSupportFragmentManager() , oLenguaje.getsLimite());
					}
				}
				else
				{
					oSesion.setoTienda(ModTienda.getInstance().mConsultarTienda(OBJETO_LIBRETA));
		          	FDAdquirirFuncion oDialog = new FDAdquirirFuncion();
		          	oDialog.show(oSesion.getoActivity().getSupportFragmentManager() , oLenguaje.getsAdquirirFuncionalidad());
				}
			}
			else
			{
				// Articles are loaded and put in the session together with the list before
				// DetalleLista starts, so the detail screen reads them from the session.
				oObjeto.setLstArticulos(ModArticulo.getInstance().mConsultarPorReferencia(oObjeto.getsContenido()));
				oSesion.setLstArticuloDetalles(oObjeto.getLstArticulos());
				oSesion.setoLista(oObjeto);
				mIrActivity(DetalleLista.class);				
				mMuestraPublicidad();
			}
		}
	}
	
	/**
	 * Une los objetos con la vista del holder
	 * 
	 * @param pObjeto lista a mostrar
	 */
	public void bindTitular(ObjLista pObjeto){
		try {
			 oObjeto = pObjeto;
			 lblNombre.setText(oObjeto.getsNombre());
			 lblDescripcion.setText(oObjeto.getsDescripcion());
			
			 // The "?" in the language text is replaced by the number of content ids. For example,
			 // 4 ids yield that text with 4 in place of "?".
			 lblContenido.setText(oLenguaje.getsContenidoLista().replace("?", "" + oObjeto.getLstIdContenido().size()));
			 // Rows are reused, so each bind collapses the preview; otherwise a recycled row could
			 // show another list's articles.
			 lblPrevioContenido.setText("");
			 lblPrevioContenido.setVisibility(View.GONE);
			 
			 lblVisto.setText(String.valueOf(oObjeto.getoOpinion().getiVisto()));
			 lblEstrellas.setText(String.valueOf(oObjeto.getoOpinion().getiEstrellas()));
			 lblMegusta.setText(String.valueOf(oObjeto.getoOpinion().getiMeGusta()));
			 lblMiComentario.setText(oObjeto.getoOpinion().getsComentarios());
			 
			 imaFavorito.setVisibility(oObjeto.isFavorito() ? View.VISIBLE : View.GONE);
			
			 // Each counter and its icon appear only when the value is above zero.
			 int iVisibilidad = oObjeto.getoOpinion().getiEstrellas() > 0 ? View.VISIBLE : View.GONE; 
			 imaEstrellas.setVisibility(iVisibilidad);
			 lblEstrellas.setVisibility(iVisibilidad);
			 
			 iVisibilidad = oObjeto.getoOpinion().getiMeGusta() > 0 ? View.VISIBLE : View.GONE; 
			 imaMegusta.setVisibility(iVisibilidad);
			 lblMegusta.setVisibility(iVisibilidad);
			 
			 iVisibilidad = oObjeto.getoOpinion().getiVisto() > 0 ? View.VISIBLE : View.GONE; 
			 imaVisto.setVisibility(iVisibilidad);
			 lblVisto.setVisibility(iVisibilidad);
			 
			 // An empty comment hides the comment label.
			 iVisibilidad = oObjeto.getoOpinion().getsComentarios().equals("") ? View.GONE : View.VISIBLE; 
			 lblMiComentario.setVisibility(iVisibilidad);
		
			 // 0 clears the badge, 1 shows the new badge and 2 shows the updated badge. Visibility
			 // is set separately below from whether the value is above zero.
			 switch (oObjeto.getiModificado()) 
			 {
				 case 0:
					 imaModificado.setImageBitmap(null);
					 break;
				 case 1:
					 imaModificado.setImageResource(R.drawable.nuevo);
					 break;
				 case 2:
					 imaModificado.setImageResource(R.drawable.actualizado);
					 break;
			     default:
			         break;
			}
			iVisibilidad = oObjeto.getiModificado() > 0 ? View.VISIBLE : View.GONE; 
			imaModificado.setVisibility(iVisibilidad);
			
			 // A CREAR placeholder shows the create icon and hides the item count, since it has no
			 // contents.
			 if(oObjeto.geteTipoObjeto() == ETipoObjeto.CREAR)
			 {
				imaImagen.setImageResource(R.drawable.crear);
				lblContenido.setVisibility(View.GONE);
			 }
			 else 
			 {
				 imaImagen.setImageResource(oObjeto.getiResImagen());
				 lblContenido.setVisibility(View.VISIBLE);
			 }
		} catch (Exception e) {
			// A failure partway through leaves the remaining views with their previous values; it
			// is only reported.
			mMensaje(TAG, e.getMessage());
		}
	 }
}
