/*
 * Glide target that hands a loaded image to the edit screen. onResourceReady casts the resource to
 * Bitmap, so the request must decode as a bitmap, stores the result of Bitmap.createBitmap in
 * loadedBitmap, and then calls applyLoadedBitmap, which works from that field.
 */
package app.editor;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import destiny.neon.spiralphotoeditor.SpiralEditActivity;

public class SpiralBitmapTarget extends CustomTarget {
    public final SpiralEditActivity activity;

    public SpiralBitmapTarget(SpiralEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }

    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
        Bitmap bitmap = (Bitmap) resource;
        activity.loadedBitmap = Bitmap.createBitmap(bitmap);
        activity.applyLoadedBitmap();
    }
}
