// Stand-in for the Google Mobile Ads SDK, written for this project: no ad service is reached.
package com.google.android.gms.ads;

/**
 * Banner size. Only the standard banner is used.
 */
public class AdSize {

    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
