/*
 * Enumerates the four kinds of content that can be shared: text, audio, image and video.
 */
package top.selvizo.libro.activity.configuracion;

public enum ECompatir {
    TEXTO,
    AUDIO,
    IMAGEN,
    VIDEO
}
