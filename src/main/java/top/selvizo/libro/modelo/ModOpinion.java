/*
 * Lazy single-instance access to opinions in DatOpinion, plus a backup routine that pushes the
 * current user's stored opinions to the web service. Saving, lookup by id and the record count are
 * direct delegations.
 */
package top.selvizo.libro.modelo;

import top.selvizo.libro.modelo.dato.DatOpinion;
import top.selvizo.libro.objeto.ObjOpinion;

public class ModOpinion extends Modelo {

    //------------------------------------------------------------------------------------ Instance
    private static ModOpinion ourInstance;
    private final DatOpinion datos;

    public static ModOpinion getInstance() {
        if (ourInstance == null) {
            ourInstance = new ModOpinion();
        }
        return ourInstance;
    }

    private ModOpinion() {
        datos = new DatOpinion();
    }

    public void mGuardarRespaldoWS() {
        // Reads the user id through oSesion.getoUsuario(), so the session needs a user at this
        // point; each opinion is sent in its own web-service call.
        for (ObjOpinion oOpinion : datos.mConsultar(oSesion.getoUsuario().getiId())) {
            datos.mWSGuardar(oOpinion);
        }
    }

    //--------------------------------------------------------------------------------------- Guardar
    public void mGuardar(ObjOpinion oOpinion) {
        datos.mGuardar(oOpinion);
    }

    //---------------------------------------------------------------------------------------- Listas
    public ObjOpinion mConsultarPorId(int id) {
        return datos.mConsultarPorId(id);
    }

    public int mTotalRegistros() {
        return datos.mTotalRegistros();
    }

}
