/*
 * Dialog for editing the user's opinion on one article: a free-text comment and, for non-paragraph
 * articles, a favorite star. The article must be handed in with setoObjeto before the dialog is
 * shown, because both building the views and saving read it. Saving writes the opinion, rebuilds
 * two stored lists (favorites and comments) from every article with an opinion, and asks the
 * activity to refresh. A first comment counts against a limit from the session's limiter; editing
 * an article that already has a comment does not.
 */
package top.selvizo.libro.activity.fragmento.dialogo;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import top.selvizo.libro.R;
import top.selvizo.libro.modelo.ModArticulo;
import top.selvizo.libro.modelo.ModLista;
import top.selvizo.libro.modelo.ModOpinion;
import top.selvizo.libro.objeto.ObjArticulo;
import top.selvizo.libro.objeto.ObjLista;
import top.selvizo.libro.objeto.enumerado.ETipoObjeto;

public class FDComentario extends FDialogo implements View.OnClickListener
{
    private ObjArticulo oObjeto;
    private ImageView imaFavorito;
    private TextView lblFavorito;
    private EditText txtComentarios;
    /**
     * Working favorite state, toggled by the star and written to the opinion only when Save is
     * pressed.
     */
    private boolean bFavorito;

    public FDComentario()
    {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        addComponentes(R.layout.d_comentario);

        builder.setView(v);
        builder.setTitle(oLenguaje.getsMiComentarioSobre());
        builder.setPositiveButton(oLenguaje.getsGuardar(), (dialog, which) ->
        {
            // The test reads the stored comment, not the text box. An article that already had a
            // comment is saved without the limit check, even if the new text is empty.
            if (!oObjeto.getoOpinion().getsComentarios().equals(""))
            {
                mGuardarOpinion();
            }
            else
            {
                // For a first comment, saving goes ahead only while the opinion count is below the
                // limit. At or above it, the user gets a message naming the limit and nothing is
                // written.
                if (ModOpinion.getInstance().mTotalRegistros() < oSesion.getoLimitador().getiComentario())
                {
                    mGuardarOpinion();
                }
                else
                {
                    String sMensaje = oLenguaje.getsLimiteComentario(oSesion.getoLimitador().getiComentario());
                    oSesion.getoActivity().mMensaje(getClass().getSimpleName(), sMensaje);
                }
            }

        });
        builder.setNegativeButton(oLenguaje.getsCancelar(), null);

        return builder.create();
    }

    @Override
    void addComponentes(int idLayout)
    {
        // Any exception while filling the views is shown to the user as a message instead of being
        // thrown.
        try
        {
            super.addComponentes(idLayout);

            imaFavorito = v.findViewById(R.id.imaFavorito);
            lblFavorito = v.findViewById(R.id.lblFavorito);
            TextView lblArticulo = v.findViewById(R.id.lblArticulo);
            txtComentarios = v.findViewById(R.id.txtComentarios);

            lblArticulo.setText(oObjeto.getsContenido());
            txtComentarios.setText(oObjeto.getoOpinion().getsComentarios());
            bFavorito = oObjeto.getoOpinion().getiFavorito() == 1;
            // A stored value of 1 means favorite; any other value shows the grey icon.
            imaFavorito.setImageResource(oObjeto.getoOpinion().getiFavorito() == 1 ? R.drawable.favoritos : R.drawable.favoritos_gris);

            // Articles with a paragraph number above zero hide the star and its label, so their
            // favorite flag keeps its stored value when saved.
            if (oObjeto.getiParrafo() > 0)
            {
                imaFavorito.setVisibility(View.GONE);
                lblFavorito.setVisibility(View.GONE);
            }
            else
            {
                imaFavorito.setVisibility(View.VISIBLE);
                lblFavorito.setVisibility(View.VISIBLE);
            }

            imaFavorito.setOnClickListener(this);
        }
        catch (Exception oException)
        {
            oSesion.getoActivity().mMensaje(getClass().getSimpleName(), oException.getMessage());
        }
    }

    public void setoObjeto(ObjArticulo oObjeto)
    {
        this.oObjeto = oObjeto;
    }

    /**
     * metodo para cambiar el estado de un articulo en la lista de comentarios.
     */
    private void mGuardarOpinion()
    {
        // The text box and the working flag are copied onto the article's opinion before it is
        // stored, so the saved record reflects this dialog.
        oObjeto.getoOpinion().setsComentarios(txtComentarios.getText().toString());
        oObjeto.getoOpinion().setiFavorito(bFavorito ? 1 : 0);
        ModOpinion.getInstance().mGuardar(oObjeto.getoOpinion());

        // The lists are rebuilt after the save so the query below already sees the new opinion.
        mActualizarListaComentarios();

        oSesion.getoActivity().mMensaje(getClass().getSimpleName(), oLenguaje.getsActualizarExito());
        oSesion.setbActualizar(true);
        oSesion.getoActivity().mRefrescar();
    }

    /**
     * metodo encargado de mantener actualizada la lista de comentarios y favoritos
     */
    private void mActualizarListaComentarios()
    {
        String sFavoritosID = "";
        String sComentariosID = "";

        // References are joined with "#". With A commented and favorite and B only favorite,
        // comments becomes "A" and favorites becomes "A#B".
        ArrayList<ObjArticulo> lstResultados = ModArticulo.getInstance().mConsultarOpiniones();
        for (ObjArticulo oArticulo:lstResultados)
        {
            if (!oArticulo.getoOpinion().getsComentarios().equals(""))
            {
                if (sComentariosID.equals("")) sComentariosID = oArticulo.getsReferencia();
                else sComentariosID += "#"+oArticulo.getsReferencia();
            }

            if (oArticulo.getoOpinion().getiFavorito() > 0)
            {
                if (sFavoritosID.equals("")) sFavoritosID = oArticulo.getsReferencia();
                else sFavoritosID += "#"+oArticulo.getsReferencia();
            }
        }

        //se crea la lista de favoritos
        ObjLista oLista = new ObjLista();
        // Fixed id 9999 marks the favorites list, and every rebuild saves under that same id.
        oLista.setiId(9999);
        oLista.setsNombre(oLenguaje.getsFavoritos());
        oLista.setsDescripcion(oLenguaje.getsFavoritoDescripcion());
        oLista.seteTipoObjeto(ETipoObjeto.NORMAL);
        oLista.setiIdPro(0);
        oLista.setsContenido(sFavoritosID);
        ModLista.getInstance().mGuardar(oLista);

        //se crea la lista de comentarios
        oLista.setiId(9998);
        // The same ObjLista object is reused under id 9998. The comments list therefore keeps the
        // type NORMAL and iIdPro 0 set above, and only its id, name, description and content
        // change.
        oLista.setsNombre(oLenguaje.getsComentarios());
        oLista.setsDescripcion(oLenguaje.getsComentarioDescripcion());
        oLista.setsContenido(sComentariosID);
        ModLista.getInstance().mGuardar(oLista);

        oSesion.setbActualizar(true);
    }

    @Override
    public void onClick(View v)
    {
        if (v == imaFavorito || v == lblFavorito)
        {
            // Only the working flag and the icon change here; nothing is stored until Save.
            bFavorito = !bFavorito;
            imaFavorito.setImageResource(bFavorito ? R.drawable.favoritos : R.drawable.favoritos_gris);
        }
    }
}
