/*
 * Lists purchased background images from DatFondoImagen. mConsultarComprados inserts a new
 * ObjFondoImagen first, so one entry remains even with no purchases. mCrearLista builds the names
 * in that same order, so index i in both refers to the same image.
 */
package top.selvizo.libro.modelo;

import java.util.ArrayList;

import top.selvizo.libro.modelo.dato.DatFondoImagen;
import top.selvizo.libro.objeto.ObjFondoImagen;

public class ModFondoImagen extends Modelo {
    private static ModFondoImagen ourInstance = null;
    private final DatFondoImagen datos;

    public static ModFondoImagen getInstance() {
        if(ourInstance==null){
            ourInstance=new ModFondoImagen();
        }
        return ourInstance;
    }

    private ModFondoImagen() {
        datos = new DatFondoImagen();
    }

    public ArrayList<ObjFondoImagen> mConsultarComprados(){
        ArrayList<ObjFondoImagen> lstLista = datos.mConsultarComprados();
        lstLista.add(0, new ObjFondoImagen());
        return lstLista;
    }

    public String[] mCrearLista(){
        // Names come from the list with its leading default entry, so two purchases give three
        // names.
        ArrayList<ObjFondoImagen> lstDatos = mConsultarComprados();
        String[] lstLista = new String[lstDatos.size()];

        for (int i = 0; i < lstDatos.size(); i++)
            lstLista[i] = lstDatos.get(i).getsNombre();

        return lstLista;
    }
}
