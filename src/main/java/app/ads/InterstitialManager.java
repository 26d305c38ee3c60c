package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.editor.AppUtils;

/**
 * Class used to manage the interstitials
 */
public class InterstitialManager extends Activity{

    /**
     * The interstitial ad
     */
    public static InterstitialAd interstitialAd;

    /**
     * Set once a loaded interstitial has been shown
     */
    public static boolean adReady = false;

    /**
     * Set when the shown interstitial was closed or failed
     */
    public static boolean adDismissed;

    /**
     * Shows the interstitial if it is loaded, otherwise loads a new one
     */
    public static void showAd(final Activity activity) {

        // Reset on every call and set again only when a loaded ad is handled, so it reflects the
        // latest call only.
        adReady = false;

        if (interstitialAd != null) {
            // Checks whether the interstitial has finished loading
            if (interstitialAd.isLoaded()) {

                // The ad is shown only while the process is at least STARTED. adReady is still set
                // when showing is skipped.
                if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    interstitialAd.show();
                }
                else {
                    Log.e("testuser","ncmvn ");
                }
                adReady = true;

                adDismissed = false;

                // The listener replaces the one set in loadAd. Closing marks the ad dismissed and
                // loads the next one.
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdClosed() {
                        //This way I am able to tell that the interstitial was dismissed
                        adDismissed = true;
                        loadAd(activity);
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // An error also marks it dismissed, but no new ad is loaded.
                        adDismissed = true;
                    }
                });
            } else {
                // Nothing is ready yet, so one is loaded for a later call.
                loadAd(activity);
            }
        }
        else {
            loadAd(activity);
        }
    }

    /**
     * Loads google interstitial ad
     */
    public static void loadAd(Context context) {
        // Each call replaces the static interstitialAd and drops any earlier one.
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(AppUtils.interstitialAdUnitId);
        interstitialAd.loadAd(new AdRequest
                .Builder()
                .build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // interstitialLoaded is only ever set to true in this class.
                AppUtils.interstitialLoaded = true;
            }
        });
    }
}
