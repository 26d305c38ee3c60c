package app.editor;

import destiny.neon.spiralphotoeditor.StickerActivity;

import java.util.HashMap;
import java.util.Map;

public class StickerRequest extends c.a.c.v.h_2 {
    public final StickerActivity activity;

    public StickerRequest(StickerActivity activity,int method, String url, c.a.c.p.b_2 listener, c.a.c.p.a errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }


    /**
     * Returns a new map on each call, holding fixed appkey and device entries.
     */
    @Override
    public Map<String, String> r() {
        Map<String, String> params = new HashMap<>();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("device", "1");
        return params;
    }



}
