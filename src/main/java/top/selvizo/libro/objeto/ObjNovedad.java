/*
 * Holds one news entry: an id, name, description, active flag, link and image, all set through
 * setters with no checks.
 */
package top.selvizo.libro.objeto;

public class ObjNovedad {

    private int iId;
    private String sNombre;
    private String sDescripcion;
    private int iActivo;
    private String sLink;
    private String sImagen;

    public void setiId(int iId) {
        this.iId = iId;
    }

    public void setsNombre(String sNombre) {
        this.sNombre = sNombre;
    }

    public void setsDescripcion(String sDescripcion) {
        this.sDescripcion = sDescripcion;
    }

    public void setiActivo(int iActivo) {
        this.iActivo = iActivo;
    }

    public void setsLink(String sLink) {
        this.sLink = sLink;
    }

    public void setsImagen(String sImagen) {
        this.sImagen = sImagen;
    }

    public int getiId() {
        return iId;
    }

    /**
     * Name and description come back as stored, so null when never set, while getsLink and
     * getsImagen turn null into ""; callers must check these two themselves.
     */
    public String getsNombre() {
        return sNombre;
    }

    public String getsDescripcion() {
        return sDescripcion;
    }

    public int getiActivo() {
        return iActivo;
    }

    public String getsLink() {
        return sLink == null ? "" : sLink;
    }

    public String getsImagen() {
        return sImagen == null ? "" : sImagen;
    }
}
