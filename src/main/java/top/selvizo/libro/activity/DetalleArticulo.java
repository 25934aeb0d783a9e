/*
 * Shows the detail articles of one book, section, title, chapter or article taken from the shared
 * session, in a single-page pager above a list of tables. The menu actions (search, add to list,
 * share, read aloud) and the two floating buttons that step to the next or previous item of the
 * same list are each gated by a ModTienda purchase check; without the purchase, the store entry is
 * put in oSesion and a purchase dialog opens instead. Navigation reloads the session's article and
 * table lists from ModArticulo and ModTabla, then mAjustes redraws the buttons, title and footer.
 * Dialog results return through the onDialog callbacks, which tell dialogs apart by instance.
 */
package top.selvizo.libro.activity;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import top.selvizo.libro.R;
import top.selvizo.libro.activity.fragmento.dialogo.FDAbrirLista;
import top.selvizo.libro.activity.fragmento.dialogo.FDAdquirirFuncion;
import top.selvizo.libro.activity.fragmento.dialogo.FDBuscar;
import top.selvizo.libro.activity.fragmento.dialogo.FDCompartir;
import top.selvizo.libro.activity.fragmento.dialogo.FDConfirmar;
import top.selvizo.libro.activity.fragmento.lista.FLArticuloDetalle;
import top.selvizo.libro.activity.fragmento.lista.adapter.CATablaRV;
import top.selvizo.libro.modelo.ModArticulo;
import top.selvizo.libro.modelo.ModLista;
import top.selvizo.libro.modelo.ModTabla;
import top.selvizo.libro.modelo.ModTienda;
import top.selvizo.libro.objeto.ObjArticulo;
import top.selvizo.libro.objeto.ObjConstante;
import top.selvizo.libro.objeto.ObjContenido;
import top.selvizo.libro.objeto.ObjLista;

/**
* Actividad que muestra los articulos de un objeto con todos sus detalles
* <p>buscar              --> Buscar contenido en la vista, si no está comprada muestra el dialogo para adquirirla
* <br/>agregar a lista       --> Agregar los articulos seleccionados a una lista, si no está comprada muestra el dialogo para adquirirla
* <br/>compartir             --> Compartir los articulos seleccionados, si no está comprada muestra el dialogo para adquirirla
* <br/>reproducir            --> Reproducir Audio de la vista, si no está comprada muestra el dialogo para adquirirla
* <br/>anterior/siguiente    --> Navegar entre los diferentes objetos (sin salir de esta vista), si no está comprada muestra el dialogo para adquirirla</p>
*/

public class DetalleArticulo extends App{
    private final static String TAG = "DetalleArticulo";
    //Objetos
    private FLArticuloDetalle flDetArticulos;
    //Recursos tabs
        //Recurso Tablas
    private RecyclerView rvRecursos;
    //Datos temporales
    private ObjContenido oObjeto;
    /**
     * Index into whichever list of oObjeto matches its type (books, sections, titles, chapters or
     * articles); mSiguiente and mAnterior move it and every title and button update reads it.
     */
    private int iPosicion;

    //Dialogos
    private FDBuscar dBuscar;
    /**
     * Kept as fields so the dialog callbacks can recognise which dialog answered by comparing
     * references.
     */
    private FDAbrirLista dAbrirLista;
    /**
     * Confirmation dialog opened when audio is requested with nothing selected; a positive answer
     * reads every article aloud.
     */
    private FDConfirmar dReproducirTodo;
    //Otros
    private static final int OBJETO_BUSCAR_PLUS     = 7011;
    /**
     * Feature codes given to ModTienda both to test the purchase and to look up the store entry
     * shown in the purchase dialog.
     */
    private static final int OBJETO_AGREGAR         = 7012;
    private static final int OBJETO_COMPARTIR       = 7007;
    private static final int OBJETO_AUDIO           = 7015;
    /**
     * Gates the next and previous floating buttons handled in onClick.
     */
    private static final int OBJETO_FLECHAS         = 7010;

    /**
     * Second floating button, wired to mAnterior, while the inherited btnFlotante is wired to
     * mSiguiente.
     */
    private FloatingActionButton btnFlotante2;

