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
     * Decodes a file to fit screen width by AppUtils.getMaxHeight(), applies EXIF rotation, then
     * round-trips the result through JPEG at quality 85.
     */
    public Bitmap loadScaledBitmap(String str) {
        float maxHeight = (float) AppUtils.getMaxHeight();
        float f = (float) Resources.getSystem().getDisplayMetrics().widthPixels;
        int i = 1;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The bounds-only decode returns null. This variable is reassigned by the full decode
        // below.
        Bitmap bitmap = BitmapFactory.decodeFile(str, options);
        int i2 = options.outHeight;
        int i3 = options.outWidth;
        float f2 = ((float) i3) / ((float) i2);
        float f3 = f / maxHeight;
        // Fit the target size inside the screen, keeping the aspect ratio
        if (((float) i2) > maxHeight || ((float) i3) > f) {
            // For example, on a 1080x1920 screen, a 3000x4000 image has a ratio of 0.75, which is
            // above 0.5625, so the target becomes 1080x1440.
            if (f2 < f3) {
                i3 = (int) (maxHeight / ((float) i2) * ((float) i3));
                i2 = (int) maxHeight;
            } else {
                i2 = (int) (f2 > f3 ? f / ((float) i3) * ((float) i2) : maxHeight);
                i3 = (int) f;
            }
        }
        int i4 = options.outHeight;
        int i5 = options.outWidth;
        // Takes the smaller rounded ratio so the decode is not undersampled. For example,
        // 4000/1440 and 3000/1080 both round to 3.
        if (i4 > i2 || i5 > i3) {
            i = Math.round(((float) i4) / ((float) i2));
            int round = Math.round(((float) i5) / ((float) i3));
            if (i >= round) {
                i = round;
            }
        }
        // Raises the sample size until the decoded pixel count is at most twice the target's. For
        // example, 12,000,000/9 is about 1.33M, which is under 2*1080*1440, about 3.11M, so the
        // sample size stays 3.
        while (true) {
            float f4 = (float) (i5 * i4);
            int i6 = i * i;
            if (f4 / ((float) i6) > ((float) (i3 * i2)) * 2.0f) {
                i++;
            } else {
                options.inSampleSize = i;
                options.inJustDecodeBounds = false;
                options.inTempStorage = new byte[16384];
                // Running out of memory here gives null, as no picture could be made.
                try {
                    bitmap = BitmapFactory.decodeFile(str, options);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    return null;
                }
                Bitmap bitmap2 = null;
                try {
                    bitmap2 = Bitmap.createBitmap(i3, i2, Bitmap.Config.ARGB_8888);
                } catch (OutOfMemoryError e2) {
                    e2.printStackTrace();
                    return null;
                }
                // After a full decode, outWidth and outHeight hold the sampled size. Scaling about
                // the center while drawing centered stretches the decode to exactly i3 x i2.
                float f5 = ((float) i3) / ((float) options.outWidth);
                float f6 = ((float) i2) / ((float) options.outHeight);
                float f7 = ((float) i3) / 2.0f;
                float f8 = ((float) i2) / 2.0f;
                Matrix matrix = new Matrix();
                matrix.setScale(f5, f6, f7, f8);
                Canvas canvas = new Canvas(bitmap2);
                canvas.setMatrix(matrix);
                canvas.drawBitmap(bitmap, f7 - (bitmap.getWidth() / 2.0f), f8 - (bitmap.getHeight() / 2.0f), new Paint(2));
                try {
                    // The default here is 0. Only 6, 3 and 8 rotate; any other value yields an
                    // unrotated copy.
                    int attributeInt = new ExifInterface(str).getAttributeInt("Orientation", 0);
                    Matrix matrix2 = new Matrix();
                    if (attributeInt == 6) {
                        matrix2.postRotate(90.0f);
                    } else if (attributeInt == 3) {
                        matrix2.postRotate(180.0f);
                    } else if (attributeInt == 8) {
                        matrix2.postRotate(270.0f);
                    }
                    bitmap2 = Bitmap.createBitmap(bitmap2, 0, 0, bitmap2.getWidth(), bitmap2.getHeight(), matrix2, true);
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // Re-encoding as JPEG drops alpha, and the caller receives a freshly decoded
                // bitmap.
                bitmap2.compress(Bitmap.CompressFormat.JPEG, 85, byteArrayOutputStream);
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            }
        }
    }

    public static Bitmap cropBitmap(Bitmap bitmap, int i, int i2, int i3, int i4) {
        return Bitmap.createBitmap(bitmap, i, i2, i3, i4);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, float f, int i, int i2) {
        Matrix matrix = new Matrix();
        matrix.postScale(f, f);
        return Bitmap.createBitmap(bitmap, 0, 0, i, i2, matrix, true);
    }

    /**
     * Returns null for a null input, and returns the input unchanged when either target side is
     * not positive.
     */
    public static Bitmap centerCrop(Bitmap bitmap, int i, int i2) {
        if (bitmap == null) {
            return null;
        }
        if (i <= 0 || i2 <= 0) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width > i) {
            // Scales by the larger factor, then crops the center. For example, 2000x1000 to
            // 500x500 scales by 0.5 to 1000x500, then crops from x=250.
            if (height > i2) {
                float f3 = ((float) i) / ((float) width);
                float f4 = ((float) i2) / ((float) height);
                if (f3 > f4) {
                    Bitmap scaleBitmap = scaleBitmap(bitmap, f3, width, height);
                    return scaleBitmap != null ? cropBitmap(scaleBitmap, 0, (scaleBitmap.getHeight() - i2) / 2, i, i2) : bitmap;
                }
                Bitmap scaleBitmap2 = scaleBitmap(bitmap, f4, width, height);
                return scaleBitmap2 != null ? cropBitmap(scaleBitmap2, (scaleBitmap2.getWidth() - i) / 2, 0, i, i2) : bitmap;
            }
            // When only the width is larger, the center width is cropped and the full height is
            // kept.
            return cropBitmap(bitmap, (bitmap.getWidth() - i) / 2, 0, i, height);
        } else if (width > i) {
            return bitmap;
        } else {
            // When only the height is larger, the center rows are cropped. If both sides fit, the
            // bitmap is stretched to i x i2 without keeping its aspect ratio.
            if (height > i2) {
                return cropBitmap(bitmap, 0, (bitmap.getHeight() - i2) / 2, width, i2);
            }
            Bitmap createBitmap = Bitmap.createBitmap(i, i2, bitmap.getConfig());
            new Canvas(createBitmap).drawBitmap(bitmap, new Rect(0, 0, width, height), new Rect(0, 0, i, i2), new Paint(1));
            return createBitmap;
        }
    }
}
