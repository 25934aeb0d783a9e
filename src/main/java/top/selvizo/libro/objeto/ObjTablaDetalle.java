/*
 * Holds one entry of a table grid: two ids, a row and a column, two size values and the text
 * content, each written and read through its own accessor. The ints stay 0 until set, and
 * getsContenido maps null to an empty string. ObjTabla and ObjRespuestaWS carry lists of these.
 */
package top.selvizo.libro.objeto;

@SuppressWarnings("unused")
public class ObjTablaDetalle {

    private int iIdTab;
    private int iIdCon;
    private int iFila;
    private int iColumna;
    private int iTamFila;
    private int iTamColumna;
    private String sContenido;

    public int getiIdTab() {
        return iIdTab;
    }

    public int getiIdCon() {
        return iIdCon;
    }

    public int getiFila() {
        return iFila;
    }

    public int getiColumna() {
        return iColumna;
    }

    public int getiTamFila() {
        return iTamFila;
    }

    public int getiTamColumna() {
        return iTamColumna;
    }

    public String getsContenido() {
        return sContenido == null ? "" : sContenido;
    }

    public void setiIdTab(int iIdTab) {
        this.iIdTab = iIdTab;
    }

    public void setiIdCon(int iIdCon) {
        this.iIdCon = iIdCon;
    }

    public void setiFila(int iFila) {
        this.iFila = iFila;
    }

    public void setiColumna(int iColumna) {
        this.iColumna = iColumna;
    }

    public void setiTamFila(int iTamFila) {
        this.iTamFila = iTamFila;
    }

    public void setiTamColumna(int iTamColumna) {
        this.iTamColumna = iTamColumna;
    }

    public void setsContenido(String sContenido) {
        this.sContenido = sContenido;
    }
}
