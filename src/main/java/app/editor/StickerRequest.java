/*
 * Volley string request for the sticker list that carries the sticker screen and adds two fixed
 * form parameters.
 */
package app.editor;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import destiny.neon.spiralphotoeditor.StickerActivity;

import java.util.HashMap;
import java.util.Map;

public class StickerRequest extends StringRequest {
    public final StickerActivity activity;

    public StickerRequest(StickerActivity activity,int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }


    @Override
    public Map<String, String> getParams() {
        // Volley encodes these into the body of POST and PUT requests; each call builds a new map
        // with device set to 1.
        Map<String, String> params = new HashMap<>();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("device", "1");
        return params;
    }



}
