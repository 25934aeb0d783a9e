/*
 * Holds two colour strings, an outer one and a centre one, set together by the constructor or by
 * setsColores.
 */
package top.selvizo.libro.objeto;

public class ObjColorFondo
{
	private String sColorExterno;
	private String sColorCentro;

	public ObjColorFondo(String lsColorExterno, String lsColorCentro)
	{
		this.sColorExterno = lsColorExterno;
		this.sColorCentro = lsColorCentro;
	}

	/**
	 * A null colour reads as "#000000" for the outer and "#FFFFFF" for the centre, and toString
	 * shows these defaults too.
	 */
	public String getsColorExterno() { return null == sColorExterno ? "#000000" : sColorExterno; }
	public String getsColorCentro() { return null == sColorCentro ? "#FFFFFF" : sColorCentro; }
	public void setsColores(String sColorExterno, String sColorCentro) {this.sColorExterno = sColorExterno; this.sColorCentro = sColorCentro; }

	@Override
	public String toString()
	{
		return "ObjColorFondo{" +
				"sColorExterno='" + getsColorExterno() + '\'' +
				", sColorCentro='" + getsColorCentro() + '\'' +
				'}';
	}
}
