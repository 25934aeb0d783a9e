/*
 * Plain record for a chapter: its own iId, the parent ids iIdCon, iIdLib and iIdTit, a name and a
 * comment, all filled through setters.
 */
package top.selvizo.libro.objeto;

public class ObjCapitulo
{
	private int iId, iIdCon, iIdLib,iIdTit;
	private String sNombre, sComentario;

	public int getiId() { return this.iId; }
	public int getiIdCon() {	return this.iIdCon;	}
	public int getiIdLib() {	return this.iIdLib;}
	public int getiIdTit() {return this.iIdTit;	}
	/**
	 * Null strings read back as "", and toString prints through these getters, so an unset name
	 * shows as empty while unset ints show as 0.
	 */
	public String getsNombre() { return null == sNombre ? "" : sNombre; }
	public String getsComentario() { return null == sComentario ? "" : sComentario; }
	public void setiId(int liId) {this.iId = liId;}
	public void setiIdCon(int iIdCon) {	this.iIdCon = iIdCon;}
	public void setiIdLib(int iIdLib) {	this.iIdLib = iIdLib;}
	public void setiIdTit(int iIdTit) {	this.iIdTit = iIdTit;}
	public void setsNombre(String sNombre) {this.sNombre = sNombre;	}
	public void setsComentario(String sComentario) {this.sComentario = sComentario;	}

	@Override
	public String toString()
	{
		return "ObjCapitulo{" +
				"iId=" + iId +
				", iIdCon=" + iIdCon +
				", iIdLib=" + iIdLib +
				", iIdTit=" + iIdTit +
				", sNombre='" + getsNombre() + '\'' +
				", sComentario='" + getsComentario() + '\'' +
				'}';
	}
}
