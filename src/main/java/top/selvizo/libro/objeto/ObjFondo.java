/*
 * Describes a background choice by id, name and image string, and turns the id into a pair of
 * colour strings held in an ObjColorFondo. An unset name reads as "Normal" and an unset image as
 * an empty string. getoColorFondo starts from a default pair and overwrites it for ids 1 through
 * 40. Any other id, such as 0, a negative value or 41, keeps the default pair.
 */
package top.selvizo.libro.objeto;

public class ObjFondo {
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

    /**
     * Builds a new ObjColorFondo on each call, so changing the returned object does not affect
     * later calls.
     */
    public ObjColorFondo getoColorFondo() {
        // Id 5 sets this same pair, so it looks the same as any unmatched id.
        ObjColorFondo oColor = new ObjColorFondo("#FFF3E0", "#FFE0B2");
        // Labels 01 to 07 are octal literals, equal to 1 to 7 because every digit is below 8. A
        // label written as 08 or 09 would not compile, which is why 8 and above are plain
        // decimals. There is no default branch.
        switch (getiId()) {
            // Example: id 1 replaces the default with "#E8F5E9" and "#C8E6C9", passed to
            // setsColores in that order.
            case 01:
                oColor.setsColores("#E8F5E9", "#C8E6C9");
                break;
            case 02:
                oColor.setsColores("#E3F2FD", "#BBDEFB");
                break;
            case 03:
                oColor.setsColores("#FFEBEE", "#FFCDD2");
                break;
            case 04:
                oColor.setsColores("#FFFDE7", "#FFF9C4");
                break;
            case 05:
                oColor.setsColores("#FFF3E0", "#FFE0B2");
                break;
            case 06:
                oColor.setsColores("#EFEBE9", "#D7CCC8");
                break;
            case 07:
                oColor.setsColores("#FAFAFA", "#F5F5F5");
                break;
            case 8:
                oColor.setsColores("#FCE4EC", "#F8BBD0");
                break;
            case 9:
                oColor.setsColores("#F1F8E9", "#DCEDC8");
                break;
            case 10:
                oColor.setsColores("#C8E6C9", "#A5D6A7");
                break;
            case 11:
                oColor.setsColores("#EDE7F6", "#D1C4E9");
                break;
            case 12:
                oColor.setsColores("#BBDEFB", "#90CAF9");
                break;
            case 13:
                oColor.setsColores("#F3E5F5", "#E1BEE7");
                break;
            case 14:
                oColor.setsColores("#E0F7FA", "#B2EBF2");
                break;
            case 15:
                oColor.setsColores("#ECEFF1", "#CFD8DC");
                break;
            case 16:
                oColor.setsColores("#F9FBE7", "#F0F4C3");
                break;
            case 17:
                oColor.setsColores("#FFE0B2", "#FFA726");
                break;
            case 18:
                oColor.setsColores("#C5CAE9", "#5C6BC0");
                break;
            case 19:
                oColor.setsColores("#F8BBD0", "#F48FB1");
                break;
            case 20:
                oColor.setsColores("#FFD740", "#5D4037");
                break;
            case 21:
                oColor.setsColores("#FF4081", "#5D4037");
                break;
            case 22:
                oColor.setsColores("#69F0AE", "#616161");
                break;
            case 23:
                oColor.setsColores("#80DEEA", "#616161");
                break;
            case 24:
                oColor.setsColores("#FF5252", "#000000");
                break;
            case 25:
                oColor.setsColores("#FFEB3B", "#000000");
                break;
            case 26:
                oColor.setsColores("#FFAB40", "#D32F2F");
                break;
            case 27:
                oColor.setsColores("#BCAAA4", "#455A64");
                break;
            case 28:
                oColor.setsColores("#90CAF9", "#455A64");
                break;
            case 29:
                oColor.setsColores("#FFFF00", "#388E3C");
                break;
            case 30:
                oColor.setsColores("#64FFDA", "#388E3C");
                break;
            // Ids 31 to 33 share the first colour "#FFFFFF" and differ only in the second.
            case 31:
                oColor.setsColores("#FFFFFF", "#616161");
                break;
            case 32:
                oColor.setsColores("#FFFFFF", "#2962FF");
                break;
            case 33:
                oColor.setsColores("#FFFFFF", "#D50000");
                break;
            case 34:
                oColor.setsColores("#EEEEEE", "#AA00FF");
                break;
            case 35:
                oColor.setsColores("#EEEEEE", "#D50000");
                break;
            case 36:
                oColor.setsColores("#EEEEEE", "#C2185B");
                break;
            case 37:
                oColor.setsColores("#EEEEEE", "#1976D2");
                break;
            case 38:
                oColor.setsColores("#FF4081", "#304FFE");
                break;
            case 39:
                oColor.setsColores("#FF4081", "#FFD600");
                break;
            case 40:
                oColor.setsColores("#FF4081", "#616161");
                break;
        }
        return oColor;
    }
}
