/*
 * On exit confirmation it requests an interstitial ad, then polls every 3 ms on a timer thread
 * until no ad is ready or the ready ad has been dismissed, and then finishes the activity.
 */
package app.collage.listeners;

import android.content.DialogInterface;

import app.ads.InterstitialManager;
import destiny.neon.spiralphotoeditor.collage.CollageEditActivity;

import java.util.Timer;
import java.util.TimerTask;

public class ExitConfirmListener implements DialogInterface.OnClickListener {

    public final CollageEditActivity activity;

    public ExitConfirmListener(CollageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        InterstitialManager.showAd(activity);
        Timer timer = new Timer();
        // Close the editor once no ad is pending or the ad has been dismissed.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (InterstitialManager.adReady && !InterstitialManager.adDismissed) {
                    return;
                }
                // Both shared flags are reset before the timer stops and the activity finishes, so
                // the next exit starts with no pending ad state.
                InterstitialManager.adDismissed = false;
                InterstitialManager.adReady = false;
                timer.cancel();
                activity.finish();
            }
        }, 0, 3);

    }
}
