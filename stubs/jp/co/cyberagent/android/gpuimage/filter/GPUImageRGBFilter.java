// Stand-in for GPUImage, a GPU renderer that these machines cannot run (no OpenGL, Android-only JNI).
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.ColorMatrix;

/** Each colour channel scaled by its factor. */
public class GPUImageRGBFilter extends GPUImageFilter {
    public GPUImageRGBFilter(float red, float green, float blue) {
        colorMatrix = new ColorMatrix();
        colorMatrix.setScale(red, green, blue, 1);
    }
}
