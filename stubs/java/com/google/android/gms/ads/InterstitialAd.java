package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' full-screen interstitial. It calls no ad server and never
 * fills: every load fails with ERROR_CODE_NO_FILL, heard later on the main thread, so it is never
 * loaded and there is nothing to show.
 */
public final class InterstitialAd {
    private AdListener adListener;
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        AdListener.noFill(adListener);
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
