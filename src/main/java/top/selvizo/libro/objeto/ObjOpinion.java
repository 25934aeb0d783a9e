/*
 * Holds one user's opinion record about an item: ids for the opinion, user and iIdOTi, int marks
 * for like, correction, seen, downloaded, favourite and excluded, a float star rating, an article
 * id string, comments, and a group of location fields. Everything is set field by field through
 * setters with no validation, and the string getters replace null with "". ObjLista.isFavorito is
 * the one reader in this document, looking only at the favourite mark.
 */
package top.selvizo.libro.objeto;

public class ObjOpinion {

    private int iId;
    private int iIdUsu;
    private int iIdOTi;
    /**
     * These marks are ints rather than booleans; ObjLista.isFavorito treats any non-zero favourite
     * value as set, and nothing here limits the range.
     */
    private int iMeGusta;
    private int iCorregir;
    private int iVisto;
    private int iDescargado;
    private int iFavorito;
    private int iExcluido;

    /**
     * Despite the i prefix this rating is a float, so fractional values such as 3.5 are kept as
     * given.
     */
    private float iEstrellas;

    /**
     * This id is held as text, unlike the other ids.
     */
    private String sIdArt;
    private String sComentarios;

    /**
     * The location fields from here down are only stored and read back; no method here combines or
     * checks them.
     */
    private int iIdCon;
    private int iIdLib;
    private int iIdSec;
    private int iIdTit;
    private int iIdCap;
    private String sApartado;
    private int iParrafo;

    public void setiId(int iId) {
        this.iId = iId;
    }

    public void setsIdArt(String sIdArt) {
        this.sIdArt = sIdArt;
    }

    public void setiIdCon(int iIdCon) {
        this.iIdCon = iIdCon;
    }

    public void setiIdLib(int iIdLib) {
        this.iIdLib = iIdLib;
    }

    public void setiIdSec(int iIdSec) {
        this.iIdSec = iIdSec;
    }

    public void setiIdTit(int iIdTit) {
        this.iIdTit = iIdTit;
    }

    public void setiIdCap(int iIdCap) {
        this.iIdCap = iIdCap;
    }

    public void setsApartado(String sApartado) {
        this.sApartado = sApartado;
    }

    public void setiParrafo(int iParrafo) {
        this.iParrafo = iParrafo;
    }

    public void setiIdUsu(int iIdUsu) {
        this.iIdUsu = iIdUsu;
    }

    public void setiIdOTi(int iIdOTi) {
        this.iIdOTi = iIdOTi;
    }

    public void setiMeGusta(int iMeGusta) {
        this.iMeGusta = iMeGusta;
    }

    public void setiEstrellas(float iEstrellas) {
        this.iEstrellas = iEstrellas;
    }

    public void setiCorregir(int iCorregir) {
        this.iCorregir = iCorregir;
    }

    public void setiVisto(int iVisto) {
        this.iVisto = iVisto;
    }

    public void setiDescargado(int iDescargado) {
        this.iDescargado = iDescargado;
    }

    public void setiFavorito(int iFavorito) {
        this.iFavorito = iFavorito;
    }

    public void setiExcluido(int iExcluido) {
        this.iExcluido = iExcluido;
    }

    public void setsComentarios(String sComentarios) {
        this.sComentarios = sComentarios;
    }

    public int getiId() {
        return iId;
    }

    public String getsIdArt() {
        return sIdArt == null ? "" : sIdArt;
    }

    public int getiIdCon() {
        return iIdCon;
    }

    public int getiIdLib() {
        return iIdLib;
    }

    public int getiIdSec() {
        return iIdSec;
    }

    public int getiIdTit() {
        return iIdTit;
    }

    public int getiIdCap() {
        return iIdCap;
    }

    public String getsApartado() {
        return sApartado == null ? "" : sApartado;
    }

    public int getiParrafo() {
        return iParrafo;
    }

    public int getiIdUsu() {
        return iIdUsu;
    }

    public int getiIdOTi() {
        return iIdOTi;
    }

    public int getiMeGusta() {
        return iMeGusta;
    }

    public float getiEstrellas() {
        return iEstrellas;
    }

    public int getiCorregir() {
        return iCorregir;
    }

    public int getiVisto() {
        return iVisto;
    }

    public int getiDescargado() {
        return iDescargado;
    }

    public int getiFavorito() {
        return iFavorito;
    }

    public int getiExcluido() {
        return iExcluido;
    }

    public String getsComentarios() {
        return sComentarios == null ? "" : sComentarios;
    }

    @Override
    public String toString() {
        // Lists ids, marks, stars and comments but leaves out sIdArt and the location fields, so
        // two opinions at different places can print the same.
        return "ObjOpinion{" +
                "iId=" + iId +
                ", iIdUsu=" + iIdUsu +
                ", iIdOTi=" + iIdOTi +
                ", iMeGusta=" + iMeGusta +
                ", iEstrellas=" + iEstrellas +
                ", iCorregir=" + iCorregir +
                ", iVisto=" + iVisto +
                ", iDescargado=" + iDescargado +
                ", iFavorito=" + iFavorito +
                ", iExcluido=" + iExcluido +
                ", sComentarios='" + getsComentarios() + '\'' +
                '}';
    }
}
