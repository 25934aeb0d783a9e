/*
 * Wraps chapter storage in DatCapitulo behind one shared instance. A list save writes in batches,
 * the first of 451 items and then 450 each, with any remainder written at the end; chapters are
 * read back by book id.
 */
package top.selvizo.libro.modelo;

import java.util.ArrayList;

import top.selvizo.libro.modelo.dato.DatCapitulo;
import top.selvizo.libro.objeto.ObjCapitulo;

public class ModCapitulo extends Modelo {
    private static ModCapitulo ourInstance = null;
    private final DatCapitulo datos;

    public static ModCapitulo getInstance() {
        if(ourInstance==null){
            ourInstance=new ModCapitulo();
        }
        return ourInstance;
    }
    private ModCapitulo() {
        datos = new DatCapitulo();
    }

    public void mGuardar(ArrayList<ObjCapitulo> lstObjetos){
        ArrayList<ObjCapitulo> lstLote = new ArrayList<>();
        for(int i = 0; i < lstObjetos.size(); i++){

            lstLote.add(lstObjetos.get(i));

            // A positive multiple of 450 closes a batch; index 0 never does, so the first batch is
            // one item larger.
            if(i > 0 && i % 450 == 0) {
                datos.mGuardar(lstLote);

                lstLote.clear();
            }
        }
        if(lstLote.size() > 0)
            datos.mGuardar(lstLote);
    }

    public void mGuardar(ObjCapitulo oModelo){
        datos.mGuardar(oModelo);
    }

    public ArrayList<ObjCapitulo> mConsultar(int iIdLib){
        return datos.mConsultar(iIdLib);
    }
}
