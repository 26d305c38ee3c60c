/*
 * Volley success handler for the sticker list: it parses the JSON reply into StickerPair entries
 * on the sticker screen's static list, then closes the spinner and shows that list in a horizontal
 * RecyclerView through a new StickerAdapter.
 */
package app.editor;

import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Response;

import app.sticker2.StickerPair;

import destiny.neon.spiralphotoeditor.StickerActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public class StickerResponseListener implements Response.Listener<String> {
    public final StickerActivity activity;

    public StickerResponseListener(StickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {

        // Expects an object whose data array holds entries with string id, name and thumb; a parse
        // failure skips the adapter setup, closes the spinner and says so.
        Log.d("response", response);
        try {
            JSONObject jsonresponse = new JSONObject(response);
            JSONArray results = jsonresponse.getJSONArray("data");
            // Entries are appended and the list is not cleared here, so stickerItems keeps
            // anything added before; if entry i fails to parse, entries before it stay in the list
            // but no adapter is set.
            for (int i = 0; i < results.length(); i++) {
                JSONObject each = results.getJSONObject(i);
                StickerPair pair = new StickerPair();
                String id = each.getString("id");
                pair.name = each.getString("name");
                pair.thumbUrl = each.getString("thumb");
                StickerActivity.stickerItems.add(pair);
            }
            activity.loadingDialog.dialog.dismiss();
            // StickerAdapter is an inner class of StickerActivity, so it is built with
            // activity.new and wraps the same static list.
            activity.adapter = activity.new StickerAdapter(activity, StickerActivity.stickerItems);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            activity.recyclerView.setLayoutManager(layoutManager);
            activity.recyclerView.setAdapter(activity.adapter);
        } catch (Exception e) {
            activity.loadingDialog.dialog.dismiss();
            Toast.makeText(activity, "Check Your Internet Connection And Try Again.", Toast.LENGTH_SHORT).show();
        }
    }
}
