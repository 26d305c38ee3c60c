package app.editor;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import destiny.neon.spiralphotoeditor.SpiralEditActivity;

public class BitmapTarget2 extends c.b.a.q.h.c_2 {
    public final SpiralEditActivity activity;

    public BitmapTarget2(SpiralEditActivity activity) {
        this.activity = activity;
    }

    /**
     * Left empty, so the placeholder is ignored.
     */
    @Override
    public void f(@Nullable Drawable placeholder) {

    }

    @Override
    public void b(@NonNull Object resource, @Nullable c.b.a.q.i.d_2 transition) {
        // The resource must be a Bitmap, or the cast throws ClassCastException.
        Bitmap bitmap = (Bitmap) resource;
        // loadedBitmap has to be set before applyLoadedBitmap runs.
        activity.loadedBitmap = Bitmap.createBitmap(bitmap);
        activity.applyLoadedBitmap();
    }
}
