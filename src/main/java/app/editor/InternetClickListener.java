/*
 * Click handler for the no-internet dialog: while AppUtils.isNetworkAvailable reports no network
 * it shows a toast and keeps the dialog open, and once a connection is reported it cancels
 * MainActivity.internetDialog.
 */
package app.editor;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import destiny.neon.spiralphotoeditor.MainActivity;

public final class InternetClickListener implements View.OnClickListener {
    public final Activity activity;

    public InternetClickListener(Activity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {

        if (!AppUtils.isNetworkAvailable(activity)) {
            Toast.makeText(activity,
                    "Please Connect Internet Connection", Toast.LENGTH_SHORT)
                    .show();
        } else {
            MainActivity.internetDialog.cancel();
        }
    }
}
