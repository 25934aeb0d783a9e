/*
 * Lazy single-instance access to postal records in DatPostal. When configuration reports internet,
 * saving first pushes the record to the web service. It then always stores the record locally and
 * logs a localized error if the local save returns id 0.
 */
package top.selvizo.libro.modelo;

import top.selvizo.libro.modelo.dato.DatPostal;
import top.selvizo.libro.objeto.ObjPostal;

public class ModPostal extends Modelo {

    //------------------------------------------------------------------------------------------ Log
    private static final String TAG = "ModPostal";

    //------------------------------------------------------------------------------------ Instance
    private static ModPostal ourInstance;
    private final DatPostal datos;

    public static ModPostal getInstance() {
        if (ourInstance == null) {
            ourInstance = new ModPostal();
        }
        return ourInstance;
    }

    private ModPostal() {
        datos = new DatPostal();
    }

    //---------------------------------------------------------------------------------------- Buscar
    public void mConsultar(String sCriterio) {
        datos.mConsultar(sCriterio);
    }

    //--------------------------------------------------------------------------------------- Guardar
    public void mGuardar(ObjPostal oPostal) {
        // The web-service send neither depends on nor affects the local save below; with no
        // connection only the local copy is written.
        if (oConfiguracion.isInternet()) {
            datos.mWSGuardar(oPostal);
        }
        long lId = datos.mGuardar(oPostal);
        if (lId == 0) {
            oSesion.getoConfiguracion().mAgregarLog(TAG, oLenguaje.getsGuardarError());
        }
    }

}
