/*
 * Runs the session activity's mBuscar off the UI thread, between showing and hiding the progress
 * bar. On success the activity's mAjustes runs; an exception instead shows its message under TAG.
 */
package top.selvizo.libro.modelo.hilo;

import android.os.AsyncTask;

import top.selvizo.libro.objeto.ObjSesion;

public class HiloBuscar extends AsyncTask<Void, Integer, Boolean> {

	private static final String TAG = HiloBuscar.class.getSimpleName();
	private String sExcepcion = "";
	private final ObjSesion oSesion;

	public HiloBuscar() {

		oSesion = ObjSesion.getInstance();

	}

	@Override
	protected Boolean doInBackground(Void... param) {

		// Assigned in both the try and the catch branch, so it is always set before the return.
		boolean resultado;

		try {

			oSesion.getoActivity().mBuscar();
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
