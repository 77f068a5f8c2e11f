package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the AdMob SDK's full-screen ad: no ad server is reached, loadAd reports the ad
 * loaded at once and show shows nothing. */
public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    /**
     * The id is ignored here; the SDK needs one before loadAd.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public void show() {
    }
}
