/*
 * Saves an opinion in the background, with no progress bar and no result handling. doInBackground
 * returns true in every case, and a failed save is only written to the configuration log under
 * TAG.
 */
package top.selvizo.libro.modelo.hilo;

import android.os.AsyncTask;

import top.selvizo.libro.modelo.ModOpinion;
import top.selvizo.libro.objeto.ObjOpinion;
import top.selvizo.libro.objeto.ObjSesion;

public class HiloEnviaOpinion extends AsyncTask<Void, Integer, Boolean> {

	private static final String TAG = HiloEnviaOpinion.class.getSimpleName();
	private final ObjSesion oSesion;
	/**
	 * The opinion to save, fixed at construction.
	 */
	private final ObjOpinion oObjeto;

	public HiloEnviaOpinion(ObjOpinion oObjeto) {

		this.oObjeto = oObjeto;
		oSesion = ObjSesion.getInstance();

	}

	@Override
	protected Boolean doInBackground(Void... v) {

		try {

			/* Guarda la opinion solo si tiene un usuario asignado */
			if (oObjeto.getiIdUsu() > 0) {

				ModOpinion.getInstance().mGuardar(oObjeto);

			}

		} catch (Exception e) {

			oSesion.getoConfiguracion().mAgregarLog(TAG, e.getMessage());

		}

		return true;

	}

}
