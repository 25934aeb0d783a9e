/*
 * Mutable holder for a type code, a value, an id, a name and a description, with no checks in any
 * setter.
 */
package top.selvizo.libro.objeto;

public class ObjLimite {

    private int iTipo;
    private int iValor;
    private int iId;
    private String sNombre;
    private String sDescripcion;


    public int getiTipo() {
        return iTipo;
    }

    public int getiValor() {
        return iValor;
    }

    public int getiId() {
        return iId;
    }

    public String getsNombre() {
        // Unlike ObjLibro, returns null until a name has been set.
        return sNombre;
    }

    public String getsDescripcion() {
        // Also returns null until set.
        return sDescripcion;
    }

    public void setiTipo(int i) {
        this.iTipo = i;
    }

    public void setiValor(int i) {
        this.iValor = i;
    }

    public void setiId(int i) {
        this.iId = i;
    }

    public void setsNombre(String s) {
        this.sNombre = s;
    }

    public void setsDescripcion(String s) {
        this.sDescripcion = s;
    }

}
