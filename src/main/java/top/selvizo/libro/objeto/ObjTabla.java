/*
 * Describes one table placed under a chain of integer ids plus an article id string, with a name,
 * description, comment and its list of ObjTablaDetalle entries. Getters map null strings to empty
 * and a null entry list to a new empty list. Two methods render the id chain as dotted text: a
 * short form that drops unset parts and a fixed form that keeps every slot.
 */
package top.selvizo.libro.objeto;

import androidx.annotation.NonNull;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class ObjTabla {

    private int iId;
    private int iIdCon;
    private int iIdLib;
    private int iIdTit;
    private int iIdCap;
    private int iIdSec;
    private String sIdArt;
    private String sNombre;
    private String sDescripcion;
    private String sComentario;
    private ArrayList<ObjTablaDetalle> lstTablaDetalle;

    public void setiId(int iId) {
        this.iId = iId;
    }

    public void setiIdCon(int iIdCon) {
        this.iIdCon = iIdCon;
    }

    public void setiIdLib(int iIdLib) {
        this.iIdLib = iIdLib;
    }

    public void setiIdTit(int iIdTit) {
        this.iIdTit = iIdTit;
    }

    public void setiIdCap(int iIdCap) {
        this.iIdCap = iIdCap;
    }

    public void setiIdSec(int iIdSec) {
        this.iIdSec = iIdSec;
    }

    public void setsIdArt(String sIdArt) {
        this.sIdArt = sIdArt;
    }

    public void setsNombre(String sNombre) {
        this.sNombre = sNombre;
    }

    public void setsDescripcion(String sDescripcion) {
        this.sDescripcion = sDescripcion;
    }

    public void setsComentario(String sComentario) {
        this.sComentario = sComentario;
    }

    public void setLstTablaDetalle(ArrayList<ObjTablaDetalle> lstTablaDetalle) {
        this.lstTablaDetalle = lstTablaDetalle;
    }

    public int getiId() {
        return iId;
    }

    public int getiIdCon() {
        return iIdCon;
    }

    public int getiIdLib() {
        return iIdLib;
    }

    public int getiIdTit() {
        return iIdTit;
    }

    public int getiIdCap() {
        return iIdCap;
    }

    public int getiIdSec() {
        return iIdSec;
    }

    public String getsIdArt() {
        return sIdArt == null ? "" : sIdArt;
    }

    public String getsNombre() {
        return sNombre == null ? "" : sNombre;
    }

    public String getsDescripcion() {
        return sDescripcion == null ? "" : sDescripcion;
    }

    public String getsComentario() {
        return sComentario == null ? "" : sComentario;
    }

    public ArrayList<ObjTablaDetalle> getLstTablaDetalle() {
        // The substituted empty list is not stored, so entries added to it are dropped; use
        // setLstTablaDetalle to attach a list.
        return lstTablaDetalle == null ? new ArrayList<>() : lstTablaDetalle;
    }

    /**
     * Always starts with iIdCon, then appends each later part only when positive, or non-empty for
     * sIdArt. For iIdCon 3, iIdTit 2, iId 5 and the rest 0 or empty, the result is "3.2.5", so a
     * part's position does not tell which id it is.
     */
    public String getsAbreviacion() {
        String sRef = "" + getiIdCon();
        sRef += getiIdLib() > 0 ? "." + getiIdLib() : "";
        sRef += getiIdTit() > 0 ? "." + getiIdTit() : "";
        sRef += getiIdCap() > 0 ? "." + getiIdCap() : "";
        sRef += getiIdSec() > 0 ? "." + getiIdSec() : "";
        sRef += !getsIdArt().equals("") ? "." + getsIdArt() : "";
        sRef += getiId() > 0 ? "." + getiId() : "";

        return sRef;
    }

    /**
     * Writes all seven parts in fixed order, zeros and empties included, so each slot keeps its
     * place: the same ids give "3.0.2.0.0..5", the empty sIdArt leaving two dots together.
     */
    public String getsReferencia() {
        String sRef = "";
        sRef += getiIdCon() + ".";
        sRef += getiIdLib() + ".";
        sRef += getiIdTit() + ".";
        sRef += getiIdCap() + ".";
        sRef += getiIdSec() + ".";
        sRef += getsIdArt() + ".";
        sRef += getiId();

        return sRef;
    }

    @NonNull
    @Override
    public String toString() {
        // Unlike the other id fields, iId is wrapped in quotes here, and the entry list is left
        // out.
        return "ObjTabla{" +
                "iId='" + getiId() + '\'' +
                ", iIdCon=" + iIdCon +
                ", iIdLib=" + iIdLib +
                ", iIdTit=" + iIdTit +
                ", iIdCap=" + iIdCap +
                ", iIdSec=" + iIdSec +
                ", sIdArt='" + getsIdArt() + '\'' +
                ", sNombre='" + getsNombre() + '\'' +
                ", sDescripcion='" + getsDescripcion() + '\'' +
                ", sComentario='" + getsComentario() + '\'' +
                '}';
    }
}
