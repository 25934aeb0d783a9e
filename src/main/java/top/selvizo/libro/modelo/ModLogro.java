/*
 * Wraps DatLogro in a lazily created single instance so callers reach achievement storage through
 * one object. Lists are saved in chunks, while single records and user-achievement links go
 * straight to the data layer. mConsultar only triggers the data-layer query and returns nothing.
 */
package top.selvizo.libro.modelo;

import java.util.ArrayList;

import top.selvizo.libro.modelo.dato.DatLogro;
import top.selvizo.libro.objeto.ObjLogro;

public class ModLogro extends Modelo {

    //------------------------------------------------------------------------------------ Instance
    private static ModLogro ourInstance;
    private final DatLogro datos;

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static ModLogro getInstance() {
        if (ourInstance == null) {
            ourInstance = new ModLogro();
        }
        return ourInstance;
    }

    private ModLogro() {
        datos = new DatLogro();
    }

    //--------------------------------------------------------------------------------------- Guardar
    public void mGuardar(ArrayList<ObjLogro> lstLogro) {
        ArrayList<ObjLogro> lstLogros = new ArrayList<>();
        // A chunk is flushed after indices 450, 900 and so on are added, so the first chunk holds
        // 451 records and later ones 450; 1000 records go out as 451, 450 and 99.
        for (int numRegistro = 0; numRegistro < lstLogro.size(); numRegistro++) {
            lstLogros.add(lstLogro.get(numRegistro));
            if (numRegistro > 0 && numRegistro % 450 == 0) {
                datos.mGuardar(lstLogros);
                lstLogros.clear();
            }
        }
        if (lstLogros.size() > 0) {
            datos.mGuardar(lstLogros);
        }
    }

    public void mGuardar(ObjLogro oLogro) {
        datos.mGuardar(oLogro);
    }

    //---------------------------------------------------------------------------------------- Listas
    public void mConsultar() {
        datos.mConsultar();
    }

    public long mGuardarUsuarioLogro(int iIdLogro) {
        return datos.mGuardarUsuarioLogro(iIdLogro);
    }

}
