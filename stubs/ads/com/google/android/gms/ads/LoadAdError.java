// Stand-in for the Google Mobile Ads SDK, written for this project: no ad service is reached.
package com.google.android.gms.ads;

/**
 * Why a load failed. Loads here always succeed, so the stand-in creates none.
 */
public class LoadAdError {

    private final String sMensaje;

    public LoadAdError(String sMensaje) {
        this.sMensaje = sMensaje;
    }

    public String getMessage() {
        return sMensaje;
    }
}
