/*
 * Exposes the app's localized string resources and a few numeric settings through one shared
 * instance that keeps a Context. Callers get the instance from getInstance and then call a getter.
 * Each getter looks its resource up through the held Context at call time instead of caching it,
 * so the text follows that Context's current resources. Most getters return a plain string. Two
 * parse their resource as an int. The format getters pass arguments into a resource pattern, and
 * one of them chooses a plural form by count.
 */
package top.selvizo.libro.objeto;

import android.content.Context;

import top.selvizo.libro.R;

public class ObjLenguaje {
    // ====================== Singleton ========================
    private static ObjLenguaje instancia = null;

    /**
     * Creates the instance on the first call and returns that same object on every later call. The
     * Context argument is only used on that first call, so every caller gets lookups through
     * whichever Context arrived first, even when it passes a different one.
     */
    public static ObjLenguaje getInstance(Context context) {
        if (instancia == null) {
            // The new object is stored before the return, so the next call finds it non-null and
            // skips construction.
            setInstance(new ObjLenguaje(context));
        }
        return instancia;
    }

    /**
     * Private, and getInstance is its only caller, so no outside code can replace the shared
     * instance once it is set.
     */
    private static void setInstance(ObjLenguaje nuevaInstancia) {
        instancia = nuevaInstancia;
    }

    // ====================== Constantes ========================
    private final Context contexto;


    /**
     * Private, so instances come only from getInstance. The Context is kept as given for the life
     * of the singleton, and every getter below reads through it.
     */
    private ObjLenguaje(Context context) {
        contexto = context;
    }

    /**
     * Reads app_name. ObjLimitador uses this same resource as the name of its preferences file, so
     * this text also decides where the limits are stored.
     */
    public String getsAppName() {
        return contexto.getString(R.string.app_name);
    }

    /**
     * Returns the version as raw resource text without parsing, unlike the two int getters that
     * follow.
     */
    public String getsAppVersion() {
        return contexto.getString(R.string.app_version);
    }

    // CONFIGURACION
    public int getiIdContenido() {
        // Parses the resource text as a base-10 int on every call. Text such as "12" gives 12,
        // while "12.0" or "12a" throws NumberFormatException, which this method does not catch.
        return Integer.parseInt(contexto.getString(R.string.id_contenido));
    }

    public int getiBDVersion() {
        // Follows the same parsing rule as getiIdContenido. The bd_version resource must hold only
        // digits, optionally signed, or the call throws NumberFormatException.
        return Integer.parseInt(contexto.getString(R.string.bd_version));
    }

    public String getsLetra() {
        return contexto.getString(R.string.letra);
    }

    public String getsClasificacion() {
        return contexto.getString(R.string.clasificacion);
    }

    public String getsCategoria() {
        return contexto.getString(R.string.categoria);
    }

    public String getsLista() {
        return contexto.getString(R.string.lista);
    }

    public String getsListaExistente() {
        // Reads lista_existe, which is a separate resource from the lista text returned by
        // getsLista.
        return contexto.getString(R.string.lista_existe);
    }

    // OPCIONES
    public String getsAbrir() {
        return contexto.getString(R.string.abrir);
    }

    public String getsAcerca() {
        return contexto.getString(R.string.acerca);
    }

    public String getsActualizarExito() {
        return contexto.getString(R.string.actualizar_exito);
    }

    public String getsAjustes() {
        return contexto.getString(R.string.ajustes);
    }

    public String getsAplicaciones() {
        return contexto.getString(R.string.aplicaciones);
    }

    public String getsAyuda() {
        return contexto.getString(R.string.ayuda);
    }

    public String getsBuscar() {
        return contexto.getString(R.string.buscar);
    }

    public String getsCancelar() {
        return contexto.getString(R.string.cancelar);
    }

    public String getsFavoritos() {
        return contexto.getString(R.string.favoritos);
    }

