package top.selvizo.libro.modelo.dato;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.StringTokenizer;

import top.selvizo.libro.objeto.ObjLogro;

/***
 * Clase que se encarga de realizar las actividades sobre la tabla de logros en la base de datos local
 */

public class DatLogro extends Datos
{
    private static final String TAG = "DatLogro";

    /**
     * Método para guardar o actualizar varios registros en la base
     * @param lst La lista de registros a guardar o actualizar
     */
    public void mGuardar(ArrayList<ObjLogro> lst) {
        try {
            // One transaction for the batch. Any failed insert skips setTransactionSuccessful, so
            // endTransaction rolls back all rows.
            sqlLite.getDb().beginTransaction();

            for (ObjLogro obj : lst) {
                Object[] params = {
                        obj.getiId(),
                        obj.getiIdLTi(),
                        obj.getsNombre(),
                        obj.getsDescripcion(),
                        obj.getiNivel(),
                        obj.getiPuntos(),
                        obj.getiObjetivo(),
                        obj.getiActivo()
                };

                sqlLite.getDb().execSQL(
                        "INSERT INTO Logro " +
                                "(Id_Log, Id_LTi, Log_Nombre, Log_Descripcion, Log_Nivel, Log_Puntos, Log_Objetivo, Log_Activo)" +
                                " VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                        params
                );
            }

            sqlLite.getDb().setTransactionSuccessful();

            oSesion.getoConfiguracion().mAgregarLog(TAG, oLenguaje.getsGuardarExito() + ": " + lst.size());
        }
        catch (Exception e) {
            oSesion.getoConfiguracion().mAgregarLog(TAG, e.getMessage());
            throw e;
        }
        finally {
            sqlLite.getDb().endTransaction();
        }
    }

    /**
     * Wrapper: para guardar logro
     * @param obj Objeto logro a guardar
     */
    public void mGuardar(ObjLogro obj) {
        ContentValues params = new ContentValues();
        params.put("Id_LTi", obj.getiIdLTi());
        params.put("Log_Nombre", obj.getsNombre());
        params.put("Log_Descripcion", obj.getsDescripcion());
        params.put("Log_Nivel", obj.getiNivel());
        params.put("Log_Puntos", obj.getiPuntos());
        params.put("Log_Objetivo", obj.getiObjetivo());
        params.put("Log_Activo", obj.getiActivo());

        // Logro has a single key, Id_Log. A result of 0 is only logged as a save error.
        if (mGuardarRegistro("Logro", "Id_Log", obj.toString(), obj.getiId(), params) == 0) {
            oSesion.getoConfiguracion().mAgregarLog(TAG, oLenguaje.getsGuardarError());
        }
    }

    /**
     * Consultar los logros de menor nivel por tipo que el usuario aún no tiene
     */
    public void mConsultar() {
        // For each type Id_LTi, the subquery finds the lowest level among logros not in the user's
        // '#'-separated list, turned into a comma list. The join keeps only logros at that level.
        // Example: if type 1 has levels 1, 2 and 3 and the user holds the level-1 logro, level 2
        // is shown.
        sqlLite.setCursor(
                "l.Id_Log, l.Id_LTi, l.Log_Nombre, l.Log_Descripcion, l.Log_Nivel, l.Log_Puntos, l.Log_Objetivo, l.Log_Activo",
                "Logro l INNER JOIN (SELECT Id_LTi,  MIN(Log_Nivel) Log_Nivel FROM   Logro L WHERE Id_Log NOT IN (" + oConfiguracion.getsUsuLogros().replace("#", ",")  + ") GROUP BY Id_LTi) UL ON L.Id_LTi = UL.Id_LTi AND L.Log_Nivel = UL.Log_Nivel ",
                "l.Id_Log > 0",
                "l.Log_Nombre"
        );

        mLlenar();
    }

    /**
     * Agregar un logro a los logros del usuario si aún no lo tiene
     * @return 1 si se guardó, -1 si hubo error
     */
    public long mGuardarUsuarioLogro(int iIdLog) {
        long iResultado;

        try {
            //llena lista
            ArrayList<Integer> lstLogros = new ArrayList<>();
            // StringTokenizer skips empty tokens. A non-numeric token throws
            // NumberFormatException, which returns -1 and leaves the setting unchanged.
            StringTokenizer st = new StringTokenizer(oConfiguracion.getsUsuLogros(), "#");

            while (st.hasMoreTokens()) {
                lstLogros.add(Integer.parseInt(st.nextToken()));
            }

            //Existe
            boolean bAgrega = true;

            for (int i = 0; i < lstLogros.size(); i++) {
                // Comparing the Integer with an int unboxes it, so values are compared, not
                // references.
                if (lstLogros.get(i) == iIdLog) {
                    bAgrega = false;
                    break;
                }
            }

            // An id already held is not added again. The string is rewritten unchanged and the
            // method still returns 1.
            if (bAgrega) {
                lstLogros.add(iIdLog);
            }

            //Prepara cadena
            StringBuilder sDatos = new StringBuilder();

            // Rebuilds the '#' string in the original order with the new id last, e.g. "4#9" plus
            // 12 gives "4#9#12".
            for (int i = 0; i < lstLogros.size(); i++) {
                sDatos.append(i == 0 ? lstLogros.get(i) : "#" + lstLogros.get(i));
            }

            oConfiguracion.setsUsuLogros(sDatos.toString());

            iResultado = 1;
        }
        catch (Exception e) {
            iResultado = -1;
            oSesion.getoConfiguracion().mAgregarLog(TAG, e.getMessage());
        }

        return iResultado;
    }

    /**
     * Método para llenar los logros consultados en la base y guardarlos en la sesión
     */
    private void mLlenar() {
        // On error the rows read so far are still stored in the session.
        ArrayList<ObjLogro> lst = new ArrayList<>();

        try {
            Cursor cursor = sqlLite.getCursor();
            ObjLogro obj;

            while (cursor.moveToNext()) {
                obj = new ObjLogro();
                obj.setiId(cursor.getInt(0));
                obj.setiIdLTi(cursor.getInt(1));
                obj.setsNombre(cursor.getString(2));
                obj.setsDescripcion(cursor.getString(3));
                obj.setiNivel(cursor.getInt(4));
                obj.setiPuntos(cursor.getInt(5));
                obj.setiObjetivo(cursor.getInt(6));
                obj.setiActivo(cursor.getInt(7));

                lst.add(obj);
            }
        }
        catch(Exception e){
            oSesion.getoConfiguracion().mAgregarLog(TAG, e.getMessage());
        }

        oSesion.setLstLogros(lst);
    }
}
