/*
 * Mutable holder for a content entry with ids, text fields, an opinion, lists of child items of
 * several kinds, an EObjeto kind and a position. Getters never return null for strings, opinion,
 * lists or kind. Absent values come back as an empty string, a new ObjOpinion, a new empty list or
 * EObjeto.ARTICULO.
 */
package top.selvizo.libro.objeto;

import java.util.ArrayList;

import top.selvizo.libro.objeto.enumerado.EObjeto;

public class ObjContenido {
    private int iId;
    private int iIdPro;
    private String sNombre;
    private String sDescripcion;
    private String sComentario;
    private String sAbreviacion;
    private ObjOpinion oOpinion;
    /**
     * These lists stay null until their setter is called; the getters substitute an empty list in
     * that case.
     */
    private ArrayList<ObjLibro> lstLibros;
    private ArrayList<ObjSeccion> lstSecciones;
    private ArrayList<ObjTitulo> lstTitulos;
    private ArrayList<ObjCapitulo> lstCapitulos;
    private ArrayList<ObjArticulo> lstArticulos;
    private ArrayList<ObjTabla> lstTablas;
    private ArrayList<ObjPublicidad> lstPublicidades;
    private EObjeto eObjeto;
    private int iPosicion;

    public ObjContenido() {
    }

    public int getiId() {
        return iId;
    }

    public int getiIdPro() {
        return iIdPro;
    }

    public String getsNombre() {
        return (this.sNombre == null ? "" : this.sNombre);
    }

    public String getsDescripcion() {
        return (this.sDescripcion == null ? "" : this.sDescripcion);
    }

    public String getsComentario() {
        return (this.sComentario == null ? "" : this.sComentario);
    }

    public String getsAbreviacion() {
        return (this.sAbreviacion == null ? "" : this.sAbreviacion);
    }

    public ObjOpinion getoOpinion() {
        // When no opinion is set, each call returns a different new ObjOpinion, so edits to it are
        // lost.
        return (this.oOpinion == null ? new ObjOpinion() : this.oOpinion);
    }

    public ArrayList<ObjLibro> getLstLibros() {
        // The empty list returned for an unset field is not stored, so getLstLibros().add(x) on a
        // fresh object discards x; call setLstLibros first. The other list getters behave the same
        // way.
        return (this.lstLibros == null ? new ArrayList<>() : this.lstLibros);
    }

    public ArrayList<ObjSeccion> getLstSecciones() {
        return (this.lstSecciones == null ? new ArrayList<>() : this.lstSecciones);
    }

    public ArrayList<ObjTitulo> getLstTitulos() {
        return (this.lstTitulos == null ? new ArrayList<>() : this.lstTitulos);
    }

    public ArrayList<ObjCapitulo> getLstCapitulos() {
        return (this.lstCapitulos == null ? new ArrayList<>() : this.lstCapitulos);
    }

    public ArrayList<ObjArticulo> getLstArticulos() {
        return (this.lstArticulos == null ? new ArrayList<>() : this.lstArticulos);
    }

    public ArrayList<ObjTabla> getLstTablas() {
        return (this.lstTablas == null ? new ArrayList<>() : this.lstTablas);
    }

    public ArrayList<ObjPublicidad> getLstPublicidades() {
        return (this.lstPublicidades == null ? new ArrayList<>() : this.lstPublicidades);
    }

    public EObjeto geteObjeto() {
        // An unset kind reads as ARTICULO, so callers cannot tell "not set" from a real ARTICULO.
        return (this.eObjeto == null ? EObjeto.ARTICULO : this.eObjeto);
    }

    public int getiPosicion() {
        return iPosicion;
    }

    /**
     * Shifts the id into a separate range by adding 90000000, e.g. iId 15 gives 90000015; int
     * arithmetic wraps for iId above 2057483647.
     */
    public int getiIdTie() {
        return iId + 90000000;
    }

    public boolean isFavorito() {
        // Checks the field directly rather than getoOpinion, so an unset opinion gives false and
        // only a nonzero getiFavorito gives true.
        return oOpinion != null && oOpinion.getiFavorito() != 0;
    }

    public void setiId(int iId) {
        this.iId = iId;
    }

    public void setiIdPro(int iIdPro) {
        this.iIdPro = iIdPro;
    }

    public void setsNombre(String sNombre) {
        this.sNombre = sNombre;
    }

    public void setsDescripcion(String sDescripcion) {
        this.sDescripcion = sDescripcion;
    }

    public void setoOpinion(ObjOpinion oOpinion) {
        this.oOpinion = oOpinion;
    }

    public void setsComentario(String sComentario) {
        this.sComentario = sComentario;
    }

    public void setsAbreviacion(String sAbreviacion) {
        this.sAbreviacion = sAbreviacion;
    }

    public void setLstLibros(ArrayList<ObjLibro> lstLibros) {
        this.lstLibros = lstLibros;
    }

    public void setLstSecciones(ArrayList<ObjSeccion> lstSecciones) {
        this.lstSecciones = lstSecciones;
    }

    public void setLstTitulos(ArrayList<ObjTitulo> lstTitulos) {
        this.lstTitulos = lstTitulos;
    }

    public void setLstCapitulos(ArrayList<ObjCapitulo> lstCapitulos) {
        this.lstCapitulos = lstCapitulos;
    }

    public void setLstArticulos(ArrayList<ObjArticulo> lstArticulos) {
        this.lstArticulos = lstArticulos;
    }

    public void setLstTablas(ArrayList<ObjTabla> lstTablas) {
        this.lstTablas = lstTablas;
    }

    public void setLstPublicidades(ArrayList<ObjPublicidad> lstPublicidades) {
        this.lstPublicidades = lstPublicidades;
    }

    public void seteObjeto(EObjeto eObjeto) {
        this.eObjeto = eObjeto;
    }

    public void setiPosicion(int iPosicion) {
        this.iPosicion = iPosicion;
    }

    @Override
    public String toString() {
        // Strings go through their getters, so nulls print as empty. The opinion prints a default
        // instance when unset, and the lists, kind and position are left out.
        return "ObjContenido{" +
                "iId=" + iId +
                ", iIdPro=" + iIdPro +
                ", sNombre='" + getsNombre() + '\'' +
                ", sDescripcion='" + getsDescripcion() + '\'' +
                ", sComentario='" + getsComentario() + '\'' +
                ", sAbreviacion='" + getsAbreviacion() + '\'' +
                ", " + getoOpinion().toString() +
                '}';
    }
}
