// Stand-in for GPUImage, a GPU renderer that these machines cannot run (no OpenGL, Android-only JNI).
package jp.co.cyberagent.android.gpuimage.filter;

/** Sketch: not a colour matrix, so the picture passes unchanged. */
public class GPUImageSketchFilter extends GPUImageFilter {
}
