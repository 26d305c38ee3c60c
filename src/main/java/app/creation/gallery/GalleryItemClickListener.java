/*
 * Handles a tap on a gallery image. It stores the tapped file's path in GalleryAdapter's static
 * selectedPath and asks InterstitialManager to show an ad. A Timer then polls until no ad is
 * pending, resets the ad flags, starts CreationClickActivity and finishes the current screen. The
 * adapter's context must be an Activity, since it is cast for both the ad call and finish.
 */
package app.creation.gallery;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.ads.InterstitialManager;
import destiny.neon.spiralphotoeditor.creation.CreationClickActivity;

import java.util.Timer;
import java.util.TimerTask;

public class GalleryItemClickListener implements View.OnClickListener {
    public final GalleryAdapter adapter;
    public final int position;

    public GalleryItemClickListener(GalleryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        GalleryAdapter.selectedPath =
                adapter.items.get(position).file.getPath();

        InterstitialManager.showAd((Activity) adapter.context);

        // Poll until a shown ad has been dismissed (or none is ready), then open the creation
        final Timer timer = new Timer();
        // Runs at once and then every 3 ms, waiting only while an ad is ready and not yet
        // dismissed. Both flags are reset so the next tap starts clean, and cancel stops later
        // runs. The task runs on the Timer's own thread.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (InterstitialManager.adReady && !InterstitialManager.adDismissed) return;

                InterstitialManager.adDismissed = false;
                InterstitialManager.adReady = false;
                timer.cancel();

                Intent intent = new Intent(adapter.context, CreationClickActivity.class);
                adapter.context.startActivity(intent);
                ((Activity) adapter.context).finish();
            }
        }, 0, 3);
    }
}
