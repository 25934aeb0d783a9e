// Stand-in for the Google Mobile Ads SDK, written for this project: no ad service is reached.
package com.google.android.gms.ads;

/**
 * Told when a full-screen ad closes.
 */
public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }
}