    public String getsEliminadoExito() {
        return contexto.getString(R.string.eliminado_exito);
    }

    public String getsFavoriosActualizados() {
        // Reads favorito_texto. The resource name differs from the method name, so edit
        // favorito_texto to change what this returns.
        return contexto.getString(R.string.favorito_texto);
    }


    public String getsGuardar() {
        return contexto.getString(R.string.guardar);
    }

    public String getsGuardarExito() {
        // Reads exito_guardar, with the words in the reverse order of the method name.
        // getsGuardarError does the same with error_guardar.
        return contexto.getString(R.string.exito_guardar);
    }

    public String getsMas() {
        return contexto.getString(R.string.mas);
    }

    public String getsNo() {
        return contexto.getString(R.string.no);
    }

    public String getsNombre() {
        return contexto.getString(R.string.nombre);
    }

    public String getsSalir() {
        return contexto.getString(R.string.salir);
    }

    public String getsPreguntaSalir() {
        return contexto.getString(R.string.pregunta_salir);
    }

    public String getsSi() {
        return contexto.getString(R.string.si);
    }

    public String getsTextoAcerca() {
        return contexto.getString(R.string.texto_acerca);
    }

    // ACTIVIDADES
    public String getsCrearLista() {
        // Reads crear_nueva_lista. The matching description text comes from
        // getsCrearListaDescripcion.
        return contexto.getString(R.string.crear_nueva_lista);
    }

    public String getsContenido() {
        return contexto.getString(R.string.contenido);
    }

    // FORMULARIOS
    public String getsAceptar() {
        return contexto.getString(R.string.aceptar);
    }

    public String getsNombreNoValido() {
        return contexto.getString(R.string.nombre_no_valido);
    }

    public String getsGuardarError() {
        // Reads error_guardar, the failure counterpart of the exito_guardar text returned by
        // getsGuardarExito.
        return contexto.getString(R.string.error_guardar);
    }

    public String getsAbrirError() {
        return contexto.getString(R.string.abrir_error);
    }

    public String getsPreguntaEditarLista() {
        return contexto.getString(R.string.pregunta_editar_lista);
    }

    public String getsPreguntaBorrarLista() {
        return contexto.getString(R.string.pregunta_borrar_lista);
    }

    public String getsBorrar() {
        return contexto.getString(R.string.borrar);
    }

    public String getsProximamente() {
        return contexto.getString(R.string.proximamente);
    }

    public String getsAgregar() {
        return contexto.getString(R.string.agregar);
    }

    public String getsRegistro() {
        return contexto.getString(R.string.registro);
    }

    public String getsRegistroTexto() {
        return contexto.getString(R.string.registro_texto);
    }

    public String getsOmitir() {
        return contexto.getString(R.string.omitir);
    }

    public String getsRecuperarTexto() {
        return contexto.getString(R.string.recuperar_texto);
    }

    public String getsRegistrate() {
        return contexto.getString(R.string.registrate);
    }

    public String getsBienvenido() {
        return contexto.getString(R.string.bienvenido);
    }

    public String getsUsuarioExiste() {
        return contexto.getString(R.string.usuario_existe);
    }

    public String getsUsuarioError() {
        return contexto.getString(R.string.usuario_error);
    }

    public String getsConexionVerificar() {
        return contexto.getString(R.string.conexion_verificar);
    }

    public String getsSincronizado() {
        return contexto.getString(R.string.sincronizado);
    }

    public String getsSincronizando() {
        return contexto.getString(R.string.sincronizando);
    }

    public String getsRegistrado() {
        return contexto.getString(R.string.registrado);
    }

    public String getsLibro() {
        return contexto.getString(R.string.libro);
    }

    public String getsNovedades() {
        return contexto.getString(R.string.novedades);
    }

    public String getsSinInternet() {
        return contexto.getString(R.string.sin_internet);
    }

    public String getsExcepcionConsulta() {
        return contexto.getString(R.string.excepcion_consulta);
    }

