// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): no ad ever fills.
package com.google.android.gms.ads;

/** Callbacks of an ad load; the stand-in only ever reports a failed load. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
