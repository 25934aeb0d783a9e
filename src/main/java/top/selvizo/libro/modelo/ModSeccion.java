/*
 * Lazy single-instance access to sections in DatSeccion. Lists are saved in chunks, single
 * sections pass through, and sections are listed by chapter id.
 */
package top.selvizo.libro.modelo;

import java.util.ArrayList;

import top.selvizo.libro.modelo.dato.DatSeccion;
import top.selvizo.libro.objeto.ObjSeccion;

public class ModSeccion extends Modelo {

    //------------------------------------------------------------------------------------ Instance
    private static ModSeccion ourInstance;
    private final DatSeccion datos;

    /**
     * The first call builds the instance and its DatSeccion; later calls reuse both.
     */
    public static ModSeccion getInstance() {
        if (ourInstance == null) {
            ourInstance = new ModSeccion();
        }
        return ourInstance;
    }

    private ModSeccion() {
        datos = new DatSeccion();

    }

    //--------------------------------------------------------------------------------------- Guardar
    public void mGuardar(ArrayList<ObjSeccion> lstPSeccion) {
        ArrayList<ObjSeccion> lstSecciones = new ArrayList<>();
        // Each element is appended before the check, so the flush at index 450 carries indices 0
        // to 450 (451 items). 901 items give chunks of 451 then 450, leaving nothing for the final
        // call.
        for (int numRegistro = 0; numRegistro < lstPSeccion.size(); numRegistro++) {
            lstSecciones.add(lstPSeccion.get(numRegistro));
            if (numRegistro > 0 && numRegistro % 450 == 0) {
                datos.mGuardar(lstSecciones);
                lstSecciones.clear();
            }
        }
        if (lstSecciones.size() > 0) {
            datos.mGuardar(lstSecciones);
        }
    }

    public void mGuardar(ObjSeccion oSeccion) {
        datos.mGuardar(oSeccion);
    }

    //---------------------------------------------------------------------------------------- Listas
    public ArrayList<ObjSeccion> mConsultar(int iIdCapitulo) {
        return datos.mConsultar(iIdCapitulo);
    }

}
