/*
 * Keeps app-wide state in one shared instance: the current activity and Modelo, the currently
 * chosen item of several kinds, search text and flags, and cached lists of loaded items. Code
 * reaches it through getInstance, sets fields as items are loaded or chosen, and reads them back
 * elsewhere, so every caller sees the same values. setoConfiguracion must run before getoContador
 * returns anything but null, because the counter has no public setter. Lookups by id and the
 * random pick of a publicity entry scan the cached lists held here.
 */
package top.selvizo.libro.objeto;

import java.util.ArrayList;

import top.selvizo.libro.activity.App;
import top.selvizo.libro.modelo.Modelo;

public class ObjSesion {

    /**
     * Created lazily by getInstance; the private constructor keeps other code from building a
     * second instance.
     */
    private static ObjSesion instance = null;

    /**
     * Activity and model references are held by the singleton and stay reachable for as long as it
     * does.
     */
    private App oActivity;
    private Modelo modelo;
    private ObjContenido oContenido;
    private ObjLista oLista;
    private ObjPostal oPostal;
    private ObjTienda oTienda;
    private ObjAnuncio oAnuncio;
    private ObjConfiguracion oConfiguracion;
    private ObjLogro oLogro;
    private ObjUsuario oUsuario;
    private ObjLimitador oLimitador;
    private ObjContador oContador;
    private ObjLenguaje oLenguaje;
    private ObjTabla oTabla;

    private String sBuscar;
    private boolean bActualizar;

    /**
     * This list and lstTablas start null, unlike the other lists that start empty, so their
     * getters return null until a setter runs.
     */
    private ArrayList<ObjPublicidad> lstPublicidades;
    private ArrayList<ObjContenido> lstContenidos = new ArrayList<>();
    private ArrayList<ObjLista> lstListas = new ArrayList<>();
    private ArrayList<ObjNovedad> lstNovedades = new ArrayList<>();
    private ArrayList<ObjTienda> lstTienda = new ArrayList<>();
    private ArrayList<ObjPostal> lstPostales = new ArrayList<>();
    private ArrayList<ObjTabla> lstTablas;
    private ArrayList<ObjLogro> lstLogros = new ArrayList<>();

    private ArrayList<ObjFondo> lstFondos = new ArrayList<>();
    private ArrayList<ObjFondoImagen> lstFondoImagenes = new ArrayList<>();
    private ArrayList<ObjArticulo> lstArticuloDetalles = new ArrayList<>();
    private ArrayList<String> lstBuscar = new ArrayList<>();

    /**
     * Stays -1 until setiPosicion is called, a value no list index can take.
     */
    private int iPosicion = -1;
    private boolean bBuscarComentario;

    private ObjSesion() {
    }

    /**
     * Creates the instance on the first call and returns the same one afterwards; the class offers
     * no way to reset it.
     */
    public static ObjSesion getInstance() {
        if (instance == null) {
            setInstance(new ObjSesion());
        }
        return instance;
    }

    private static void setInstance(ObjSesion instance) {
        ObjSesion.instance = instance;
    }

    public void setLstContenidos(ArrayList<ObjContenido> lstContenidos) {
        this.lstContenidos = lstContenidos;
    }

    public void setLstListas(ArrayList<ObjLista> lstListas) {
        this.lstListas = lstListas;
    }

    public void setLstNovedades(ArrayList<ObjNovedad> lstNovedades) {
        this.lstNovedades = lstNovedades;
    }

    public void setLstTienda(ArrayList<ObjTienda> lstTienda) {
        this.lstTienda = lstTienda;
    }

    public void setLstLogros(ArrayList<ObjLogro> lstLogros) {
        this.lstLogros = lstLogros;
    }

    public void setLstFondos(ArrayList<ObjFondo> lstFondos) {
        this.lstFondos = lstFondos;
    }

