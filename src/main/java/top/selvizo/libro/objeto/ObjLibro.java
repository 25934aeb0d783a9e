/*
 * Mutable holder for two int ids, a name and a comment, whose string getters never return null.
 */
package top.selvizo.libro.objeto;

public class ObjLibro {

    private int iId;
    private int iIdCon;
    private String sNombre;
    private String sComentario;

    public int getiId() {
        return iId;
    }

    public int getiIdCon() {
        return iIdCon;
    }

    public String getsNombre() {
        // Returns an empty string while unset or set to null, so callers and toString need no null
        // check.
        return sNombre == null ? "" : sNombre;
    }

    public String getsComentario() {
        return sComentario == null ? "" : sComentario;
    }

    public void setiId(int i) {
        this.iId = i;
    }

    public void setiIdCon(int i) {
        this.iIdCon = i;
    }

    public void setsNombre(String s) {
        this.sNombre = s;
    }

    public void setsComentario(String s) {
        this.sComentario = s;
    }

    @Override
    public String toString() {
        // Builds the text through the getters, so unset strings show as ''.
        return "ObjLibro{" +
                "iId=" + iId +
                ", iIdCon=" + iIdCon +
                ", sNombre='" + getsNombre() + '\'' +
                ", sComentario='" + getsComentario() + '\'' +
                '}';
    }
}
