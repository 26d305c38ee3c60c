// Stand-in for GPUImage, a GPU renderer that these machines cannot run (no OpenGL, Android-only JNI).
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.ColorMatrix;

/** Grey: no colour left. */
public class GPUImageGrayscaleFilter extends GPUImageFilter {
    public GPUImageGrayscaleFilter() {
        colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
    }
}
