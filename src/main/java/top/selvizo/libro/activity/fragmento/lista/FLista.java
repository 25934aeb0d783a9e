/*
 * Subclasses store their RecyclerView and item count here, and getiTamanio reads that count, which
 * is 0 until a subclass sets it.
 */
package top.selvizo.libro.activity.fragmento.lista;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

//Fragment para las listas
class FLista extends Fragment {

    int iTamanio;
    RecyclerView rvLista;

    public int getiTamanio() {
        return iTamanio;
    }
}
