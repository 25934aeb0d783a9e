/*
 * Builds the two lists shown on a user profile from state inherited from Modelo: counters come
 * from configuration and the counter object, and limits come from the limiter. Most limit rows are
 * shown only when ModTienda reports the matching store id as purchased. The backup call just hands
 * saving to DatPerfil. Both lists are rebuilt on every call, so they reflect current values.
 */
package top.selvizo.libro.modelo;

import java.util.ArrayList;
import java.util.StringTokenizer;

import top.selvizo.libro.modelo.dato.DatPerfil;
import top.selvizo.libro.objeto.ObjPerfilContador;
import top.selvizo.libro.objeto.ObjPerfilLimite;

public class ModPerfil extends Modelo {

    //------------------------------------------------------------------------------------ Instance
    private static ModPerfil ourInstance;
    private final DatPerfil datos;

    public static ModPerfil getInstance() {
        if (ourInstance == null) {
            ourInstance = new ModPerfil();
        }
        return ourInstance;
    }

    private ModPerfil() {
        datos = new DatPerfil();
    }

    public void mGuardarRespaldoWS() {
        datos.mGuardar();
    }

    /**
     * Returns eight rows in a fixed order, each with id 0, a label from oLenguaje and a value. The
     * last value is the number of '#'-separated purchased ids rather than a stored counter.
     */
    public ArrayList<ObjPerfilContador> mPerfilContador() {
        ArrayList<ObjPerfilContador> lstPerfilContador = new ArrayList<>();
        // Counts tokens only and never parses them: "7001#7005" gives 2, and an empty string gives
        // 0.
        StringTokenizer tComprados = new StringTokenizer(oConfiguracion.getsUsuTienda(), "#");
        lstPerfilContador.add(new ObjPerfilContador(0, oLenguaje.getsMonedas(), oConfiguracion.getiUsuMonedas()));
        lstPerfilContador.add(new ObjPerfilContador(0, oLenguaje.getsSesiones(), oContador.getiSesion()));
        lstPerfilContador.add(new ObjPerfilContador(0, oLenguaje.getsVistos(), oContador.getiVistos()));
        lstPerfilContador.add(new ObjPerfilContador(0, oLenguaje.getsBusquedas(), oContador.getiBuscados()));
        lstPerfilContador.add(new ObjPerfilContador(0, oLenguaje.getsOpiniones(), oContador.getiOpinados()));
        lstPerfilContador.add(new ObjPerfilContador(0, oLenguaje.getsCreaciones(), oContador.getiCreaciones()));
        lstPerfilContador.add(new ObjPerfilContador(0, oLenguaje.getsListas(), oContador.getiCrearListas()));
        lstPerfilContador.add(new ObjPerfilContador(0, oLenguaje.getsCompras(), tComprados.countTokens()));
        return lstPerfilContador;
    }

    //---------------------------------------------------------------------------------------- Listas
    public ArrayList<ObjPerfilLimite> mPerfilLimite() {
        ArrayList<ObjPerfilLimite> lstPerfilLimite = new ArrayList<>();
        lstPerfilLimite.add(new ObjPerfilLimite(0, oLenguaje.getsResultadosBusqueda(), oLimitador.getiResultadoBusqueda()));
        lstPerfilLimite.add(new ObjPerfilLimite(0, oLenguaje.getsClicAntesPublicidad(), oLimitador.getiPublicidad()));
        // Each isComprado call splits the purchased-id string from configuration again.
        if (ModTienda.getInstance().isComprado(7005)) {
            lstPerfilLimite.add(new ObjPerfilLimite(0, oLenguaje.getsBuscarOnline(), oLimitador.getiBuscarOnLine()));
        }
        if (ModTienda.getInstance().isComprado(7008)) {
            lstPerfilLimite.add(new ObjPerfilLimite(0, oLenguaje.getsBitacora(), oLimitador.getiBitacora()));
        }
        if (ModTienda.getInstance().isComprado(7002)) {
            lstPerfilLimite.add(new ObjPerfilLimite(0, oLenguaje.getsComentarios(), oLimitador.getiComentario()));
        }
        if (ModTienda.getInstance().isComprado(7001)) {
            lstPerfilLimite.add(new ObjPerfilLimite(0, oLenguaje.getsListas(), oLimitador.getiLista()));
        }
        if (ModTienda.getInstance().isComprado(7004)) {
            lstPerfilLimite.add(new ObjPerfilLimite(0, oLenguaje.getsDocumentos(), oLimitador.getiDocumento()));
        }
        // This one purchase yields two rows, labelled by getsGrupos and getsCompartirGrupo.
        if (ModTienda.getInstance().isComprado(7013)) {
            lstPerfilLimite.add(new ObjPerfilLimite(0, oLenguaje.getsGrupos(), oLimitador.getiGrupo()));
            lstPerfilLimite.add(new ObjPerfilLimite(0, oLenguaje.getsCompartirGrupo(), oLimitador.getiGrupoCompartir()));
        }
        return lstPerfilLimite;
    }

}
