// Stand-in for the Google Mobile Ads SDK, written for this project: no ad service is reached.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Banner: an empty view, so the layouts that hold it show no ad.
 */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String sAdUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest adRequest) {
    }
}
