package top.selvizo.libro.objeto;

import top.selvizo.libro.R;

/**
 * Store entry (Tienda). iIdTTP is the product type and iProducto the product id in that type's
 * table; iDescuento is a percentage of iCosto.
 */
public class ObjTienda {

    private int iId;
    private int iIdTTP;
    private int iProducto;
    private int iCosto;
    private int iDescuento;
    private int iAppVersion;
    private int iActivo;
    private ObjProducto oProducto;

    public int getiId() {
        return iId;
    }

    public int getiIdTTP() {
        return iIdTTP;
    }

    public int getiProducto() {
        return iProducto;
    }

    public int getiCosto() {
        return iCosto;
    }

    public int getiDescuento() {
        return iDescuento;
    }

    public int getiAppVersion() {
        return iAppVersion;
    }

    public int getiActivo() {
        return iActivo;
    }

    /**
     * When no product is set, each call returns a new product of the entry's type that is not
     * kept; use setoProducto to store one.
     */
    public ObjProducto getoProducto() {
        return (this.oProducto == null ? new ObjProducto(iIdTTP) : this.oProducto);
    }

    /**
     * The cost less the discount percentage, e.g. 15 with 50 gives 8. Never below 0, which shows
     * as free.
     */
    public int getiCostoConDescuento() {
        return Math.max(0, iCosto - iCosto * iDescuento / 100);
    }

    /**
     * Images (2) map as ObjFondoImagen, apps (5) as ObjAplicacion and functions (7) as ObjObjeto,
     * by product id. Lists (3) and limits (6) have one image each; any other type gets objeto_00.
     */
    public int getIdResImagen() {
        switch (getiIdTTP()) {
            case ObjConstante.TIENDA_IMAGEN:
                ObjFondoImagen oImagen = new ObjFondoImagen();
                oImagen.setiId(iProducto);
                return oImagen.getIdResImagen();
            case ObjConstante.TIENDA_LISTA:
                return R.drawable.lista_s;
            case ObjConstante.TIENDA_MONEDA:
                ObjAplicacion oAplicacion = new ObjAplicacion();
                oAplicacion.setiId(iProducto);
                return oAplicacion.getIdResImagen();
            case ObjConstante.TIENDA_LIMITE:
                return R.drawable.limite;
            case ObjConstante.TIENDA_FUNCIONALIDAD:
                ObjObjeto oObjeto = new ObjObjeto();
                oObjeto.setiId(iProducto);
                return oObjeto.getIdResImagen();
            default:
                return R.drawable.objeto_00;
        }
    }

    public void setiId(int iId) {
        this.iId = iId;
    }

    public void setiIdTTP(int iIdTTP) {
        this.iIdTTP = iIdTTP;
    }

    public void setiProducto(int iProducto) {
        this.iProducto = iProducto;
    }

    public void setiCosto(int iCosto) {
        this.iCosto = iCosto;
    }

    public void setiDescuento(int iDescuento) {
        this.iDescuento = iDescuento;
    }

    public void setiAppVersion(int iAppVersion) {
        this.iAppVersion = iAppVersion;
    }

    public void setiActivo(int iActivo) {
        this.iActivo = iActivo;
    }

    public void setoProducto(ObjProducto oProducto) {
        this.oProducto = oProducto;
    }

    @Override
    public String toString() {
        return "ObjTienda{" +
                "iId=" + iId +
                ", iIdTTP=" + iIdTTP +
                ", iProducto=" + iProducto +
                ", iCosto=" + iCosto +
                ", iDescuento=" + iDescuento +
                ", iAppVersion=" + iAppVersion +
                ", iActivo=" + iActivo +
                ", " + getoProducto().toString() +
                '}';
    }
}
