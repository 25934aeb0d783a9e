/*
 * Lazy single-instance access to table detail rows in DatTablaDetalle. Lists are saved in chunks,
 * single rows pass straight through, and the rows of a table are fetched using that table's ids.
 */
package top.selvizo.libro.modelo;

import java.util.ArrayList;

import top.selvizo.libro.modelo.dato.DatTablaDetalle;
import top.selvizo.libro.objeto.ObjTabla;
import top.selvizo.libro.objeto.ObjTablaDetalle;

public class ModTablaDetalle extends Modelo {

    //------------------------------------------------------------------------------------ Instance
    private static ModTablaDetalle instance;
    private final DatTablaDetalle datos;

    /**
     * Creates the instance and its DatTablaDetalle on the first call only.
     */
    public static ModTablaDetalle getInstance() {
        if (instance == null) {
            instance = new ModTablaDetalle();
        }
        return instance;
    }

    private ModTablaDetalle() {
        datos = new DatTablaDetalle();
    }

    //--------------------------------------------------------------------------------------- Guardar
    public void mGuardar(ArrayList<ObjTablaDetalle> lstTablaDetalle) {
        ArrayList<ObjTablaDetalle> lstTablaDetalles = new ArrayList<>();
        // Flushes once index 450, 900 and so on has been added: 451 rows go in the first chunk and
        // 450 in each later one, and the rest goes in the final call.
        for (int numRegistro = 0; numRegistro < lstTablaDetalle.size(); numRegistro++) {
            lstTablaDetalles.add(lstTablaDetalle.get(numRegistro));
            if (numRegistro > 0 && numRegistro % 450 == 0) {
                datos.mGuardar(lstTablaDetalles);
                lstTablaDetalles.clear();
            }
        }
        if (lstTablaDetalles.size() > 0) {
            datos.mGuardar(lstTablaDetalles);
        }
    }

    public void mGuardar(ObjTablaDetalle oTablaDetalle) {
        datos.mGuardar(oTablaDetalle);
    }

    //---------------------------------------------------------------------------------------- Listas
    public ArrayList<ObjTablaDetalle> mConsultar(ObjTabla oTabla) {
        return datos.mConsultar(oTabla.getiIdCon(), oTabla.getiId());
    }

}
