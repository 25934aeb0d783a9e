/*
 * Runs the app sync on a background task between showing and hiding the progress bar. It asks the
 * model to update the app through the web service for the configured current date and logs that
 * date. If no articles are stored for the language's content id, it downloads that content. Each
 * publishProgress pair is shown by the session activity together with the text last written to
 * sMensaje. On success the activity's mAjustes runs; after an exception its message is shown and
 * the model moves to Main.
 */
package top.selvizo.libro.modelo.hilo;

import android.os.AsyncTask;

import top.selvizo.libro.activity.Main;
import top.selvizo.libro.modelo.ModArticulo;
import top.selvizo.libro.modelo.ModCapitulo;
import top.selvizo.libro.modelo.ModContenido;
import top.selvizo.libro.modelo.ModLibro;
import top.selvizo.libro.modelo.ModSeccion;
import top.selvizo.libro.modelo.ModTabla;
import top.selvizo.libro.modelo.ModTienda;
import top.selvizo.libro.modelo.ModTitulo;
import top.selvizo.libro.objeto.ObjContenido;
import top.selvizo.libro.objeto.ObjLenguaje;
import top.selvizo.libro.objeto.ObjRespuestaWS;
import top.selvizo.libro.objeto.ObjSesion;

public class HiloActualizar extends AsyncTask<Void, Integer, Boolean> {

	private final static String TAG = HiloActualizar.class.getSimpleName();
	/**
	 * Written only in the catch block and read in onPostExecute to show why the task failed;
	 * getMessage may give null.
	 */
	private String sExcepcion = "";
	/**
	 * Set on the background thread just before each publishProgress call so that onProgressUpdate
	 * shows the matching label; the order of the two calls matters.
	 */
	private String sMensaje = TAG;
	private final ObjSesion oSesion;
	private final ObjLenguaje oLenguaje;

	public HiloActualizar() {

		oSesion = ObjSesion.getInstance();
		oLenguaje = oSesion.getoLenguaje();

	}

	@Override
	protected void onPreExecute() {

		oSesion.getoActivity().mMostrarBarraProgreso(true);

	}

	@Override
	protected Boolean doInBackground(Void... param) {

		// Stays true unless the catch block runs, so any exception from the sync or the download
		// turns the result into failure.
		boolean resultado = true;

		try {

			// The same date value goes to both the web-service update and the log entry.
			final String sFechaActual = oSesion.getoConfiguracion()
					.mFechaActual();
			sMensaje = oLenguaje.getsSincronizandoAplicacion();

			// The first progress value rises 10, 15, 20, 30 through the steps; the second is 0
			// here and 1 to 6 in mActualizar.
			publishProgress(10, 0);

			oSesion.getModelo().mActualizarAppWS(
					sFechaActual);

			oSesion.getoConfiguracion().mAgregarLog(TAG, sFechaActual);

			sMensaje = oLenguaje.getsSincronizando();
			publishProgress(15, 0);

			/*
			 * Verifica que haya contenido, si no lo hay lo descarga por
			 * WebService *
			 */
			if (ModArticulo.getInstance().mConsultar(
					oLenguaje.getiIdContenido()).size() == 0
					&& oLenguaje.getiIdContenido() > 0) {

				// Reached only when the lookup for the id returns no articles and the id is
				// positive; an id of zero or less never downloads, though the lookup still runs
				// first.
				sMensaje = oSesion.getoLenguaje().getsDescargandoContenido();
				publishProgress(20, 0);
				oSesion.getModelo().mDescargarContenidoWS(
						oLenguaje.getiIdContenido());

			}

			// Reaches 30 whether or not a download happened.
			publishProgress(30, 0);

		} catch (Exception e) {

			sExcepcion = e.getMessage();
			resultado = false;

		}

		return resultado;

	}

	/**
	 * For each content in the response, saves the content, then its books, titles, chapters,
	 * sections, articles (labelled with the paragraph word) and tables, then the store user for
	 * its iIdTie. Each save is preceded by a label with the item count; 12 books gives the saving
	 * text, the book word and ": 12". The second progress value goes 1 to 6, and tables reuse 6.
	 */
	private void mActualizar(ObjRespuestaWS oRespuesta) {

		for (ObjContenido contenido : oRespuesta.getLstContenidos()) {

			sMensaje = oSesion.getoLenguaje().getsGuardandoContenido();
			publishProgress(20, 1);

			ModContenido.getInstance().mGuardar(contenido);

			sMensaje = oSesion.getoLenguaje().getsGuardandoContenido() + " "
					+ oLenguaje.getsLibro() + ": "
					+ contenido.getLstLibros().size();
			publishProgress(20, 2);

			ModLibro.getInstance().mGuardar(contenido.getLstLibros());

			sMensaje = oSesion.getoLenguaje().getsGuardandoContenido() + " "
					+ oLenguaje.getsTitulo() + ": "
					+ contenido.getLstTitulos().size();
			publishProgress(20, 3);

			ModTitulo.getInstance().mGuardar(contenido.getLstTitulos());

			sMensaje = oSesion.getoLenguaje().getsGuardandoContenido() + " "
					+ oLenguaje.getsCapitulo() + ": "
					+ contenido.getLstCapitulos().size();
			publishProgress(20, 4);

			ModCapitulo.getInstance().mGuardar(contenido.getLstCapitulos());

			sMensaje = oSesion.getoLenguaje().getsGuardandoContenido() + " "
					+ oLenguaje.getsSeccion() + ": "
					+ contenido.getLstSecciones().size();
			publishProgress(20, 5);

			ModSeccion.getInstance().mGuardar(contenido.getLstSecciones());

			sMensaje = oSesion.getoLenguaje().getsGuardandoContenido() + " "
					+ oLenguaje.getsParrafo() + ": "
					+ contenido.getLstArticulos().size();
			publishProgress(20, 6);

			ModArticulo.getInstance().mGuardar(contenido.getLstArticulos());

			sMensaje = oSesion.getoLenguaje().getsGuardandoContenido() + " "
					+ oLenguaje.getsTablas() + ": "
					+ contenido.getLstTablas().size();
			publishProgress(20, 6);

			ModTabla.getInstance().mGuardar(contenido.getLstTablas());

			ModTienda.getInstance().mGuardarUsuarioTienda(contenido.getiIdTie());

		}

	}

	@Override
	protected void onProgressUpdate(Integer... values) {

		// Forwards the published numbers unchanged, together with the current sMensaje.
		oSesion.getoActivity().mMostrarAvance(values, sMensaje);

	}

	@Override
	protected void onPostExecute(Boolean resultado) {

		// The bar is hidden before either branch, so it never stays visible after the task ends.
		oSesion.getoActivity().mMostrarBarraProgreso(false);

		if (resultado) {

			oSesion.getoActivity().mAjustes();

		} else {

			oSesion.getoActivity().mMensaje(TAG, sExcepcion);
			// After the error message is shown, the model navigates back to Main.
			oSesion.getModelo().mIrActivity(Main.class);

		}

	}

}
