package app.moreapp;

import c.a.c.p;
import c.a.c.v.h_2;

import destiny.neon.spiralphotoeditor.moreapp.PlayStoreActivity;

import java.util.HashMap;
import java.util.Map;

public class AppListRequest extends h_2 {
    public final PlayStoreActivity activity;

    public AppListRequest(PlayStoreActivity activity, int method, String url, p.b_2 responseListener, p.a errorListener) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }

    // Parameters sent with the app list request
    @Override
    public Map<String, String> r() {
        Map<String, String> params = new HashMap<>();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("device", "0");
        return params;
    }
}
