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
    public void onResponse(String responseObject) {
        String response = (String) responseObject;
        try {
            JSONObject jsonparent = new JSONObject(response);
            // Any missing key throws, stopping the loop; entries added before that stay in the
            // list.
            JSONArray jArray = jsonparent.getJSONArray("data");
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jObj = jArray.getJSONObject(i);
                TextConfig config = new TextConfig();
                // The app fields are stored in TextConfig fields under unrelated names; readers
                // must use this same mapping.
                config.fontName = jObj.getString("package_name");
                config.fontPath = jObj.getString("app_link");
                config.fontUrl = jObj.getString("native_banner");
                config.previewUrl = jObj.getString("native_icon");
                config.fileName = jObj.getString("native_title");
                config.thumbnailPath = jObj.getString("native_desc");

                // Skips the entry whose package name matches this app.
                if (!context.getPackageName().equals(config.fontName)) {
                    AppUtils.textConfigs.add(config);
                    Log.e("Big_native: ", "" + AppUtils.textConfigs.size());
                }

            }
            // Not reached on a parse error, so the activity is never told the list loaded.
            PlayStoreActivity.onAppsLoaded(activity);

        } catch (JSONException e) {
        }
    }
}