    public void setLstFondoImagenes(ArrayList<ObjFondoImagen> lstFondoImagenes) {
        this.lstFondoImagenes = lstFondoImagenes;
    }

    public void setoLimitador(ObjLimitador oLimitador) {
        this.oLimitador = oLimitador;
    }

    /**
     * Private: the counter changes only through setoConfiguracion, which copies it from the
     * configuration.
     */
    private void setoContador(ObjContador oContador) {
        this.oContador = oContador;
    }

    public void setoUsuario(ObjUsuario oUsuario) {
        this.oUsuario = oUsuario;
    }

    public void setoContenido(ObjContenido oContenido) {
        this.oContenido = oContenido;
    }

    public void setoLista(ObjLista oLista) {
        this.oLista = oLista;
    }

    public void setoPostal(ObjPostal oPostal) {
        this.oPostal = oPostal;
    }

    public void setoTienda(ObjTienda oTienda) {
        this.oTienda = oTienda;
    }

    public void setoLogro(ObjLogro oLogro) {
        this.oLogro = oLogro;
    }

    /**
     * Also copies the configuration's counter and limiter into this session, so the argument must
     * not be null. A later setoLimitador call replaces the copied limiter without touching the
     * configuration.
     */
    public void setoConfiguracion(ObjConfiguracion oConfiguracion) {
        this.oConfiguracion = oConfiguracion;
        this.setoContador(this.oConfiguracion.getoContador());
        this.setoLimitador(this.oConfiguracion.getoLimitador());
    }

    public void setoLenguaje(ObjLenguaje oLenguaje) {
        this.oLenguaje = oLenguaje;
    }

    public void setoAnuncio(ObjAnuncio oAnuncio) {
        this.oAnuncio = oAnuncio;
    }

    public void setModelo(Modelo modelo) {
        this.modelo = modelo;
    }

    public void setoActivity(App oActivity) {
        this.oActivity = oActivity;
    }

    public void setbActualizar(boolean bActualizar) {
        this.bActualizar = bActualizar;
    }

    public void setsBuscar(String sBuscar) {
        this.sBuscar = sBuscar;
    }

    public void setLstPostales(ArrayList<ObjPostal> lstPostales) {
        this.lstPostales = lstPostales;
    }

    public void setiPosicion(int iPosicion) {
        this.iPosicion = iPosicion;
    }

    public void setLstArticuloDetalles(ArrayList<ObjArticulo> lstArticulo) {
        this.lstArticuloDetalles = lstArticulo;
    }

    public void setLstBuscar(ArrayList<String> lstBuscar) {
        this.lstBuscar = lstBuscar;
    }

    public void setLstTablas(ArrayList<ObjTabla> lstTablas) {
        this.lstTablas = lstTablas;
    }

    public void setoTabla(ObjTabla oTabla) {
        this.oTabla = oTabla;
    }

    public ArrayList<ObjContenido> getLstContenidos() {
        return lstContenidos;
    }

    public ArrayList<ObjLista> getLstListas() {
        // Only this list getter substitutes an empty list for null, and that list is not kept; the
        // other list getters return the field as stored.
        return lstListas == null ? new ArrayList<>() : lstListas;
    }

    public ArrayList<ObjNovedad> getLstNovedades() {
        return lstNovedades;
    }

    public ArrayList<ObjTienda> getLstTienda() {
        return lstTienda;
    }

    public ArrayList<ObjLogro> getLstLogros() {
        return lstLogros;
    }

    public ArrayList<ObjFondo> getLstFondos() {
        return lstFondos;
    }

    public ArrayList<ObjFondoImagen> getLstFondoImagenes() {
        return lstFondoImagenes;
    }

    public ObjLimitador getoLimitador() {
        return oLimitador;
    }

    public ObjContador getoContador() {
        return oContador;
    }

    public ObjLista getoLista() {
        return oLista;
    }

    public ObjUsuario getoUsuario() {
        return oUsuario;
    }

