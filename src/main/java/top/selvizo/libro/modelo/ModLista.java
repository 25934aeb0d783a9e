/*
 * Wraps list storage in DatLista and sends copies to the web service where the code asks for it. A
 * single list is returned with its articles filled from its '#'-separated content through
 * ModArticulo. User-owned lists can be backed up to the web service, and deletes reach the web
 * service before the local table when there is internet.
 */
package top.selvizo.libro.modelo;

import java.util.ArrayList;

import top.selvizo.libro.modelo.dato.DatLista;
import top.selvizo.libro.objeto.ObjConstante;
import top.selvizo.libro.objeto.ObjLista;

public class ModLista extends Modelo {
    private static ModLista ourInstance = null;
    private final DatLista datos;

    public static ModLista getInstance() {
        if(ourInstance==null){
            ourInstance=new ModLista();
        }
        return ourInstance;
    }

    private ModLista() {
        datos = new DatLista();
    }

    public void mConsultar(String sWhere){
        datos.mConsultar(sWhere);
    }

    public ObjLista mConsultar(int idLista, int iParrafo){
        ObjLista oObjLista = datos.mConsultar(idLista, iParrafo);
        // The list's content is read as a reference string, so its articles come back in the order
        // of those references.
        oObjLista.setLstArticulos(ModArticulo.getInstance().mConsultarPorReferencia(oObjLista.getsContenido()));
        return oObjLista;
    }

    public ArrayList<ObjLista> mConsultarListasPorPropietario(int iPropietario){
        return datos.mConsultarPorPropietario(iPropietario);
    }

    public void mGuardarRespaldoWS(){
        // Each user-owned list is sent in its own call.
        for (ObjLista oObjeto: datos.mConsultarPorPropietario(ObjConstante.PROPIETARIO_USUARIO)){
            datos.mWSGuardar(oObjeto);
        }
    }

    public void mGuardar(ArrayList<ObjLista> lstObjetos){
        ArrayList<ObjLista> lstLote = new ArrayList<>();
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

    public long mGuardar(ObjLista oObjeto){
        return datos.mGuardar(oObjeto);
    }

    public int mEliminar(int iIdUsuario, int iId){
        // The remote delete's result is not used; the returned count comes from the local delete
        // only.
        if (oConfiguracion.isInternet())
            datos.mWSEliminar(iIdUsuario, iId);

        return datos.mEliminar(iIdUsuario, iId);
    }

    public int mTotalRegistros() {
        return datos.mTotalRegistros();
    }
}
