// Stand-in for the Google Mobile Ads SDK, written for this project: no ad service is reached.
package com.google.android.gms.ads;

/**
 * Ad request. It carries nothing: every load answers with a loaded ad.
 */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
