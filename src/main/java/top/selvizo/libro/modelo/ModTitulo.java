/*
 * Lazy single-instance access to titles in DatTitulo. Title lists are saved in chunks, single
 * titles pass through, and titles are listed by book id.
 */
package top.selvizo.libro.modelo;

import java.util.ArrayList;

import top.selvizo.libro.modelo.dato.DatTitulo;
import top.selvizo.libro.objeto.ObjTitulo;

public class ModTitulo extends Modelo {

    //------------------------------------------------------------------------------------ Instance
    private static ModTitulo ourInstance;
    private final DatTitulo datos;

    public static ModTitulo getInstance() {
        if (ourInstance == null) {
            ourInstance = new ModTitulo();
        }
        return ourInstance;
    }

    private ModTitulo() {
        datos = new DatTitulo();
    }

    //--------------------------------------------------------------------------------------- Guardar
    public void mGuardar(ArrayList<ObjTitulo> lstPTitulo) {
        ArrayList<ObjTitulo> lstTitulos = new ArrayList<>();
        // The first chunk holds indices 0 to 450 (451 titles) and later ones 450, so 460 titles
        // produce chunks of 451 then 9.
        for (int numRegistro = 0; numRegistro < lstPTitulo.size(); numRegistro++) {
            lstTitulos.add(lstPTitulo.get(numRegistro));
            if (numRegistro > 0 && numRegistro % 450 == 0) {
                datos.mGuardar(lstTitulos);
                lstTitulos.clear();
            }
        }
        // Catches titles added after the last flush; skipped when the input was empty or ended
        // exactly on a flush.
        if (lstTitulos.size() > 0) {
            datos.mGuardar(lstTitulos);
        }
    }

    /**
     * Single titles skip chunking entirely.
     */
    public void mGuardar(ObjTitulo oTitulo) {
        datos.mGuardar(oTitulo);
    }

    //---------------------------------------------------------------------------------------- Listas
    public ArrayList<ObjTitulo> mConsultar(int iIdLibro) {
        return datos.mConsultar(iIdLibro);
    }

}