    public String getsContenidoLista() {
        return contexto.getString(R.string.contenido_lista);
    }

    public String getsCrearListaDescripcion() {
        return contexto.getString(R.string.crear_nueva_lista_desc);
    }

    public String getsCrearOracion() {
        // Reads crear_nueva_oracion. Its description pair is crear_nueva_oracion_desc, read by
        // getsCrearOracionDescripcion.
        return contexto.getString(R.string.crear_nueva_oracion);
    }

    public String getsCrearOracionDescripcion() {
        return contexto.getString(R.string.crear_nueva_oracion_desc);
    }

    public String getsYaAgregado() {
        return contexto.getString(R.string.ya_agregado);
    }

    public String getsErrorDescarga() {
        return contexto.getString(R.string.error_descarga);
    }

    public String getsGuardarPregunta() {
        return contexto.getString(R.string.guardar_pregunta);
    }

    public String getsValorar() {
        return contexto.getString(R.string.valorar);
    }

    public String getsOpinion() {
        return contexto.getString(R.string.opinion);
    }

    public String getsSincronizadoError() {
        return contexto.getString(R.string.sincronizado_error);
    }

    public String getsFiltro() {
        return contexto.getString(R.string.filtro);
    }

    public String getsCompartir() {
        return contexto.getString(R.string.compartir);
    }

    public String getsElegirCategoria() {
        return contexto.getString(R.string.elegir_categoria);
    }

    public String getsCampoObligatorio() {
        return contexto.getString(R.string.campo_obligatorio);
    }


    public String getsPreguntaBorrarOracion() {
        return contexto.getString(R.string.pregunta_borrar_oracion);
    }

    // SECCIONES
    public String getsTienda() {
        return contexto.getString(R.string.tienda);
    }

    public String getsObjeto() {
        return contexto.getString(R.string.objeto);
    }

    public String getsDescargar() {
        return contexto.getString(R.string.descargar);
    }

    public String getsLogros() {
        return contexto.getString(R.string.logros);
    }

    public String getsPendientes() {
        return contexto.getString(R.string.pendientes);
    }

    public String getsFondo() {
        return contexto.getString(R.string.fondo);
    }

    public String getsFondos() {
        return contexto.getString(R.string.fondos);
    }

    public String getsImagenes() {
        return contexto.getString(R.string.imagenes);
    }

    public String getsListas() {
        return contexto.getString(R.string.listas);
    }

    public String getsPostales(){
        return contexto.getString(R.string.postales);
    }

    public String getsMonedas() {
        return contexto.getString(R.string.monedas);
    }

    public String getsRecompensa() {
        return contexto.getString(R.string.recompensa);
    }

    public String getsRecompensa_Diaria() {
        return contexto.getString(R.string.recompensa_diaria);
    }

    // COMPRAR
    public String getsNivel() {
        return contexto.getString(R.string.nivel);
    }

    public String getsSesiones() {
        return contexto.getString(R.string.sesiones);
    }

    public String getsVistos() {
        return contexto.getString(R.string.vistos);
    }

    public String getsBuscados() {
        return contexto.getString(R.string.buscados);
    }

    public String getsDescargados() {
        return contexto.getString(R.string.descargados);
    }

    public String getsValorados() {
        return contexto.getString(R.string.valorados);
    }

    // CONTADORES
    public String getsContadores() {
        return contexto.getString(R.string.contadores);
    }

    public String getsLimites() {
        return contexto.getString(R.string.limites);
    }

    public String getsPreguntaDescargar() {
        // Reads descargar_pregunta, whose word order differs from the method name.
        return contexto.getString(R.string.descargar_pregunta);
    }

    public String getsMonedasNecesarias() {
        return contexto.getString(R.string.monedas_necesarias);
    }

    public String getsProductoDescargado() {
        return contexto.getString(R.string.producto_descargado);
    }

