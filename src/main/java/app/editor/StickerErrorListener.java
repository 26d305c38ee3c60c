package app.editor;

import destiny.neon.spiralphotoeditor.StickerActivity;

public class StickerErrorListener implements c.a.c.p.a {
    public final StickerActivity activity;

    public StickerErrorListener(StickerActivity activity) {
        this.activity = activity;
    }

    /**
     * The error callback leaves all activity state unchanged.
     */
    @Override
    public void a(c.a.c.t error) {
    }
}
