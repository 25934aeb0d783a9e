/*
 * Holds a number with a fixed name and text value, where the text is passed in or produced from an
 * int by the second public constructor.
 */
package top.selvizo.libro.objeto;

public class ObjPerfilLimite {

    private final String sNombre;
    private final String sDescripcion;

    private int iNumero;

    private ObjPerfilLimite(String sNombre, String sDescripcion) {
        this.sNombre = sNombre;
        this.sDescripcion = sDescripcion;
    }

    public ObjPerfilLimite(int iNumero, String sNombre, String sDescripcion) {
        this(sNombre, sDescripcion);
        this.iNumero = iNumero;
    }

    public ObjPerfilLimite(int iNumero, String sNombre, int iValor) {
        // Converts the int to decimal text, e.g. 5 gives "5", then sets the number after the
        // private constructor has assigned the final fields.
        this(sNombre, iValor + "");
        this.iNumero = iNumero;
    }

    public int getiNumero() {
        return iNumero;
    }

    public String getsNombre() {
        return sNombre == null ? "" : sNombre;
    }

    public String getsDescripcion() {
        return sDescripcion == null ? "" : sDescripcion;
    }

}
