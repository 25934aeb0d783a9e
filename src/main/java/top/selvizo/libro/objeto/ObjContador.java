/*
 * Keeps app usage counters as integers in a private SharedPreferences file named after the
 * app_name string resource, through one lazily created instance. Getters read each counter under
 * its EConfiguracion constant's name and return 0 when nothing is stored. Setters cap the value at
 * an ObjConstante limit and then commit at once through one shared Editor. Callers take the
 * instance from getInstance and compute the new value themselves, since no method increments.
 */
package top.selvizo.libro.objeto;

import android.content.Context;
import android.content.SharedPreferences;

import top.selvizo.libro.R;
import top.selvizo.libro.activity.configuracion.EConfiguracion;

public class ObjContador {
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static ObjContador instance = null;
    private final SharedPreferences prefs;
    private final SharedPreferences.Editor editor;

    /**
     * Only the first call's Context is used to open the preferences; later calls return the same
     * instance and ignore their argument.
     */
    public static ObjContador getInstance(Context oContext) {
        if (instance == null) {
            setInstance(new ObjContador(oContext));
        }
        return instance;
    }

    private static void setInstance(ObjContador instance) {
        ObjContador.instance = instance;
    }

    /**
     * Private, so getInstance is the only way to create the object.
     */
    private ObjContador(Context oContext) {
        this.prefs = oContext.getSharedPreferences(oContext.getString(R.string.app_name), Context.MODE_PRIVATE);
        // This one Editor is reused by every setter, so each commit also writes whatever other
        // puts are pending on it.
        this.editor = this.prefs.edit();
        this.editor.apply();
    }

    public int getiSesion() {
        // The key is the enum constant's name string, so renaming a constant makes stored values
        // unreachable under the new key.
        return this.prefs.getInt(EConfiguracion.sesion.name(), 0);
    }

    public int getiVistos() {
        return this.prefs.getInt(EConfiguracion.vistos.name(), 0);
    }

    public int getiBuscados() {
        return this.prefs.getInt(EConfiguracion.buscados.name(), 0);
    }

    public int getiMarcados() {
        return this.prefs.getInt(EConfiguracion.marcados.name(), 0);
    }

    public int getiComprados() {
        return this.prefs.getInt(EConfiguracion.compras.name(), 0);
    }

    public int getiCompartidos() {
        return this.prefs.getInt(EConfiguracion.compartidos.name(), 0);
    }

    public int getiCrearListas() {
        return this.prefs.getInt(EConfiguracion.crear_listas.name(), 0);
    }

    public int getiCreaciones() {
        return this.prefs.getInt(EConfiguracion.creaciones.name(), 0);
    }

    public int getiComentados() {
        return this.prefs.getInt(EConfiguracion.comentados.name(), 0);
    }

    /**
     * Reads the opiniones key, which setiOpiniones writes.
     */
    public int getiOpinados() {
        return this.prefs.getInt(EConfiguracion.opiniones.name(), 0);
    }

    public int getiGrupos() {
        return this.prefs.getInt(EConfiguracion.grupos.name(), 0);
    }

    public int getiPublicidades() {
        return this.prefs.getInt(EConfiguracion.publicidades.name(), 0);
    }

    public void setiSesion(int iValor) {
        // The cap is applied only from above: a value over CONTADOR_LIMITE_1000000 is stored as
        // that limit, while zero and negative values are stored unchanged.
        iValor = (iValor > ObjConstante.CONTADOR_LIMITE_1000000) ? ObjConstante.CONTADOR_LIMITE_1000000 : iValor;
        this.editor.putInt(EConfiguracion.sesion.name(), iValor);
        // commit writes synchronously, so the value is persisted before the setter returns; its
        // boolean result is not checked.
        this.editor.commit();
    }

    public void setiVistos(int iValor) {
        iValor = (iValor > ObjConstante.CONTADOR_LIMITE_1000000) ? ObjConstante.CONTADOR_LIMITE_1000000 : iValor;
        this.editor.putInt(EConfiguracion.vistos.name(), iValor);
        this.editor.commit();
    }

    public void setiBuscados(int iValor) {
        iValor = (iValor > ObjConstante.CONTADOR_LIMITE_1000000) ? ObjConstante.CONTADOR_LIMITE_1000000 : iValor;
        this.editor.putInt(EConfiguracion.buscados.name(), iValor);
        this.editor.commit();
    }

    public void setiComprados(int iValor) {
        // Purchases use the smaller CONTADOR_LIMITE_200 cap, unlike the view and search counters.
        iValor = (iValor > ObjConstante.CONTADOR_LIMITE_200) ? ObjConstante.CONTADOR_LIMITE_200 : iValor;
        this.editor.putInt(EConfiguracion.compras.name(), iValor);
        this.editor.commit();
    }

    public void setiCompartidos(int iValor) {
        iValor = (iValor > ObjConstante.CONTADOR_LIMITE_10000) ? ObjConstante.CONTADOR_LIMITE_10000 : iValor;
        this.editor.putInt(EConfiguracion.compartidos.name(), iValor);
        this.editor.commit();
    }

    public void setiCrearListas(int iValor) {
        iValor = (iValor > ObjConstante.CONTADOR_LIMITE_1000) ? ObjConstante.CONTADOR_LIMITE_1000 : iValor;
        this.editor.putInt(EConfiguracion.crear_listas.name(), iValor);
        this.editor.commit();
    }

    public void setiCreaciones(int iValor) {
        iValor = (iValor > ObjConstante.CONTADOR_LIMITE_1000) ? ObjConstante.CONTADOR_LIMITE_1000 : iValor;
        this.editor.putInt(EConfiguracion.creaciones.name(), iValor);
        this.editor.commit();
    }

    public void setiOpiniones(int iValor) {
        iValor = (iValor > ObjConstante.CONTADOR_LIMITE_10000) ? ObjConstante.CONTADOR_LIMITE_10000 : iValor;
        this.editor.putInt(EConfiguracion.opiniones.name(), iValor);
        this.editor.commit();
    }

    public void setiPublicidades(int iValor) {
        iValor = (iValor > ObjConstante.CONTADOR_LIMITE_10000) ? ObjConstante.CONTADOR_LIMITE_10000 : iValor;
        this.editor.putInt(EConfiguracion.publicidades.name(), iValor);
        this.editor.commit();
    }

}
