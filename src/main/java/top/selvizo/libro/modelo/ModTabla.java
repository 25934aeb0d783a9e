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

    /**
     * One shared instance, created on the first call and reused after that.
     */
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
        // Chunked write: a flush happens after index 450, 900… is added. For example, 1000 tables
        // go as 451, 450 and 99, and an empty list writes nothing.
        ArrayList<ObjTabla> lstTablas = new ArrayList<>();
        for (int numRegistro = 0; numRegistro < lstTabla.size(); numRegistro++) {
            lstTablas.add(lstTabla.get(numRegistro));
            if (numRegistro > 0 && numRegistro % 450 == 0) {
                datos.mGuardar(lstTablas);
                lstTablas.clear();
            }
        }
        // Writes the remainder after the last multiple of 450.
        if (lstTablas.size() > 0) {
            datos.mGuardar(lstTablas);
        }
    }

    public void mGuardar(ObjTabla mObjTabla) {
        datos.mGuardar(mObjTabla);
    }

    //---------------------------------------------------------------------------------------- Listas
    public ArrayList<ObjTabla> mConsultar() {
        return datos.mConsultar();
    }

    public ArrayList<ObjTabla> mConsultar(ArrayList<String> lstTabla) {
        // Tables are matched against the given list of strings.
        return datos.mConsultar(lstTabla);
    }

    public ArrayList<ObjTabla> mConsultar(int iIdTitulo) {
        // Tables are filtered by a single title id.
        return datos.mConsultar(iIdTitulo);
    }

    public ArrayList<ObjTabla> mConsultarPorObjeto(ObjLibro mObjLibro) {
        // Each overload passes the object's key path, from content id down to its own id. A deeper
        // level adds one more key: a book passes 2 keys and an article passes 6.
        return datos.mConsultar(mObjLibro.getiIdCon(), mObjLibro.getiId());
    }

    public ArrayList<ObjTabla> mConsultarPorObjeto(ObjTitulo mObjTitulo) {
        return datos.mConsultar(mObjTitulo.getiIdCon(), mObjTitulo.getiIdLib(), mObjTitulo.getiId());
    }

    public ArrayList<ObjTabla> mConsultarPorObjeto(ObjCapitulo mObjCapitulo) {
        return datos.mConsultar(mObjCapitulo.getiIdCon(), mObjCapitulo.getiIdLib(), mObjCapitulo.getiIdTit(), mObjCapitulo.getiId());
    }

    public ArrayList<ObjTabla> mConsultarPorObjeto(ObjSeccion mObjSeccion) {
        return datos.mConsultar(mObjSeccion.getiIdCon(), mObjSeccion.getiIdLib(), mObjSeccion.getiIdTit(), mObjSeccion.getiIdCap(), mObjSeccion.getiId());
    }

    public ArrayList<ObjTabla> mConsultarPorObjeto(ObjArticulo mObjArticulo) {
        // Articles end with a string id, unlike the int ids used at the other levels.
        return datos.mConsultar(mObjArticulo.getiIdCon(), mObjArticulo.getiIdLib(), mObjArticulo.getiIdTit(), mObjArticulo.getiIdCap(), mObjArticulo.getiIdSec(), mObjArticulo.getsId());
    }

}
