// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): no ad ever fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner slot; its ad never loads, so it stays empty. */
public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /** Nothing fills it, and nobody listens. */
    public void loadAd(AdRequest request) {
    }
}
