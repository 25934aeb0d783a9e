/*
 * Wraps the SQLite database file named "bd" for the data classes. It offers one lazily built
 * instance, a step that replaces the file from the app's assets, and thin query and write helpers.
 * mAbrir must run before anything else, since it is the only place that sets db, and every query
 * and write goes through that handle. Query methods return nothing: each stores its result in the
 * shared cursor field, which the caller reads with getCursor before the next query replaces it.
 * The helper's version number comes from ObjLenguaje, and the schema comes only from the copied
 * asset file.
 */
package top.selvizo.libro.modelo.dato;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import top.selvizo.libro.objeto.ObjConsultaSQL;
import top.selvizo.libro.objeto.ObjLenguaje;
import top.selvizo.libro.objeto.ObjSesion;

class ConeccionSQLite extends SQLiteOpenHelper {
    private static final String TAG = "ConeccionSQLite";

    //region Propiedades
    private static ConeccionSQLite instance = null;

    /**
     * The first call fixes the context that is used; later calls return the same instance and
     * ignore their argument.
     */
    public static ConeccionSQLite getInstance(Context context) {
        if (instance == null) {
            instance = new ConeccionSQLite(context);
        }
        return instance;
    }

    /**
     * Holds only the result of the most recent setCursor call, so readers must take it before
     * issuing another query.
     */
    private Cursor cursor;
    public Cursor getCursor() {
        return cursor;
    }

    private SQLiteDatabase db;
    public SQLiteDatabase getDb() {
        return db;
    }
    //endregion

    //region Contructores
    private ConeccionSQLite(Context context) {
        super(context, "bd", null, ObjLenguaje.getInstance(context).getiBDVersion());
        //La versión de la base de datos la da el objeto Lenguaje
    }

    /**
     * Copies the bundled asset over the database when the caller's iBDVersion is lower than the
     * version ObjLenguaje reports, then opens the file writable. For example, 3 against 4 copies
     * the asset, while 4 against 4 keeps the existing file.
     */
    public void mAbrir(Context context, int iBDVersion) throws Exception {
        ObjLenguaje lenguaje = ObjLenguaje.getInstance(context);
        File dbFile = context.getDatabasePath("bd");
        if(iBDVersion < lenguaje.getiBDVersion()) {
            //Busca la ruta para guardar la base de datos, si no existe (probablmente) la crea.
            if(!dbFile.exists()){
                // Removes the two characters of the file name "bd" from the path, leaving the
                // parent folder with its trailing separator, e.g. ".../databases/bd" becomes
                // ".../databases/".
                String ruta = dbFile.getAbsolutePath().substring(0, dbFile.getAbsolutePath().length()-2);
                File file = new File(ruta);
                // mkdir creates only that last folder. If it fails, the failure is logged and the
                // copy below is still attempted.
                if(!file.exists() && !file.mkdir()){
                    ObjSesion.getInstance().getoConfiguracion().mAgregarLog(TAG, ObjSesion.getInstance().getoLenguaje().getsError());
                }
            }
            mCopiarBaseDatos(context, dbFile);
        }
        // Opened only after the copy, so the handle points at the replaced file.
        db = this.getWritableDatabase();
    }

    /**
     * Copies in 1 KB blocks until read reports no more bytes. Both streams close even when the
     * copy fails.
     */
    private void mCopiarBaseDatos(Context context, File dbFile) throws Exception {
        try (InputStream myInput = context.getAssets().open("bd");
             OutputStream myOutput = new FileOutputStream(dbFile)) {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInput.read(buffer))>0) {
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
        }
    }
    //endregion

    //region ABMC

    public void setCursor(String strCampos, String strTabla, String strCondicion, String strOrden) {
        // Any failure, whether building the statement or running it, is logged and leaves cursor
        // null, so callers must handle a null cursor.
        try{
            cursor = null;
            ObjConsultaSQL consultaSQL = new ObjConsultaSQL(strCampos, strTabla, strCondicion, strOrden);
            cursor = db.rawQuery(consultaSQL.toString(), null);
        }catch(Exception e){
            ObjSesion.getInstance().getoConfiguracion().mAgregarLog(TAG, e.getMessage());
            cursor = null;
        }
    }

    /**
     * Runs the text exactly as given, with no bound arguments; unlike the four-argument form,
     * errors reach the caller.
     */
    public void setCursor(String strSQL) {
        cursor = db.rawQuery(strSQL, null);
    }

    /**
     * Same as the four-argument form, but it runs on the handle passed in and lets errors
     * propagate.
     */
    public void setCursor(String strCampos, String strTabla, String strCondicion, String strOrden, SQLiteDatabase db) {
        ObjConsultaSQL consultaSQL = new ObjConsultaSQL(strCampos, strTabla, strCondicion, strOrden);
        cursor = db.rawQuery(consultaSQL.toString(), null);
    }

    /**
     * Binds strBuscar wrapped in % as the only argument, so the condition must contain exactly one
     * ?. For example, "ley" is bound as "%ley%".
     */
    public void setCursorLike(String strBuscar, String strCampos, String strTabla, String strCondicion, String strOrden) {
        ObjConsultaSQL consultaSQL = new ObjConsultaSQL(strCampos, strTabla, strCondicion, strOrden);
        String[]param={"%"+strBuscar+"%"};
        cursor = db.rawQuery(consultaSQL.toString(), param);
    }

    /**
     * Binds strBuscar unchanged as the single argument; errors are logged and leave cursor null.
     */
    public void setCursorIgual(String strBuscar, String strCampos, String strTabla, String strCondicion, String strOrden) {
        try{
            ObjConsultaSQL consultaSQL = new ObjConsultaSQL(strCampos, strTabla, strCondicion, strOrden);
            String[]param={strBuscar};
            cursor = db.rawQuery(consultaSQL.toString(), param);
        }catch(Exception e){
            ObjSesion.getInstance().getoConfiguracion().mAgregarLog(TAG, e.getMessage());
            cursor = null;
        }
    }

    /**
     * strVacio is passed as SQLiteDatabase.insert's nullColumnHack; the result is the new row id,
     * or -1 on error.
     */
    public long insert(String strTabla, String strVacio, ContentValues cvRegistro) {
        return db.insert(strTabla, strVacio, cvRegistro);
    }

    public int update(String strTabla, ContentValues cvRegistro, String strCondicion, String[] arrCondicionAdicional) {
        return db.update(strTabla, cvRegistro, strCondicion, arrCondicionAdicional);
    }

    public int delete(String strTabla, String strCondicion, String[] arrCondicionAdicional) {
        return db.delete(strTabla, strCondicion, arrCondicionAdicional);
    }
    //endregion

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    /**
     * Both lifecycle callbacks are empty: tables come only from the asset copied in mAbrir, and a
     * version change applies no schema change here.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
