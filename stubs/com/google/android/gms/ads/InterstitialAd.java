// Stand-in for the Google Mobile Ads SDK: an interstitial shown as a log line.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        // Here loading is synchronous and succeeds whenever an ad unit id was set, while the real
        // SDK loads over the network and reports isLoaded only later.
        loaded = adUnitId != null;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        // Nothing is displayed; a loaded ad is consumed and written to the log.
        if (loaded) {
            loaded = false;
            Log.i("Ads", "interstitial shown: " + adUnitId);
        }
    }
}
