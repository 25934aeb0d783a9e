// Stand-in for the Google Mobile Ads SDK, written for this project: no ad service is reached.
package com.google.android.gms.ads.initialization;

/**
 * State of the ads service after initialize. It holds nothing.
 */
public class InitializationStatus {
}
