// Stand-in for GPUImage, a GPU renderer that these machines cannot run (no OpenGL, Android-only JNI).
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.ColorMatrix;

/** Exposure in stops: every channel times two to the exposure. */
public class GPUImageExposureFilter extends GPUImageFilter {
    public GPUImageExposureFilter(float exposure) {
        float scale = (float) Math.pow(2, exposure);
        colorMatrix = new ColorMatrix();
        colorMatrix.setScale(scale, scale, scale, 1);
    }
}
