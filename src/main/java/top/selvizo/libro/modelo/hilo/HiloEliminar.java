/*
 * Runs the session activity's mEliminar in the background, with the progress bar shown before and
 * hidden after. On success it shows the localized deleted message and closes the activity; on
 * failure it shows the exception text and leaves the activity open.
 */
package top.selvizo.libro.modelo.hilo;

import android.os.AsyncTask;

import top.selvizo.libro.objeto.ObjSesion;

public class HiloEliminar extends AsyncTask<Void, Integer, Boolean> {

	private static final String TAG = HiloEliminar.class.getSimpleName();
	private String sExcepcion = "";
	private final ObjSesion oSesion;

	public HiloEliminar() {

		oSesion = ObjSesion.getInstance();

	}

	@Override
	protected Boolean doInBackground(Void... param) {

		boolean resultado;

		try {

			oSesion.getoActivity().mEliminar();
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

			oSesion.getoActivity().mMensaje(TAG, oSesion.getoLenguaje().getsEliminadoExito());
			// The message is sent before finish, so it is issued while the activity is still open.
			oSesion.getoActivity().finish();

		} else {

			oSesion.getoActivity().mMensaje(TAG, sExcepcion);

		}

	}

}