	/*----------Herencia----------*/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_articulo);
        // The inherited main floating button gets the next image, matching its role in onClick.
        setiResImagenBoton(R.drawable.siguiente);
        // Must run before addComponentes, because mTitulo and mPiePagina called from there read
        // oObjeto and iPosicion.
        mDatosIniciales();
        addComponentes();
    }

    @Override
    void mDatosIniciales(){
        super.mDatosIniciales();
        // The content object and its starting index come from the session, set by whichever screen
        // opened this one.
        oObjeto = oSesion.getoContenido();
        iPosicion = oObjeto.getiPosicion();
    }

    @Override
    void addComponentes(){
        // The superclass sets up the shared views (pager, tabs, toolbar, footer and btnFlotante)
        // that the following lines configure.
        super.addComponentes();
        btnFlotante2 = findViewById(R.id.btnFlotante2);

        btnFlotante.setOnClickListener(this);
        btnFlotante2.setOnClickListener(this);

        // Only one page is added, so the tab strip is hidden below since a single tab would add
        // nothing.
        flDetArticulos = new FLArticuloDetalle();
        adapter.addFragment(flDetArticulos, oLenguaje.getsArticulo()); //Agregar el fragmento al adaptador
        vpPagina.setAdapter(adapter);                           //Establecer el adaptador
        tlPestanas.setVisibility(View.GONE);
        // The activity itself is passed as the init listener; ttsAudio is then used by the audio
        // menu item and the confirm dialog.
        ttsAudio = new TextToSpeech(getApplicationContext(), this);
        // Android treats 1.0 as normal speed, so 0.8 reads a little slower.
        ttsAudio.setSpeechRate((float)0.8); //Velocidad de lectura.
        rvRecursos = findViewById(R.id.rvRecursos);
        rvRecursos.setHasFixedSize(true);
        // A new CATablaRV is also assigned after every navigation step, once the session tables
        // have been reloaded.
        rvRecursos.setAdapter(new CATablaRV());
        rvRecursos.setLayoutManager(new LinearLayoutManager(this));
        // Title and footer are drawn once here; afterwards mAjustes redraws them after each move.
        mTitulo();
        mPiePagina();
    }

    @Override
	public boolean onCreateOptionsMenu(Menu menu) { 
		MenuInflater inflater = getMenuInflater();  //Para crear un menu desde un xml (crear un inflador)
		inflater.inflate(R.menu.m_articulo, menu); 	//Asignar el menu xml al inflador de menus
		return super.onCreateOptionsMenu(menu);
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each known item first checks its purchase; every other item, the toolbar up button
        // included, falls to the last branch, which clears the search state and closes the screen.
        // The method always returns true.
        int idItem = item.getItemId();
        if (idItem==R.id.itmBuscar) {
            if(ModTienda.getInstance().isComprado(OBJETO_BUSCAR_PLUS)){
                dBuscar = new FDBuscar();
                dBuscar.show(getSupportFragmentManager(), oLenguaje.getsBuscar());
            }else {
                // The store entry is left in the session, where FDAdquirirFuncion can read what to
                // offer.
                oSesion.setoTienda(ModTienda.getInstance().mConsultarTienda(OBJETO_BUSCAR_PLUS));
                new FDAdquirirFuncion().show(getSupportFragmentManager(), oLenguaje.getsAdquirirFuncionalidad());
            }
        }else if (idItem==R.id.itmAgregar){
            if(ModTienda.getInstance().isComprado(OBJETO_AGREGAR)){
                // Adding needs at least one selected article; otherwise only a message is shown.
                if(nAplicacion.isSeleccionado()) {
                    dAbrirLista = new FDAbrirLista();
                    // Lets the list dialog offer creating a new list, whose neutral button is
                    // handled in onDialogNeutralClick.
                    dAbrirLista.setbCrearNueva(true);
                    dAbrirLista.setsTitulo(oLenguaje.getsAgregarSeleccion());
                    dAbrirLista.show(getSupportFragmentManager(), oLenguaje.getsLista());
                }else{
                    mMensaje(TAG, oLenguaje.getsNoSeleccion());
                }
            }else{
                oSesion.setoTienda(ModTienda.getInstance().mConsultarTienda(OBJETO_AGREGAR));
                new FDAdquirirFuncion().show(getSupportFragmentManager(), oLenguaje.getsAdquirirFuncionalidad());
            }
        }else if (idItem==R.id.itmCompartir){
            if(ModTienda.getInstance().isComprado(OBJETO_COMPARTIR)){
                if(nAplicacion.isSeleccionado()) {
                    // Prepares the selected articles for sharing before FDCompartir opens.
                    nAplicacion.mListaCompartir(true, false);
                    new FDCompartir().show(getSupportFragmentManager(), oLenguaje.getsCompartir());
                }else{
                    mMensaje(TAG, oLenguaje.getsNoSeleccion());
                }
            }else{
                oSesion.setoTienda(ModTienda.getInstance().mConsultarTienda(OBJETO_COMPARTIR));
                new FDAdquirirFuncion().show(getSupportFragmentManager(), oLenguaje.getsAdquirirFuncionalidad());
            }
        }else if (idItem==R.id.itmAudio){
            if(ModTienda.getInstance().isComprado(OBJETO_AUDIO)){
                // The same menu item acts as a toggle: while speech is playing it stops it instead
                // of starting again.
                if (ttsAudio.isSpeaking()){
                    ttsAudio.stop();
                }else{
                    if(nAplicacion.isSeleccionado()) {
                        try{
                            StringBuilder sb=new StringBuilder();
                            for(ObjArticulo oObjeto:oSesion.getLstArticuloDetalles()){
                                if(oObjeto.isbSeleccionado()){
                                    // Each selected article is read from its first space onward
                                    // with '=' turned into a space, one per line. For content
                                    // "Art. 5 a=b" this yields " 5 a b". Content with no space
                                    // makes indexOf return -1, substring throws, and the catch
                                    // shows the message.
                                    sb.append(oObjeto.getsContenido().substring(oObjeto.getsContenido().indexOf(" ")).replace("="," "));
                                    sb.append("\n");
                                }
                            }
                            // QUEUE_FLUSH drops any speech still queued, so only this text plays.
                            ttsAudio.speak(sb.toString(),TextToSpeech.QUEUE_FLUSH,null, oLenguaje.getsAudio());
                        }catch (Exception e){
                            mMensaje(TAG, e.getMessage());
                        }

                    }else{
                        //No hay nada seleccionado, confirmar si se reproducen todos los articulos
                        dReproducirTodo=new FDConfirmar();
                        dReproducirTodo.setsMensaje(oLenguaje.getsReproducirTodo());
                        dReproducirTodo.show(getSupportFragmentManager(), oLenguaje.getsCompartir());
                    }
                }
            }else{
                oSesion.setoTienda(ModTienda.getInstance().mConsultarTienda(OBJETO_AUDIO));
                new FDAdquirirFuncion().show(getSupportFragmentManager(), oLenguaje.getsAdquirirFuncionalidad());
            }
        }else{
            //Limpiar datos de buscadores
            oSesion.setsBuscar("");
            oSesion.setLstBuscar(new ArrayList<>());

            finish();   //Finalizar la actividad
        }
        return true;
    }

    //Eventos del los botones de la vista
    @Override
    public void onClick(View view) {
        // Both arrows share one purchase code; when purchased, an ad is shown before the move is
        // made.
        if(ModTienda.getInstance().isComprado(OBJETO_FLECHAS)){
            oSesion.getoAnuncio().mMuestraPublicidad();
            if (view == btnFlotante) {
                mSiguiente();
            }else if (view == btnFlotante2){
                mAnterior();
            }
        }else{
            oSesion.setoTienda(ModTienda.getInstance().mConsultarTienda(OBJETO_FLECHAS));
            // The fragment manager comes from the activity stored in the session rather than from
            // this one.
            new FDAdquirirFuncion().show(oSesion.getoActivity().getSupportFragmentManager(),
                    oLenguaje.getsAdquirirFuncionalidad());
        }
    }

    @Override
    public void onDialogItemClick(DialogFragment dialog, int i) {
        // i is the index of the chosen list inside dAbrirLista, passed on to mGuardarLista; the
        // session update flag is raised afterwards as well.
        if(dialog==dAbrirLista){    //Guardar la seleccion en la lista elegida
            mGuardarLista(i);
            oSesion.setbActualizar(true);
        }
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        // Search result: the term and its matches go into the session, then the fragment and
        // footer are refreshed so the footer shows the term.
        if(dialog == dBuscar){
            try{
                oSesion.setsBuscar(dBuscar.getBuscar());
                oSesion.setLstBuscar(dBuscar.getLstBuscar());
                flDetArticulos.mActualizar();
                mPiePagina();
                //Estadisticas
                if (dBuscar.getBuscar().length()>=3){
                    //Actualizar el contador
                    oConfiguracion.getoContador().setiBuscados(oConfiguracion.getoContador().getiBuscados()+1);
                }
                //Agrega el elemento al histórico de búsqueda
                if (!dBuscar.getBuscar().equals("")){
                    nAplicacion.mAgregarHistorico(dBuscar.getBuscar().trim());
                }

            }catch(Exception e){
                mMensaje(TAG,e.getMessage());
            }
        }if(dialog == dReproducirTodo){
            try{
                StringBuilder sb=new StringBuilder();
                for(ObjArticulo oObjeto:oSesion.getLstArticuloDetalles()){
                    sb.append(oObjeto.getsContenido().substring(oObjeto.getsContenido().indexOf(" ")).replace("="," "));
                    sb.append("\n");
                }
                ttsAudio.speak(sb.toString(),TextToSpeech.QUEUE_FLUSH,null, oLenguaje.getsAudio());
            }catch (Exception e){
                mMensaje(TAG, e.getMessage());
            }
        }
    }

    @Override
    public void onDialogNeutralClick(DialogFragment dialog) {
        // Neutral button of the list dialog: builds a new user-owned list holding the selected
        // articles and opens EdicionLista with it through the session.
        if(dialog == dAbrirLista){      //Crear una nueva lista
            ObjLista oEnviar=new ObjLista();
            oEnviar.setsNombre(oLenguaje.getsCrearLista());
            oEnviar.setiIdUsu(oUsuario.getiId());
            oEnviar.setLstArticulos(nAplicacion.mListaSeleccionado());
            oEnviar.setiIdPro(ObjConstante.PROPIETARIO_USUARIO);
            oSesion.setoLista(oEnviar);
            nAplicacion.mIrActivity(EdicionLista.class);
        }
    }	
	/*----------Final herencia----------*/

    @Override
    public void mAjustes() {
        try{
            // iUltimo is the last valid index of the list matching the content type; for a list of
            // 5 books it is 4.
            switch (oObjeto.geteObjeto()){
                case LIBRO:
                    mMostrarBotones(iPosicion,oObjeto.getLstLibros().size()-1);
                    break;
                case SECCION:
                    mMostrarBotones(iPosicion,oObjeto.getLstSecciones().size()-1);
                    break;
                case TITULO:
                    mMostrarBotones(iPosicion,oObjeto.getLstTitulos().size()-1);
                    break;
                case CAPITULO:
                    mMostrarBotones(iPosicion,oObjeto.getLstCapitulos().size()-1);
                    break;
                case ARTICULO:
                    mMostrarBotones(iPosicion,oObjeto.getLstArticulos().size()-1);
                    break;
            }
            // Title and footer are redrawn after the buttons so they show the item at the new
            // iPosicion.
            mTitulo();
            mPiePagina();
        }catch (Exception e){
            mMensaje(TAG,e.getMessage());
        }
    }

    @Override
    public void mRefrescar() {
        // Only the article fragment is refreshed; buttons and title are left as they are.
        flDetArticulos.mActualizar();
    }
    /*----------Métodos propios----------*/
    private void mTitulo(){
        String titulo ="";
        // Falls back to the abbreviation when the content has no name; it is shown only when
        // getiIdContenido is 0.
        String sAyuda =oObjeto.getsNombre().equals("")? oObjeto.getsAbreviacion():oObjeto.getsNombre();
        switch (oObjeto.geteObjeto()){
            case LIBRO:
                // Title is the type label plus the item's id, for example a label followed by "
                // 12"; articles use getsId instead of a numeric id.
                titulo =oLenguaje.getsLibro()+" "+oObjeto.getLstLibros().get(iPosicion).getiId();
                break;
            case SECCION:
                titulo =oLenguaje.getsSeccion()+" "+oObjeto.getLstSecciones().get(iPosicion).getiId();
                break;
            case TITULO:
                titulo =oLenguaje.getsTitulo()+" "+oObjeto.getLstTitulos().get(iPosicion).getiId();
                break;
            case CAPITULO:
                titulo =oLenguaje.getsCapitulo()+" "+oObjeto.getLstCapitulos().get(iPosicion).getiId();
                break;
            case ARTICULO:
                titulo =oLenguaje.getsArticulo()+" "+ oObjeto.getLstArticulos().get(iPosicion).getsId();
                break;
        }

        // With getiIdContenido 0 the name goes in the title and the type and id move to the
        // subtitle; otherwise only the type and id are shown.
        if(oLenguaje.getiIdContenido()==0){
            tbHerramientas.setTitle(sAyuda);
            tbHerramientas.setSubtitle(titulo);
        }else {
            tbHerramientas.setTitle(titulo);
        }

        // The toolbar is set as the action bar after its texts change, which also makes
        // onCreateOptionsMenu put the m_articulo items on it.
        setSupportActionBar(tbHerramientas);
    }

    private  void mPiePagina(){
        // Without a search the footer is hidden, though its text is still set to the article
        // count; with a search it is shown with the term.
        if (oSesion.getsBuscar().equals("")){
            lblPiePagina.setVisibility(View.GONE);
            lblPiePagina.setText(oLenguaje.getsFormatoDosPuntos(oLenguaje.getsArticulos(), oSesion.getLstArticuloDetalles().size()));
        }else{
            lblPiePagina.setVisibility(View.VISIBLE);
            lblPiePagina.setText(oLenguaje.getsFormatoDosPuntos(oLenguaje.getsBuscar(), oSesion.getsBuscar()));
        }
    }

    private void mGuardarLista(int iPosicion){
        // The chosen list's content is a '#' separated text of references; the selected articles
        // are appended to it.
        ObjLista oObjeto=dAbrirLista.getoLista(iPosicion);
        StringBuilder sb=new StringBuilder(oObjeto.getsContenido());
        for(ObjArticulo oArticulo:oSesion.getLstArticuloDetalles()){
            //Agregar los que estén seleccionados
            if(oArticulo.isbSeleccionado()){
               // A separator is added only when the buffer already has text. From empty content
               // with selected A and B the result is "A#B"; from "X" it is "X#A#B".
               sb.append(sb.toString().equals("")?oArticulo.getsReferencia():"#"+oArticulo.getsReferencia());
            }
        }
        oObjeto.setsContenido(sb.toString());
        // A save result of zero or less counts as an error.
        boolean bErrores = ModLista.getInstance().mGuardar(oObjeto)<=0;

        if(!bErrores){
            mMensaje(TAG, oLenguaje.getsActualizarExito());
            // After a good save the lists are queried again and the session flag is raised so
            // other screens reload.
            ModLista.getInstance().mConsultar("");
            oSesion.setbActualizar(true);
        }else{
            mMensaje(TAG,oLenguaje.getsGuardarError());
        }
    }

    private void mMostrarBotones(int iPosicion, int iUltimo){
        // iUltimo 0 means a single item, so both arrows hide. With iUltimo 4: position 0 shows
        // only next, 4 only previous, 1 to 3 both.
        if (iUltimo==0){
            //Un solo elemento, no hay navegacion
            btnFlotante.setVisibility(View.GONE);
            btnFlotante2.setVisibility(View.GONE);
        }else if(iPosicion>0 && iPosicion<iUltimo){
            btnFlotante.setVisibility(View.VISIBLE);
            btnFlotante2.setVisibility(View.VISIBLE);
        }else if(iPosicion==0){
            btnFlotante.setVisibility(View.VISIBLE);
            btnFlotante2.setVisibility(View.GONE);
        }else if(iPosicion==iUltimo){
            btnFlotante.setVisibility(View.GONE);
            btnFlotante2.setVisibility(View.VISIBLE);
        }
    }

    private void mSiguiente(){
        //Entre objetos
        switch (oObjeto.geteObjeto()){
            case LIBRO:
                if(iPosicion<oObjeto.getLstLibros().size()-1){
                    iPosicion++;
                    // The session article list is replaced, so selections made on the previous
                    // item are not kept.
                    oSesion.setLstArticuloDetalles(ModArticulo.getInstance().mConsultarPorObjeto(oObjeto.getLstLibros().get(iPosicion)));
                    oSesion.setLstTablas(ModTabla.getInstance().mConsultarPorObjeto(oObjeto.getLstLibros().get(iPosicion)));
                    oConfiguracion.getoContador().setiVistos(oConfiguracion.getoContador().getiVistos()+1);
                    flDetArticulos.mActualizar();
                    rvRecursos.setAdapter(new CATablaRV());
                }else{
                    mMensaje(TAG,oLenguaje.getsLimite());
                }
                break;
            case SECCION:
                if(iPosicion<oObjeto.getLstSecciones().size()-1){
                    iPosicion++;
                    oSesion.setLstArticuloDetalles(ModArticulo.getInstance().mConsultarPorObjeto(oObjeto.getLstSecciones().get(iPosicion)));
                    oSesion.setLstTablas(ModTabla.getInstance().mConsultarPorObjeto(oObjeto.getLstSecciones().get(iPosicion)));
                    oConfiguracion.getoContador().setiVistos(oConfiguracion.getoContador().getiVistos()+1);
                    flDetArticulos.mActualizar();
                    rvRecursos.setAdapter(new CATablaRV());
                }else{
                    mMensaje(TAG,oLenguaje.getsLimite());
                }
                break;
            case TITULO:
                if(iPosicion<oObjeto.getLstTitulos().size()-1){
                    iPosicion++;
                    oSesion.setLstArticuloDetalles(ModArticulo.getInstance().mConsultarPorObjeto(oObjeto.getLstTitulos().get(iPosicion)));
                    oSesion.setLstTablas(ModTabla.getInstance().mConsultarPorObjeto(oObjeto.getLstTitulos().get(iPosicion)));
                    oConfiguracion.getoContador().setiVistos(oConfiguracion.getoContador().getiVistos()+1);
                    flDetArticulos.mActualizar();
                    rvRecursos.setAdapter(new CATablaRV());
                }else{
                    mMensaje(TAG,oLenguaje.getsLimite());
                }
                break;
            case CAPITULO:
                if(iPosicion<oObjeto.getLstCapitulos().size()-1){
                    iPosicion++;
                    oSesion.setLstArticuloDetalles(ModArticulo.getInstance().mConsultarPorObjeto(oObjeto.getLstCapitulos().get(iPosicion)));
                    oSesion.setLstTablas(ModTabla.getInstance().mConsultarPorObjeto(oObjeto.getLstCapitulos().get(iPosicion)));
                    oConfiguracion.getoContador().setiVistos(oConfiguracion.getoContador().getiVistos()+1);
                    flDetArticulos.mActualizar();
                    rvRecursos.setAdapter(new CATablaRV());
                }else{
                    mMensaje(TAG,oLenguaje.getsLimite());
                }
                break;
            case ARTICULO:
                if(iPosicion<oObjeto.getLstArticulos().size()-1){
                    iPosicion++;
                    oSesion.setLstArticuloDetalles(ModArticulo.getInstance().mConsultarPorObjeto(oObjeto.getLstArticulos().get(iPosicion)));
                    oSesion.setLstTablas(ModTabla.getInstance().mConsultarPorObjeto(oObjeto.getLstArticulos().get(iPosicion)));
                    oConfiguracion.getoContador().setiVistos(oConfiguracion.getoContador().getiVistos()+1);
                    flDetArticulos.mActualizar();
                    rvRecursos.setAdapter(new CATablaRV());
                }else{
                    mMensaje(TAG,oLenguaje.getsLimite());
                }
                break;
        }
        // Runs even when the limit was hit, so the buttons always match the current index.
        mAjustes();
    }

    private void mAnterior(){
        // Mirror of mSiguiente: the index moves down and stops at 0 with the limit message.
        switch (oObjeto.geteObjeto()){
            case LIBRO:
                if(iPosicion>0){
                    iPosicion--;
                    oSesion.setLstArticuloDetalles(ModArticulo.getInstance().mConsultarPorObjeto(oObjeto.getLstLibros().get(iPosicion)));
                    oSesion.setLstTablas(ModTabla.getInstance().mConsultarPorObjeto(oObjeto.getLstLibros().get(iPosicion)));
                    oConfiguracion.getoContador().setiVistos(oConfiguracion.getoContador().getiVistos()+1);
                    flDetArticulos.mActualizar();
                    rvRecursos.setAdapter(new CATablaRV());
                }else{
                    mMensaje(TAG,oLenguaje.getsLimite());
                }
                break;
            case SECCION:
                if(iPosicion>0){
                    iPosicion--;
                    oSesion.setLstArticuloDetalles(ModArticulo.getInstance().mConsultarPorObjeto(oObjeto.getLstSecciones().get(iPosicion)));
                    oSesion.setLstTablas(ModTabla.getInstance().mConsultarPorObjeto(oObjeto.getLstSecciones().get(iPosicion)));
                    oConfiguracion.getoContador().setiVistos(oConfiguracion.getoContador().getiVistos()+1);
                    flDetArticulos.mActualizar();
                    rvRecursos.setAdapter(new CATablaRV());
                }else{
                    mMensaje(TAG,oLenguaje.getsLimite());
                }
                break;
            case TITULO:
                if(iPosicion>0){
                    iPosicion--;
                    oSesion.setLstArticuloDetalles(ModArticulo.getInstance().mConsultarPorObjeto(oObjeto.getLstTitulos().get(iPosicion)));
                    oSesion.setLstTablas(ModTabla.getInstance().mConsultarPorObjeto(oObjeto.getLstTitulos().get(iPosicion)));
                    oConfiguracion.getoContador().setiVistos(oConfiguracion.getoContador().getiVistos()+1);
                    flDetArticulos.mActualizar();
                    rvRecursos.setAdapter(new CATablaRV());
                }else{
                    mMensaje(TAG,oLenguaje.getsLimite());
                }
                break;
            case CAPITULO:
                if(iPosicion>0){
                    iPosicion--;
                    oSesion.setLstArticuloDetalles(ModArticulo.getInstance().mConsultarPorObjeto(oObjeto.getLstCapitulos().get(iPosicion)));
                    oSesion.setLstTablas(ModTabla.getInstance().mConsultarPorObjeto(oObjeto.getLstCapitulos().get(iPosicion)));
                    oConfiguracion.getoContador().setiVistos(oConfiguracion.getoContador().getiVistos()+1);
                    flDetArticulos.mActualizar();
                    rvRecursos.setAdapter(new CATablaRV());
                }else{
                    mMensaje(TAG,oLenguaje.getsLimite());
                }
                break;
            case ARTICULO:
                if(iPosicion>0){
                    iPosicion--;
                    oSesion.setLstArticuloDetalles(ModArticulo.getInstance().mConsultarPorObjeto(oObjeto.getLstArticulos().get(iPosicion)));
                    oSesion.setLstTablas(ModTabla.getInstance().mConsultarPorObjeto(oObjeto.getLstArticulos().get(iPosicion)));
                    oConfiguracion.getoContador().setiVistos(oConfiguracion.getoContador().getiVistos()+1);
                    flDetArticulos.mActualizar();
                    rvRecursos.setAdapter(new CATablaRV());
                }else{
                    mMensaje(TAG,oLenguaje.getsLimite());
                }
                break;
        }
        // Redraws buttons, title and footer for the item now shown.
        mAjustes();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The session's ad object is pointed at this activity each time it comes to the front, so
        // onClick shows ads over this screen.
        oSesion.getoAnuncio().setActivity(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // The shared rewarded ad stays for the screens that remain.
        oAnuncio.destroy(this);
        // The ad object is released before the superclass finishes destroying the activity.
        super.onDestroy();
    }
}
