/*
 * Background image choice with an id, a name (defaulting to "Normal") and an image string
 * (defaulting to empty). getIdResImagen maps the id to a bundled drawable resource.
 */
package top.selvizo.libro.objeto;

import top.selvizo.libro.R;

public class ObjFondoImagen {
    private int iId;
    private String sNombre;
    private String sImagen;

    public void setiId(int iId) {
        this.iId = iId;
    }

    public void setsNombre(String sNombre) {
        this.sNombre = sNombre;
    }

    public void setsImagen(String sImagen) {
        this.sImagen = sImagen;
    }

    public int getiId() {
        return iId;
    }

    public String getsNombre() {
        return (sNombre == null ? "Normal" : sNombre);
    }

    public String getsImagen() {
        return (sImagen == null ? "" : sImagen);
    }

    public int getIdResImagen() {
        // Ids 1 to 10 return fondo_imagen_01 to fondo_imagen_10, and any other id, including 0 and
        // negatives, returns fondo_imagen_00. The octal labels 02 to 07 equal their decimal
        // values.
        switch (getiId()) {
            case 1:
                return R.drawable.fondo_imagen_01;
            case 02:
                return R.drawable.fondo_imagen_02;
            case 03:
                return R.drawable.fondo_imagen_03;
            case 04:
                return R.drawable.fondo_imagen_04;
            case 05:
                return R.drawable.fondo_imagen_05;
            case 06:
                return R.drawable.fondo_imagen_06;
            case 07:
                return R.drawable.fondo_imagen_07;
            case 8:
                return R.drawable.fondo_imagen_08;
            case 9:
                return R.drawable.fondo_imagen_09;
            case 10:
                return R.drawable.fondo_imagen_10;
            default:
                return R.drawable.fondo_imagen_00;
        }
    }
}
