/*
 * Carries the lines of a paragraph in two forms, a String array and an ArrayList, set
 * independently with nothing keeping them in step.
 */
package top.selvizo.libro.objeto;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;

@SuppressWarnings("unused")
public class ObjTextoParrafo {

    private String[] lstLinea;
    private ArrayList<String> lstLineas;

    /**
     * Both start empty so toString and callers can read them before any setter runs.
     */
    public ObjTextoParrafo() {
        this.lstLinea = new String[]{};
        this.lstLineas = new ArrayList<>();
    }

    public String[] getLstLinea() {
        return lstLinea;
    }

    public void setLstLinea(String[] lstLinea) {
        this.lstLinea = lstLinea;
    }

    public ArrayList<String> getLstLineas() {
        return lstLineas;
    }

    public void setLstLineas(ArrayList<String> lstLineas) {
        this.lstLineas = lstLineas;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints every line of the array but only the size of the list.
        return "ObjTextoParrafo{" +
                "lstLinea=" + Arrays.toString(lstLinea) +
                ", lstLineas=" + lstLineas.size() +
                '}';
    }
}
