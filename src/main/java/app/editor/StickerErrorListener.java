/*
 * Volley error handler for the sticker list request of the sticker screen.
 */
package app.editor;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import destiny.neon.spiralphotoeditor.StickerActivity;

public class StickerErrorListener implements Response.ErrorListener {
    public final StickerActivity activity;

    public StickerErrorListener(StickerActivity activity) {
        this.activity = activity;
    }

    /**
     * A failed request closes the spinner and asks the user to try again.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        // loadingDialog and its dialog must exist by the time the request fails, since dismiss is
        // called on them unchecked.
        activity.loadingDialog.dialog.dismiss();
        Toast.makeText(activity, "Check Your Internet Connection And Try Again.", Toast.LENGTH_SHORT).show();
    }
}
