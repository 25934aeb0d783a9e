/*
 * Holds the data for one listed app: id, name, description, image and link. Each string getter
 * returns an empty string in place of null. The id selects a bundled drawable.
 */
package top.selvizo.libro.objeto;

import top.selvizo.libro.R;

public class ObjAplicacion {

 private int iId;
 private String sNombre;
 private String sDescripcion;
 private String sImagen;
 private String sLink;

 public void setiId(int iId) {
  this.iId = iId;
 }

 public void setsNombre(String sNombre) {

  this.sNombre = sNombre;
 }

 public void setsDescripcion(String sDescripcion) {

  this.sDescripcion = sDescripcion;
 }

 public void setsImagen(String sImagen) {

  this.sImagen = sImagen;
 }

 public void setsLink(String sLink) {

  this.sLink = sLink;
 }

 /**
  * Fields stay null or 0 until the setters run.
  */
 public ObjAplicacion() {

}

 public int getiId() {

  return iId;

 }

 public String getsNombre() {

  return sNombre == null ? "" : sNombre;

 }

 public String getsDescripcion() {

  return sDescripcion == null ? "" : sDescripcion;

 }

 public String getsImagen() {

  return sImagen == null ? "" : sImagen;

 }

 public String getsLink() {

  return sLink == null ? "" : sLink;

 }

 /**
  * Ids 1 to 17 map to aplicacion_01 through aplicacion_17; any other id, including an unset 0,
  * gives moneda. For example, id 5 gives aplicacion_05 and id 18 gives moneda.
  */
 public int getIdResImagen() {

  switch (getiId()) {
   case 1:
    return R.drawable.aplicacion_01;
   case 2:
    return R.drawable.aplicacion_02;
   case 3:
    return R.drawable.aplicacion_03;
   case 4:
    return R.drawable.aplicacion_04;
   case 5:
    return R.drawable.aplicacion_05;
   case 6:
    return R.drawable.aplicacion_06;
   case 7:
    return R.drawable.aplicacion_07;
   case 8:
    return R.drawable.aplicacion_08;
   case 9:
    return R.drawable.aplicacion_09;
   case 10:
    return R.drawable.aplicacion_10;
   case 11:
    return R.drawable.aplicacion_11;
   case 12:
    return R.drawable.aplicacion_12;
   case 13:
    return R.drawable.aplicacion_13;
   case 14:
    return R.drawable.aplicacion_14;
   case 15:
    return R.drawable.aplicacion_15;
   case 16:
    return R.drawable.aplicacion_16;
   case 17:
    return R.drawable.aplicacion_17;
   default:
    return R.drawable.moneda;
  }

 }

 /**
  * Goes through the getters, so a null field prints as empty quotes.
  */
 @Override
 public String toString() {

  return "ObjAplicacion{" +
      "iId=" + iId +
      ", sNombre='" + getsNombre() + '\'' +
      ", sDescripcion='" + getsDescripcion() + '\'' +
      ", sImagen='" + getsImagen() + '\'' +
      ", sLink='" + getsLink() + '\'' +
      '}';

 }

}
