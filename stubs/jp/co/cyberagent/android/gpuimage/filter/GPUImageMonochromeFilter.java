// Stand-in for GPUImage, a GPU renderer that these machines cannot run (no OpenGL, Android-only JNI).
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.ColorMatrix;

/** The grey of each pixel, tinted with the colour (red, green, blue, alpha) at the intensity. */
public class GPUImageMonochromeFilter extends GPUImageFilter {
    public GPUImageMonochromeFilter(float intensity, float[] color) {
        ColorMatrix grey = new ColorMatrix();
        grey.setSaturation(0);
        ColorMatrix tint = new ColorMatrix();
        tint.setScale(1 - intensity + intensity * color[0], 1 - intensity + intensity * color[1],
                1 - intensity + intensity * color[2], 1);
        grey.postConcat(tint);
        colorMatrix = grey;
    }
}
