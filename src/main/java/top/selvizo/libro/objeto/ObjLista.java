/*
 * Holds one list record: ids, a modification value, a name, a description, a '#'-separated content
 * string, its articles and the current user's opinion. The getters swap a null string for "", a
 * null opinion or article list for a new empty object and a null type for NORMAL, so none of them
 * hands back null. The helper methods derive display data: isFavorito reads the opinion,
 * getiResImagen picks a drawable from the owner value, and getLstIdContenido splits the content
 * string into entries.
 */
package top.selvizo.libro.objeto;

import java.util.ArrayList;
import java.util.StringTokenizer;

import top.selvizo.libro.R;
import top.selvizo.libro.objeto.enumerado.ETipoObjeto;

public class ObjLista {

    private int iId;
    private int iIdUsu;
    private int iIdPro;
    private int iModificado;

    private String sNombre;
    private String sDescripcion;
    private String sContenido;

    private ArrayList<ObjArticulo> lstArticulos;

    private ObjOpinion oOpinion;

    private ETipoObjeto eTipoObjeto;

    /**
     * Only the type is set here; the article list and content stay null until set, though their
     * getters hide that.
     */
    public ObjLista() {
        eTipoObjeto = ETipoObjeto.NORMAL;
    }

    /**
     * Unlike the no-argument constructor, this one starts the content as "" and the article list
     * as a real empty list.
     */
    public ObjLista(int iId, String sNombre, String sDescripcion, ETipoObjeto eTipoObjeto) {
        this.iId = iId;
        this.sNombre = sNombre;
        this.sDescripcion = sDescripcion;
        this.sContenido = "";
        this.lstArticulos = new ArrayList<>();
        this.eTipoObjeto = eTipoObjeto;
    }

    public void setiId(int iId) {
        this.iId = iId;
    }

    public void setiIdUsu(int iIdUsu) {
        this.iIdUsu = iIdUsu;
    }

    public void setiIdPro(int iIdPro) {
        this.iIdPro = iIdPro;
    }

    public void setiModificado(int iModificado) {
        this.iModificado = iModificado;
    }

    public void setsNombre(String sNombre) {
        this.sNombre = sNombre;
    }

    public void setsDescripcion(String sDescripcion) {
        this.sDescripcion = sDescripcion;
    }

    public void setsContenido(String sContenido) {
        this.sContenido = sContenido;
    }

    public void setoOpinion(ObjOpinion oOpinion) {
        this.oOpinion = oOpinion;
    }

    public void setLstArticulos(ArrayList<ObjArticulo> lstArticulos) {
        this.lstArticulos = lstArticulos;
    }

    public void seteTipoObjeto(ETipoObjeto eTipoObjeto) {
        this.eTipoObjeto = eTipoObjeto;
    }

    public int getiId() {
        return iId;
    }

    public int getiIdUsu() {
        return iIdUsu;
    }

    public int getiIdPro() {
        return iIdPro;
    }

    public int getiModificado() {
        return iModificado;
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

    /**
     * The fallback opinion is not stored, so changes made to it while the field is null are lost.
     */
    public ObjOpinion getoOpinion() {
        return oOpinion == null ? new ObjOpinion() : oOpinion;
    }

    /**
     * When the field is null, the new empty list is handed out but not kept, so items added to it
     * are lost; lists built by the four-argument constructor don't have this gap.
     */
    public ArrayList<ObjArticulo> getLstArticulos() {
        return lstArticulos == null ? new ArrayList<ObjArticulo>() : lstArticulos;
    }

    public ETipoObjeto geteTipoObjeto() {
        return eTipoObjeto == null ? ETipoObjeto.NORMAL : eTipoObjeto;
    }

    //  funciones
    public boolean isFavorito() {
        // Reads the field directly, so a missing opinion means not favourite; any non-zero
        // iFavorito, not only 1, counts.
        return oOpinion != null && oOpinion.getiFavorito() != 0;
    }

    public int getiResImagen() {
        // Owner values other than the two ObjConstante cases, including the unset default 0, fall
        // to lista_s.
        switch (getiIdPro()) {
            case ObjConstante.PROPIETARIO_USUARIO:
                return R.drawable.lista_u;
            case ObjConstante.PROPIETARIO_GRUPO:
                return R.drawable.lista_g;
            default:
                return R.drawable.lista_s;
        }
    }

    public ArrayList<String> getLstIdContenido() {
        ArrayList<String> lstLista = new ArrayList<>();
        StringTokenizer st = new StringTokenizer(getsContenido(), "#");
        while (st.hasMoreTokens()) {
            String sLinea = st.nextToken();
            // StringTokenizer already skips empty runs between '#'; this also drops
            // whitespace-only tokens, e.g. "12#  #7" gives ["12", "7"]. Kept tokens are not
            // trimmed, so " 7" stays " 7".
            if (!sLinea.trim().equals("")) {
                lstLista.add(sLinea);
            }
        }
        return lstLista;
    }

    @Override
    public String toString() {
        return "ObjLista{" +
                "iId=" + iId +
                ", iIdUsu=" + iIdUsu +
                ", iIdPro=" + iIdPro +
                ", iModificado=" + iModificado +
                ", sNombre='" + getsNombre() + '\'' +
                ", sDescripcion='" + getsDescripcion() + '\'' +
                ", sContenido='" + getsContenido() + '\'' +
                ", eTipoObjeto=" + geteTipoObjeto() +
                '}';
    }

}
