/*
 * Glide target for the edit screen: once the image loads, the bitmap built from it becomes the
 * screen's originalBitmap and then processImage runs.
 */
package app.editor;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import destiny.neon.spiralphotoeditor.EditImageNewActivity;

public class BitmapTarget extends CustomTarget {

    public final EditImageNewActivity activity;

    public BitmapTarget(EditImageNewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable Transition glideAnimation) {

        Bitmap bitmap = (Bitmap) resource;
        // The resource is cast to Bitmap, so the request must load bitmaps; originalBitmap is set
        // before processImage runs.
        activity.originalBitmap = Bitmap.createBitmap(bitmap);
        activity.processImage();

    }

    /**
     * Clearing the load releases nothing here, so originalBitmap keeps the last bitmap it was
     * given.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable drawable) {
    }

}
