/*
 * Lazy single-instance access to tables in DatTabla. Besides chunked saving, it offers lookups
 * with no key, by a list of strings, by title id, and by a model object whose ancestry is
 * flattened into ids. The mConsultarPorObjeto overloads differ only in how many ids they pass: a
 * book gives two, and each deeper level appends its parent ids before its own.
 */
package top.selvizo.libro.modelo;

import java.util.ArrayList;

import top.selvizo.libro.modelo.dato.DatTabla;
import top.selvizo.libro.objeto.ObjArticulo;
import top.selvizo.libro.objeto.ObjCapitulo;
import top.selvizo.libro.objeto.ObjLibro;
import top.selvizo.libro.objeto.ObjSeccion;
import top.selvizo.libro.objeto.ObjTabla;
import top.selvizo.libro.objeto.ObjTitulo;

public class ModTabla extends Modelo {

    //------------------------------------------------------------------------------------ Instance
    private static ModTabla ourInstance;
    private final DatTabla datos;

    public static ModTabla getInstance() {
        if (ourInstance == null) {
            ourInstance = new ModTabla();
        }
        return ourInstance;
    }

    private ModTabla() {
        datos = new DatTabla();
    }

    //--------------------------------------------------------------------------------------- Guardar
    public void mGuardar(ArrayList<ObjTabla> lstTabla) {
        ArrayList<ObjTabla> lstTablas = new ArrayList<>();
        // Sends chunks of 451 and then 450 records; an empty list triggers no data-layer call.
        for (int numRegistro = 0; numRegistro < lstTabla.size(); numRegistro++) {
            lstTablas.add(lstTabla.get(numRegistro));
            if (numRegistro > 0 && numRegistro % 450 == 0) {
                datos.mGuardar(lstTablas);
                lstTablas.clear();
            }
        }
        if (lstTablas.size() > 0) {
            datos.mGuardar(lstTablas);
        }
    }

    public void mGuardar(ObjTabla oTabla) {
        datos.mGuardar(oTabla);
    }

    //---------------------------------------------------------------------------------------- Listas
    public ArrayList<ObjTabla> mConsultar() {
        return datos.mConsultar();
    }

    public ArrayList<ObjTabla> mConsultar(ArrayList<String> lstTabla) {
        return datos.mConsultar(lstTabla);
    }

    public ArrayList<ObjTabla> mConsultar(int iIdTitulo) {
        return datos.mConsultar(iIdTitulo);
    }

    /**
     * Passes getiIdCon and then the book's own id.
     */
    public ArrayList<ObjTabla> mConsultarPorObjeto(ObjLibro oLibro) {
        return datos.mConsultar(oLibro.getiIdCon(), oLibro.getiId());
    }

    /**
     * Passes getiIdCon, the book id and the title's own id, in that order.
     */
    public ArrayList<ObjTabla> mConsultarPorObjeto(ObjTitulo oTitulo) {
        return datos.mConsultar(oTitulo.getiIdCon(), oTitulo.getiIdLib(), oTitulo.getiId());
    }

    /**
     * Adds the title id before the chapter's own id.
     */
    public ArrayList<ObjTabla> mConsultarPorObjeto(ObjCapitulo oCapitulo) {
        return datos.mConsultar(oCapitulo.getiIdCon(), oCapitulo.getiIdLib(), oCapitulo.getiIdTit(), oCapitulo.getiId());
    }

    public ArrayList<ObjTabla> mConsultarPorObjeto(ObjSeccion oSeccion) {
        return datos.mConsultar(oSeccion.getiIdCon(), oSeccion.getiIdLib(), oSeccion.getiIdTit(), oSeccion.getiIdCap(), oSeccion.getiId());
    }

    /**
     * This is the deepest key: five integer ids followed by the article's string id from getsId.
     */
    public ArrayList<ObjTabla> mConsultarPorObjeto(ObjArticulo oArticulo) {
        return datos.mConsultar(oArticulo.getiIdCon(), oArticulo.getiIdLib(), oArticulo.getiIdTit(), oArticulo.getiIdCap(), oArticulo.getiIdSec(), oArticulo.getsId());
    }

}
