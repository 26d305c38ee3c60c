/*
 * Pairs a Volley error callback with a PlayStoreActivity; onErrorResponse takes no action, so a
 * failed app list request changes no list or view.
 */
package app.moreapp;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import destiny.neon.spiralphotoeditor.moreapp.PlayStoreActivity;

public class AppListErrorListener implements Response.ErrorListener {
    public final PlayStoreActivity activity;

    public AppListErrorListener(PlayStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
