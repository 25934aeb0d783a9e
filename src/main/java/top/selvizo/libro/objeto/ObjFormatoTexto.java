/*
 * Finds marker-delimited spans in a text, to be styled with a colour and a style. The constructor
 * stores the text, the start and end markers (regular expressions, as split uses them), the colour
 * and the style, then fills the offset arrays once. Setters change fields without recomputing, so
 * after changing the text or markers the offsets are stale.
 */
package top.selvizo.libro.objeto;

public class ObjFormatoTexto {

    private String sContenido;
    private String sBuscarIni;
    private String sBuscarFin;
    private int iColor;
    private int iStyle;
    /**
     * Parallel arrays of equal length: entry i is the start of the i-th start marker and the
     * offset just past the i-th end marker.
     */
    private int[] lstIndicesIni;
    private int[] lstIndicesFin;

    public ObjFormatoTexto(String sContenido, String sBuscarIni, String sBuscarFin, int iColor, int iStyle) {
        this.sContenido = sContenido;
        this.sBuscarIni = sBuscarIni;
        this.sBuscarFin = sBuscarFin;
        this.iColor = iColor;
        this.iStyle = iStyle;
        mIndicesPalabra();
    }

    public String getsContenido() {
        return sContenido;
    }

    public String getsBuscarIni() {
        return sBuscarIni;
    }

    public String getsBuscarFin() {
        return sBuscarFin;
    }

    public int getiColor() {
        return iColor;
    }

    public int getiStyle() {
        return iStyle;
    }

    public int[] getLstIndicesIni() {
        return lstIndicesIni;
    }

    public int[] getLstIndicesFin() {
        return lstIndicesFin;
    }

    public void setsContenido(String sContenido) {
        this.sContenido = sContenido;
    }

    public void setsBuscarIni(String sBuscarIni) {
        this.sBuscarIni = sBuscarIni;
    }

    public void setsBuscarFin(String sBuscarFin) {
        this.sBuscarFin = sBuscarFin;
    }

    public void setiColor(int iColor) {
        this.iColor = iColor;
    }

    public void setiStyle(int iStyle) {
        this.iStyle = iStyle;
    }

    public void setLstIndicesIni(int[] lstIndicesIni) {
        this.lstIndicesIni = lstIndicesIni;
    }

    public void setLstIndicesFin(int[] lstIndicesFin) {
        this.lstIndicesFin = lstIndicesFin;
    }

    private void mIndicesPalabra() {
        // The split counts only size the arrays. Trailing empty parts are dropped, and text with
        // no match gives one part.
        String[] lstPartesIni = sContenido.split(sBuscarIni);
        String[] lstPartesFin = sContenido.split(sBuscarFin);
        // Example: "a[b]c[d]e" with "\\[" and "\\]" gives 3 parts for each, so 3 slots for two
        // spans; the trace below fills them as (1,4), (5,8) and (5,8).
        int iMinimo = Math.min(lstPartesIni.length, lstPartesFin.length);
        lstIndicesIni = new int[iMinimo];
        lstIndicesFin = new int[iMinimo];
        // split can return zero parts when the text consists only of matches, e.g. "]" split by
        // "\\]", leaving both arrays empty.
        if (lstIndicesFin.length > 0) {
            // Search markers are regexes for split; drop escapes for plain indexOf
            String sTextoIni = sBuscarIni.replace("\\", "");
            String sTextoFin = sBuscarFin.replace("\\", "");
            for (int i = 0; i < lstIndicesIni.length; i++) {
                // Each pass searches only after the previous span's end. For i 0 this reads
                // fin[0], still 0, so the whole text is searched.
                String sRestante = sContenido.substring(lstIndicesFin[(i == 0 ? 0 : (i - 1))]);
                int iIndiceIni = sRestante.indexOf(sTextoIni);
                int iIndiceFin = sRestante.indexOf(sTextoFin);
                if (i == 0) {
                    // A missing start marker on the first pass gives start 0.
                    lstIndicesIni[i] = Math.max(iIndiceIni, 0);
                    // A missing end marker makes the span empty, with end equal to start.
                    lstIndicesFin[i] = (iIndiceFin < 0 ? lstIndicesIni[i] : (iIndiceFin + sTextoFin.length()));
                } else {
                    // indexOf is relative to sRestante, so adding the previous end makes it
                    // absolute: in the example, 1 + 4 = 5.
                    lstIndicesIni[i] = (iIndiceIni < 0 ? lstIndicesIni[i - 1] : (iIndiceIni + lstIndicesFin[i - 1]));
                    // With no further markers, the previous pair is repeated, as in the example's
                    // third slot: (5,8).
                    lstIndicesFin[i] = (iIndiceFin < 0 ? lstIndicesFin[i - 1] : (lstIndicesFin[i - 1] + iIndiceFin + sTextoFin.length()));
                }
            }
        }
    }

}
