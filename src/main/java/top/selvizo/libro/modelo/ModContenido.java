/*
 * Wraps content storage in DatContenido behind one shared instance, writing lists in batches of
 * 450 after a first batch of 451. Reads either fill session state or return lists by owner, ids or
 * purchases. mCrearLista relies on mConsultar leaving the contents in the session and builds
 * picker names from them. Deletes report their result through the configuration log rather than a
 * return value.
 */
package top.selvizo.libro.modelo;

import java.util.ArrayList;

import top.selvizo.libro.modelo.dato.DatContenido;
import top.selvizo.libro.objeto.ObjContenido;

public class ModContenido extends Modelo {
    private static final String TAG = "ModContenido";
    private static ModContenido ourInstance = null;
    private final DatContenido datos;

    public static ModContenido getInstance() {
        if(ourInstance==null){
            ourInstance=new ModContenido();
        }
        return ourInstance;
    }

    private ModContenido() {
        datos = new DatContenido();
    }

    public void mGuardar(ArrayList<ObjContenido> lstObjetos){
        ArrayList<ObjContenido> lstLote = new ArrayList<>();
        for(int i = 0; i < lstObjetos.size(); i++){
            lstLote.add(lstObjetos.get(i));

            if(i > 0 && i % 450 == 0) {
                datos.mGuardar(lstLote);

                lstLote.clear();
            }
        }
        if(lstLote.size() > 0)
            datos.mGuardar(lstLote);
    }

    public void mGuardar(ObjContenido oObjeto){
        datos.mGuardar(oObjeto);
    }

    public void mConsultar(String sWhere){
        // A content id of 0 in the language settings reads all contents filtered by sWhere;
        // otherwise only that single content is read and sWhere is ignored.
        if (oLenguaje.getiIdContenido() == 0)
            datos.mConsultar(sWhere);
        else
            datos.mConsultarUnContenido();
    }

    public ArrayList<ObjContenido> mConsultarPorPropietario(int iPropietario){
        return datos.mConsultarPorPropietario(iPropietario);
    }

    public ArrayList<ObjContenido> mConsultarPorIds(String pIds){
        // One leading comma is dropped after trimming, so " ,3,7" becomes "3,7"; an empty or blank
        // string throws StringIndexOutOfBoundsException at charAt.
        pIds = pIds.trim();
        if (pIds.charAt(0) == ',')
            pIds = pIds.substring(1, pIds.length());
        return datos.mConsultarPorIds(pIds);
    }

    public ArrayList<ObjContenido> mConsultarPorComprado(String pCompras){
        // Purchases arrive '#'-separated: "4#9" becomes "4,9".
        pCompras = pCompras.replace("#", ",").trim();
        return datos.mConsultarPorComprado(pCompras);
    }

    public String[] mCrearLista(){
        getInstance().mConsultar("");
        // One slot more than the contents: 3 contents give an array of 4 names, the last being the
        // prompt text.
        String[] lstLista = new String[oSesion.getLstContenidos().size() + 1];

        for (int i = 0; i < oSesion.getLstContenidos().size(); i++)
            lstLista[i] = oSesion.getLstContenidos().get(i).getsNombre();
        lstLista[lstLista.length - 1] = oLenguaje.getsElegirOracion();

        return lstLista;
    }

    public void mEliminar(int iId){
        int iEliminadas = datos.mEliminar(iId);
        // Zero deleted rows logs the error text.
        if (iEliminadas > 0)
            oSesion.getoConfiguracion().mAgregarLog(TAG, oLenguaje.getsEliminadoExito());
        else
            oSesion.getoConfiguracion().mAgregarLog(TAG, oLenguaje.getsError());
    }

    public void mEliminarContenidos(){

        int iEliminadas = datos.mEliminarContenidos();
        if (iEliminadas > 0)
            oSesion.getoConfiguracion().mAgregarLog(TAG, oLenguaje.getsEliminadoExito());
        else
            oSesion.getoConfiguracion().mAgregarLog(TAG, oLenguaje.getsError());
    }
}
