/*
 * Holds one record as three int keys and two strings. Setters fill them without any check, and
 * getters read them back. The string getters turn a stored null into an empty string, and toString
 * uses those getters, so neither ever yields null text.
 */
package top.selvizo.libro.objeto;

public class ObjTitulo {

    private int iId;
    private int iIdCon;
    private int iIdLib;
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

    public String getsNombre() {
        // An int key that was never set reads as 0, but a name that was never set reads as an
        // empty string.
        return sNombre==null? "": sNombre;
    }

    public String getsComentario() {
        return sComentario==null? "":sComentario;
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

    public void setsNombre(String sNombre) {
        this.sNombre = sNombre;
    }

    public void setsComentario(String sComentario) {
        this.sComentario = sComentario;
    }

    @Override
    public String toString() {
        return "ObjTitulo{" + "iId=" + iId + ", iIdCon=" + iIdCon + ", iIdLib=" + iIdLib + ", sNombre='" + getsNombre() + '\'' + ", sComentario='" + getsComentario() + '\'' + '}';
    }
}
