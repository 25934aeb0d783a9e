/*
 * Looks up one limit record by id through DatLimite, using a single instance created on the first
 * getInstance call.
 */
package top.selvizo.libro.modelo;

import top.selvizo.libro.modelo.dato.DatLimite;
import top.selvizo.libro.objeto.ObjLimite;

public class ModLimite extends Modelo{
    private static ModLimite ourInstance = null;
    private final DatLimite datos;

    public static ModLimite getInstance() {
        if(ourInstance==null){
            ourInstance=new ModLimite();
        }
        return ourInstance;
    }

    private ModLimite() {
        datos = new DatLimite();
    }

    public ObjLimite mConsultarPorId(int iId){
        return datos.mConsultarPorId(iId);
    }
}
