/*
 * Stores and returns a set of integer limits in the app's private SharedPreferences through one
 * shared instance. Each limit has a getter that falls back to a fixed default when its key is
 * absent, and a setter that caps the value from above and writes it synchronously. Keys are the
 * names of EConfiguracion constants, so renaming a constant leaves its old stored value unread.
 * The preferences object and a single editor are created once and reused by every setter.
 */
package top.selvizo.libro.objeto;

import android.content.Context;
import android.content.SharedPreferences;

import top.selvizo.libro.R;
import top.selvizo.libro.activity.configuracion.EConfiguracion;

public class ObjLimitador
{
    // ====================== Singleton ========================
    private static ObjLimitador instancia = null;

    /**
     * The Context is only used in the constructor to open the preferences and is not kept, unlike
     * ObjLenguaje.
     */
    public static ObjLimitador getInstance(Context context)
    {
        if (instancia == null)
        {
            setInstance(new ObjLimitador(context));
        }
        return instancia;
    }

    private static void setInstance(ObjLimitador nuevaInstancia)
    {
        instancia = nuevaInstancia;
    }

    // ====================== Constantes ========================
    private final SharedPreferences pref;
    private final SharedPreferences.Editor editor;

    private ObjLimitador(Context context)
    {
        // The file name comes from the app_name string, so changing that text points this class at
        // a different preferences file, where every getter falls back to its default.
        pref = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        // One editor serves all the setters for the life of the instance.
        editor = pref.edit();
        editor.apply();
    }

    public int getiEspacio()
    {
        // Defaults to 100 when nothing is stored under the espacio key.
        return pref.getInt(EConfiguracion.espacio.name(), 100);
    }

    public int getiBitacora()
    {
        return pref.getInt(EConfiguracion.limite_bitacora.name(), 3);
    }

    public int getiComentario()
    {
        return pref.getInt(EConfiguracion.limite_comen.name(), 3);
    }

    public int getiLista()
    {
        return pref.getInt(EConfiguracion.limite_lista.name(), 3);
    }

    public int getiDocumento()
    {
        return pref.getInt(EConfiguracion.limite_doc.name(), 3);
    }

    public int getiBuscarOnLine()
    {
        return pref.getInt(EConfiguracion.limite_buscar_online.name(), 3);
    }

    public int getiGrupo()
    {
        return pref.getInt(EConfiguracion.limite_grupo.name(), 1);
    }

    public int getiGrupoCompartir()
    {
        return pref.getInt(EConfiguracion.limite_grupo_comp.name(), 3);
    }

    public int getiResultadoBusqueda()
    {
        return pref.getInt(EConfiguracion.limite_resultado_bus.name(), 10);
    }

    public int getiPublicidad()
    {
        return pref.getInt(EConfiguracion.limite_publicidad.name(), 2);
    }

    public void setiEspacio(int i)
    {
        // Caps only from above. For example, 123456789 becomes 99999999, while a negative value is
        // stored unchanged.
        i = Math.min(i, 99999999);


        editor.putInt(EConfiguracion.espacio.name(), i);
        // commit writes to storage before returning, so the value is persisted once the setter
        // ends. Because every setter shares one editor, each commit writes whatever was put on
        // that editor.
        editor.commit();
    }

    public void setiBitacora(int i)
    {
        i = Math.min(i, 99999999);

        editor.putInt(EConfiguracion.limite_bitacora.name(), i);
        editor.commit();
    }

    public void setiComentario(int i)
    {
        i = Math.min(i, 99999999);

        editor.putInt(EConfiguracion.limite_comen.name(), i);
        editor.commit();
    }


    public void setiLista(int i)
    {
        i = Math.min(i, 99999999);

        editor.putInt(EConfiguracion.limite_lista.name(), i);
        editor.commit();
    }

    public void setiDocumento(int i)
    {
        i = Math.min(i, 99999999);

        editor.putInt(EConfiguracion.limite_doc.name(), i);
        editor.commit();
    }

    public void setiBuscarOnLine(int i)
    {
        i = Math.min(i, 99999999);

        editor.putInt(EConfiguracion.limite_buscar_online.name(), i);
        editor.commit();
    }

    public void setiGrupo(int i)
    {
        i = Math.min(i, 99999999);

        editor.putInt(EConfiguracion.limite_grupo.name(), i);
        editor.commit();
    }

    public void setiGrupoCompartir(int i)
    {
        i = Math.min(i, 99999999);

        editor.putInt(EConfiguracion.limite_grupo_comp.name(), i);
        editor.commit();
    }

    public void setiResultadoBusqueda(int i)
    {
        i = Math.min(i, 99999999);

        editor.putInt(EConfiguracion.limite_resultado_bus.name(), i);
        editor.commit();
    }

    public void setiPublicidad(int i)
    {
        // This cap is lower than in the other setters: 15 is stored as 10, while 7 stays 7.
        i = Math.min(i, 10);

        editor.putInt(EConfiguracion.limite_publicidad.name(), i);
        editor.commit();
    }


}
