/*
 * Loads and reshapes bitmaps for display. loadScaledBitmap reads a file's bounds, picks a target
 * size that fits the screen and a sample size, and decodes the file. It then stretches the result
 * onto a canvas of the target size, applies the EXIF rotation and round-trips it through JPEG. The
 * static helpers crop and scale bitmaps already in memory, and centerCrop combines scaleBitmap and
 * cropBitmap to fill a target box, cropping the overflow around the center.
 */
package app.imageutil;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;

import app.editor.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BitmapLoader {
    public static BitmapLoader instance;

    /**
     * Returns null if a decode or allocation runs out of memory. Otherwise it returns a new bitmap
     * of the target size, with width and height swapped after a 90 or 270 degree EXIF rotation.
     */
    public Bitmap loadScaledBitmap(String path) {
        float maxHeight = (float) AppUtils.getMaxHeight();
        float screenWidth = (float) Resources.getSystem().getDisplayMetrics().widthPixels;
        int sampleSize = 1;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds-only decode: no pixels come back, only outWidth and outHeight are filled.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        int targetHeight = options.outHeight;
        int targetWidth = options.outWidth;
        float imageRatio = ((float) targetWidth) / ((float) targetHeight);
        float screenRatio = screenWidth / maxHeight;
        // Fit the target size inside the screen, keeping the aspect ratio
        if (((float) targetHeight) > maxHeight || ((float) targetWidth) > screenWidth) {
            // For example, a 1080-wide screen with maxHeight 1920 has ratio 0.5625. A 2000x6000
            // image (ratio 0.33) gets 640x1920, and a 3000x4000 image (ratio 0.75) gets 1080x1440.
            // When the ratios are equal, the height falls to maxHeight.
            if (imageRatio < screenRatio) {
                targetWidth = (int) (maxHeight / ((float) targetHeight) * ((float) targetWidth));
                targetHeight = (int) maxHeight;
            } else {
                targetHeight = (int) (imageRatio > screenRatio ? screenWidth / ((float) targetWidth) * ((float) targetHeight) : maxHeight);
                targetWidth = (int) screenWidth;
            }
        }
        int imageHeight = options.outHeight;
        int imageWidth = options.outWidth;
        if (imageHeight > targetHeight || imageWidth > targetWidth) {
            sampleSize = Math.round(((float) imageHeight) / ((float) targetHeight));
            int widthSample = Math.round(((float) imageWidth) / ((float) targetWidth));
            // This keeps the smaller of the two rounded ratios, and the loop below raises it if
            // needed. For 3000x4000 into 1080x1440, both ratios round to 3.
            if (sampleSize >= widthSample) {
                sampleSize = widthSample;
            }
        }
        // sampleSize grows until the sampled pixel count is at most twice the target area.
        // Continuing the example, 12,000,000/9 = 1,333,333 is below 2 x 1,555,200, so 3 stays.
        while (true) {
            float pixelCount = (float) (imageWidth * imageHeight);
            int sampleArea = sampleSize * sampleSize;
            if (pixelCount / ((float) sampleArea) > ((float) (targetWidth * targetHeight)) * 2.0f) {
                sampleSize++;
            } else {
                options.inSampleSize = sampleSize;
                options.inJustDecodeBounds = false;
                // A 16 KB scratch buffer for the decoder.
                options.inTempStorage = new byte[16384];
                // Running out of memory here gives null, as no picture could be made.
                try {
                    bitmap = BitmapFactory.decodeFile(path, options);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    return null;
                }
                Bitmap scaledBitmap = null;
                try {
                    scaledBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    return null;
                }
                // After a full decode, outWidth and outHeight hold the sampled size. Scaling about
                // the center while drawing centered stretches the decode to exactly targetWidth x
                // targetHeight.
                float scaleX = ((float) targetWidth) / ((float) options.outWidth);
                float scaleY = ((float) targetHeight) / ((float) options.outHeight);
                float centerX = ((float) targetWidth) / 2.0f;
                float centerY = ((float) targetHeight) / 2.0f;
                Matrix matrix = new Matrix();
                matrix.setScale(scaleX, scaleY, centerX, centerY);
                Canvas canvas = new Canvas(scaledBitmap);
                canvas.setMatrix(matrix);
                // FILTER_BITMAP_FLAG smooths the bitmap as the matrix stretches it.
                canvas.drawBitmap(bitmap, centerX - (bitmap.getWidth() / 2.0f), centerY - (bitmap.getHeight() / 2.0f), new Paint(Paint.FILTER_BITMAP_FLAG));
                try {
                    // The default here is undefined. Only 90, 180 and 270 degrees rotate; any other
                    // value yields an unrotated copy.
                    int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                    Matrix rotation = new Matrix();
                    if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                        rotation.postRotate(90.0f);
                    } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                        rotation.postRotate(180.0f);
                    } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                        rotation.postRotate(270.0f);
                    }
                    // A 90 or 270 degree turn swaps the bitmap's width and height.
                    scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), rotation, true);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // JPEG at quality 85 keeps no alpha, so the returned bitmap is an opaque,
                // recompressed copy decoded from these bytes.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 85, byteArrayOutputStream);
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            }
        }
    }

    /**
     * Bitmap.createBitmap throws IllegalArgumentException if the region reaches outside the
     * source.
     */
    public static Bitmap cropBitmap(Bitmap bitmap, int x, int y, int width, int height) {
        return Bitmap.createBitmap(bitmap, x, y, width, height);
    }

    /**
     * Scales the top-left width x height region by scale on both axes. For example, 2000x1000 at
     * 0.4 becomes 800x400.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float scale, int width, int height) {
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * When both sides exceed the target, the larger of the two scales is used so the scaled bitmap
     * covers the box, and the overflow is then cropped around the center. For example, 2000x1000
     * into 500x400 gives scales of 0.25 and 0.4. The scale 0.4 yields 800x400, and the crop starts
     * at x=150.
     */
    public static Bitmap centerCrop(Bitmap bitmap, int targetWidth, int targetHeight) {
        if (bitmap == null) {
            return null;
        }
        if (targetWidth <= 0 || targetHeight <= 0) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width > targetWidth) {
            if (height > targetHeight) {
                float widthScale = ((float) targetWidth) / ((float) width);
                float heightScale = ((float) targetHeight) / ((float) height);
                if (widthScale > heightScale) {
                    Bitmap scaled = scaleBitmap(bitmap, widthScale, width, height);
                    return scaled != null ? cropBitmap(scaled, 0, (scaled.getHeight() - targetHeight) / 2, targetWidth, targetHeight) : bitmap;
                }
                Bitmap scaled = scaleBitmap(bitmap, heightScale, width, height);
                return scaled != null ? cropBitmap(scaled, (scaled.getWidth() - targetWidth) / 2, 0, targetWidth, targetHeight) : bitmap;
            }
            // Only the width exceeds the target, so the center columns are kept at full height and
            // the height can stay below targetHeight.
            return cropBitmap(bitmap, (bitmap.getWidth() - targetWidth) / 2, 0, targetWidth, height);
        } else if (width > targetWidth) {
            return bitmap;
        } else {
            // When only the height is larger, the center rows are cropped. If both sides fit, the
            // bitmap is stretched to targetWidth x targetHeight without keeping its aspect ratio.
            if (height > targetHeight) {
                return cropBitmap(bitmap, 0, (bitmap.getHeight() - targetHeight) / 2, width, targetHeight);
            }
            Bitmap stretched = Bitmap.createBitmap(targetWidth, targetHeight, bitmap.getConfig());
            new Canvas(stretched).drawBitmap(bitmap, new Rect(0, 0, width, height), new Rect(0, 0, targetWidth, targetHeight), new Paint(Paint.ANTI_ALIAS_FLAG));
            return stretched;
        }
    }
}
