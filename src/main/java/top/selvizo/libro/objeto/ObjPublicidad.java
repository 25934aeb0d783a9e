/*
 * Holds one record of the publicity list: two integer ids, four text fields and a decoded Bitmap,
 * each filled through its own setter. The string getters turn a null field into an empty string,
 * while the Bitmap getter returns whatever was stored, null included. ObjSesion keeps a list of
 * these and hands one back at random.
 */
package top.selvizo.libro.objeto;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

@SuppressWarnings("unused")
public class ObjPublicidad {

    private Bitmap bitmap;
    private int iId;
    private int iIdPer;
    private String sNombre;
    private String sDescripcion;
    private String sImagen;
    private String sLink;

    public int getiId() {
        return iId;
    }

    public int getiIdPer() {
        return iIdPer;
    }

    public String getsNombre() {
        return sNombre == null ? "" : sNombre;
    }

    public String getsDescripcion() {
        return sDescripcion == null ? "" : sDescripcion;
    }

    public String getsImagen() {
        return sImagen == null ? "" : sImagen;
    }

    public String getsLink() {
        return sLink == null ? "" : sLink;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setiId(int iId) {
        this.iId = iId;
    }

    public void setiIdPer(int iIdPer) {
        this.iIdPer = iIdPer;
    }

    public void setsNombre(String sNombre) {
        this.sNombre = sNombre;
    }

    public void setsDescripcion(String sDescripcion) {
        this.sDescripcion = sDescripcion;
    }

    public void setsImagen(String sImagen) {
        this.sImagen = sImagen;
    }

    public void setsLink(String sLink) {
        this.sLink = sLink;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @NonNull
    @Override
    public String toString() {
        // Reads the fields directly rather than through the getters, so unset strings print as
        // null here, unlike what the getters return.
        return "ObjPublicidad{" +
                "iId=" + iId +
                ", iIdPer=" + iIdPer +
                ", sNombre='" + sNombre + '\'' +
                ", sDescripcion='" + sDescripcion + '\'' +
                ", sImagen='" + sImagen + '\'' +
                ", sLink='" + sLink + '\'' +
                ", bitmap=" + bitmap +
                '}';
    }
}
