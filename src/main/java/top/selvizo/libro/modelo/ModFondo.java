/*
 * Lists purchased backgrounds from DatFondo for selection. mConsultarComprados puts a new ObjFondo
 * at index 0 of the result, so the list has at least one entry. mCrearLista keeps that order, so
 * name i matches object i.
 */
package top.selvizo.libro.modelo;

import java.util.ArrayList;

import top.selvizo.libro.modelo.dato.DatFondo;
import top.selvizo.libro.objeto.ObjFondo;

public class ModFondo extends Modelo {
    private static ModFondo ourInstance = null;
    private final DatFondo datos;

    public static ModFondo getInstance() {
        if(ourInstance==null){
            ourInstance=new ModFondo();
        }
        return ourInstance;
    }

    private ModFondo() {
        datos = new DatFondo();
    }

    public ArrayList<ObjFondo> mConsultarComprados(){
        ArrayList<ObjFondo> lstLista = datos.mConsultarComprados();
        lstLista.add(0, new ObjFondo());
        return lstLista;
    }

    public String[] mCrearLista(){
        ArrayList<ObjFondo> lstDatos = mConsultarComprados();
        // Sized to the list including the leading default entry.
        String[] lstLista = new String[lstDatos.size()];

        for (int i = 0; i < lstDatos.size(); i++)
            lstLista[i] = lstDatos.get(i).getsNombre();

        return lstLista;
    }
}
