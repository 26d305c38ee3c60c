// Stand-in for GPUImage, a GPU renderer that these machines cannot run (no OpenGL, Android-only JNI).
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.ColorMatrix;

/** Each colour channel turned over. */
public class GPUImageColorInvertFilter extends GPUImageFilter {
    public GPUImageColorInvertFilter() {
        colorMatrix = new ColorMatrix(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0});
    }
}