    public ObjContenido getoContenido() {
        return oContenido;
    }

    /**
     * Scans every cached content without stopping at a match, so if two share the id the later one
     * wins; returns null when none matches or the list is empty.
     */
    public ObjContenido getoContenido(int iIdCon) {
        ObjContenido tmp = null;
        for (ObjContenido oObj : this.getLstContenidos()) {
            if (oObj.getiId() == iIdCon) {
                tmp = oObj;
            }
        }
        return tmp;
    }

    public ObjPostal getoPostal() {
        return oPostal;
    }

    public ObjTienda getoTienda() {
        return oTienda;
    }

    public ObjLogro getoLogro() {
        return oLogro;
    }

    /**
     * Matches on getiIdLTi, not getiId, and like the content lookup keeps the last match; returns
     * null if none matches.
     */
    public ObjLogro getoLogro(int iIdLogro) {
        ObjLogro tmp = null;
        for (ObjLogro oObj : lstLogros) {
            if (oObj.getiIdLTi() == iIdLogro) {
                tmp = oObj;
            }
        }
        return tmp;
    }

    public ObjConfiguracion getoConfiguracion() {
        return oConfiguracion;
    }

    public ObjLenguaje getoLenguaje() {
        return oLenguaje;
    }

    public ObjAnuncio getoAnuncio() {
        return oAnuncio;
    }

    public Modelo getModelo() {
        return modelo;
    }

    public App getoActivity() {
        return oActivity;
    }

    public boolean isbActualizar() {
        return bActualizar;
    }

    public String getsBuscar() {
        return sBuscar == null ? "" : sBuscar;
    }

    /**
     * Counts cached store items whose getiIdTTP equals the argument, e.g. types 1, 2, 1 with
     * argument 1 give 2; an empty list gives 0.
     */
    public int mTotalTienda(int iIdTTP) {
        int iTotal = 0;
        for (int index = 0; index < getLstTienda().size(); index++) {
            if (getLstTienda().get(index).getiIdTTP() == iIdTTP) {
                iTotal++;
            }
        }
        return iTotal;
    }

    public ArrayList<ObjPostal> getLstPostales() {
        return lstPostales;
    }

    public int getiPosicion() {
        return iPosicion;
    }

    public ArrayList<ObjArticulo> getLstArticuloDetalles() {
        return lstArticuloDetalles;
    }

    public ArrayList<String> getLstBuscar() {
        return lstBuscar;
    }

    public ArrayList<ObjTabla> getLstTablas() {
        return lstTablas;
    }

    public ObjTabla getoTabla() {
        return oTabla;
    }

    public boolean isbBuscarComentario() {
        return bBuscarComentario;
    }

    public void setbBuscarComentario(boolean bBuscarComentario) {
        this.bBuscarComentario = bBuscarComentario;
    }

    /**
     * Picks one cached publicity entry at random, each index equally likely. Math.random() lies in
     * [0, 1), so with 3 entries a draw of 0.7 gives 2.1, truncated to index 2. With an empty list
     * iTotal is 0, the range test fails and the freshly built empty object is returned instead.
     */
    public ObjPublicidad getoPublicidad() {
        ObjPublicidad oPublicidad = new ObjPublicidad();
        int iTotal = this.getLstPublicidades().size();
        int iNumero = (int) (Math.random() * iTotal);
        // Clamps to the last index should the product ever reach iTotal.
        if (iNumero == iTotal) iNumero = iTotal - 1;

        if (iNumero >= 0 && iNumero < iTotal) {
            oPublicidad = this.getLstPublicidades().get(iNumero);
        }
        return oPublicidad;
    }

    public ArrayList<ObjPublicidad> getLstPublicidades() {
        return lstPublicidades;
    }

    public void setLstPublicidades(ArrayList<ObjPublicidad> lstPublicidades) {
        this.lstPublicidades = lstPublicidades;
    }
}
