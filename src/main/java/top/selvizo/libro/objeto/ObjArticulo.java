/*
 * Holds one article entry: its place in a numbered hierarchy (iIdCon, iIdLib, iIdTit, iIdCap,
 * iIdSec, then the strings sId and sApartado, and iParrafo), its text, a comment, two flags, a
 * line number and attached ObjOpinion and ObjDescripcion objects. Getters turn null strings into
 * "" and null objects into new empty ones, and the three abbreviation methods build their text
 * from those getters.
 */
package top.selvizo.libro.objeto;

public class ObjArticulo
{
	/**
	 * Any of these may stay null, and their getters return "" in that case, so every string test
	 * in this class compares against "" rather than null.
	 */
	private String sId, sDatos, sApartado, sContenido, sComentario;
	/**
	 * Unset ints stay 0; the abbreviation methods treat 0 or less as an absent level, except
	 * iIdCon, which is always written.
	 */
	private int iIdCon, iIdLib, iIdTit, iIdCap, iIdSec, iParrafo, iNumLinea;
	private ObjOpinion oOpinion;
	private ObjDescripcion oDescripcion;
	private boolean bSeleccionado, bReferencia;
	
	public void setsDatos(String lsDatos) { this.sDatos = lsDatos; }
	public void setsId(String lsId) { this.sId = lsId; }
	public void setiIdCon(int liIdCon) { this.iIdCon = liIdCon; }
	public void setiIdLib(int liIdLib) { this.iIdLib = liIdLib; }
	public void setiIdSec(int liIdSec) { this.iIdSec = liIdSec; }
	public void setiIdTit(int liIdTit) { this.iIdTit = liIdTit; }
	public void setiIdCap(int liIdCap) { this.iIdCap = liIdCap; }
	public void setsApartado(String lsApartado) { this.sApartado = lsApartado; }
	public void setiParrafo(int liParrafo) { this.iParrafo = liParrafo; }
	public void setsContenido(String lsContenido) { this.sContenido = lsContenido; }
	public void setsComentario(String lsComentario) { this.sComentario = lsComentario; }
	public void setbSeleccionado(boolean lbSeleccionado) { this.bSeleccionado = lbSeleccionado; }
	public void setoOpinion(ObjOpinion loOpinion) { this.oOpinion = loOpinion; }
	public void setoDescripcion(ObjDescripcion loDescripcion) { this.oDescripcion = loDescripcion; }
	public void setiNumLinea (int liNumLinea) { this.iNumLinea = liNumLinea; }
	public void setbReferencia(boolean lbReferencia) { this.bReferencia = lbReferencia; }
	public String getsDatos() { return null == sDatos ? "" : sDatos; }
	public String getsId() { return null == sId ? "" : sId; }
	public int getiIdCon() { return this.iIdCon; }
	public int getiIdLib() { return this.iIdLib; }
	public int getiIdSec() { return this.iIdSec; }
	public int getiIdTit() { return this.iIdTit; }
	public int getiIdCap() { return this.iIdCap; }
	public String getsApartado() { return null == sApartado ? "" : sApartado; }
	public int getiParrafo() { return this.iParrafo; }
	public String getsContenido() { return null == sContenido ? "" : sContenido; }
	public String getsComentario() { return null == sComentario ? "" : sComentario; }
	public boolean isbSeleccionado() { return this.bSeleccionado; }
	/**
	 * When no opinion was set, each call returns a new empty ObjOpinion that is not stored, so
	 * changes made to it are lost and setoOpinion must be called to keep one; getoDescripcion
	 * below works the same way.
	 */
	public ObjOpinion getoOpinion() { return null == oOpinion ? new ObjOpinion() : oOpinion; }
	public ObjDescripcion getoDescripcion() { return null == oDescripcion ? new ObjDescripcion() : oDescripcion; }
	public int getiNumLinea () { return this.iNumLinea; }
	/**
	 * Joins the present levels with dots. Example: iIdCon 1, iIdTit 2, iIdCap 3, sId "15" and
	 * sApartado "a", with the rest 0 or empty, gives "1.2.3.15.a". Skipped levels leave no gap,
	 * and iParrafo is never included.
	 */
	public String getsAbreviacion()
	{
		String lsAbreviacion = "" + getiIdCon();
		lsAbreviacion += getiIdLib() > 0 ? "." + getiIdLib() : "";
		lsAbreviacion += getiIdTit() > 0 ? "." + getiIdTit() : "";
		lsAbreviacion += getiIdCap() > 0 ? "." + getiIdCap() : "";
		lsAbreviacion += getiIdSec() > 0 ? "." + getiIdSec() : "";
		lsAbreviacion += !getsId().equals("") ? "." + getsId() : "";
		lsAbreviacion += !getsApartado().equals("") ? "." + getsApartado() : "";
		return lsAbreviacion;
	}
	/**
	 * The same example with iParrafo 4 gives " Tít.2 Cap.3 Art.15-a Párr. 4". iIdCon is left out,
	 * each part except the apartado brings its own leading space, and an empty object returns "".
	 */
	public String getsAbreviacionLista()
	{
		String lsAbreviacion = getiIdLib() > 0 ? " Lib. " + getiIdLib() : "";
		lsAbreviacion += getiIdTit() > 0 ? " Tít." + getiIdTit() : "";
		lsAbreviacion += getiIdCap() > 0 ? " Cap." + getiIdCap() : "";
		lsAbreviacion += getiIdSec() > 0 ? " Sec." + getiIdSec() : "";
		lsAbreviacion += !getsId().equals("") ? " Art." + getsId() : "";
		lsAbreviacion += !getsApartado().equals("") ? "-" + getsApartado() : "";
		lsAbreviacion += getiParrafo() > 0 ? " Párr. " + getiParrafo() : "";
		return lsAbreviacion;
	}
	/**
	 * Writes all eight parts, zeros and empty strings included, so the example gives
	 * "1.0.2.3.0.15.a.4". Splitting on dots gives fixed positions only while sId and sApartado
	 * contain no dot.
	 */
	public String getsReferencia()
	{
		return ""+getiIdCon()+"."+getiIdLib()+"."+getiIdTit()+"."+getiIdCap()+"."+getiIdSec()+"."+getsId()+"."+getsApartado()+"."+getiParrafo();
	}
	public boolean isbReferencia(){ return bReferencia; }
	/**
	 * Static nested holder of six text fields with the same null-to-"" getters; an instance stays
	 * independent of any ObjArticulo until it is passed to setoDescripcion.
	 */
	public static class ObjDescripcion
	{
		private String sLibro, sTitulo, sCapitulo, sArticulo, sContenido, sSeccion;

