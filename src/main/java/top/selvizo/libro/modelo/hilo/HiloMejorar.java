/*
 * Sends two strings to the model's mEnviarMejorar in the background; the task always returns true,
 * and any exception is only logged.
 */
package top.selvizo.libro.modelo.hilo;

import android.os.AsyncTask;

import top.selvizo.libro.objeto.ObjSesion;

public class HiloMejorar extends AsyncTask<String, Integer, Boolean> {

	private final ObjSesion oSesion;

	public HiloMejorar() {

		oSesion = ObjSesion.getInstance();

	}

	@Override
	protected Boolean doInBackground(String... argumentos) {

		try {

			// Needs at least two arguments; with fewer, the array index throws and the catch logs
			// it.
			oSesion.getModelo().mEnviarMejorar(argumentos[0], argumentos[1]);

		} catch (Exception e) {

			oSesion.getoConfiguracion().mAgregarLog(getClass().getSimpleName(), e.getMessage());

		}

		return true;

	}

}
