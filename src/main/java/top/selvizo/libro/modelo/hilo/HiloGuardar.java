/*
 * Runs the session activity's mGuardar in the background between showing and hiding the progress
 * bar. Success applies the activity's mAjustes; an exception shows its message under TAG. The flow
 * is the same as the search task's.
 */
package top.selvizo.libro.modelo.hilo;

import android.os.AsyncTask;

import top.selvizo.libro.objeto.ObjSesion;

public class HiloGuardar extends AsyncTask<Void, Integer, Boolean> {

	private static final String TAG = HiloGuardar.class.getSimpleName();
	private String sExcepcion = "";
	private final ObjSesion oSesion;

	public HiloGuardar() {

		oSesion = ObjSesion.getInstance();

	}

	@Override
	protected Boolean doInBackground(Void... param) {

		// Set in both branches before the return.
		boolean resultado;

		try {

			oSesion.getoActivity().mGuardar();
			resultado = true;

		} catch (Exception e) {

			sExcepcion = e.getMessage();
			resultado = false;

		}

		return resultado;

	}

	@Override
	protected void onPreExecute() {

		oSesion.getoActivity().mMostrarBarraProgreso(true);

	}

	@Override
	protected void onPostExecute(Boolean resultado) {

		oSesion.getoActivity().mMostrarBarraProgreso(false);

		if (resultado) {

			oSesion.getoActivity().mAjustes();

		} else {

			oSesion.getoActivity().mMensaje(TAG, sExcepcion);

		}

	}

}
