/*
 * Lazy single-instance access to advertising records in DatPublicidad, with chunked list saving,
 * single saves, full deletion and a query by tab type. Image loading works on the session's ad
 * list rather than on data read here, and it fills bitmaps in place.
 */
package top.selvizo.libro.modelo;

import java.util.ArrayList;

import top.selvizo.libro.modelo.dato.DatPublicidad;
import top.selvizo.libro.objeto.ObjPublicidad;

public class ModPublicidad extends Modelo {

    //------------------------------------------------------------------------------------ Instance
    private static ModPublicidad instance;
    private final DatPublicidad datos;

    public static ModPublicidad getInstance() {
        if (instance == null) {
            instance = new ModPublicidad();
        }
        return instance;
    }

    private ModPublicidad() {
        datos = new DatPublicidad();
    }

    //--------------------------------------------------------------------------------------- Guardar
    public void mGuardar(ArrayList<ObjPublicidad> lstPublicidad) {
        ArrayList<ObjPublicidad> lstPublicidads = new ArrayList<>();
        // Flushes after index 450 and each later multiple of 450: 451 records first, then 450 per
        // chunk, with the remainder sent below.
        for (int numRegistro = 0; numRegistro < lstPublicidad.size(); numRegistro++) {
            lstPublicidads.add(lstPublicidad.get(numRegistro));
            if (numRegistro > 0 && numRegistro % 450 == 0) {
                datos.mGuardar(lstPublicidads);
                lstPublicidads.clear();
            }
        }
        if (lstPublicidads.size() > 0) {
            datos.mGuardar(lstPublicidads);
        }
    }

    public void mGuardar(ObjPublicidad oPublicidad) {
        datos.mGuardar(oPublicidad);
    }

    public void mEliminarTodo() {
        datos.mEliminarTodo();
    }

    //---------------------------------------------------------------------------------------- Listas
    public ArrayList<ObjPublicidad> mConsultar(int iTabTipo) {
        return datos.mConsultar(iTabTipo);
    }

    public void mCargarImagenes() {
        // Only ads still lacking a bitmap are loaded, so repeating the call after a partial load
        // fetches just the missing images; mCargarImagen comes from Modelo.
        for (ObjPublicidad oPublicidad : oSesion.getLstPublicidades()) {
            if (oPublicidad.getBitmap() == null) {
                oPublicidad.setBitmap(mCargarImagen(oPublicidad.getsImagen()));
            }
        }
    }

}
