// Stand-in for GPUImage, a GPU renderer that these machines cannot run (no OpenGL, Android-only JNI).
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/** Renders a bitmap through the filter: on the CPU, where the filter is a colour matrix. */
public class GPUImage {
    private GPUImageFilter filter = new GPUImageFilter();

    public GPUImage(Context context) {
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        if (filter.colorMatrix != null) {
            paint.setColorFilter(new ColorMatrixColorFilter(filter.colorMatrix));
        }
        new Canvas(out).drawBitmap(bitmap, 0, 0, paint);
        return out;
    }
}
