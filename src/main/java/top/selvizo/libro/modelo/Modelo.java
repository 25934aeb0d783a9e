/*
 * Utility model that app screens call for device actions (share, email, store pages, website),
 * search text handling, parsing of raw legal text into articles, image loading and cache refresh
 * from the web service. All work goes through the session singleton: the activity it holds
 * launches intents and loads resources, and the configuration, language, counter and limiter it
 * returns are read when a Modelo is built. Raw-text parsing runs mLeerArchivoRAW, then
 * mProcesarArchivo, then mGenerarContenido, which classifies lines with isComentario and numbers
 * each article from the one before with mNumeracion. Images are looked up in a Base64 cache in the
 * configuration before being downloaded, and each download is stored back there.
 */
package top.selvizo.libro.modelo;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Base64;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.net.ssl.HttpsURLConnection;

import top.selvizo.libro.R;
import top.selvizo.libro.activity.DetalleLista;
import top.selvizo.libro.activity.configuracion.ECompatir;
import top.selvizo.libro.modelo.dato.DatAplicacion;
import top.selvizo.libro.modelo.dato.Datos;
import top.selvizo.libro.objeto.ObjArticulo;
import top.selvizo.libro.objeto.ObjColorFondo;
import top.selvizo.libro.objeto.ObjConfiguracion;
import top.selvizo.libro.objeto.ObjContador;
import top.selvizo.libro.objeto.ObjContenido;
import top.selvizo.libro.objeto.ObjFormatoTexto;
import top.selvizo.libro.objeto.ObjLenguaje;
import top.selvizo.libro.objeto.ObjLimitador;
import top.selvizo.libro.objeto.ObjLista;
import top.selvizo.libro.objeto.ObjPostal;
import top.selvizo.libro.objeto.ObjRespuestaWS;
import top.selvizo.libro.objeto.ObjSesion;
import top.selvizo.libro.objeto.ObjTextoParrafo;

public class Modelo {

    private static final String TAG = "Modelo";
    /**
     * Every method reaches the current activity through this singleton, so a session activity must
     * be set before any intent, resource or asset call.
     */
    final ObjSesion oSesion = ObjSesion.getInstance();

    /**
     * These four are read once, when the object is built; if the session later swaps one of them
     * for a new object, this instance keeps using the old one.
     */
    final ObjConfiguracion oConfiguracion = oSesion.getoConfiguracion();
    final ObjLenguaje oLenguaje = oSesion.getoLenguaje();
    final ObjContador oContador = oSesion.getoContador();
    final ObjLimitador oLimitador = oSesion.getoLimitador();

    //region <Accesorios..>

    public void mAppAjuste() {
        // REGALO
        if (oLenguaje.getiIdContenido() == 0 && oConfiguracion.getiAppAjuste() == 0
                && oConfiguracion.getsUsuTienda().trim().length() > 1) {
            // One-time gift: with no content chosen, adjustment not yet applied and a store user
            // name longer than one character after trimming, the user gets 1000 coins and the
            // store name is cleared.
            oConfiguracion.setiUsuMonedas(1000);
            oConfiguracion.setsUsuTienda("");
            oConfiguracion.setiAppAjuste(1);
        } else {
            // Both branches set the flag to 1, and the gift needs it at 0, so the gift can be
            // granted only while the flag was never set.
            oConfiguracion.setiAppAjuste(1);
        }
    }

    /**
     * Returns false when the connectivity service is missing or when no active network exists, and
     * otherwise whether that network reports itself connected.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) oSesion.getoActivity()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = null;
        if (cm != null) {
            netInfo = cm.getActiveNetworkInfo();
        }

        return netInfo != null && netInfo.isConnected();
    }

    /**
     * Opens a chooser for an ACTION_SEND email with a fixed recipient, an empty CC list, a
     * localized subject built from app name and version, and an empty body.
     */
    public void mEnviarEmail() {

        String[] sAddresses = {"contacto@app.example"};
        String[] sCC = new String[]{};

        Intent iEmail = new Intent(Intent.ACTION_SEND);
        iEmail.setData(Uri.parse("mailto:"));

        iEmail.putExtra(Intent.EXTRA_EMAIL, sAddresses);
        iEmail.putExtra(Intent.EXTRA_CC, sCC);
        iEmail.putExtra(Intent.EXTRA_SUBJECT, oLenguaje.getsCorreoComentarios(oLenguaje.getsAppName(), oLenguaje.getsAppVersion()));
        iEmail.putExtra(Intent.EXTRA_TEXT, "");

        oSesion.getoActivity().startActivity(Intent.createChooser(iEmail, oLenguaje.getsEmail()));

    }

