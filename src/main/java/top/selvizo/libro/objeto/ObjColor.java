/*
 * Named palette of colour strings in #RRGGBB form, grouped by hue. Each family has the numbered
 * tones 50 and 100 to 900, most families also have four A-prefixed entries, and black and white
 * close the list. All are compile-time String constants, so the compiler copies each value into
 * the code that uses it, and changing a value needs those callers recompiled. Matching with equals
 * is case-sensitive, so a lowercase "#ffebee" does not equal ROJO_50.
 */
package top.selvizo.libro.objeto;

public class ObjColor
{
	/**
	 * Red family. As in every family here, the numbered steps darken as the number grows, from the
	 * near-white ROJO_50 to the deep ROJO_900.
	 */
	public static final String ROJO_50 = "#FFEBEE";
	public static final String ROJO_100 = "#FFCDD2";
	public static final String ROJO_200 = "#EF9A9A";
	public static final String ROJO_300 = "#E57373";
	public static final String ROJO_400 = "#EF5350";
	public static final String ROJO_500 = "#F44336";
	public static final String ROJO_600 = "#E53935";
	public static final String ROJO_700 = "#D32F2F";
	public static final String ROJO_800 = "#C62828";
	public static final String ROJO_900 = "#B71C1C";
	/**
	 * The A-prefixed entries are a separate set of four per family and are not steps of the 50 to
	 * 900 ramp. Only A100, A200, A400 and A700 exist, so there is no A300 or A500 to reference.
	 */
	public static final String ROJO_A100 = "#FF8A80";
	public static final String ROJO_A200 = "#FF5252";
	public static final String ROJO_A400 = "#FF1744";
	public static final String ROJO_A700 = "#D50000";
	/**
	 * Pink family: fourteen constants following the same numbered and A-prefixed pattern as red.
	 */
	public static final String ROSA_50 = "#FCE4EC";
	public static final String ROSA_100 = "#F8BBD0";
	public static final String ROSA_200 = "#F48FB1";
	public static final String ROSA_300 = "#F06292";
	public static final String ROSA_400 = "#EC407A";
	public static final String ROSA_500 = "#E91E63";
	public static final String ROSA_600 = "#D81B60";
	public static final String ROSA_700 = "#C2185B";
	public static final String ROSA_800 = "#AD1457";
	public static final String ROSA_900 = "#880E4F";
	public static final String ROSA_A100 = "#FF80AB";
	public static final String ROSA_A200 = "#FF4081";
	public static final String ROSA_A400 = "#F50057";
	public static final String ROSA_A700 = "#C51162";
	/**
	 * PURPURA and MORADO are two distinct families with different values, so swapping one name for
	 * the other changes the colour; both have fourteen entries.
	 */
	public static final String PURPURA_50 = "#F3E5F5";
	public static final String PURPURA_100 = "#E1BEE7";
	public static final String PURPURA_200 = "#CE93D8";
	public static final String PURPURA_300 = "#BA68C8";
	public static final String PURPURA_400 = "#AB47BC";
	public static final String PURPURA_500 = "#9C27B0";
	public static final String PURPURA_600 = "#8E24AA";
	public static final String PURPURA_700 = "#7B1FA2";
	public static final String PURPURA_800 = "#6A1B9A";
	public static final String PURPURA_900 = "#4A148C";
	public static final String PURPURA_A100 = "#EA80FC";
	public static final String PURPURA_A200 = "#E040FB";
	public static final String PURPURA_A400 = "#D500F9";
	public static final String PURPURA_A700 = "#AA00FF";
	/**
	 * Second violet family: MORADO_500 is "#673AB7" while PURPURA_500 is "#9C27B0", so the two
	 * sets do not coincide.
	 */
	public static final String MORADO_50 = "#EDE7F6";
	public static final String MORADO_100 = "#D1C4E9";
	public static final String MORADO_200 = "#B39DDB";
	public static final String MORADO_300 = "#9575CD";
	public static final String MORADO_400 = "#7E57C2";
	public static final String MORADO_500 = "#673AB7";
	public static final String MORADO_600 = "#5E35B1";
	public static final String MORADO_700 = "#512DA8";
	public static final String MORADO_800 = "#4527A0";
	public static final String MORADO_900 = "#311B92";
	public static final String MORADO_A100 = "#B388FF";
	public static final String MORADO_A200 = "#7C4DFF";
	public static final String MORADO_A400 = "#651FFF";
	public static final String MORADO_A700 = "#6200EA";
	/**
	 * Indigo family of fourteen entries, declared between MORADO and AZUL; the declaration order
	 * only aids reading and has no effect at run time.
	 */
	public static final String INDIGO_50 = "#E8EAF6";
	public static final String INDIGO_100 = "#C5CAE9";
	public static final String INDIGO_200 = "#9FA8DA";
	public static final String INDIGO_300 = "#7986CB";
	public static final String INDIGO_400 = "#5C6BC0";
	public static final String INDIGO_500 = "#3F51B5";
	public static final String INDIGO_600 = "#3949AB";
	public static final String INDIGO_700 = "#303F9F";
	public static final String INDIGO_800 = "#283593";
	public static final String INDIGO_900 = "#1A237E";
	public static final String INDIGO_A100 = "#8C9EFF";
	public static final String INDIGO_A200 = "#536DFE";
	public static final String INDIGO_A400 = "#3D5AFE";
	public static final String INDIGO_A700 = "#304FFE";
	/**
	 * Blue family. AZUL_ is a prefix no other family starts with, unlike GRIS_ or VERDE_, so a
	 * search on it lists only these fourteen.
	 */
	public static final String AZUL_50 = "#E3F2FD";
	public static final String AZUL_100 = "#BBDEFB";
	public static final String AZUL_200 = "#90CAF9";
	public static final String AZUL_300 = "#64B5F6";
	public static final String AZUL_400 = "#42A5F5";
	public static final String AZUL_500 = "#2196F3";
	public static final String AZUL_600 = "#1E88E5";
	public static final String AZUL_700 = "#1976D2";
	public static final String AZUL_800 = "#1565C0";
	public static final String AZUL_900 = "#0D47A1";
	public static final String AZUL_A100 = "#82B1FF";
	public static final String AZUL_A200 = "#448AFF";
	public static final String AZUL_A400 = "#2979FF";
	public static final String AZUL_A700 = "#2962FF";
	/**
	 * Cyan family. Values keep leading zeros such as "#00BCD4", and every constant in the class
	 * has exactly seven characters, "#" plus six digits.
	 */
	public static final String CIAN_50 = "#E0F7FA";
	public static final String CIAN_100 = "#B2EBF2";
	public static final String CIAN_200 = "#80DEEA";
	public static final String CIAN_300 = "#4DD0E1";
	public static final String CIAN_400 = "#26C6DA";
	public static final String CIAN_500 = "#00BCD4";
	public static final String CIAN_600 = "#00ACC1";
	public static final String CIAN_700 = "#0097A7";
	public static final String CIAN_800 = "#00838F";
	public static final String CIAN_900 = "#006064";
	public static final String CIAN_A100 = "#84FFFF";
	public static final String CIAN_A200 = "#18FFFF";
	public static final String CIAN_A400 = "#00E5FF";
	public static final String CIAN_A700 = "#00B8D4";
	/**
	 * VERDE_AZUL, VERDE_CLARO and VERDE_AMARILLO share the VERDE_ prefix with the plain VERDE
	 * family. A prefix search for VERDE_ therefore matches fifty-six constants across four
	 * families, so read the whole name before choosing one.
	 */
	public static final String VERDE_AZUL_50 = "#E0F2F1";
	public static final String VERDE_AZUL_100 = "#B2DFDB";
	public static final String VERDE_AZUL_200 = "#80CBC4";
	public static final String VERDE_AZUL_300 = "#4DB6AC";
	public static final String VERDE_AZUL_400 = "#26A69A";
	public static final String VERDE_AZUL_500 = "#009688";
	public static final String VERDE_AZUL_600 = "#00897B";
	public static final String VERDE_AZUL_700 = "#00796B";
	public static final String VERDE_AZUL_800 = "#00695C";
	public static final String VERDE_AZUL_900 = "#004D40";
	public static final String VERDE_AZUL_A100 = "#A7FFEB";
	public static final String VERDE_AZUL_A200 = "#64FFDA";
	public static final String VERDE_AZUL_A400 = "#1DE9B6";
	public static final String VERDE_AZUL_A700 = "#00BFA5";
	/**
	 * Plain green family. VERDE_500 is "#4CAF50" and VERDE_AZUL_500 is "#009688", so the compound
	 * names are not variants of these values.
	 */
	public static final String VERDE_50 = "#E8F5E9";
	public static final String VERDE_100 = "#C8E6C9";
	public static final String VERDE_200 = "#A5D6A7";
	public static final String VERDE_300 = "#81C784";
	public static final String VERDE_400 = "#66BB6A";
	public static final String VERDE_500 = "#4CAF50";
	public static final String VERDE_600 = "#43A047";
	public static final String VERDE_700 = "#388E3C";
	public static final String VERDE_800 = "#2E7D32";
	public static final String VERDE_900 = "#1B5E20";
	public static final String VERDE_A100 = "#B9F6CA";
	public static final String VERDE_A200 = "#69F0AE";
	public static final String VERDE_A400 = "#00E676";
	public static final String VERDE_A700 = "#00C853";
	/**
	 * VERDE_CLARO family, fourteen entries in the usual pattern.
	 */
	public static final String VERDE_CLARO_50 = "#F1F8E9";
	public static final String VERDE_CLARO_100 = "#DCEDC8";
	public static final String VERDE_CLARO_200 = "#C5E1A5";
	public static final String VERDE_CLARO_300 = "#AED581";
	public static final String VERDE_CLARO_400 = "#9CCC65";
	public static final String VERDE_CLARO_500 = "#8BC34A";
	public static final String VERDE_CLARO_600 = "#7CB342";
	public static final String VERDE_CLARO_700 = "#689F38";
	public static final String VERDE_CLARO_800 = "#558B2F";
	public static final String VERDE_CLARO_900 = "#33691E";
	public static final String VERDE_CLARO_A100 = "#CCFF90";
	public static final String VERDE_CLARO_A200 = "#B2FF59";
	public static final String VERDE_CLARO_A400 = "#76FF03";
	public static final String VERDE_CLARO_A700 = "#64DD17";
	/**
	 * VERDE_AMARILLO family, the last of the four VERDE_ families, declared just before the
	 * AMARILLO family whose word it shares.
	 */
	public static final String VERDE_AMARILLO_50 = "#F9FBE7";
	public static final String VERDE_AMARILLO_100 = "#F0F4C3";
	public static final String VERDE_AMARILLO_200 = "#E6EE9C";
	public static final String VERDE_AMARILLO_300 = "#DCE775";
	public static final String VERDE_AMARILLO_400 = "#D4E157";
	public static final String VERDE_AMARILLO_500 = "#CDDC39";
	public static final String VERDE_AMARILLO_600 = "#C0CA33";
	public static final String VERDE_AMARILLO_700 = "#AFB42B";
	public static final String VERDE_AMARILLO_800 = "#9E9D24";
	public static final String VERDE_AMARILLO_900 = "#827717";
	public static final String VERDE_AMARILLO_A100 = "#F4FF81";
	public static final String VERDE_AMARILLO_A200 = "#EEFF41";
	public static final String VERDE_AMARILLO_A400 = "#C6FF00";
	public static final String VERDE_AMARILLO_A700 = "#AEEA00";
	/**
	 * Yellow family. Both AMARILLO_ and VERDE_AMARILLO_ contain AMARILLO, so a search on that word
	 * alone finds twenty-eight constants.
	 */
	public static final String AMARILLO_50 = "#FFFDE7";
	public static final String AMARILLO_100 = "#FFF9C4";
	public static final String AMARILLO_200 = "#FFF59D";
	public static final String AMARILLO_300 = "#FFF176";
	public static final String AMARILLO_400 = "#FFEE58";
	public static final String AMARILLO_500 = "#FFEB3B";
	public static final String AMARILLO_600 = "#FDD835";
	public static final String AMARILLO_700 = "#FBC02D";
	public static final String AMARILLO_800 = "#F9A825";
	public static final String AMARILLO_900 = "#F57F17";
	public static final String AMARILLO_A100 = "#FFFF8D";
	public static final String AMARILLO_A200 = "#FFFF00";
	public static final String AMARILLO_A400 = "#FFEA00";
	public static final String AMARILLO_A700 = "#FFD600";
	/**
	 * DORADO family: fourteen entries with values distinct from both the AMARILLO and NARANJA
	 * families.
	 */
	public static final String DORADO_50 = "#FFF8E1";
	public static final String DORADO_100 = "#FFECB3";
	public static final String DORADO_200 = "#FFE082";
	public static final String DORADO_300 = "#FFD54F";
	public static final String DORADO_400 = "#FFCA28";
	public static final String DORADO_500 = "#FFC107";
	public static final String DORADO_600 = "#FFB300";
	public static final String DORADO_700 = "#FFA000";
	public static final String DORADO_800 = "#FF8F00";
	public static final String DORADO_900 = "#FF6F00";
	public static final String DORADO_A100 = "#FFE57F";
	public static final String DORADO_A200 = "#FFD740";
	public static final String DORADO_A400 = "#FFC400";
	public static final String DORADO_A700 = "#FFAB00";
	/**
	 * Orange family, the last family that has A-prefixed entries.
	 */
	public static final String NARANJA_50 = "#FFF3E0";
	public static final String NARANJA_100 = "#FFE0B2";
	public static final String NARANJA_200 = "#FFCC80";
	public static final String NARANJA_300 = "#FFB74D";
	public static final String NARANJA_400 = "#FFA726";
	public static final String NARANJA_500 = "#FF9800";
	public static final String NARANJA_600 = "#FB8C00";
	public static final String NARANJA_700 = "#F57C00";
	public static final String NARANJA_800 = "#EF6C00";
	public static final String NARANJA_900 = "#E65100";
	public static final String NARANJA_A100 = "#FFD180";
	public static final String NARANJA_A200 = "#FFAB40";
	public static final String NARANJA_A400 = "#FF9100";
	public static final String NARANJA_A700 = "#FF6D00";
	/**
	 * Brown family: only the ten numbered tones 50 to 900 and no A-prefixed entries, so a name
	 * such as MARRON_A100 does not compile.
	 */
	public static final String MARRON_50 = "#EFEBE9";
	public static final String MARRON_100 = "#D7CCC8";
	public static final String MARRON_200 = "#BCAAA4";
	public static final String MARRON_300 = "#A1887F";
	public static final String MARRON_400 = "#8D6E63";
	public static final String MARRON_500 = "#795548";
	public static final String MARRON_600 = "#6D4C41";
	public static final String MARRON_700 = "#5D4037";
	public static final String MARRON_800 = "#4E342E";
	public static final String MARRON_900 = "#3E2723";
	/**
	 * Grey family with ten numbered tones only. GRIS_ also begins GRIS_AZUL_, so both families
	 * appear under that prefix.
	 */
	public static final String GRIS_50 = "#FAFAFA";
	public static final String GRIS_100 = "#F5F5F5";
	public static final String GRIS_200 = "#EEEEEE";
	public static final String GRIS_300 = "#E0E0E0";
	public static final String GRIS_400 = "#BDBDBD";
	public static final String GRIS_500 = "#9E9E9E";
	public static final String GRIS_600 = "#757575";
	public static final String GRIS_700 = "#616161";
	public static final String GRIS_800 = "#424242";
	public static final String GRIS_900 = "#212121";
	/**
	 * GRIS_AZUL family with ten numbered tones only, like MARRON and GRIS.
	 */
	public static final String GRIS_AZUL_50 = "#ECEFF1";
	public static final String GRIS_AZUL_100 = "#CFD8DC";
	public static final String GRIS_AZUL_200 = "#B0BEC5";
	public static final String GRIS_AZUL_300 = "#90A4AE";
	public static final String GRIS_AZUL_400 = "#78909C";
	public static final String GRIS_AZUL_500 = "#607D8B";
	public static final String GRIS_AZUL_600 = "#546E7A";
	public static final String GRIS_AZUL_700 = "#455A64";
	public static final String GRIS_AZUL_800 = "#37474F";
	public static final String GRIS_AZUL_900 = "#263238";
	/**
	 * NEGRO and BLANCO stand alone without a step number; their values match the defaults
	 * ObjColorFondo returns for a null outer or centre colour.
	 */
	public static final String NEGRO = "#000000";
	public static final String BLANCO = "#FFFFFF";
}
