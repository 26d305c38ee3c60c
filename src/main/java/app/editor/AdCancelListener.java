/*
 * Dialog cancel listener that refreshes the home screen's ad slots by passing the stored activity
 * and MainActivity's static adFrame and adLayout to AdManager.refreshAds.
 */
package app.editor;

import android.app.Activity;
import android.content.DialogInterface;

import app.ads.AdManager;

import destiny.neon.spiralphotoeditor.MainActivity;

/**
 * Listener that refreshes the ads when the dialog is cancelled
 */
public final class AdCancelListener implements DialogInterface.OnCancelListener {
    public final Activity activity;

    public AdCancelListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        AdManager.refreshAds(activity, MainActivity.adFrame, MainActivity.adLayout);
    }
}
