/*
 * Wraps book storage in DatLibro behind one shared instance. List saves write a batch whenever the
 * index is a positive multiple of 450, then write the leftover; books are read back by content id.
 */
package top.selvizo.libro.modelo;

import java.util.ArrayList;

import top.selvizo.libro.modelo.dato.DatLibro;
import top.selvizo.libro.objeto.ObjLibro;

public class ModLibro extends Modelo {
    private static ModLibro ourInstance = null;
    private final DatLibro datos;

    public static ModLibro getInstance() {
        if(ourInstance==null){
            ourInstance=new ModLibro();
        }
        return ourInstance;
    }

    private ModLibro() {
        datos = new DatLibro();
    }

    public void mGuardar(ArrayList<ObjLibro> lstObjetos){
        ArrayList<ObjLibro> lstLote = new ArrayList<>();
        for(int i = 0; i < lstObjetos.size(); i++){
            lstLote.add(lstObjetos.get(i));

            // 500 books are written as one batch of 451 and then 49.
            if(i > 0 && i % 450 == 0) {
                datos.mGuardar(lstLote);

                lstLote.clear();
            }
        }
        if(lstLote.size() > 0)
            datos.mGuardar(lstLote);
    }

    public void mGuardar(ObjLibro oModelo){
        datos.mGuardar(oModelo);
    }

    public ArrayList<ObjLibro> mConsultar(int iIdCon){
        return datos.mConsultar(iIdCon);
    }
}
