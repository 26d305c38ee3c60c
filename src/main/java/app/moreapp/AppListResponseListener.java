/*
 * Turns the JSON string a Volley request returns into TextConfig entries, appends them to the
 * shared static AppUtils.promoApps list, then calls PlayStoreActivity.onAppsLoaded. Each element
 * of the "data" array maps six string keys onto one TextConfig.
 */
package app.moreapp;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;

import destiny.neon.spiralphotoeditor.moreapp.PlayStoreActivity;

import app.editor.AppUtils;
import app.editor.TextConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppListResponseListener implements Response.Listener<String> {
    public final PlayStoreActivity activity;
    public final Context context;

    public AppListResponseListener(PlayStoreActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    // Parses the app list, keeping every entry except this app itself
    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonparent = new JSONObject(response);
            JSONArray jArray = jsonparent.getJSONArray("data");
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jObj = jArray.getJSONObject(i);
                TextConfig config = new TextConfig();
                // getString throws JSONException when a key is absent. That jumps to the catch
                // below: entries added earlier stay in promoApps, and onAppsLoaded is not called.
                config.packageName = jObj.getString("package_name");
                config.appLink = jObj.getString("app_link");
                config.bannerUrl = jObj.getString("native_banner");
                config.iconUrl = jObj.getString("native_icon");
                config.title = jObj.getString("native_title");
                config.description = jObj.getString("native_desc");

                // Drops the entry whose package_name equals this app's own package, so of three
                // entries with one matching, two are added.
                if (!context.getPackageName().equals(config.packageName)) {
                    // This method never clears promoApps, so each response adds to what an earlier
                    // one left.
                    AppUtils.promoApps.add(config);
                    Log.e("Big_native: ", "" + AppUtils.promoApps.size());
                }

            }
            // Runs once after the whole array, even when no entry was added.
            PlayStoreActivity.onAppsLoaded(activity);

        } catch (JSONException e) {
        }
    }
}