    public String getsError() {
        return contexto.getString(R.string.error);
    }

    public String getsErrorNulo() {
        return contexto.getString(R.string.error_nulo);
    }

    public String getsCompras() {
        return contexto.getString(R.string.compras);
    }

    public String getsBusquedas() {
        return contexto.getString(R.string.busquedas);
    }

    public String getsOpiniones() {
        return contexto.getString(R.string.opiniones);
    }

    public String getsCreaciones() {
        return contexto.getString(R.string.creaciones);
    }

    public String getsEspaciosNecesarias() {
        // Reads espacios_necesarios. The method name ends in -as, but the resource name ends in
        // -os.
        return contexto.getString(R.string.espacios_necesarios);
    }

    public String getsLogroAlcanzado() {
        return contexto.getString(R.string.logro_alcanzado);
    }

    public String getsMasMonedas() {
        return contexto.getString(R.string.mas_monedas);
    }


    public String getsVerVideoPregunta() {
        return contexto.getString(R.string.ver_video_pregunta);
    }

    public String getsNoHayPublicidad() {
        return contexto.getString(R.string.no_hay_publicidad);
    }

    public String getsCrearPostal() {
        return contexto.getString(R.string.crear_postal);
    }

    public String getsCrearPostalDescripcion() {
        return contexto.getString(R.string.crear_postal_descripcion);
    }

    public String getsPostal() {
        return contexto.getString(R.string.postal);
    }

    public String getsElegirImagen() {
        return contexto.getString(R.string.elegir_imagen);
    }

    public String getsElegirFondo() {
        return contexto.getString(R.string.elegir_fondo);
    }

    public String getsElegirOracion() {
        return contexto.getString(R.string.elegir_oracion);
    }

    public String getsGratis() {
        return contexto.getString(R.string.gratis);
    }

    public String getsValidandoUsuario() {
        return contexto.getString(R.string.validando_usuario);
    }

    public String getsSincronizandoUsuario() {
        // Reads sincronizado_usuario, the past-tense resource, even though the method name uses
        // the -ando form. getsSincronizandoAplicacion, by contrast, reads
        // sincronizando_aplicacion.
        return contexto.getString(R.string.sincronizado_usuario);
    }

    public String getsSincronizandoAplicacion() {
        return contexto.getString(R.string.sincronizando_aplicacion);
    }

    public String getsBusquedaReciente() {
        return contexto.getString(R.string.busqueda_reciente);
    }

    public String getsPerfil() {
        return contexto.getString(R.string.perfil);
    }

    // FORMATOS
    public String getsFormatoEspacio(String valor, String unidad) {
        // Fills formato_espacio with valor as the first argument and unidad as the second. It then
        // strips leading and trailing whitespace from the result, so a pattern that puts blanks
        // around the arguments yields no edge spaces. For example, a formatted " 20 MB " comes
        // back as "20 MB". Whitespace inside the string is kept.
        return contexto.getString(R.string.formato_espacio, valor, unidad).trim();
    }

    public String getsFormatoDosPuntos(String etiqueta, String valor) {
        // Both arguments are Strings here, so whatever specifiers formato_dos_puntos uses receive
        // text. etiqueta fills the first slot and valor the second.
        return contexto.getString(R.string.formato_dos_puntos, etiqueta, valor);
    }

    public String getsFormatoDosPuntos(String etiqueta, int valor) {
        // Converts the int with String.valueOf before formatting, so this overload gives the
        // pattern the same argument types as the String overload. For example, 42 becomes "42" and
        // -3 becomes "-3", and both then go through the same pattern.
        return contexto.getString(R.string.formato_dos_puntos, etiqueta, String.valueOf(valor));
    }

    public String getsFormato(int dato1, int dato2) {
        // Passes the two ints to formato_diagonal in order. The pattern's specifiers must accept
        // integers: %d or %s work, but a specifier such as %f would throw
        // IllegalFormatConversionException at this call.
        return contexto.getString(R.string.formato_diagonal, dato1, dato2);
    }

