/*
 * Plain holder for a name, description, content and comment, each stored as given through its
 * setter. Every getter returns "" in place of null, so callers can compare or display the text
 * without null checks; there is no constructor logic or derived value.
 */
package top.selvizo.libro.objeto;

public class ObjLog {

    private String sNombre;
    private String sDescripcion;
    private String sContenido;

    private String sComentario;

    public void setsNombre(String sNombre) {
        this.sNombre = sNombre;
    }

    public void setsDescripcion(String sDescripcion) {
        this.sDescripcion = sDescripcion;
    }

    public void setsContenido(String sContenido) {
        this.sContenido = sContenido;
    }

    public void setsComentario(String sComentario) {
        this.sComentario = sComentario;
    }

    public String getsNombre() {
        return sNombre == null ? "" : sNombre;
    }

    public String getsDescripcion() {
        return sDescripcion == null ? "" : sDescripcion;
    }

    public String getsContenido() {
        return sContenido == null ? "" : sContenido;
    }

    public String getsComentario() {
        return sComentario == null ? "" : sComentario;
    }
}
