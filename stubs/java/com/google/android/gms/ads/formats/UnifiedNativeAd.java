package com.google.android.gms.ads.formats;

/**
 * Stand-in for Google Mobile Ads' native ad: its headline and body text. The never-filling
 * AdLoader stand-in makes none.
 */
public abstract class UnifiedNativeAd {
    public abstract String getHeadline();

    public abstract String getBody();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
