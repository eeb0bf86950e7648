package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener: hears that a banner did not load.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }
}
