package app.editor.touch;

import android.graphics.Bitmap;

/** Kept as the tag of an image view on the editors: the bitmap it shows and how it came to be. */
public class ImageTag {
    public final Bitmap bitmap;
    public final boolean original;
    public final boolean edited;
    public final Object source;

    public ImageTag(Bitmap bitmap, boolean original, boolean edited, Object source) {
        this.bitmap = bitmap;
        this.original = original;
        this.edited = edited;
        this.source = source;
    }
}
