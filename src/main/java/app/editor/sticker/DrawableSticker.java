package app.editor.sticker;

import android.graphics.drawable.Drawable;

/** A clip-art sticker: a picture at its own size. */
public class DrawableSticker extends Sticker {
    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }
}
