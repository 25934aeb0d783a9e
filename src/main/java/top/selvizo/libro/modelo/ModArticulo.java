/*
 * Gives the rest of the app one shared entry point to article storage in DatArticulo. Saves
 * encrypt each article's content first, and a list save also numbers the lines and writes in
 * batches. Lookups narrow by a chain of ids (content, book, title, chapter, section, then article
 * id and part), with each overload passing one more level. Reference lookups turn a '#'-separated
 * string into a quoted SQL list and return the articles flagged as references, in the order given.
 */
package top.selvizo.libro.modelo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import top.selvizo.libro.modelo.dato.DatArticulo;
import top.selvizo.libro.objeto.ObjArticulo;
import top.selvizo.libro.objeto.ObjCapitulo;
import top.selvizo.libro.objeto.ObjLibro;
import top.selvizo.libro.objeto.ObjSeccion;
import top.selvizo.libro.objeto.ObjTitulo;

public class ModArticulo extends Modelo {
    /**
     * Created on the first getInstance call and reused after that; the private constructor leaves
     * this as the only path.
     */
    private static ModArticulo ourInstance = null;
    private final DatArticulo datos;

    public static ModArticulo getInstance() {
        if(ourInstance==null){
            ourInstance=new ModArticulo();
        }
        return ourInstance;
    }
    private ModArticulo() {
        datos = new DatArticulo();
    }

    /**
     * Changes the objects passed in: their content becomes the mEncriptar result and their line
     * number becomes the list index.
     */
    public void mGuardar(ArrayList<ObjArticulo> lstObjetos){
        ArrayList<ObjArticulo> lstLote = new ArrayList<>();
        String sContenido;
        for(int i = 0; i < lstObjetos.size(); i++){
            ObjArticulo oModelo = lstObjetos.get(i);

            sContenido = oModelo.getsContenido();
            oModelo.setsContenido(mEncriptar(sContenido));
            oModelo.setiNumLinea(i);

            lstLote.add(oModelo);

            // A batch is written whenever i is a positive multiple of 450: 1000 items go out as
            // indices 0–450 (451 items), 451–900 (450), then 901–999 (99) in the final write.
            if(i > 0 && i % 450 == 0) {
                datos.mGuardar(lstLote);

                // The same list object is reused after each write, so DatArticulo must be done
                // with it before clear runs.
                lstLote.clear();
            }
        }
        // Writes the remainder; an empty input writes nothing.
        if(lstLote.size() > 0)
            datos.mGuardar(lstLote);
    }

    /**
     * The object's content is replaced with its encrypted form.
     */
    public void mGuardar(ObjArticulo oModelo){
        String sContenido  = oModelo.getsContenido();
        oModelo.setsContenido(mEncriptar(sContenido));
        // With an empty getsDatos the object is written; otherwise only the getsDatos string is
        // passed on, not the object.
        if (oModelo.getsDatos().equals(""))
            datos.mGuardar(oModelo);
        else
            datos.mGuardar(oModelo.getsDatos());
    }

    public ArrayList<ObjArticulo> mConsultar(){
        return datos.mConsultar();
    }

    public ArrayList<ObjArticulo> mConsultar(ArrayList<String> pReferencia){
        return datos.mConsultar(pReferencia);
    }

    public ArrayList<ObjArticulo> mConsultar(int iIdLib){
        return datos.mConsultar(iIdLib);
    }

    /**
     * Consulta solo los titulos de los articulos de un libro.
     * @param iIdLib   es el id del libro que debe de leer
     * @return   lista con los articulos encontrados.
     */
    public ArrayList<ObjArticulo> mConsultarSoloTitulos(int iIdLib){
        return datos.mConsultarSoloTitulos(iIdLib);
    }

    /**
     * Each overload below passes one more key: a book gives content and book id, a title adds its
     * own id, and so on down to an article, which adds article id and part.
     */
    public ArrayList<ObjArticulo> mConsultarPorObjeto(ObjLibro oObjeto){
        return datos.mConsultar(oObjeto.getiIdCon(),
                oObjeto.getiId());
    }

    public ArrayList<ObjArticulo> mConsultarPorObjeto(ObjTitulo oObjeto){
        return datos.mConsultar(oObjeto.getiIdCon(),
                oObjeto.getiIdLib(),
                oObjeto.getiId());
    }

    public ArrayList<ObjArticulo> mConsultarPorObjeto(ObjCapitulo oObjeto){
        return datos.mConsultar(oObjeto.getiIdCon(),
                oObjeto.getiIdLib(),
                oObjeto.getiIdTit(),
                oObjeto.getiId());
    }

    public ArrayList<ObjArticulo> mConsultarPorObjeto(ObjSeccion oObjeto){
        return datos.mConsultar(oObjeto.getiIdCon(),
                oObjeto.getiIdLib(),
                oObjeto.getiIdTit(),
                oObjeto.getiIdCap(),
                oObjeto.getiId());
    }

    public ArrayList<ObjArticulo> mConsultarPorObjeto(ObjArticulo oObjeto){
        return datos.mConsultar(oObjeto.getiIdCon(),
                oObjeto.getiIdLib(),
                oObjeto.getiIdTit(),
                oObjeto.getiIdCap(),
                oObjeto.getiIdSec(),
                oObjeto.getsId(),
                oObjeto.getsApartado());
    }

    /**
     * Same keys as the article lookup plus the paragraph, returning one article instead of a list.
     */
    public ObjArticulo mConsultarPorParrafo(ObjArticulo oObjeto){
        return datos.mConsultar(oObjeto.getiIdCon(),
                oObjeto.getiIdLib(),
                oObjeto.getiIdTit(),
                oObjeto.getiIdCap(),
                oObjeto.getiIdSec(),
                oObjeto.getsId(),
                oObjeto.getsApartado(),
                oObjeto.getiParrafo());
    }

    public ArrayList<ObjArticulo> mConsultarPorReferencia(String pReferencia){
        // The references are split before quoting, so the order list holds the raw values.
        final List<String> lstReferencias = Arrays.asList(pReferencia.split("#"));
        // Formatea la cadena para el sql
        pReferencia = "'"+pReferencia.replace("'", "''")+"'";
        pReferencia = pReferencia.replace("#","','");

        ArrayList<ObjArticulo> objetos = datos.mConsultarPorReferencia(pReferencia);
        // Every article found is flagged as coming from a reference.
        for (int i = 0; i < objetos.size(); i++){
            objetos.get(i).setbReferencia(true);
        }
        // The articles come back in the order of the references, as a list keeps them.
        Collections.sort(objetos, (a, b) -> lstReferencias.indexOf(a.getsReferencia()) - lstReferencias.indexOf(b.getsReferencia()));
        // An article whose reference is not in the split list gets index -1 and sorts first.
        return objetos;
    }

    public ObjArticulo mConsultarReferencia(String pReferencia){
        return datos.mConsultarReferencia(pReferencia);
    }

    public ArrayList<ObjArticulo> mConsultarPorTransitorio(ArrayList<String> pReferencia){
        return datos.mConsultarPorTransitorio(pReferencia);
    }

    public ArrayList<ObjArticulo> mConsultarOpiniones(){
        return datos.mConsultarOpiniones();
    }
}
