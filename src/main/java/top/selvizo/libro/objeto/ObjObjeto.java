/*
 * Holds one object record (id, name, description, image string) and maps its numeric id to a
 * bundled drawable resource for display. The string getters return the fields unchanged, so they
 * give null when unset.
 */
package top.selvizo.libro.objeto;

import top.selvizo.libro.R;

public class ObjObjeto {

    private int iId;
    private String sNombre;
    private String sDescripcion;
    /**
     * Only stored; getIdResImagen picks the picture from iId, not from this string.
     */
    private String sImagen;

    public int getiId() {
        return iId;
    }

    public String getsNombre() {
        return sNombre;
    }

    public String getsDescripcion() {
        return sDescripcion;
    }

    public String getsImagen() {
        return sImagen;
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

    public void setsImagen(String sImagen) {
        this.sImagen = sImagen;
    }

    public int getIdResImagen() {
        // Ids 1 to 19 map one to one onto objeto_01 to objeto_19, e.g. 7 gives objeto_07; a new
        // object id needs both a drawable and a case here.
        switch (getiId()) {
            case 1:
                return R.drawable.objeto_01;
            case 2:
                return R.drawable.objeto_02;
            case 3:
                return R.drawable.objeto_03;
            case 4:
                return R.drawable.objeto_04;
            case 5:
                return R.drawable.objeto_05;
            case 6:
                return R.drawable.objeto_06;
            case 7:
                return R.drawable.objeto_07;
            case 8:
                return R.drawable.objeto_08;
            case 9:
                return R.drawable.objeto_09;
            case 10:
                return R.drawable.objeto_10;
            case 11:
                return R.drawable.objeto_11;
            case 12:
                return R.drawable.objeto_12;
            case 13:
                return R.drawable.objeto_13;
            case 14:
                return R.drawable.objeto_14;
            case 15:
                return R.drawable.objeto_15;
            case 16:
                return R.drawable.objeto_16;
            case 17:
                return R.drawable.objeto_17;
            case 18:
                return R.drawable.objeto_18;
            case 19:
                return R.drawable.objeto_19;

            // Any other id, such as 0 for a record never given one, 20 or a negative value, gets
            // objeto_00.
            default:
                return R.drawable.objeto_00;
        }
    }
}
