// Stand-in for the Google Mobile Ads SDK, written for this project: no ad service is reached.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * Rewarded video. A load answers with a loaded ad, and show grants one fixed reward of 10 coins,
 * the amount the store's video row offers. Both answers come later on the main thread.
 */
public class RewardedAd {

    private static final int CANTIDAD = 10;
    private static final String TIPO = "monedas";

    private RewardedAd() {
    }

    public static void load(Context context, String sAdUnitId, AdRequest adRequest, RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new RewardedAd()));
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onUserEarnedReward(new RewardItem(CANTIDAD, TIPO)));
    }
}
