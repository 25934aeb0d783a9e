/*
 * Gives lazily created single-instance access to a user model. Its constructor builds a DatUsuario
 * without keeping a reference to it, and no further methods are defined.
 */
package top.selvizo.libro.modelo;

import top.selvizo.libro.modelo.dato.DatUsuario;

public class ModUsuario extends Modelo{

    //------------------------------------------------------------------------------------------ Log
    private static final String TAG = "ModUsuario";

    //------------------------------------------------------------------------------------ Instance
    private static ModUsuario ourInstance;

    public static ModUsuario getInstance() {
        if (ourInstance == null) {
            ourInstance = new ModUsuario();
        }
        return ourInstance;
    }

    private ModUsuario() {
        new DatUsuario();
    }
    
}
