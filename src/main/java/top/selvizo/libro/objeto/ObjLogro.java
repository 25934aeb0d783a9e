/*
 * Plain holder for one record with an id, iIdLTi, a level, points, an objective value, an active
 * flag, a name and a description. Values are stored unchecked through setters; only the two
 * strings are guarded, with getters returning "" for null.
 */
package top.selvizo.libro.objeto;

public class ObjLogro {

    private int iId;
    private int iIdLTi;
    private int iNivel;
    private int iPuntos;
    private int iObjetivo;
    /**
     * The active state is an int, not a boolean; no code here gives meaning to particular values
     * or limits their range.
     */
    private int iActivo;

    private String sNombre;
    private String sDescripcion;

    public void setiId(int iId) {
        this.iId = iId;
    }

    public void setiIdLTi(int iIdLTi) {
        this.iIdLTi = iIdLTi;
    }

    public void setiNivel(int iNivel) {
        this.iNivel = iNivel;
    }

    public void setiPuntos(int iPuntos) {
        this.iPuntos = iPuntos;
    }

    public void setiObjetivo(int iObjetivo) {
        this.iObjetivo = iObjetivo;
    }

    public void setiActivo(int iActivo) {
        this.iActivo = iActivo;
    }

    public void setsNombre(String sNombre) {
        this.sNombre = sNombre;
    }

    public void setsDescripcion(String sDescripcion) {
        this.sDescripcion = sDescripcion;
    }

    public int getiId() {
        return iId;
    }

    public int getiIdLTi() {
        return iIdLTi;
    }

    public int getiNivel() {
        return iNivel;
    }

    public int getiPuntos() {
        return iPuntos;
    }

    public int getiObjetivo() {
        return iObjetivo;
    }

    public int getiActivo() {
        return iActivo;
    }

    public String getsNombre() {
        return sNombre == null ? "" : sNombre;
    }

    public String getsDescripcion() {
        return sDescripcion == null ? "" : sDescripcion;
    }

    @Override
    public String toString() {
        // Builds the text through the string getters, so an unset name shows as '' rather than
        // 'null'; the format is for reading only and nothing here parses it back.
        return "ObjLogro{" +
                "iId=" + iId +
                ", iIdLTi=" + iIdLTi +
                ", iNivel=" + iNivel +
                ", iPuntos=" + iPuntos +
                ", iObjetivo=" + iObjetivo +
                ", iActivo=" + iActivo +
                ", sNombre='" + getsNombre() + '\'' +
                ", sDescripcion='" + getsDescripcion() + '\'' +
                '}';
    }

}
