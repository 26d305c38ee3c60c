package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import c.g.b.d.a.d_2;
import c.g.b.d.a.j_2;
import c.g.b.d.f.a.we2;

import app.editor.AppUtils;

/**
 * Class used to manage the interstitials
 */
public class InterstitialManager extends Activity{

    /**
     * The interstitial ad
     */
    public static j_2 interstitialAd;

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
            we2 adImpl = interstitialAd.a_5;
            boolean loaded;
            try {
                // A null handle counts as not loaded, and so does a RemoteException.
                loaded = adImpl.e != null && adImpl.e.r0();
            } catch (RemoteException e) {
                c.g.b.d.c.o.a.F2("#008 Must be called on the main UI thread.", e);
                loaded = false;
            }
            if (loaded) {

                // The ad is shown only while the process is at least STARTED. adReady is still set
                // when showing is skipped.
                if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    interstitialAd.e();
                }
                else {
                    Log.e("testuser","ncmvn ");
                }
                adReady = true;

                adDismissed = false;

                // The listener replaces the one set in loadAd. Closing marks the ad dismissed and
                // loads the next one.
                interstitialAd.b(new c.g.b.d.a.b_2() {
                    @Override
                    public void f() {
                    }

                    @Override
                    public void b() {
                        //This way I am able to tell that the interstitial was dismissed
                        adDismissed = true;
                        loadAd(activity);
                    }

                    @Override
                    public void c(int errorCode) {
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
        interstitialAd = new j_2(context);
        String interstitialId = AppUtils.interstitialAdUnitId;
        interstitialAd.c("YOUR_INTERSTITIAL_AD_UNIT_ID");
        d_2 adRequest = new d_2
                .a()
                .b();
        interstitialAd.a(adRequest);
        interstitialAd.b(new c.g.b.d.a.b_2() {
            @Override
            public void f() {
                // interstitialLoaded is only ever set to true in this class.
                AppUtils.interstitialLoaded = true;
            }
        });
    }
}