		public String getsContenido() {return sContenido == null ? "" : sContenido; }
		public String getsLibro() { return null == sLibro ? "" : sLibro;}
		public String getsSeccion() { return null == sSeccion ? "" : sSeccion;}
		public String getsTitulo() { return null == sTitulo ? "" : sTitulo;}
		public String getsCapitulo() {return null == sCapitulo ? "" : sCapitulo;	}
		public String getsArticulo() {return null == sArticulo ? "" : sArticulo;	}
		public void setsContenido(String sContenido) {this.sContenido = sContenido;	}
		public void setsLibro(String sLibro) {this.sLibro = sLibro;}
		public void setsSeccion(String lsSeccion) {this.sSeccion = lsSeccion;	}
		public void setsTitulo(String lsTitulo) {this.sTitulo = lsTitulo;}
		public void setsCapitulo(String sCapitulo) {this.sCapitulo = sCapitulo;}
		public void setsArticulo(String lsArticulo) {this.sArticulo = lsArticulo;}
	}
	@Override
	public String toString()
	{
		return "ObjArticulo{" +"'sId='" + getsId() + ", iIdCon=" + iIdCon + ", iIdLib=" + iIdLib + ", iIdTit=" + iIdTit + ", iIdCap=" + iIdCap + ", iIdSec=" + iIdSec + ", sApartado='" + getsApartado() + "'" + ", sParrafo='" + iParrafo + "'" + ", sContenido='" + getsContenido() + "'" + ", sComentario='" + getsComentario() + "'" + '}';
	}
}
