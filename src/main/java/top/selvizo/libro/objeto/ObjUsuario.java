/*
 * Holds one record as an int id and four strings, all set without checks. Each string getter
 * returns an empty string in place of a stored null.
 */
package top.selvizo.libro.objeto;

public class ObjUsuario {
    private int iId;
    private String sNombre;
    private String sClave;
    private String sDispositivo;
    private String sCorreo;

    public void setiId(int iId) {
        this.iId = iId;
    }

    public void setsNombre(String sNombre) {
        this.sNombre = sNombre;
    }

    public void setsClave(String sClave) {
        this.sClave = sClave;
    }

    public void setsDispositivo(String sDispositivo) {
        this.sDispositivo = sDispositivo;
    }

    public void setsCorreo(String sCorreo) {
        this.sCorreo = sCorreo;
    }

    public int getiId() {
        return iId;
    }

    public String getsNombre() {
        return sNombre==null?"":sNombre;
    }

    public String getsClave() {
        // Returns the stored sClave unchanged apart from the null case.
        return sClave==null?"":sClave;
    }

    public String getsDispositivo() {
        return sDispositivo==null? "":sDispositivo;
    }

    public String getsCorreo() {
        return sCorreo==null?"":sCorreo;
    }

    @Override
    public String toString() {
        // Only the id is printed, so none of the four string fields ever appear in this text.
        return "ObjUsuario{" + "iId=" + getiId() +'}';
    }
}
