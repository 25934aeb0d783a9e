/*
 * Three constants; declaration order fixes each ordinal and compareTo result.
 */
package top.selvizo.libro.objeto.enumerado;

public enum  ETipoObjeto {
    NORMAL,
    PROPIO,
    CREAR;
}
