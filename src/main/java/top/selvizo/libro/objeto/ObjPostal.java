/*
 * Describes a postcard: an id and image, a base font size with three sizes derived from it, text
 * colour as both a name and an int, background and image strings, two comment flags, and linked
 * content, colour-background and list objects. The four-argument constructor fills starting
 * values, and mObtenerObjeto builds a copy whose nested content and background objects are new.
 * setiLetra is the only way the derived sizes change, so they stay in step with iLetra.
 */
package top.selvizo.libro.objeto;

import android.graphics.Color;

public class ObjPostal {

    private int iId;
    private int iImagen;
    private int iLetra;
    private int iLetraNombre;
    private int iLetraContenido;
    private int iLetraCategoria;
    /**
     * iColor and sColor are set together only in the four-argument constructor; their setters
     * change them separately, so nothing here keeps the name and the int in step.
     */
    private int iColor;

    private String sFondo;
    private String sImagen;
    private String sColor;

    private boolean bComentario;
    private boolean bComentarioPersonal;

    private ObjContenido oContenido;
    private ObjColorFondo oColorFondo;
    private ObjLista oLista;

    /**
     * Leaves oContenido and oColorFondo null and all sizes 0; toString and mObtenerObjeto read
     * both objects without checks, so set them first, and call setiLetra to get the derived sizes.
     */
    public ObjPostal() {

    }

    public ObjPostal(int iId, String sNombre, String sDescripcion, int iImagen) {
        this.iId = iId;
        this.oContenido = new ObjContenido();
        this.oContenido.setsNombre(sNombre);
        this.oContenido.setsDescripcion(sDescripcion);
        // The colour strings go in as outer then centre, the same order mObtenerObjeto reads them
        // back in.
        this.oColorFondo = new ObjColorFondo("#66BB6A", "#C8E6C9");
        this.sColor = "Blanco";
        this.iColor = Color.WHITE;
        this.iImagen = iImagen;
        setiLetra(16);
    }

    public void setiId(int iId) {
        this.iId = iId;
    }

    public void setiImagen(int iImagen) {
        this.iImagen = iImagen;
    }

    public void setiLetra(int iLetra) {
        this.iLetra = iLetra;
        // Each size is truncated to int; for 16: name 16 + (int) 6.4 = 22, content 16, category 16
        // - (int) 3.2 = 13.
        this.iLetraNombre = iLetra + (int) (iLetra * 0.4);
        this.iLetraContenido = iLetra;
        this.iLetraCategoria = iLetra - (int) (iLetra * 0.2);
    }

    public void setiColor(int iColor) {
        this.iColor = iColor;
    }

    public void setoContenido(ObjContenido oContenido) {
        this.oContenido = oContenido;
    }

    public void setsFondo(String sFondo) {
        this.sFondo = sFondo;
    }

    public void setsImagen(String sImagen) {
        this.sImagen = sImagen;
    }

    public void setsColor(String sColor) {
        this.sColor = sColor;
    }

    public void setoColorFondo(ObjColorFondo oColorFondo) {
        this.oColorFondo = oColorFondo;
    }

    public void setoLista(ObjLista oLista) {
        this.oLista = oLista;
    }

    public void setbComentario(boolean bComentario) {
        this.bComentario = bComentario;
    }

    public void setbComentarioPersonal(boolean bComentarioPersonal) {
        this.bComentarioPersonal = bComentarioPersonal;
    }

    public int getiId() {
        return iId;
    }

    public int getiImagen() {
        return iImagen;
    }

    public int getiLetra() {
        return iLetra;
    }

    public int getiLetraNombre() {
        return iLetraNombre;
    }

    public int getiLetraContenido() {
        return iLetraContenido;
    }

    public int getiLetraCategoria() {
        return iLetraCategoria;
    }

    public int getiColor() {
        return iColor;
    }

    public ObjContenido getoContenido() {
        return oContenido;
    }

    public String getsFondo() {
        return sFondo == null ? "" : sFondo;
    }

    public String getsImagen() {
        return sImagen == null ? "" : sImagen;
    }

    public String getsColor() {
        return sColor == null ? "" : sColor;
    }

    public ObjColorFondo getoColorFondo() {
        return oColorFondo;
    }

    /**
     * A null list gives a new empty ObjLista that is not stored.
     */
    public ObjLista getoLista() {
        return oLista == null ? new ObjLista() : oLista;
    }

    public boolean isbComentario() {
        return bComentario;
    }

    public boolean isbComentarioPersonal() {
        return bComentarioPersonal;
    }

    @Override
    public String toString() {
        return "ObjPostal{" +
                "iId=" + iId +
                ", iLetra=" + iLetra +
                ", sFondo='" + sFondo + '\'' +
                ", sImagen='" + sImagen + '\'' +
                ", sColor='" + sColor + '\'' +
                ", oContenido=" + oContenido.toString() +
                ", oColorFondo=" + oColorFondo.toString() +
                '}';
    }

    public ObjPostal mObtenerObjeto() {
        // Copies the scalar fields and gives the copy its own ObjContenido holding only id, name
        // and description, plus a new ObjColorFondo, so editing these on the copy leaves this
        // postal unchanged. oLista is not copied, so the copy's getoLista returns an empty
        // ObjLista.
        ObjPostal oPos = new ObjPostal();
        oPos.setiId(this.iId);
        oPos.setiImagen(this.iImagen);
        oPos.setiColor(this.iColor);
        // Going through setiLetra recomputes the three derived sizes instead of copying them.
        oPos.setiLetra(this.iLetra);
        oPos.setsFondo(this.sFondo);
        oPos.setsImagen(this.sImagen);
        oPos.setsColor(this.sColor);
        oPos.setbComentario(this.bComentario);
        oPos.setbComentarioPersonal(this.bComentarioPersonal);
        ObjContenido oCot = new ObjContenido();
        oCot.setiId(this.oContenido.getiId());
        oCot.setsNombre(this.oContenido.getsNombre());
        oCot.setsDescripcion(this.oContenido.getsDescripcion());
        oPos.setoContenido(oCot);
        oPos.setoColorFondo(new ObjColorFondo(
                this.oColorFondo.getsColorExterno(),
                this.oColorFondo.getsColorCentro()
        ));
        return oPos;
    }

}
