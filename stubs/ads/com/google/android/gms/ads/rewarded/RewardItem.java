// Stand-in for the Google Mobile Ads SDK, written for this project: no ad service is reached.
package com.google.android.gms.ads.rewarded;

/**
 * What a rewarded ad grants: an amount of some type.
 */
public class RewardItem {

    private final int iCantidad;
    private final String sTipo;

    RewardItem(int iCantidad, String sTipo) {
        this.iCantidad = iCantidad;
        this.sTipo = sTipo;
    }

    public int getAmount() {
        return iCantidad;
    }

    public String getType() {
        return sTipo;
    }
}