    public String getsFormatoNivel(int dato) {
        // Passes one int argument into formato_nivel, under the same integer-compatible specifier
        // rule as getsFormato.
        return contexto.getString(R.string.formato_nivel, dato);
    }

    public String getsFormatoDecuento(int dato) {
        // Reads formato_decuento, spelled as it stands in the resources, with a single int
        // argument.
        return contexto.getString(R.string.formato_decuento, dato);
    }

    public String getsFormatoMonedas(int cantidad) {
        // Uses cantidad twice: first as the quantity that picks the plural form under the current
        // locale's rules, then as the format argument. In English, 1 selects the "one" form and 5
        // the "other" form, and either form receives the number itself.
        return contexto.getResources().getQuantityString(R.plurals.formato_monedas, cantidad, cantidad);
    }

    public String getsCompartirCon() {
        return contexto.getString(R.string.compartir_con);
    }

    public String getsCorreoComentarios(String asunto, String version) {
        // asunto fills the first argument of correo_comentarios and version the second. Swapping
        // them at the call site would put the version where the subject belongs.
        return contexto.getString(R.string.correo_comentarios, asunto, version);
    }

    public String getsEmail() {
        return contexto.getString(R.string.email);
    }

    public String getsSeleccioneContenido() {
        return contexto.getString(R.string.seleccione_contenido);
    }

    public String getsRecompensaObtenida() {
        return contexto.getString(R.string.recompensa_obtenida);
    }

    public String getsActualizarPregunta() {
        return contexto.getString(R.string.actualizar_pregunta);
    }

    public String getsActualizar() {
        return contexto.getString(R.string.actualizar);
    }

    public String getsArticulo() {
        return contexto.getString(R.string.articulo);
    }

    public String getsNoSeleccion() {
        // Reads no_hay_seleccion. The method name shortens that resource name.
        return contexto.getString(R.string.no_hay_seleccion);
    }

    public String getsParte() {
        return contexto.getString(R.string.parte);
    }

    public String getsSeccion() {
        return contexto.getString(R.string.seccion);
    }

    public String getsTitulo() {
        return contexto.getString(R.string.titulo);
    }

    public String getsCapitulo() {
        return contexto.getString(R.string.capitulo);
    }

    public String getsLimite() {
        return contexto.getString(R.string.limite);
    }

    public String getsAgregarSeleccion() {
        return contexto.getString(R.string.agregar_seleccion);
    }


    public String getsReproducirTodo() {
        return contexto.getString(R.string.reproducir_todo);
    }

    public String getsContenidoRepetido() {
        return contexto.getString(R.string.contenido_repetido);
    }

    public String getsArticulos() {
        return contexto.getString(R.string.articulos);
    }

    public String getsElegirContenido() {
        return contexto.getString(R.string.elegir_contenido);
    }


    public String getsAdquirirFuncionalidad() {
        return contexto.getString(R.string.adquirir_funcionalidad);
    }

    public String getsFuncionalidad() {
        return contexto.getString(R.string.funcionalidad);
    }

    public String getsFuncionalidadPregunta() {
        return contexto.getString(R.string.funcionalidad_pregunta);
    }

    public String getsParrafo() {
        return contexto.getString(R.string.parrafo);
    }

    public String getsActualizarAlDia() {
        // Reads actualizado_al_dia, the participle form, although the method name uses the verb
        // actualizar.
        return contexto.getString(R.string.actualizado_al_dia);
    }

    public String getsDescargandoContenido() {
        return contexto.getString(R.string.descargando_contenido);
    }

    public String getsGuardandoContenido() {
        return contexto.getString(R.string.guardando_contenido);
    }

    public String getsCapitulos() {
        return contexto.getString(R.string.capitulos);
    }

    public String getsBitacora() {
        return contexto.getString(R.string.bitacora);
    }

