/*
 * Volley StringRequest that sends an app key and a device flag as form parameters, and keeps the
 * PlayStoreActivity that issued it. Volley builds a body from getParams only for POST and PUT, so
 * a GET request sends neither value.
 */
package app.moreapp;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import destiny.neon.spiralphotoeditor.moreapp.PlayStoreActivity;

import java.util.HashMap;
import java.util.Map;

public class AppListRequest extends StringRequest {
    public final PlayStoreActivity activity;

    public AppListRequest(PlayStoreActivity activity, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }

    // Parameters sent with the app list request
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Both values are fixed strings, so every request sends the same parameters.
        params.put("appkey", "YOUR_APP_KEY");
        params.put("device", "0");
        return params;
    }
}
