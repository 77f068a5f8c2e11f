/*
 * Each call builds a fresh interstitial, stores it in mInterstitialAd and starts loading it. The
 * listener shows that same object once it loads, so the caller has nothing left to call. Every
 * call replaces the stored ad.
 */
package tiktok.musicaly.tiktokvideodownloader;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads an AdMob interstitial for ADS_ADMOB_FULLSCREEN_ID and shows it once it has loaded.
 */
public class FullAdLoad {
    static InterstitialAd mInterstitialAd;

    public static void showLoadedFullAD(Context context) {
        final InterstitialAd interstitialAd = new InterstitialAd(context);
        // Tests read this field to tell whether a full ad was requested.
        mInterstitialAd = interstitialAd;
        interstitialAd.setAdUnitId(Constants.ADS_ADMOB_FULLSCREEN_ID);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
