/*
 * Gathers up to nine typed lists and a message in one object, filled by setters and read by
 * getters that never return null. Any list left unset, or set to null, reads as a fresh empty
 * ArrayList, and the message reads as an empty string. A response may fill only some lists, and
 * the others then behave as empty rather than failing.
 */
package top.selvizo.libro.objeto;

import androidx.annotation.NonNull;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class ObjRespuestaWS {

    private ArrayList<ObjUsuario> lstUsuarios;
    private ArrayList<ObjAplicacion> lstAplicaciones;
    private ArrayList<ObjNovedad> lstNovedades;
    private ArrayList<ObjContenido> lstContenidos;
    private ArrayList<ObjLista> lstListas;
    private ArrayList<ObjTienda> lstTiendas;
    private ArrayList<ObjLogro> lstLogros;
    private ArrayList<ObjTablaDetalle> lstTablaDetalles;
    private ArrayList<ObjPublicidad> lstPublicidades;
    /**
     * Text that travels with the lists; getsMensaje maps null to an empty string.
     */
    private String sMensaje;

    /**
     * Setters store the reference passed in, so later changes the caller makes to that list show
     * through the getters.
     */
    public void setLstContenidos(ArrayList<ObjContenido> lstContenidos) {
        this.lstContenidos = lstContenidos;
    }

    public void setLstAplicaciones(ArrayList<ObjAplicacion> lstAplicaciones) {
        this.lstAplicaciones = lstAplicaciones;
    }

    public void setLstNovedades(ArrayList<ObjNovedad> lstNovedades) {
        this.lstNovedades = lstNovedades;
    }

    public void setLstListas(ArrayList<ObjLista> lstListas) {
        this.lstListas = lstListas;
    }

    public void setLstUsuarios(ArrayList<ObjUsuario> lstUsuarios) {
        this.lstUsuarios = lstUsuarios;
    }

    public void setLstTiendas(ArrayList<ObjTienda> lstTiendas) {
        this.lstTiendas = lstTiendas;
    }

    public void setLstLogros(ArrayList<ObjLogro> lstLogros) {
        this.lstLogros = lstLogros;
    }

    public void setLstTablaDetalles(ArrayList<ObjTablaDetalle> lstTablaDetalles) {
        this.lstTablaDetalles = lstTablaDetalles;
    }

    public void setLstPublicidades(ArrayList<ObjPublicidad> lstPublicidades) {
        this.lstPublicidades = lstPublicidades;
    }

    public void setsMensaje(String sMensaje) {
        this.sMensaje = sMensaje;
    }

    public ArrayList<ObjContenido> getLstContenidos() {
        // The empty list built on null is not kept in the field, so items added to it are lost and
        // each call returns a new instance; call the setter to attach a list.
        return lstContenidos == null ? new ArrayList<>() : lstContenidos;
    }

    public ArrayList<ObjAplicacion> getLstAplicaciones() {
        return lstAplicaciones == null ? new ArrayList<>() : lstAplicaciones;
    }

    public ArrayList<ObjNovedad> getLstNovedades() {
        return lstNovedades == null ? new ArrayList<>() : lstNovedades;
    }

    public ArrayList<ObjLista> getLstListas() {
        return lstListas == null ? new ArrayList<>() : lstListas;
    }

    public ArrayList<ObjUsuario> getLstUsuarios() {
        return lstUsuarios == null ? new ArrayList<>() : lstUsuarios;
    }

    public ArrayList<ObjTienda> getLstTiendas() {
        return lstTiendas == null ? new ArrayList<>() : lstTiendas;
    }

    public ArrayList<ObjLogro> getLstLogros() {
        return lstLogros == null ? new ArrayList<>() : lstLogros;
    }

    public ArrayList<ObjTablaDetalle> getLstTablaDetalles() {
        return lstTablaDetalles == null ? new ArrayList<>() : lstTablaDetalles;
    }

    public ArrayList<ObjPublicidad> getLstPublicidades() {
        return lstPublicidades == null ? new ArrayList<>() : lstPublicidades;
    }

    public String getsMensaje() {
        return sMensaje == null ? "" : sMensaje;
    }

    @NonNull
    @Override
    public String toString() {
        // Goes through the getters, so unset lists count as 0 and an unset message prints empty;
        // it shows list sizes, not their contents, which keeps the text short.
        return "ObjRespuestaWS{" +
                "lstUsuarios=" + this.getLstUsuarios().size() +
                ", lstAplicaciones=" + this.getLstAplicaciones().size() +
                ", lstNovedades=" + this.getLstNovedades().size() +
                ", lstContenidos=" + this.getLstContenidos().size() +
                ", lstListas=" + this.getLstListas().size() +
                ", lstTiendas=" + this.getLstTiendas().size() +
                ", lstLogros=" + this.getLstLogros().size() +
                ", lstPublicidades=" + this.getLstPublicidades().size() +
                ", sMensaje='" + this.getsMensaje() + '\'' +
                '}';
    }
}