    public String getsComentarios() {
        return contexto.getString(R.string.comentarios);
    }

    public String getsBuscarOnline() {
        return contexto.getString(R.string.buscar_online);
    }

    public String getsResultadosBusqueda() {
        return contexto.getString(R.string.resultados_busqueda);
    }

    public String getsGrupos() {
        return contexto.getString(R.string.grupos);
    }

    public String getsCompartirGrupo() {
        return contexto.getString(R.string.compartir_grupo);
    }

    public String getsDocumentos() {
        return contexto.getString(R.string.documentos);
    }

    public String getsResultados() {
        return contexto.getString(R.string.resultados);
    }

    public String getsBuscarError() {
        return contexto.getString(R.string.buscar_error);
    }

    public String getsLimiteComentario(int iLimite) {
        // Formats iLimite into limite_comentatio, whose resource name is spelled as it stands.
        return contexto.getString(R.string.limite_comentatio, iLimite);
    }

    public String getsLimiteLista(int iLimite) {
        // Formats the limit into limite_lista as the pattern's only argument, so the pattern needs
        // one integer-compatible specifier.
        return contexto.getString(R.string.limite_lista, iLimite);
    }

    public String getsPuntos() {
        return contexto.getString(R.string.puntos);
    }

    public String getsMiComentarioSobre() {
        return contexto.getString(R.string.mi_comentario_sobre);
    }

    public String getsSeDeroga() {
        return contexto.getString(R.string.se_deroga);
    }

    public String getsLimiteResultado(int i) {
        // Formats i into limite_resultado under the same single-int rule as the other limit texts.
        return contexto.getString(R.string.limite_resultado, i);
    }


    public String getsVideo() {
        return contexto.getString(R.string.video);
    }

    public String getsVer() {
        return contexto.getString(R.string.ver);
    }


    public String getsClicAntesPublicidad() {
        return contexto.getString(R.string.clic_antes_publicidad);
    }

    public String getsTablas(){
        return contexto.getString(R.string.tablas);
    }


    public String getsLog() {
        return contexto.getString(R.string.log);
    }

    public String getsBorrarLog() {
        // Reads log_borrar, with the words in the reverse order of the method name.
        return contexto.getString(R.string.log_borrar);
    }

    public String getsComprarPregunta(String texto) {
        // The given text becomes the only format argument of pregunta_comprar.
        return contexto.getString(R.string.pregunta_comprar, texto);
    }

    public String getsActualizarDescripcion() {
        return  contexto.getString(R.string.actualizar_descripcion);
    }

    public String getsLeerMas(){
        return contexto.getString(R.string.leer_mas);
    }

    public String getsSiguiente() {
        return contexto.getString(R.string.siguiente);
    }

    public String getsVerVideo() {
        return contexto.getString(R.string.ver_video);
    }

    public String getsPublicidad() {
        return contexto.getString(R.string.publicidad);
    }

    public String getsMejorar() {
        return contexto.getString(R.string.mejorar);
    }

    public String getsEnviar() {
        return contexto.getString(R.string.enviar);
    }

    public String getsSinComentarios() {
        return contexto.getString(R.string.sin_comentarios);
    }

    public String getsInformacionEnviada() {
        return contexto.getString(R.string.informacion_enviada);
    }

    public String getsArt() {
        return contexto.getString(R.string.art);
    }

    public String getsParr() {
        return contexto.getString(R.string.parr);
    }

    public String getsEjemploArticulo() {
        return contexto.getString(R.string.ejemplo_articulo);
    }

    public String getsAudio() {
        return contexto.getString(R.string.audio);
    }

    public String getsFavoritoDescripcion() {
        return contexto.getString(R.string.favorito_descripcion);
    }

    public String getsComentarioDescripcion() {
        return contexto.getString(R.string.comentario_descripcion);
    }

    public String getsTabla(){
        return contexto.getString(R.string.tabla);
    }

}
