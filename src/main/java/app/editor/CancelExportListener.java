/*
 * Dialog button listener for the spiral editor that shows an interstitial ad, then waits on a
 * timer thread for the ad flow to end before stopping the export. Once the ad ready flag is set
 * and its dismissed flag follows, or when no ad was ready at the first check, both flags are
 * reset, AppUtils.taskState goes to 0, an unfinished saveTask is cancelled with interruption and
 * the activity finishes.
 */
package app.editor;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import app.ads.InterstitialManager;

import destiny.neon.spiralphotoeditor.SpiralEditActivity;

import java.util.Timer;
import java.util.TimerTask;

public class CancelExportListener implements DialogInterface.OnClickListener {
    public final SpiralEditActivity activity;

    public CancelExportListener(SpiralEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        InterstitialManager.showAd(activity);

        // Poll until a shown ad is dismissed (or no ad was ready), then cancel saving and finish
        final Timer t = new Timer();
        // The task first runs at once, then every 3 ms; t.cancel() in either branch stops later
        // runs, so finish is reached only once.
        t.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (InterstitialManager.adReady) {
                    if(!InterstitialManager.adDismissed)
                        return;
                    InterstitialManager.adDismissed = false;
                    InterstitialManager.adReady = false;
                    t.cancel();
                    AppUtils.taskState = 0;
                    AsyncTask<Bitmap, Integer, Bitmap> task = activity.saveTask;
                    if (task != null && task.getStatus() != AsyncTask.Status.FINISHED)
                        activity.saveTask.cancel(true);
                }else {
                    InterstitialManager.adDismissed = false;
                    InterstitialManager.adReady = false;
                    t.cancel();
                    AppUtils.taskState = 0;
                    AsyncTask<Bitmap, Integer, Bitmap> task = activity.saveTask;
                    if (task != null && task.getStatus() != AsyncTask.Status.FINISHED)
                        activity.saveTask.cancel(true);
                }
                activity.finish();
            }

        }, 0, 3);


    }
}