    /**
     * Shares a plain-text store link for this app's package; the chooser title here is fixed text
     * rather than a localized string.
     */
    public void mCompartir() {
        final String appName = oSesion.getoActivity().getPackageName();

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");

        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + appName);
        oSesion.getoActivity().startActivity(Intent.createChooser(sendIntent, "Compartir con"));
    }

    /**
     * Shares a file through FileProvider, so the authority built below has to match the provider
     * declared for this package, or getUriForFile throws.
     */
    public void mCompartir(File newFile) {

        Uri uri = null;
        String authority = oSesion.getoActivity().getApplicationContext().getPackageName() + ".providers.FileProvider";
        uri = FileProvider.getUriForFile(oSesion.getoActivity().getApplicationContext(), authority, newFile);

        Intent i = new Intent(Intent.ACTION_SEND);
        // The read grant lets the receiving app open the content URI without holding storage
        // permission.
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        i.setDataAndType(uri, oSesion.getoActivity().getContentResolver().getType(uri));
        i.putExtra(Intent.EXTRA_STREAM, uri);
        oSesion.getoActivity().startActivity(Intent.createChooser(i, oLenguaje.getsCompartirCon()));

    }

    /**
     * For TEXTO the store link goes first and the text follows on a new line; for the media cases
     * sContenido must be a URI string, sent as the stream extra with a wildcard type of that kind.
     */
    public void mCompartirContenido(String sContenido, ECompatir eCompartir) {


        Intent iCompartir = new Intent(Intent.ACTION_SEND);

        switch (eCompartir) {
            case TEXTO:
                iCompartir.setType("text/plain");
                iCompartir.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + oSesion.getoActivity().getPackageName() + " \n" + sContenido);
                break;
            case IMAGEN:
                iCompartir.setType("image/*");
                iCompartir.putExtra(Intent.EXTRA_STREAM, Uri.parse(sContenido));
                break;
            case AUDIO:
                iCompartir.setType("audio/*");
                iCompartir.putExtra(Intent.EXTRA_STREAM, Uri.parse(sContenido));
                break;
            case VIDEO:
                iCompartir.setType("video/*");
                iCompartir.putExtra(Intent.EXTRA_STREAM, Uri.parse(sContenido));
                break;
        }
        oSesion.getoActivity().startActivity(Intent.createChooser(iCompartir, oLenguaje.getsCompartirCon()));
    }

    /**
     * Starts the given activity class from the session activity, with no extras.
     */
    public void mIrActivity(Class<?> cActivity) {
        Intent iActivity = new Intent(oSesion.getoActivity(), cActivity);
        oSesion.getoActivity().startActivity(iActivity);
    }

    /**
     * Tries the market: scheme first; when nothing handles it, ActivityNotFoundException falls
     * back to the web details page for the same package.
     */
    public void mValorarAplicacion() {

        final String appName = oSesion.getoActivity().getPackageName();//your application package name
        try {
            oSesion.getoActivity().startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id="
                            + appName)));
        } catch (ActivityNotFoundException anfe) {
            oSesion.getoActivity().startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id="
                            + appName)));
        }
    }

    /**
     * Same fallback as mValorarAplicacion, but for the developer page instead of an app page.
     */
    public void mPerfilGooglePlay() {

        try {
            oSesion.getoActivity().startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://developer?id=Desarrollador+Ejemplo")));
        } catch (ActivityNotFoundException e) {
            oSesion.getoActivity().startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/developer?id=Desarrollador+Ejemplo")));
        }
    }

    /**
     * No exception is caught here, so a device with nothing able to view the URL makes
     * startActivity throw to the caller.
     */
    public void mVerPolitica() {
        oSesion.getoActivity().startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://www.app.example/privacidad.html")));
    }

    /**
     * Any exception, such as no app able to open the URL, is logged with the URL instead of
     * reaching the caller.
     */
    public void mVerSitioWeb(String sSitioWeb) {

        try {

            oSesion.getoActivity().startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(sSitioWeb)));

        } catch (Exception e) {
            oConfiguracion.mAgregarLog(TAG, sSitioWeb + ": " + e.getMessage());
        }

    }

    /**
     * Opens the store web page for the package name given, not for this app.
     */
    public void mDescargar(String sRutaPaquete) {

        String url = "https://play.google.com/store/apps/details?id=" + sRutaPaquete;
        oSesion.getoActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Builds a one-layer background whose radial gradient runs from the centre color to the outer
     * color.
     */
    public LayerDrawable mCrearFondo(final View v, final ObjColorFondo oColor) {

        ShapeDrawable.ShaderFactory sf = new ShapeDrawable.ShaderFactory() {

            @Override

            public Shader resize(int width, int height) {

                // The shader uses the view's own size, not the width and height passed in, with
                // the gradient centred on the view and its radius equal to the view width; CLAMP
                // keeps the outer color beyond that radius, and Color.parseColor throws for a
                // color string it cannot parse.
                return new RadialGradient(v.getWidth() / 2.0F, v.getHeight() / 2.0F, v.getWidth(),
                        new int[]{Color.parseColor(oColor.getsColorCentro()),
                                Color.parseColor(oColor.getsColorExterno())},
                        null, Shader.TileMode.CLAMP);

            }

        };

        PaintDrawable p = new PaintDrawable();

        p.setShape(new RectShape());

        p.setShaderFactory(sf);

        Drawable[] backGround = {p};

        return new LayerDrawable(backGround);
    }

    /**
     * Encodes a search term so that accented and plain vowels encode alike, letting a search match
     * either spelling.
     */
    public String mEncriptarBuscar(String sEncriptar) {
        // a=r e=s i=d o=n u=l
        String sPalabra =
                mEncriptar(sEncriptar);
        // mEncriptar maps accented lowercase vowels to s, r, n, d, l and plain vowels to their
        // uppercase forms; since every other s, r, n, d, l is itself remapped, these replacements
        // touch only accented-vowel output. Example: "é" becomes "s" then "S", the same as plain
        // "e".
        sPalabra =
        sPalabra.replace("s", "S");
        sPalabra =       sPalabra.replace("r", "R");
        sPalabra =       sPalabra.replace("n", "N");
        sPalabra =     sPalabra.replace("d", "D");
        sPalabra =   sPalabra.replace("l", "L");

        return sPalabra;
    }

    /**
     * Character substitution: each input char yields exactly one output char, so lengths and
     * positions are preserved, and any char not listed passes through unchanged.
     */
    public String mEncriptar(String sEncriptar) {

        StringBuilder sb = new StringBuilder();

        for (char c : sEncriptar.toCharArray()) {
            switch (c) {
                case 'A':
                    sb.append((char) 9600);
                    break;
                case 'E':
                    sb.append((char) 166);
                    break;
                case 'I':
                    sb.append((char) 9617);
                    break;
                case 'O':
                    sb.append((char) 9580);
                    break;
                case 'U':
                    sb.append((char) 9556);
                    break;
                case 'a':
                    sb.append('R');
                    break;
                case 's':
                    sb.append((char) 9574);
                    break;
                case 'e':
                    sb.append('S');
                    break;
                case 'r':
                    sb.append((char) 9484);
                    break;
                case 'i':
                    sb.append('D');
                    break;
                case 'd':
                    sb.append((char) 9562);
                    break;
                case 'o':
                    sb.append('N');
                    break;
                case 'n':
                    sb.append((char) 9604);
                    break;
                case 'u':
                    sb.append('L');
                    break;
                case 'l':
                    sb.append((char) 9568);
                    break;
                case 'N':
                    sb.append((char) 9608);
                    break;
                case 'D':
                    sb.append((char) 9577);
                    break;
                case 'S':
                    sb.append((char) 124);
                    break;
                case 'R':
                    sb.append((char) 172);
                    break;
                case 'L':
                    sb.append((char) 9496);
                    break;

                case 'á':
                    sb.append('r');
                    break;
                case 'é':
                    sb.append('s');
                    break;
                case 'í':
                    sb.append('d');
                    break;
                case 'ó':
                    sb.append('n');
                    break;
                case 'ú':
                    sb.append('l');
                    break;

                default:
                    sb.append(c);
            }
        }

        return sb.toString();
    }

    /**
     * Moves sBuscar to the front of the saved search history, removing an earlier copy first so it
     * appears once. Example: history [b, a, c], search "a", limit 2 gives [a, b, c] and then
     * "a|b".
     */
    public void mAgregarHistorico(String sBuscar) {

        ArrayList<String> lstPalabras = oConfiguracion.mLstBusquedas();

        // Buscar Palabra
        for (int j = 0; j < lstPalabras.size(); j++) {
            // Only the first equal entry is removed; the loop stops there.
            if (sBuscar.equals(lstPalabras.get(j))) {
                lstPalabras.remove(j);
                break;
            }
        }

        lstPalabras.add(0, sBuscar);

        StringBuilder sBitacora = new StringBuilder();

        // The limiter caps how many entries are written back, so the oldest ones drop off the end.
        int iMin = Math.min(lstPalabras.size(), oLimitador.getiBitacora());

        for (int i = 0; i < iMin; i++) {
            if (i == 0) {
                sBitacora.append(lstPalabras.get(i));
            } else {
                // Entries are joined with "|", so a search containing "|" would split into two
                // entries when the history is read back.
                sBitacora.append("|").append(lstPalabras.get(i));
            }
        }

        oConfiguracion.setsBusquedas(sBitacora.toString());
    }

    /**
     * Fills the spinner with the items and selects the first one equal to sSelecionado; if none
     * matches, the spinner keeps its default first position.
     */
    public void mLlenarCombo(Spinner c, String items[], String sSelecionado) {

        ArrayAdapter<String> adaptador = new ArrayAdapter<>(c.getContext(),
                android.R.layout.simple_spinner_item, items);
        adaptador.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);

        c.setAdapter(adaptador);

        for (int i = 0; i < items.length; i++) {
            if (items[i].equals(sSelecionado)) {
                c.setSelection(i);
                break;
            }
        }

    }

    /**
     * Formats an article: the first iIndiceMinimo characters of the trimmed text are dark grey and
     * bold, then text between «», () and [] pairs gets its own color and style.
     */
    public Spannable mDarFormatoArticulo(String sCadena, int iIndiceMinimo) {

        // Clamped so the bold, dark-grey prefix cannot run past the trimmed text.
        iIndiceMinimo = Math.min(sCadena.trim().length(), iIndiceMinimo);

        // Spans are placed on the trimmed text, so indices passed in must refer to the trimmed
        // string.
        Spannable resultRange = new SpannableString(sCadena.trim());

        StyleSpan si = new StyleSpan(Typeface.BOLD);

        resultRange.setSpan(new ForegroundColorSpan(Color.DKGRAY), 0, iIndiceMinimo, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        resultRange.setSpan(si, 0, iIndiceMinimo, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        ArrayList<ObjFormatoTexto> lstFormatos = new ArrayList<>();
        lstFormatos.add(new ObjFormatoTexto(resultRange.toString(), "«", "»", Color.parseColor("#757575"), Typeface.BOLD_ITALIC));
        lstFormatos.add(new ObjFormatoTexto(resultRange.toString(), "\\(", "\\)", Color.parseColor("#607D8B"), Typeface.ITALIC));
        lstFormatos.add(new ObjFormatoTexto(resultRange.toString(), "\\[", "\\]", Color.parseColor("#827717"), Typeface.ITALIC));

        // Each ObjFormatoTexto supplies matching arrays of start and end indices, read pairwise,
        // for one delimiter pair.
        for (int i = 0; i < lstFormatos.size(); i++) {

            ObjFormatoTexto oFormato = lstFormatos.get(i);

            for (int j = 0; j < oFormato.getLstIndicesIni().length; j++) {
                int iIni = oFormato.getLstIndicesIni()[j];
                int iFin = oFormato.getLstIndicesFin()[j];

                try {
                    resultRange.setSpan(new ForegroundColorSpan(oFormato.getiColor()), iIni, iFin, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    resultRange.setSpan(new StyleSpan(oFormato.getiStyle()), iIni, iFin, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                    resultRange.setSpan(new ForegroundColorSpan(Color.RED), iIni - 2, iIni, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

            }
        }
        return resultRange;
    }

    /**
     * Highlights every occurrence of each word in sTexto with the given color, bold italic and
     * underline, changing the passed Spannable in place and returning it.
     */
    public Spannable mDarFormato(int iColor, Spannable sTexto, ArrayList<String> lstPalabras) {

        for (int i = 0; i < lstPalabras.size(); i++) {

            // Matching runs on lowercase, accent-free copies of word and text; these vowel
            // replacements are one char for one char, so positions found in the copy land on the
            // same characters in sTexto.
            String palabra = mQuitarCaracteres(lstPalabras.get(i).trim());

            int[] indice = mIndicesPalabra(mQuitarCaracteres(sTexto.toString()), palabra);

            for (int j : indice) {

                int iIni = j;
                // The span covers the word's length from its start, e.g. start 3 and a 3-char word
                // give [3, 6).
                int iFin = palabra.length() + j;

                try {

                    // A start equal to the text length would give an empty span past the end, so
                    // it is skipped.
                    if (j != sTexto.length()) {
                        sTexto.setSpan(new ForegroundColorSpan(iColor), iIni, iFin, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        sTexto.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), iIni, iFin, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sTexto.setSpan(new UnderlineSpan(), iIni, iFin, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                } catch (Exception e) {
                    sTexto.setSpan(new ForegroundColorSpan(Color.RED), iIni - 2, iIni, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

            }
        }
        return sTexto;
    }

    /**
     * Lowercases with the default locale and swaps the five accented vowels for plain ones,
     * keeping each replacement one character long.
     */
    public String mQuitarCaracteres(String sTexto) {

        sTexto = sTexto.toLowerCase(Locale.getDefault());

        sTexto = sTexto.replace(("á"), ("a"));
        sTexto = sTexto.replace(("é"), ("e"));
        sTexto = sTexto.replace(("í"), ("i"));
        sTexto = sTexto.replace(("ó"), ("o"));
        sTexto = sTexto.replace(("ú"), ("u"));

        return sTexto;
    }

    /**
     * Returns the start index of each match of cs in dc. split treats cs as a regular expression;
     * each piece's end is where the next match starts. Example: dc "la ley y la ley dice", cs
     * "ley" gives pieces "la ", " y la ", " dice" and result [3, 12].
     */
    private int[] mIndicesPalabra(String dc, String cs) {

        String[] pst = dc.split(cs);
        // There is one match between each pair of adjacent pieces, hence pieces minus one slots.
        int sl[] = new int[pst.length - 1];

        for (int i = 0; i < pst.length - 1; i++) {

            String f = pst[i];
            // Each piece is looked for after the previous match, so a repeated piece is not
            // taken for its first occurrence.
            sl[i] = dc.indexOf(f, i == 0 ? 0 : sl[i - 1] + cs.length()) + f.length();
        }
        return sl;
    }

    /**
     * True as soon as any article in the session's detail list is selected; false for an empty
     * list.
     */
    public boolean isSeleccionado() {

        boolean bSeleccionado = false;

        for (ObjArticulo oArticulo : oSesion.getLstArticuloDetalles()) {
            if (oArticulo.isbSeleccionado()) {
                bSeleccionado = true;
                break;
            }
        }

        return bSeleccionado;
    }

    /**
     * Collects selected articles from the session detail list, keeping their order.
     */
    public ArrayList<ObjArticulo> mListaSeleccionado() {

        ArrayList<ObjArticulo> lstArticulos = new ArrayList<>();

        for (ObjArticulo oArticulo : oSesion.getLstArticuloDetalles()) {
            if (oArticulo.isbSeleccionado()) {
                lstArticulos.add(oArticulo);
            }
        }

        return lstArticulos;
    }

    /**
     * Builds a list of the selected articles, with optional notes and opinions, and hands it to
     * mCrearPostal, which stores the result in the session.
     */
    public void mListaCompartir(boolean bNota, boolean bOpinion) {

        ObjLista lsSesion = new ObjLista();
        // From a list, the selection belongs to the session's list; elsewhere, to the open content.
        lsSesion.setsNombre(oSesion.getoActivity() instanceof DetalleLista ? oSesion.getoLista().getsNombre() : oSesion.getoContenido().getsNombre());
        lsSesion.setLstArticulos(mListaSeleccionado());
        // The text is built after the articles are set, because mContenidoLista reads them from
        // the list passed in.
        lsSesion.setsContenido(mContenidoLista(lsSesion, bNota, bOpinion));

        mCrearPostal(lsSesion, bNota, bOpinion);
    }

    /**
     * Joins article texts for sharing. Each starts with a space, adds the note and the opinion on
     * new lines when asked for and not empty, and ends with a newline if the content ends with "."
     * or with a space otherwise.
     */
    public String mContenidoLista(ObjLista oLista, boolean bNota, boolean bOpinion) {

        StringBuilder sbListaCompartir = new StringBuilder();

        for (int i = 0; i < oLista.getLstArticulos().size(); i++) {

            ObjArticulo oArticulo = oLista.getLstArticulos().get(i);

            String sTexto = " " + oArticulo.getsContenido();

            if (bNota && !oArticulo.getsComentario().equals("")) {
                sTexto = sTexto + "\n" + oArticulo.getsComentario();
            }

            if (bOpinion && !oArticulo.getoOpinion().getsComentarios().equals("")) {
                sTexto = sTexto + "\n" + oArticulo.getoOpinion().getsComentarios();
            }

            String sFin = " ";
            if (oArticulo.getsContenido().charAt(oArticulo.getsContenido().length() - 1) == '.') {
                sFin = "\n";
            }

            sTexto = sTexto + sFin;

            // A paragraph break is added unless the next article's id equals this id with "1"
            // appended; the ids are joined as text, so id "5" is followed without a gap only by id
            // "51".
            if (i < oLista.getLstArticulos().size() - 1) {
                String sSiguienteID = oArticulo.getsId() + "1";
                String sSigueinte = oLista.getLstArticulos().get(i + 1).getsId();
                if (!sSiguienteID.equals(sSigueinte)) {
                    // With sFin " " this appends "\n\n"; with sFin "\n" the replace changes
                    // nothing and the article gets a second newline, so a gap is two newlines
                    // either way.
                    sTexto = sTexto + sFin.replace(" ", "\n\n");
                }
            }

            sbListaCompartir.append(sTexto);

        }

        // Trim drops the leading space of the first article and any trailing breaks.
        return sbListaCompartir.toString().trim();
    }

    /**
     * Stores a new postal in the session with the display letter size from configuration, the note
     * and opinion flags, the list, and fixed default colors, background and image.
     */
    public void mCrearPostal(ObjLista oLista, boolean bNota, boolean bOpinion) {

        ObjPostal oPostal = new ObjPostal();

        oPostal.setiLetra(oSesion.getoConfiguracion().getiLetraD());
        oPostal.setbComentario(bNota);
        oPostal.setbComentarioPersonal(bOpinion);
        oPostal.setoLista(oLista);
        // DatPostal saves the postal under this content. A list's postal keeps an empty one (Id_Con 0).
        oPostal.setoContenido(oSesion.getoActivity() instanceof DetalleLista ? new ObjContenido() : oSesion.getoContenido());

        // The color, background and image values set here are paired with the names "Gris" and
        // "Normal" stored beside them.
        oPostal.setiColor(Color.GRAY);
        oPostal.setoColorFondo(new ObjColorFondo("#FFF3E0", "#FFE0B2"));
        oPostal.setiImagen(R.drawable.ic_launcher_foreground);
        oPostal.setsColor("Gris");
        oPostal.setsFondo("Normal");
        oPostal.setsImagen("Normal");

        oSesion.setoPostal(oPostal);

    }

    /**
     * Prepares a search: lowercase, accents removed, and then brackets and common legal-status
     * words deleted wherever they appear. Example: "Artículo (5)" becomes "articulo (5)", then
     * "articulo 5", then " 5", and "5" after trim.
     */
    public String mLimpiarBusqueda(String sSearch) {

        String sBusqueda = mQuitarCaracteres(sSearch);

        String[] strCadNoValida =
                {
                        "(", ")", "[", "]",
                        "publicado", "publicada", "derogada", "derogado", "adicionada", "adicionado",
                        "parrafo", "reformado", "articulo", "original",};

        for (String strNoValida : strCadNoValida) {
            // Replacement matches inside words too, so "articulos" loses "articulo" and leaves
            // "s".
            sBusqueda = sBusqueda.replace(strNoValida, "");
        }

        return sBusqueda.trim();
    }
    //endregion

    //region <Generar Contenido..>
    public String mLeerArchivoRAW(int idResource) {

        // Reads the raw resource byte by byte and converts it with the platform default charset;
        // on any error it logs and returns the empty string.
        String sArticulos = "";
        InputStream is = null;
        try {
            is = oSesion.getoActivity().getResources().openRawResource(idResource);
            int iByte = 0;
            ByteArrayOutputStream out = new ByteArrayOutputStream();

            iByte = is.read();
            while (iByte != -1) {
                out.write(iByte);
                iByte = is.read();
            }
            sArticulos = out.toString();

            is.close();


        } catch (Exception e) {
            oConfiguracion.mAgregarLog(TAG, e.getMessage());
        }

        return sArticulos;

    }

    /**
     * Splits raw text into paragraphs at blank lines written with CRLF endings, so text that uses
     * only LF stays one paragraph.
     */
    public ArrayList<ObjTextoParrafo> mProcesarArchivo(int idRaw) {

        String sRawText = mLeerArchivoRAW(idRaw);

        String[] sParrafos = sRawText.split("\r\n\r\n");

        ArrayList<ObjTextoParrafo> lstParrafos = new ArrayList<>();

        for (String sParrafo : sParrafos) {

            ObjTextoParrafo oParrafo = new ObjTextoParrafo();

            ArrayList<String> lstLineaParrafo = new ArrayList<>();

            // StringTokenizer treats \r and \n as separate delimiters and skips empty tokens, so
            // each stored line is non-empty.
            StringTokenizer stParrafo = new StringTokenizer(sParrafo.trim(), "\r\n");

            while (stParrafo.hasMoreTokens()) {
                lstLineaParrafo.add(stParrafo.nextToken());
            }

            oParrafo.setLstLineas(lstLineaParrafo);
            lstParrafos.add(oParrafo);
        }

        return lstParrafos;
    }

    /**
     * Turns each paragraph into one article tagged with the content id; comment lines go to the
     * comment, the rest to the content, each followed by "\n".
     */
    public ArrayList<ObjArticulo> mGenerarContenido(int iIdContenido, int iRaw) {

        ArrayList<ObjTextoParrafo> lstParrafos = mProcesarArchivo(iRaw);

        ArrayList<ObjArticulo> lstArticulos = new ArrayList<>();

        try {

            for (int i = 0; i < lstParrafos.size(); i++) {

                ObjArticulo oArticulo = new ObjArticulo();

                oArticulo.setiIdCon(iIdContenido);

                ObjTextoParrafo oParrafo = lstParrafos.get(i);
                ArrayList<String> lstLinea = oParrafo.getLstLineas();

                for (int j = 0; j < oParrafo.getLstLineas().size(); j++) {

                    String sLinea = lstLinea.get(j);

                    if (sLinea.equals("")) {
                        continue;
                    }

                    if (isComentario(sLinea)) {
                        oArticulo.setsComentario(oArticulo.getsComentario() + sLinea + "\n");
                    } else {
                        oArticulo.setsContenido(oArticulo.getsContenido() + sLinea + "\n");
                    }
                }

                ObjArticulo oArticuloAnterior = new ObjArticulo();

                // The first article is numbered against a new empty article; each later one
                // against the last article added, so numbering depends on processing paragraphs in
                // order.
                if (i > 0) {
                    oArticuloAnterior = lstArticulos.get(lstArticulos.size() - 1);
                }

                oArticulo = mNumeracion(oArticulo, oArticuloAnterior);
                lstArticulos.add(oArticulo);

            }


        } catch (Exception e) {
            oConfiguracion.mAgregarLog(TAG, "Articulos: " + lstArticulos.size() + "  Error: " + e.getMessage());
        }


        return lstArticulos;

    }

    /**
     * True for lines that are notes rather than text: ones starting with a publication, repeal,
     * reform or addition note, ones with such a DOF note after the start (index above 0), ones
     * starting with an ellipsis, or editor's notes.
     */
    private boolean isComentario(String sl) {


        return // Parrafos
                sl.toUpperCase().indexOf("PUBLICADO ") == 0
                        || sl.toUpperCase().indexOf(" PUBLICADA DOF ") > 0
                        // DO
                        || sl.toUpperCase().indexOf(" DEROGADA DOF ") > 0

                        // DO
                        || sl.toUpperCase().indexOf(" DEROGADO DOF ") > 0
                        // D.O.
                        || sl.toUpperCase().indexOf("(DEROGADA, D.O.F.") == 0

                        // D.O.
                        || sl.toUpperCase().indexOf("(DEROGADO, D.O.F.") == 0
                        || sl.toUpperCase().indexOf("(REFORMADO") == 0
                        || sl.toUpperCase().indexOf("(REFORMADA") == 0
                        // DO
                        || sl.toUpperCase().indexOf(" REFORMADA DOF ") > 0

                        // DO
                        || sl.toUpperCase().indexOf(" REFORMADO DOF ") > 0
                        // D.O.
                        || sl.toUpperCase().indexOf("(REFORMADA, D.O.F.") == 0

                        // D.O.
                        || sl.toUpperCase().indexOf("(REFORMADO, D.O.F.") == 0

                        // DO
                        || sl.toUpperCase().indexOf(" ADICIONADA DOF ") > 0

                        // DO
                        || sl.toUpperCase().indexOf(" ADICIONADO DOF ") > 0
                        // D.O.
                        || sl.toUpperCase().indexOf("(ADICIONADA, D.O.F.") == 0

                        // D.O.
                        || sl.toUpperCase().indexOf("(ADICIONADO, D.O.F.") == 0

                        // Derogado
                        || sl.toUpperCase().indexOf("(SE DEROGA)") == 0
                        // Parrafos Especiales
                        || sl.indexOf("...") == 0
                        || sl.indexOf(".....") == 0
                        || sl.indexOf("………") == 0
                        || sl.toUpperCase().indexOf("[N. DE E.") == 0
                ;
    }

    /**
     * Numbers an article from the previous one: book, title, chapter and section headings raise
     * their own counter and copy the higher ones, the transitory heading sets id "TRANS", article
     * headings set a new id, and any other paragraph continues the previous article.
     */
    private ObjArticulo mNumeracion(ObjArticulo oArticuloN, ObjArticulo oArticuloA) {

        // Headings are matched on an uppercase, accent-free copy, so "Capítulo" and "CAPITULO"
        // both match.
        String sContenido = mQuitarCaracteres(oArticuloN.getsContenido()).toUpperCase();

        if (sContenido.indexOf("LIBRO ") == 0) {
            // A new book sets only the book counter; the lower counters stay as the new article
            // was created with them.
            oArticuloN.setiIdLib(oArticuloA.getiIdLib() + 1);

        } else if (sContenido.indexOf("TITULO ") == 0) {
            oArticuloN.setiIdLib(oArticuloA.getiIdLib());
            oArticuloN.setiIdTit(oArticuloA.getiIdTit() + 1);

        } else if (sContenido.indexOf("CAPITULO ") == 0) {
            oArticuloN.setiIdLib(oArticuloA.getiIdLib());
            oArticuloN.setiIdTit(oArticuloA.getiIdTit());
            oArticuloN.setiIdCap(oArticuloA.getiIdCap() + 1);

        } else if (sContenido.indexOf("SECCION ") == 0) {
            oArticuloN.setiIdLib(oArticuloA.getiIdLib());
            oArticuloN.setiIdTit(oArticuloA.getiIdTit());
            oArticuloN.setiIdCap(oArticuloA.getiIdCap());
            oArticuloN.setiIdSec(oArticuloA.getiIdSec() + 1);

        } else if (sContenido.indexOf("TRANSITORIOS") == 0
                || sContenido.toUpperCase().indexOf("ARTICULOS TRANSITORIOS") == 0) {
            oArticuloN.setiIdLib(oArticuloA.getiIdLib());
            oArticuloN.setiIdTit(oArticuloA.getiIdTit());
            oArticuloN.setiIdCap(oArticuloA.getiIdCap());
            oArticuloN.setiIdSec(oArticuloA.getiIdSec());
            oArticuloN.setsId("TRANS");

        } else if (!oArticuloA.getsId().equals("TRANS") && sContenido.indexOf("ARTICULO ") == 0) {
            oArticuloN.setiIdLib(oArticuloA.getiIdLib());
            oArticuloN.setiIdTit(oArticuloA.getiIdTit());
            oArticuloN.setiIdCap(oArticuloA.getiIdCap());
            oArticuloN.setiIdSec(oArticuloA.getiIdSec());

            // Skips "ARTICULO " (9 chars) and keeps the text before the first period. Example:
            // "ARTICULO 1O. TEXTO" gives token "1O" and id "1".
            String sArt = sContenido.substring(9).trim();
            StringTokenizer scArt = new StringTokenizer(sArt, ".");

            oArticuloN.setsId(mComponerArticulo(scArt.nextToken()));

        } else if (!oArticuloA.getsId().equals("TRANS") && sContenido.indexOf("ART. ") == 0) {

            oArticuloN.setiIdLib(oArticuloA.getiIdLib());
            oArticuloN.setiIdTit(oArticuloA.getiIdTit());
            oArticuloN.setiIdCap(oArticuloA.getiIdCap());
            oArticuloN.setiIdSec(oArticuloA.getiIdSec());
            String sArt = sContenido.substring(5).trim();
            StringTokenizer scArt = new StringTokenizer(sArt, ".");

            oArticuloN.setsId(mComponerArticulo(scArt.nextToken()));

            // The content is rewritten with a full heading; the rest keeps the uppercase,
            // accent-free form of sContenido.
            oArticuloN.setsContenido("Artículo " + sContenido.substring(5));

        } else {
            oArticuloN.setiIdLib(oArticuloA.getiIdLib());
            oArticuloN.setiIdTit(oArticuloA.getiIdTit());
            oArticuloN.setiIdCap(oArticuloA.getiIdCap());
            oArticuloN.setiIdSec(oArticuloA.getiIdSec());

            oArticuloN.setsId(oArticuloA.getsId());
            // A continuation paragraph keeps the article id and gets the next paragraph number.
            oArticuloN.setiParrafo(oArticuloA.getiParrafo() + 1);
        }

        return oArticuloN;
    }

    /**
     * Strips uppercase O and ordinal signs from an article number, e.g. "1O" or "1º" becomes "1".
     */
    private String mComponerArticulo(String sArt) {

        sArt = sArt.replace("O", "");
        sArt = sArt.replace("º", "");
        sArt = sArt.replace("°", "");

        return sArt;
    }

    /**
     * Returns how many characters the article heading takes, trying the term followed by ". ", ".-
     * ", "o. " and "o.- " in that order, or the whole paragraph equal to the term plus ".-".
     * Example: term "Artículo 5" (10 chars) in "Artículo 5o. Texto" matches "o. " and gives 13; no
     * match gives 0.
     */
    public int mEncontrarIndiceArticulo(String sBuscar, String sParrafo) {

        String sBuscarInsensitivo = sBuscar.toLowerCase().trim();

        String sSTmp = sParrafo.toLowerCase();

        int iIndice = 0;

        if (sSTmp.contains(sBuscarInsensitivo + ". ")) {
            iIndice = sBuscarInsensitivo.length() + 2;
        }

        if (iIndice == 0 && sSTmp.contains(sBuscarInsensitivo + ".- ")) {
            iIndice = sBuscarInsensitivo.length() + 3;
        }

        if (iIndice == 0 && sSTmp.contains(sBuscarInsensitivo + "o. ")) {
            iIndice = sBuscarInsensitivo.length() + 3;
        }

        if (iIndice == 0 && sSTmp.contains(sBuscarInsensitivo + "o.- ")) {
            iIndice = sBuscarInsensitivo.length() + 4;
        }

        if (iIndice == 0 && sSTmp.equals(sBuscarInsensitivo + ".-")) {
            iIndice = sBuscarInsensitivo.length() + 2;
        }

        if (iIndice == 0) {

            // The retry removes accents from the search term only, so it matches paragraphs that
            // are written without accents.
            sBuscarInsensitivo = mQuitarCaracteres(sBuscarInsensitivo);


            if (sSTmp.contains(sBuscarInsensitivo + ". ")) {
                iIndice = sBuscarInsensitivo.length() + 2;
            }

            if (iIndice == 0 && sSTmp.contains(sBuscarInsensitivo + ".- ")) {
                iIndice = sBuscarInsensitivo.length() + 3;
            }

            if (iIndice == 0 && sSTmp.contains(sBuscarInsensitivo + "o. ")) {
                iIndice = sBuscarInsensitivo.length() + 3;
            }

            if (iIndice == 0 && sSTmp.contains(sBuscarInsensitivo + "o.- ")) {
                iIndice = sBuscarInsensitivo.length() + 4;
            }

            if (iIndice == 0 && sSTmp.equals(sBuscarInsensitivo + ".-")) {
                iIndice = sBuscarInsensitivo.length() + 2;
            }


        }

        return iIndice;
    }

    /**
     * Like mEncontrarIndiceArticulo but for section headings: the term plus one space, e.g.
     * "capítulo i" in "Capítulo I De ..." gives 11; 0 when not found.
     */
    public int mEncontrarIndiceSeccion(String sBuscar, String sParrafo) {

        String sBuscarInsensitivo = sBuscar.toLowerCase().trim();

        String sSTmp = sParrafo.toLowerCase();

        int iIndice = 0;

        if (sSTmp.contains(sBuscarInsensitivo + " ")) {
            iIndice = sBuscarInsensitivo.length() + 1;
        }

        if (iIndice == 0) {

            sBuscarInsensitivo = mQuitarCaracteres(sBuscarInsensitivo);

            if (sSTmp.contains(sBuscarInsensitivo + " ")) {
                iIndice = sBuscarInsensitivo.length() + 1;
            }

        }

        return iIndice;
    }
    //endregion

    //region <Imagenes..>

    public void mCargarImagenGlide(String url, ImageView img) {

        // Glide loads the URL into the view, showing the loading drawable meanwhile and the
        // launcher drawable when loading fails.
        Glide.with(oSesion.getoActivity())
                .load(url)
                .placeholder(R.drawable.cargando)
                .error(R.drawable.ic_launcher_foreground)
                .into(img);
    }

    /**
     * For a URL the Base64 cache is checked first, with a download (halved in size and then
     * cached) when it is empty; any other non-empty value is decoded as Base64; an empty string
     * gives null.
     */
    public Bitmap mCargarImagen(String img) {

        Bitmap imgBM = null;

        if (img.contains("http")) {

            String imgB64 = oConfiguracion.getImagenBase64(img);

            if (imgB64.equals("")) {
                imgBM = mImagenURL(img, true);
            } else {
                imgBM = mImagenBase64(oConfiguracion.getImagenBase64(img));
            }

        } else if (!img.equals("")) {

            imgBM = mImagenBase64(img);
        }


        return imgBM;
    }

    /**
     * Removes a PNG data-URI prefix before decoding; if Base64 decoding throws, the "vacio" asset
     * is loaded instead. BitmapFactory returns null for bytes it cannot decode.
     */
    public Bitmap mImagenBase64(String sBase64) {

        Bitmap bmp = null;

        try {

            try {
                String pureBase64Encoded = sBase64.replace("data:image/png;base64,", "");
                byte[] decodedString = Base64.decode(pureBase64Encoded, Base64.DEFAULT);
                bmp = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            } catch (Exception e) {
                bmp = mBitmap("vacio");
            }

        } catch (Exception e) {
            bmp = null;
        }

        return bmp;
    }


    /**
     * Downloads and decodes an image over HTTPS or HTTP depending on the URL, then caches it as
     * Base64 under that URL. This is network I/O on the calling thread, so Android requires it to
     * run off the main thread.
     */
    public Bitmap mImagenURL(String ruta, boolean bEscalar) {

        Bitmap bitmap = null;
        URL url = null;
        InputStream is = null;

        try {

            url = new URL(ruta);

            if (ruta.contains("https:")) {
                HttpsURLConnection conn = (HttpsURLConnection) url
                        .openConnection();
                conn.connect();
                is = conn.getInputStream();
                bitmap = BitmapFactory.decodeStream(is);

                conn.disconnect();

            } else {
                HttpURLConnection conn = (HttpURLConnection) url
                        .openConnection();
                conn.connect();
                is = conn.getInputStream();
                bitmap = BitmapFactory.decodeStream(is);

                conn.disconnect();
            }

            if (bitmap != null) {

                if (bEscalar) {
                    // Halves each side, e.g. 800x600 becomes 400x300, before caching, so the
                    // cached copy is the scaled one.
                    bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);
                }

                String imgBase64 = mCovertirImagenBase64(bitmap);
                oConfiguracion.setImagenBase64(ruta, imgBase64);
            }


        } catch (IOException e) {
            oConfiguracion.mAgregarLog(TAG, "ruta: " + ruta + "\n" + e.getMessage());
        }

        return bitmap;
    }

    /**
     * Encodes the bitmap as PNG and then as Base64, returning the empty string on error; PNG is
     * lossless, so the quality value has no effect.
     */
    public String mCovertirImagenBase64(Bitmap source) {

        String resultado = "";

        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            source.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] imgBytes = stream.toByteArray();
            resultado = Base64.encodeToString(imgBytes, Base64.DEFAULT);

        } catch (Exception e) {
            oConfiguracion.mAgregarLog(TAG, "mCovertirImagenBase64: " + e.getMessage());
        }

        return resultado;
    }


    /**
     * Dado un asset de bitmap lo carga y representa como un objeto bitmap.
     * <p>
     * Para la carga se asume que el asset se encuentra en la carpeta de assets/imagenes/
     *
     * @param sUrl nombre del fichero de asset de imagen sin la extensión
     * @return objeto bitmap
     * @throws RuntimeException si hay algún error no esperado
     */
    private Bitmap mBitmap(String sUrl) {

        // Tries the .png asset first and retries the same name as .jpg only when opening the PNG
        // throws IOException; if both are missing it returns null.
        AssetManager mngr = oSesion.getoActivity().getAssets();

        Bitmap bm = null;

        try {
            sUrl += ".png";
            InputStream is = mngr.open("imagenes/" + sUrl);
            bm = BitmapFactory.decodeStream(is);
            is.close();
            if (bm == null) {
                throw new RuntimeException("No se ha podido cargar bitmap asset: '"
                        + sUrl + "'");
            }

        } catch (
                IOException e) {

            try {
                // replace changes every ".png" in the name, e.g. "vacio.png" becomes "vacio.jpg".
                sUrl = sUrl.replace(".png", ".jpg");
                InputStream is = mngr.open("imagenes/" + sUrl);
                bm = BitmapFactory.decodeStream(is);
                is.close();
                if (bm == null) {
                    throw new RuntimeException("No se ha podido cargar bitmap asset: '"
                            + sUrl + "'");
                }
            } catch (IOException ee) {
                bm = null;
            }
        }

        return bm;
    }

    //endregion

    //region WEBSERVICES

    //region Actualizar
    public void mActualizarAppWS(final String sFecha) {

        // Replaces each cached category only when the response has at least one item for it, so an
        // empty list keeps the stored rows. The update date is recorded only when every category
        // is saved without an exception; a failure partway leaves the earlier categories replaced
        // and the date unchanged.
        Datos datos = new Datos();
        ObjRespuestaWS oActualizado = null;

        try {

            oActualizado = datos.mActualizarAppWS();

            if (oActualizado != null) {

                if (oActualizado.getLstAplicaciones().size() > 0) {
                    // The whole table is emptied before the new rows are saved, so duplicates from
                    // earlier updates do not build up.
                    mEliminarTodo("Aplicacion");
                    DatAplicacion dAplicacion = new DatAplicacion();
                    dAplicacion.mGuardar(oActualizado.getLstAplicaciones());
                }

                if (oActualizado.getLstNovedades().size() > 0) {
                    mEliminarTodo("Novedad");
                    ModNovedad modNovedad = ModNovedad.getInstance();
                    modNovedad.mGuardar(oActualizado.getLstNovedades());
                }

                if (oActualizado.getLstContenidos().size() > 0) {
                    mEliminarTodo("Contenido");
                    ModContenido modContenido = ModContenido.getInstance();
                    modContenido.mGuardar(oActualizado.getLstContenidos());
                }

                if (oActualizado.getLstListas().size() > 0) {
                    mEliminarTodo("Lista");
                    ModLista modLista = ModLista.getInstance();
                    modLista.mGuardar(oActualizado.getLstListas());
                }

                if (oActualizado.getLstTiendas().size() > 0) {
                    mEliminarTodo("Tienda");
                    ModTienda modTienda = ModTienda.getInstance();
                    modTienda.mGuardar(oActualizado.getLstTiendas());
                }

                if (oActualizado.getLstLogros().size() > 0) {
                    mEliminarTodo("Logro");
                    ModLogro modLogro = ModLogro.getInstance();
                    modLogro.mGuardar(oActualizado.getLstLogros());
                }

                if (oActualizado.getLstPublicidades().size() > 0) {
                    mEliminarTodo("Publicidad");
                    ModPublicidad modPublicidad = ModPublicidad.getInstance();
                    modPublicidad.mGuardar(oActualizado.getLstPublicidades());
                }

                // The date comes from the caller, not from the response.
                oSesion.getoConfiguracion().setsFechaActualizado(sFecha);

            }


        } catch (Exception e) {
            oSesion.getoConfiguracion().mAgregarLog(TAG, e.getMessage());
        }

    }

    /**
     * Downloads one content and saves it with its books, titles, chapters, sections, articles and
     * tables, then saves the table details from the whole response.
     */
    public void mDescargarContenidoWS(final int idContenido) {

        Datos datos = new Datos();
        ObjRespuestaWS oDescarga = null;

        try {

            oDescarga = datos.mDescargarContenidoWS(idContenido);

            // Each content is deleted by id before saving, so downloading it again replaces it. A
            // null response throws here; the exception is logged and its caller reports it.
            for (ObjContenido oContenido : oDescarga.getLstContenidos()) {

                // Only the content row is deleted before saving; the child lists below are saved
                // with no delete in this method.
                ModContenido.getInstance().mEliminar(oContenido.getiId());
                ModContenido.getInstance().mGuardar(oContenido);

                ModLibro.getInstance().mGuardar(oContenido.getLstLibros());
                ModTitulo.getInstance().mGuardar(oContenido.getLstTitulos());
                ModCapitulo.getInstance().mGuardar(oContenido.getLstCapitulos());
                ModSeccion.getInstance().mGuardar(oContenido.getLstSecciones());
                ModArticulo.getInstance().mGuardar(oContenido.getLstArticulos());
                ModTabla.getInstance().mGuardar(oContenido.getLstTablas());


            }

            // Table details belong to the response rather than to a single content, so they are
            // saved once, after the loop.
            ModTablaDetalle.getInstance().mGuardar(oDescarga.getLstTablaDetalles());


        } catch (Exception e) {
            oSesion.getoConfiguracion().mAgregarLog(TAG, e.getMessage());
            // The exception is rethrown after logging, so callers see the failure.
            throw e;
        }

    }

    /**
     * Sends the profile, lists and opinions to the web service backup, in that order, each through
     * its own model singleton.
     */
    public void mRespaldoUsuario() {
        ModPerfil modPerfil = ModPerfil.getInstance();
        modPerfil.mGuardarRespaldoWS();

        ModLista modLista = ModLista.getInstance();
        modLista.mGuardarRespaldoWS();

        ModOpinion modOpinion = ModOpinion.getInstance();
        modOpinion.mGuardarRespaldoWS();
    }
    //endregion

    public void mEnviarMejorar(String sComentario, String sTabla) {
        // Passes the comment and the table it refers to straight to the data layer.
        Datos datos = new Datos();
        datos.mEnviarMejorar(sComentario, sTabla);

    }

    //endregion
    //region <Eliminar..>


    public void mEliminarTodo(String nombre) {
        // nombre is the category name, as passed by mActualizarAppWS, e.g. "Aplicacion" or
        // "Lista".
        Datos datos = new Datos();
        datos.mEliminarTodo(nombre);
    }


    //endregion
}
