package app.collage.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.annotation.RequiresApi;

import app.editor.AppUtils;
import app.imageutil.RoundedImageView;

import destiny.neon.spiralphotoeditor.R;
import destiny.neon.spiralphotoeditor.collage.CollageEditActivity;

import h.a.a.a.a.h.l_2;
import h.a.a.a.a.h.m;
import h.a.a.a.a.h.n;
import h.a.a.a.a.h.o;
import h.a.a.a.a.h.p;
import h.a.a.a.a.h.r;
import h.a.a.a.a.h.s;
import h.a.a.a.a.h.t;
import h.a.a.a.a.h.u;
import h.a.a.a.a.h.w;

import java.io.IOException;

import javax.microedition.khronos.egl.EGL10;

import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;

/**
 * Applies the clicked filter to the selected collage image by rendering it offscreen and showing
 * the result.
 */
public class FilterApplyListener implements View.OnClickListener {
    public final CollageEditActivity.FilterAdapter owner;
    public final int position;
    public FilterApplyListener(CollageEditActivity.FilterAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onClick(View view) {

        // The filter choice is kept per image. Position indexes filterNames, and position 0 shows
        // the unfiltered bitmap.
        owner.activity.filterLevels[AppUtils.selectedImageIndex] = position;
        String currentFilter = owner.activity.filterNames[owner.activity.filterLevels[AppUtils.selectedImageIndex]];
        Bitmap filtered = null;

        h.a.a.a.a.a gpuImage;
        h.a.a.a.a.f_2 renderer;
        // Each case first stores its object in filterHelper.c and then passes it to a_5.d; the
        // later offscreen pass reads filterHelper.c. A name with no case leaves the previous c in
        // place.
        switch (currentFilter) {
            case "Gamma": {
                gpuImage = owner.activity.filterHelper;
                h.a.a.a.a.h.j_2 gamma = new h.a.a.a.a.h.j_2(AppUtils.filterStrength);
                gpuImage.c = gamma;
                renderer = gpuImage.a_5;
                renderer.d(new h.a.a.a.a.c_2(renderer, gamma));
                break;
            }
            case "Blur": {
                gpuImage = owner.activity.filterHelper;
                l_2 blur = new l_2();
                gpuImage.c = blur;
                renderer = gpuImage.a_5;
                renderer.d(new h.a.a.a.a.c_2(renderer, blur));
                break;
            }
            case "Gray": {
                gpuImage = owner.activity.filterHelper;
                m gray = new m();
                gpuImage.c = gray;
                renderer = gpuImage.a_5;
                renderer.d(new h.a.a.a.a.c_2(renderer, gray));
                break;
            }
            case "Exposure": {
                gpuImage = owner.activity.filterHelper;
                // Exposure is a quarter of the strength, e.g. 2.0 gives 0.5.
                h.a.a.a.a.h.d_2 exposure = new h.a.a.a.a.h.d_2(AppUtils.filterStrength / 4.0F);
                gpuImage.c = exposure;
                renderer = gpuImage.a_5;
                renderer.d(new h.a.a.a.a.c_2(renderer, exposure));
                break;
            }
            case "Hue": {
                gpuImage = owner.activity.filterHelper;
                // Hue is ten times the strength, e.g. 2.0 gives 20.
                o hue = new o(AppUtils.filterStrength * 10.0F);
                gpuImage.c = hue;
                renderer = gpuImage.a_5;
                renderer.d(new h.a.a.a.a.c_2(renderer, hue));
                break;
            }
            case "Vignette": {
                gpuImage = owner.activity.filterHelper;
                // Both centre coordinates are a quarter of the strength, e.g. 2.0 gives (0.5,
                // 0.5).
                float center = AppUtils.filterStrength / 4.0F;
                w vignette = new w(new PointF(center, center), new float[]{0.3F, 0.0F, 0.0F}, 0.1F, 0.7F);
                gpuImage.c = vignette;
                renderer = gpuImage.a_5;
                renderer.d(new h.a.a.a.a.c_2(renderer, vignette));
                break;
            }
            case "Red": {
                gpuImage = owner.activity.filterHelper;
                // Red, Green and Blue differ only in which of the three slots gets 1.2 instead of
                // 1.0.
                r red = new r(1.2F, 1.0F, 1.0F);
                gpuImage.c = red;
                renderer = gpuImage.a_5;
                renderer.d(new h.a.a.a.a.c_2(renderer, red));
                break;
            }
            case "Green": {
                gpuImage = owner.activity.filterHelper;
                r green = new r(1.0F, 1.2F, 1.0F);
                gpuImage.c = green;
                renderer = gpuImage.a_5;
                renderer.d(new h.a.a.a.a.c_2(renderer, green));
                break;
            }
            case "Blue": {
                gpuImage = owner.activity.filterHelper;
                r blue = new r(1.0F, 1.0F, 1.2F);
                gpuImage.c = blue;
                renderer = gpuImage.a_5;
                renderer.d(new h.a.a.a.a.c_2(renderer, blue));
                break;
            }
            case "Sketch": {
                gpuImage = owner.activity.filterHelper;
                t sketch = new t();
                gpuImage.c = sketch;
                renderer = gpuImage.a_5;
                renderer.d(new h.a.a.a.a.c_2(renderer, sketch));
                break;
            }
            case "Invert": {
                gpuImage = owner.activity.filterHelper;
                h.a.a.a.a.h.b_2 invert = new h.a.a.a.a.h.b_2();
                gpuImage.c = invert;
                renderer = gpuImage.a_5;
                renderer.d(new h.a.a.a.a.c_2(renderer, invert));
                break;
            }
            case "Mono": {
                gpuImage = owner.activity.filterHelper;
                h.a.a.a.a.h.q mono = new h.a.a.a.a.h.q(1.0F, new float[]{0.6F, 0.45F, 0.3F, 1.0F});
                gpuImage.c = mono;
                renderer = gpuImage.a_5;
                renderer.d(new h.a.a.a.a.c_2(renderer, mono));
                break;
            }
            case "Sharpen": {
                s sharpen = new s();
                sharpen.l = 2.0F;
                sharpen.k(sharpen.k, 2.0F);
                gpuImage = owner.activity.filterHelper;
                gpuImage.c = sharpen;
                renderer = gpuImage.a_5;
                renderer.d(new h.a.a.a.a.c_2(renderer, sharpen));
                break;
            }
            case "Emboss": {
                gpuImage = owner.activity.filterHelper;
                h.a.a.a.a.h.c_2 emboss = new h.a.a.a.a.h.c_2();
                gpuImage.c = emboss;
                renderer = gpuImage.a_5;
                renderer.d(new h.a.a.a.a.c_2(renderer, emboss));
                break;
            }
            case "Lookup": {
                u lookup = new p();
                lookup.l(BitmapFactory.decodeResource(owner.activity.getResources(), R.drawable.com_facebook_favicon_blue));
                gpuImage = owner.activity.filterHelper;
                gpuImage.c = lookup;
                renderer = gpuImage.a_5;
                renderer.d(new h.a.a.a.a.c_2(renderer, lookup));
                break;
            }
            case "Haze": {
                gpuImage = owner.activity.filterHelper;
                n haze = new n();
                gpuImage.c = haze;
                renderer = gpuImage.a_5;
                renderer.d(new h.a.a.a.a.c_2(renderer, haze));
                break;
            }
            default:
                break;
        }

        BitmapFactory.decodeFile(AppUtils.imagePaths.get(AppUtils.selectedImageIndex));

        String imagePath = AppUtils.imagePaths.get(AppUtils.selectedImageIndex);

        try {
            // If reading fails, savedBitmap keeps whatever it held before, so an earlier image may
            // be filtered. If it was never set, nothing changes on screen.
            owner.activity.savedBitmap = MediaStore.Images.Media.getBitmap(owner.activity.getContentResolver(), Uri.parse(imagePath));
        } catch (IOException e) {
            e.printStackTrace();
        }

        Bitmap bitmap = owner.activity.savedBitmap;

        if (position == 0) {
            if (bitmap != null) {
                owner.activity.imageViews.get(AppUtils.selectedImageIndex).setImageBitmap(bitmap);
            }
        } else {
            if (bitmap != null) {
                RoundedImageView imageView = (RoundedImageView) owner.activity.imageViews.get(AppUtils.selectedImageIndex);
                h.a.a.a.a.a filterApply = owner.activity.filterHelper;
                // A separate f_2 gets the current filter and copies p and q from the base a_5, so
                // the offscreen pass uses the same flags.
                h.a.a.a.a.f_2 filteredGPUImage = new h.a.a.a.a.f_2(filterApply.c);
                h.a.a.a.a.i.a filterMode = h.a.a.a.a.i.a.NORMAL;
                h.a.a.a.a.f_2 baseImage = filterApply.a_5;
                boolean flipHorizontal = baseImage.p;
                boolean flipVertical = baseImage.q;
                filteredGPUImage.p = flipHorizontal;
                filteredGPUImage.q = flipVertical;
                filteredGPUImage.o = filterMode;
                filteredGPUImage.b();
                filteredGPUImage.r = filterApply.d;
                // Render the filtered image offscreen and read the result back.
                h.a.a.a.a.g_2 pixelBuffer = new h.a.a.a.a.g_2(bitmap.getWidth(), bitmap.getHeight());
                pixelBuffer.a = filteredGPUImage;

                // Surface setup only runs when the current thread's name matches the one stored in
                // the buffer; otherwise it is logged and skipped.
                if (!Thread.currentThread().getName().equals(pixelBuffer.l)) {
                    Log.e("PixelBuffer", "setRenderer: This thread does not own the OpenGL context.");
                } else {
                    pixelBuffer.a.onSurfaceCreated(pixelBuffer.k, pixelBuffer.h);
                    pixelBuffer.a.onSurfaceChanged(pixelBuffer.k, pixelBuffer.b, pixelBuffer.c);
                }

                filteredGPUImage.d(new h.a.a.a.a.e_2(filteredGPUImage, bitmap, false));

                // If either check fails, filtered stays null and the image view is given null at
                // the end.
                if (pixelBuffer.a == null) {
                    String str = "getBitmap: Renderer was not set.";
                    Log.e("PixelBuffer", str);
                } else if (Thread.currentThread().getName().equals(pixelBuffer.l)) {
                    pixelBuffer.a.onDrawFrame(pixelBuffer.k);
                    pixelBuffer.a.onDrawFrame(pixelBuffer.k);
                    pixelBuffer.d = Bitmap.createBitmap(pixelBuffer.b, pixelBuffer.c, Bitmap.Config.ARGB_8888);
                    GPUImageNativeLibrary.adjustBitmap(pixelBuffer.d);
                    filtered = pixelBuffer.d;
                } else {
                    String str2 = "getBitmap: This thread does not own the OpenGL context.";
                    Log.e("PixelBuffer", str2);
                }

                filterApply.c.a();
                filteredGPUImage.d(new h.a.a.a.a.d_2(filteredGPUImage));
                pixelBuffer.a.onDrawFrame(pixelBuffer.k);
                pixelBuffer.a.onDrawFrame(pixelBuffer.k);
                // The context is released from this thread before its surface and context are
                // destroyed and the display is terminated.
                pixelBuffer.e.eglMakeCurrent(pixelBuffer.f, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
                pixelBuffer.e.eglDestroySurface(pixelBuffer.f, pixelBuffer.j);
                pixelBuffer.e.eglDestroyContext(pixelBuffer.f, pixelBuffer.i);
                pixelBuffer.e.eglTerminate(pixelBuffer.f);
                // The current filter is passed to a_5 once more through a new c_2, the same call
                // the switch made.
                baseImage = filterApply.a_5;
                h.a.a.a.a.h.e_2 filterApply1 = filterApply.c;
                h.a.a.a.a.c_2 gpuImageFilter = new h.a.a.a.a.c_2(baseImage, filterApply1);
                baseImage.d(gpuImageFilter);
                imageView.setImageBitmap(filtered);
            }
        }

        owner.notifyDataSetChanged();
    }
}
