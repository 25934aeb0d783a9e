/*
 * Wraps a single model download through the web service as an AsyncTask, with the progress bar
 * shown before the download and hidden after it. Success refreshes the activity and then applies
 * its settings; failure shows the exception text.
 */
package top.selvizo.libro.modelo.hilo;

import android.os.AsyncTask;

import top.selvizo.libro.objeto.ObjSesion;

/**
 * Downloads the content whose id is the first argument. With no argument, idContenido[0] throws, and
 * that is caught as a failure.
 */
public class HiloDescargar extends AsyncTask<Integer, Integer, Boolean> {

	private static final String TAG = HiloDescargar.class.getSimpleName();
	private String sExcepcion = "";
	private final ObjSesion oSesion;

	public HiloDescargar() {

		super();
		oSesion = ObjSesion.getInstance();

	}

	@Override
	protected Boolean doInBackground(Integer... idContenido) {

		// Starts false and turns true only after the download call returns, so any exception
		// leaves it false.
		boolean resultado = false;

		try {

			// The downloading notice is sent from doInBackground, before the download begins.
			oSesion.getoActivity().mMensaje(TAG, oSesion.getoLenguaje().getsDescargandoContenido());

			oSesion.getModelo().mDescargarContenidoWS(idContenido[0]);
			resultado = true;

		} catch (Exception e) {

			sExcepcion = e.getMessage();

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

			// Refresh runs before mAjustes.
			oSesion.getoActivity().mRefrescar();
			oSesion.getoActivity().mAjustes();

		} else {

			oSesion.getoActivity().mMensaje(TAG, sExcepcion);

		}

	}

}
