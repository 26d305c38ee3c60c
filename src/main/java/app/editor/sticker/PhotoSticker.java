package app.editor.sticker;

import android.graphics.drawable.Drawable;

/** A photo added over the picture, which can be cropped, erased, flipped and faded. */
public class PhotoSticker extends DrawableSticker {
    public PhotoSticker(Drawable drawable) {
        super(drawable);
    }
}
