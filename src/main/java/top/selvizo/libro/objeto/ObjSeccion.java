/*
 * Holds one named section with a comment, its own id and four further integer ids, each filled by
 * its own setter. The string getters map null to an empty string, and the int ids stay 0 until
 * set.
 */
package top.selvizo.libro.objeto;

import androidx.annotation.NonNull;

public class ObjSeccion {

    private int iId;
    private int iIdCon;
    private int iIdLib;
    private int iIdTit;
    private int iIdCap;
    private String sNombre;
    private String sComentario;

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

    public String getsNombre() {
        return sNombre == null ? "" : sNombre;
    }

    public String getsComentario() {
        return sComentario == null ? "" : sComentario;
    }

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

    public void setsNombre(String sNombre) {
        this.sNombre = sNombre;
    }

    public void setsComentario(String sComentario) {
        this.sComentario = sComentario;
    }

    @NonNull
    @Override
    public String toString() {
        // Uses getsNombre and getsComentario, so unset text prints as empty quotes rather than
        // null, e.g. sNombre='' for a section with only ids set.
        return "ObjSeccion{" +
                "iId=" + iId +
                ", iIdCon=" + iIdCon +
                ", iIdLib=" + iIdLib +
                ", iIdTit=" + iIdTit +
                ", iIdCap=" + iIdCap +
                ", sNombre='" + getsNombre() + '\'' +
                ", sComentario='" + getsComentario() + '\'' +
                '}';
    }
}
