/*
 * Describes a store product whose name and description are chosen from a type constant in the
 * constructor, plus an id and a link that are set later. The link is also read as an app package
 * name by isInstalado, which goes through the activity held by ObjSesion to reach the package
 * manager.
 */
package top.selvizo.libro.objeto;

import android.content.pm.PackageManager;

public class ObjProducto {

    /**
     * -1 marks a product whose id was never set, since the constructor does not take one.
     */
    private int iId = -1;
    private String sNombre;
    private String sDescripcion;
    private String sLink;

    public ObjProducto(int iTipo) {
        // Type values matched by no case, such as 0, leave the name and description as "".
        mNombreTipo(iTipo);
    }

    public void setiId(int iId) {
        this.iId = iId;
    }

    public void setsNombre(String sNombre) {
        this.sNombre = sNombre;
    }

    public void setsDescripcion(String sDescripcion) {
        this.sDescripcion = sDescripcion;
    }

    public void setsLink(String sLink) {
        this.sLink = sLink;
    }

    public int getiId() {
        return iId;
    }

    public String getsNombre() {
        return sNombre == null ? "" : sNombre;
    }

    public String getsDescripcion() {
        return sDescripcion == null ? "" : sDescripcion;
    }

    public String getsLink() {
        return sLink == null ? "" : sLink;
    }

    private void mNombreTipo(int iTipo) {
        // Case labels must be compile-time constants, so the ObjConstante values used here are
        // constants; each case breaks so the next case's text can't overwrite it.
        switch (iTipo) {
            case ObjConstante.TIENDA_FONDO:
                this.sNombre = "Fondo";
                this.sDescripcion = "Fondo de postal";
                break;
            case ObjConstante.TIENDA_IMAGEN:
                this.sNombre = "Imagen";
                this.sDescripcion = "Imagen para postal";
                break;
            case ObjConstante.TIENDA_LISTA:
                this.sNombre = "Lista";
                this.sDescripcion = "Lista predeterminada";
                break;
            case ObjConstante.TIENDA_POSTAL:
                this.sNombre = "Postal";
                this.sDescripcion = "Postal predeteminada";
                break;
            case ObjConstante.TIENDA_MONEDA:
                this.sNombre = "Moneda";
                this.sDescripcion = "Instala esta aplicación para ganar monedas";
                break;
            case ObjConstante.TIENDA_LIMITE:
                this.sNombre = "Limite";
                this.sDescripcion = "Aumenta el limite";
                break;
            case ObjConstante.TIENDA_FUNCIONALIDAD:
                this.sNombre = "Funcionalidad";
                this.sDescripcion = "Funcionalidad extra";
                break;
            case ObjConstante.TIENDA_OBJETO:
                this.sNombre = "Objeto";
                this.sDescripcion = "Objeto extra";
                break;
            default:
                this.sNombre = "";
                this.sDescripcion = "";
                break;
        }
    }


    /**
     * The link is the app's package name, e.g. "com.example.app"; the app counts as installed when
     * the device's package manager knows it (another app's /data/data folder is hidden from this
     * one). An empty link returns false without asking.
     */
    public boolean isInstalado() {
        if (!getsLink().equals("")) {
            try {
                // Needs ObjSesion to hold an activity before this runs; the returned info is
                // ignored and only whether the lookup throws matters. Exceptions other than
                // NameNotFoundException are not caught here and reach the caller.
                ObjSesion.getInstance().getoActivity().getPackageManager().getPackageInfo(getsLink(), 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        // Uses the getters, so unset strings print as ''.
        return "ObjProducto{" +
                "iId=" + iId +
                ", sNombre='" + getsNombre() + '\'' +
                ", sDescripcion='" + getsDescripcion() + '\'' +
                ", sLink='" + getsLink() + '\'' +
                '}';
    }
}
