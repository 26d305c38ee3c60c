package app.editor;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

import destiny.neon.spiralphotoeditor.MainActivity;
import destiny.neon.spiralphotoeditor.SpleshActivity;

/**
 * onAdClosed() and onAdFailedToLoad(int) both start MainActivity, so either callback leaves the
 * splash; neither of them finishes the splash activity.
 */
public class SplashAdListener extends AdListener {
    public final SpleshActivity activity;

    public SplashAdListener(SpleshActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    @Override
    public void onAdLoaded() {
        activity.interstitialAd.show();
    }
}
