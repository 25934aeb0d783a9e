/*
 * Feeds ViewPager2 from a fixed list of fragment instances, each paired by index with a tab title,
 * and picks a tab layout mode from the page count.
 */
package top.selvizo.libro.activity.fragmento;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class FAdaptaPagina extends FragmentStateAdapter {
    private final ArrayList<Fragment> lstFragmentos = new ArrayList<>();
    private final ArrayList<String> lstTitulos = new ArrayList<>();

    public FAdaptaPagina(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance instead of building a new one, so each position maps to the
        // fragment that was added at that index.
        return  lstFragmentos.get(position);
    }

    public void addFragment(Fragment f, String sTitulo) {
        lstFragmentos.add(f);
        lstTitulos.add(sTitulo);
    }

    /**
     * Appends both lists as given. Titles stay aligned with fragments only if the two lists have
     * the same length.
     */
    public void addFragmentoTitulo(ArrayList<Fragment> lstFragmentos, ArrayList<String> lstTitulos) {
        this.lstFragmentos.addAll(lstFragmentos);
        this.lstTitulos.addAll(lstTitulos);
    }

    public Fragment getFragmento(int position) {
        return lstFragmentos.get(position);
    }

    public CharSequence getTitulo(int position) {
        // An empty title list yields an empty string for every position.
        return (lstTitulos.size()>0) ? lstTitulos.get(position) : "";
    }

    @Override
    public int getItemCount() {
        return lstFragmentos.size();
    }

    /**
     * Modo de las pestañas: 1 si hay hasta 3 secciones, 2 si hay más.
     *
     * */
    public int getTabMode() {
        return getItemCount() <= 3 ? TabLayout.MODE_FIXED : TabLayout.MODE_AUTO;
    }
}
