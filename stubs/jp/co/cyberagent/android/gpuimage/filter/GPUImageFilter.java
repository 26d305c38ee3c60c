// Stand-in for GPUImage, a GPU renderer that these machines cannot run (no OpenGL, Android-only JNI).
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.ColorMatrix;

/** A filter; the ones that are a colour matrix hold it, the others leave the picture as it is. */
public class GPUImageFilter {
    public ColorMatrix colorMatrix;
}
