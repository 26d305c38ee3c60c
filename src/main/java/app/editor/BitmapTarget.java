package app.editor;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import destiny.neon.spiralphotoeditor.EditImageNewActivity;

public class BitmapTarget extends c.b.a.q.h.c_2 {

    public final EditImageNewActivity activity;

    public BitmapTarget(EditImageNewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void b(@NonNull Object resource, @Nullable c.b.a.q.i.d_2 glideAnimation) {

        Bitmap bitmap = (Bitmap) resource;
        // The resource is cast to Bitmap, so the request must load bitmaps; loadedBitmap is set
        // before onBitmapLoaded runs.
        activity.loadedBitmap = Bitmap.createBitmap(bitmap);
        activity.onBitmapLoaded();

    }

    @Override
    public void f(@Nullable Drawable drawable) {
    }

}
