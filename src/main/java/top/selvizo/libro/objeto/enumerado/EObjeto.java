/*
 * Seven constants; reordering them changes each one's ordinal value.
 */
package top.selvizo.libro.objeto.enumerado;

public enum EObjeto {
   CONTENIDO,
   LIBRO,
   PARTE,
   SECCION,
   TITULO,
   CAPITULO,
   ARTICULO;
}
