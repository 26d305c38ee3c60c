/*
 * Confirms exit from the editor. It asks InterstitialManager to show an ad and then polls that
 * manager's shared flags on a timer. Before the activity finishes, it resets those flags and
 * AppUtils.taskState and cancels any unfinished processing task.
 */
package app.editor;

import android.content.DialogInterface;
import android.os.AsyncTask;

import app.ads.InterstitialManager;
import destiny.neon.spiralphotoeditor.EditImageNewActivity;

import java.util.Timer;
import java.util.TimerTask;

public class ExitDialogListener implements DialogInterface.OnClickListener {
    public final EditImageNewActivity activity;

    public ExitDialogListener(EditImageNewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        InterstitialManager.showAd(activity);
        final Timer timer = new Timer();
        // Runs at once and then every 3 milliseconds on the Timer's own thread, not the UI thread.
        timer.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                // If an ad is ready but not yet dismissed, this tick returns and waits for the
                // next one. A dismissed ad, or no ready ad, leads to cleanup and finish.
                if( InterstitialManager.adReady) {
                    if (!InterstitialManager.adDismissed)
                        return;
                    InterstitialManager.adDismissed = false;
                    InterstitialManager.adReady = false;
                    timer.cancel();
                    AppUtils.taskState = 0;
                    if (activity.processTask != null && activity.processTask.getStatus() != AsyncTask.Status.FINISHED) {
                        activity.processTask.cancel(true);
                    }
                }
                else
                {
                    InterstitialManager.adDismissed=false;
                    InterstitialManager.adReady=false;
                    timer.cancel();
                    AppUtils.taskState = 0;
                    if (activity.processTask != null && activity.processTask.getStatus() != AsyncTask.Status.FINISHED) {
                        activity.processTask.cancel(true);
                    }
                }
                activity.finish();
            }
        }, 0, 3);
    }
}
