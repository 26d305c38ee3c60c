package app.editor;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import destiny.neon.spiralphotoeditor.StickerActivity;

public class StickerErrorListener implements Response.ErrorListener {
    public final StickerActivity activity;

    public StickerErrorListener(StickerActivity activity) {
        this.activity = activity;
    }

    /**
     * The error callback leaves all activity state unchanged.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
