/*
 * Lazy single-instance access to news records held by DatNovedad. Lists are written in chunks,
 * single records and queries pass straight through, and mConsultar returns whatever list the data
 * layer builds.
 */
package top.selvizo.libro.modelo;

import java.util.ArrayList;

import top.selvizo.libro.modelo.dato.DatNovedad;
import top.selvizo.libro.objeto.ObjNovedad;

public class ModNovedad extends Modelo {

    //------------------------------------------------------------------------------------ Instance
    private static ModNovedad ourInstance;
    private final DatNovedad datos;

    public static ModNovedad getInstance() {
        if (ourInstance == null) {
            ourInstance = new ModNovedad();
        }
        return ourInstance;
    }

    private ModNovedad() {
        datos = new DatNovedad();
    }

    //--------------------------------------------------------------------------------------- Guardar
    public void mGuardar(ArrayList<ObjNovedad> lstNovedad) {
        ArrayList<ObjNovedad> lstNovedades = new ArrayList<>();
        // A chunk is sent after adding index 450 and every 450th index after it, so 500 records
        // give calls of 451 then 49; an empty input makes no call at all.
        for (int numRegistro = 0; numRegistro < lstNovedad.size(); numRegistro++) {
            lstNovedades.add(lstNovedad.get(numRegistro));
            if (numRegistro > 0 && numRegistro % 450 == 0) {
                datos.mGuardar(lstNovedades);
                lstNovedades.clear();
            }
        }
        // Sends the remainder left after the last full chunk.
        if (lstNovedades.size() > 0) {
            datos.mGuardar(lstNovedades);
        }
    }

    public void mGuardar(ObjNovedad oNovedad) {
        datos.mGuardar(oNovedad);
    }

    //---------------------------------------------------------------------------------------- Listas
    public ArrayList<ObjNovedad> mConsultar() {
        return datos.mConsultar();
    }

}
