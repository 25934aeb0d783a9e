/*
 * Holds the field list, table, condition and optional ordering, and assembles them into the text
 * of a SELECT statement, one clause per line. The fragments are concatenated verbatim, so each
 * must already be valid SQL text.
 */
package top.selvizo.libro.objeto;

public class ObjConsultaSQL {

    private final String sCampos;
    private final String sCondicion;
    private final String sOrdenar;
    private final String sTabla;

    public ObjConsultaSQL(String sCampos, String sTabla, String sCondicion, String sOrdenar) {
        this.sCampos    = sCampos;
        this.sCondicion = sCondicion;
        this.sOrdenar   = sOrdenar;
        this.sTabla     = sTabla;
    }

    public String getConsulta() {
        StringBuilder sbSQL = new StringBuilder();
        sbSQL.append("SELECT ").append(sCampos).append("\n");
        sbSQL.append("FROM ").append(sTabla).append("\n");
        // WHERE is always emitted, so sCondicion must be a complete condition. A null condition
        // would be written as the text "null".
        sbSQL.append("WHERE ").append(sCondicion).append("\n");

        if(sOrdenar != null) { sbSQL.append("ORDER BY ").append(sOrdenar).append("\n"); }

        return sbSQL.toString();
    }

    @Override
    public String toString() {
        return getConsulta();
    }
}
