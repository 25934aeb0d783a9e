/*
 * Lazy single-instance access to store items in DatTienda, plus a purchase check against the
 * '#'-separated id string kept in configuration. Single saves force cost and discount to 0 for the
 * item whose id equals ID_CONTENIDO. List saves are chunked and sent straight to the data layer
 * without that adjustment. ModPerfil relies on isComprado to decide which limit rows to show.
 */
package top.selvizo.libro.modelo;

import java.util.ArrayList;
import java.util.StringTokenizer;

import top.selvizo.libro.modelo.dato.DatTienda;
import top.selvizo.libro.objeto.ObjSesion;
import top.selvizo.libro.objeto.ObjTienda;

public class ModTienda extends Modelo {

    //------------------------------------------------------------------------------------ Instance
    private static ModTienda ourInstance;
    private final DatTienda datos;

    public static ModTienda getInstance() {
        if (ourInstance == null) {
            ourInstance = new ModTienda();
        }
        return ourInstance;
    }

    private ModTienda() {
        datos = new DatTienda();
    }

    //--------------------------------------------------------------------------------------- Guardar
    protected static final int ID_CONTENIDO=ObjSesion.getInstance().getoLenguaje().getiIdContenido();
    public void mGuardar(ArrayList<ObjTienda> lstTienda) {
        ArrayList<ObjTienda> lstTiendas = new ArrayList<>();
        for (int numRegistro = 0; numRegistro < lstTienda.size(); numRegistro++) {
            lstTiendas.add(lstTienda.get(numRegistro));
            if (numRegistro > 0 && numRegistro % 450 == 0) {
                datos.mGuardar(lstTiendas);
                lstTiendas.clear();
            }
        }
        if (lstTiendas.size() > 0) {
            datos.mGuardar(lstTiendas);
        }
    }

    public void mGuardar(ObjTienda mObjTienda) {
        // Mutates the caller's object before saving, so the caller sees the zeroed cost and
        // discount afterwards.
        if (mObjTienda.getiId()==ID_CONTENIDO) {
            mObjTienda.setiCosto(0);
            mObjTienda.setiDescuento(0);
        }
        datos.mGuardar(mObjTienda);
    }

    //---------------------------------------------------------------------------------------- Listas
    public ArrayList<ObjTienda> mConsultar() {
        return datos.mConsultar();
    }

    public ObjTienda mConsultarTienda(int iIdTienda) {
        return datos.mConsultarTienda(iIdTienda);
    }

    public long mGuardarUsuarioTienda(int iIdTienda) {
        return datos.mGuardarUsuarioTienda(iIdTienda);
    }

    /**
     * Stops at the first match: for "7001#7005", 7005 is found on the second token. An empty
     * string yields false, and a non-numeric token makes Integer.parseInt throw
     * NumberFormatException.
     */
    public boolean isComprado(int iIdTienda) {
        // Purchased store ids are kept separated by '#'
        StringTokenizer tComprados = new StringTokenizer(oConfiguracion.getsUsuTienda(), "#");
        boolean isComprado = false;
        while (tComprados.hasMoreTokens()) {
            if (iIdTienda == Integer.parseInt(tComprados.nextToken())) {
                isComprado = true;
                break;
            }
        }
        return isComprado;
    }


}
