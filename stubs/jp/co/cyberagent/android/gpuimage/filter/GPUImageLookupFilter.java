// Stand-in for GPUImage, a GPU renderer that these machines cannot run (no OpenGL, Android-only JNI).
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.Bitmap;

/** Colour lookup through a table picture: not applied, so the picture passes unchanged. */
public class GPUImageLookupFilter extends GPUImageFilter {
    public void setBitmap(Bitmap lookupTable) {
    }
}
