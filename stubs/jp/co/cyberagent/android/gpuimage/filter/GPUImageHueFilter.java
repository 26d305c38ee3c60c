// Stand-in for GPUImage, a GPU renderer that these machines cannot run (no OpenGL, Android-only JNI).
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.ColorMatrix;

/** The hue turned by the angle in degrees. */
public class GPUImageHueFilter extends GPUImageFilter {
    public GPUImageHueFilter(float hue) {
        colorMatrix = new ColorMatrix();
        colorMatrix.setRotate(0, hue);
        ColorMatrix green = new ColorMatrix();
        green.setRotate(1, hue);
        ColorMatrix blue = new ColorMatrix();
        blue.setRotate(2, hue);
        colorMatrix.postConcat(green);
        colorMatrix.postConcat(blue);
    }
}
