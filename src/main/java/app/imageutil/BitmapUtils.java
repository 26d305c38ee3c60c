package app.imageutil;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.ExifInterface;
import android.net.Uri;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

import java.io.InputStream;

public class BitmapUtils {
    public static Dialog progressDialog;

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Keeps the first bitmap's pixels only where the second has alpha. The mask is first scaled to
     * the first bitmap's size.
     */
    public static Bitmap applyMask(Bitmap bitmap, Bitmap bitmap2) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        Bitmap createScaledBitmap2 = Bitmap.createScaledBitmap(bitmap2, width, height, true);
        Bitmap createBitmap = Bitmap.createBitmap(createScaledBitmap2.getWidth(), createScaledBitmap2.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        Paint paint = new Paint(1);
        // With DST_IN, the image must be drawn before the mask. Each pixel keeps the image's
        // color, scaled by the mask's alpha.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(createScaledBitmap, 0.0f, 0.0f, null);
        canvas.drawBitmap(createScaledBitmap2, 0.0f, 0.0f, paint);
        paint.setXfermode(null);
        return createBitmap;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Returns the shader handle only when the queried compile status is nonzero. Otherwise it logs
     * the info log and returns 0, so callers must check for 0.
     */
    public static int loadShader(String str, int i) {
        int[] iArr = new int[1];
        int glCreateShader = GLES20.glCreateShader(i);
        GLES20.glShaderSource(glCreateShader, str);
        GLES20.glCompileShader(glCreateShader);
        GLES20.glGetShaderiv(glCreateShader, 35713, iArr, 0);
        if (iArr[0] != 0) {
            return glCreateShader;
        }
        Log.d("Load Shader Failed", "Compilation\n" + GLES20.glGetShaderInfoLog(glCreateShader));
        return 0;
    }

    // Remainder shifted into [0, i2) for negative values
    public static final int positiveModulo(int i, int i2) {
        // Java's % keeps the dividend's sign: -1 % 4 is -1, shifted to 3. i2 must be nonzero.
        int i3 = i % i2;
        return i3 < 0 ? i3 + i2 : i3;
    }

    /**
     * i is a rotation in degrees, where -1 and 0 mean none. Whenever a new bitmap is produced, the
     * input bitmap is recycled, so callers must use only the returned one.
     */
    public static Bitmap rotateAndResize(Bitmap bitmap, int i, int i2) {
        if (!(i == -1 || i == 0)) {
            Matrix matrix = new Matrix();
            matrix.setRotate((float) i, (float) bitmap.getWidth(), (float) bitmap.getHeight());
            Bitmap createBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // createBitmap can return the same instance, so the source is recycled only when it
            // differs.
            if (createBitmap != bitmap && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            bitmap = createBitmap;
        }
        int width2 = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Unless the ratio exceeds 5, the height is clamped to i2 and the width follows the ratio,
        // so the width may exceed i2. For example, 4000x3000 with i2=1024 gives 1365x1024.
        if (Math.max(bitmap.getWidth(), bitmap.getHeight()) >= i2) {
            float width3 = ((float) bitmap.getWidth()) / ((float) bitmap.getHeight());
            if (width3 > 5.0f) {
                if (width2 <= i2) {
                    i2 = width2;
                }
                height = (int) (((float) i2) / width3);
                width2 = i2;
            } else {
                if (height <= i2) {
                    i2 = height;
                }
                width2 = (int) (((float) i2) * width3);
                height = i2;
            }
        }
        Bitmap bitmap2 = null;
        try {
            bitmap2 = Bitmap.createScaledBitmap(bitmap, width2, height, true);
        } catch (OutOfMemoryError unused) {
            // Retry with smaller target sizes of the same ratio when memory runs out
            float f = (float) width2;
            float f2 = (float) height;
            try {
                bitmap2 = Bitmap.createScaledBitmap(bitmap, (int) (f * 0.9f), (int) (f2 * 0.9f), true);
            } catch (OutOfMemoryError unused2) {
                try {
                    bitmap2 = Bitmap.createScaledBitmap(bitmap, (int) (f * 0.8f), (int) (f2 * 0.8f), true);
                } catch (OutOfMemoryError unused3) {
                    bitmap2 = Bitmap.createScaledBitmap(bitmap, (int) (f * 0.6f), (int) (f2 * 0.6f), true);
                }
            }
        }
        Log.v("t", String.valueOf(bitmap2.getWidth()) + String.valueOf(bitmap2.getHeight()));
        // The intermediate bitmap is freed once scaling made a copy.
        if (bitmap != bitmap2) {
            bitmap.recycle();
        }
        return bitmap2;
    }

    /**
     * Passing -1 creates a new texture and uploads the whole bitmap. Any other id reuses that
     * texture with a sub-image upload, so the bitmap must fit inside it. If z is true, the bitmap
     * is recycled after the upload.
     */
    public static int loadTexture(Bitmap bitmap, int i, boolean z) {
        int[] iArr = new int[1];
        if (i == -1) {
            GLES20.glGenTextures(1, iArr, 0);
            GLES20.glBindTexture(3553, iArr[0]);
            GLES20.glTexParameterf(3553, 10240, 9729.0f);
            GLES20.glTexParameterf(3553, 10241, 9729.0f);
            GLES20.glTexParameterf(3553, 10242, 33071.0f);
            GLES20.glTexParameterf(3553, 10243, 33071.0f);
            GLUtils.texImage2D(3553, 0, bitmap, 0);
        } else {
            GLES20.glBindTexture(3553, i);
            GLUtils.texSubImage2D(3553, 0, 0, 0, bitmap);
            iArr[0] = i;
        }
        if (z) {
            bitmap.recycle();
        }
        return iArr[0];
    }

    /**
     * "file" and "content" URIs decode here. A null scheme, or any other scheme, returns null.
     */
    public static Bitmap decodeSampledFromUri(Context context, Uri uri, int i) {
        String scheme = uri.getScheme();
        if (scheme == null) {
            return null;
        }
        boolean content = scheme.equalsIgnoreCase("content");
        if (content || scheme.equalsIgnoreCase("file")) {
            // A content URI has no file path, so its EXIF read below fails and its MediaStore
            // orientation stays.
            int i2 = content ? getOrientation(context, uri) : -1;
            try {
                // EXIF orientation 6, 3 and 8 map to 90, 180 and 270 degrees, and anything else
                // maps to 0. An unreadable EXIF leaves -1. rotateAndResize treats both 0 and -1 as
                // no rotation.
                int attributeInt = new ExifInterface(uri.getPath()).getAttributeInt("Orientation", 1);
                i2 = (int) (attributeInt == 6 ? 90.0f : attributeInt == 3 ? 180.0f : attributeInt == 8 ? 270.0f : 0.0f);
            } catch (Exception unused) {
            }
            try {
                InputStream openInputStream = context.getContentResolver().openInputStream(uri);
                InputStream openInputStream2 = context.getContentResolver().openInputStream(uri);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The bounds-only pass reads the size without allocating pixels. A fresh stream is
                // opened for the real decode.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(openInputStream2, null, options);
                openInputStream.close();
                openInputStream2.close();
                InputStream openInputStream3 = context.getContentResolver().openInputStream(uri);
                int i3 = options.outHeight;
                int i4 = options.outWidth;
                int i5 = 1;
                // The larger rounded ratio wins. For example, 4000x3000 with i=1024 gives
                // round(2.93)=3 and round(3.91)=4, so the sample size is 4 and the decode is about
                // 1000x750.
                if (i3 > i || i4 > i) {
                    i5 = Math.round(((float) i3) / ((float) i));
                    int round = Math.round(((float) i4) / ((float) i));
                    if (i5 <= round) {
                        i5 = round;
                    }
                }
                options.inSampleSize = i5;
                options.inJustDecodeBounds = false;
                options.inPurgeable = true;
                options.inInputShareable = true;
                Bitmap decodeStream = BitmapFactory.decodeStream(openInputStream3, null, options);
                openInputStream3.close();
                return rotateAndResize(decodeStream, i2, i);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    /** The MediaStore orientation of a content URI's image in degrees, or -1 when unknown. */
    public static int getOrientation(Context context, Uri uri) {
        Cursor cursor = context.getContentResolver().query(uri, new String[]{"orientation"}, null, null, null);
        int orientation = -1;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                orientation = cursor.getInt(0);
            }
            cursor.close();
        }
        return orientation;
    }

    /**
     * Fits the bitmap inside i x i2 while keeping its aspect ratio, using integer math. For
     * example, 2000x1000 into 800x600 gives 800x400.
     */
    public static Bitmap scaleToFit(Context context, Bitmap bitmap, int i, int i2) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width >= height) {
            int i3 = (height * i) / width;
            if (i3 > i2) {
                i = (i * i2) / i3;
            } else {
                i2 = i3;
            }
        } else {
            int i3 = (width * i2) / height;
            if (i3 > i) {
                i2 = (i2 * i) / i3;
            } else {
                i = i3;
            }
        }
        return Bitmap.createScaledBitmap(bitmap, i, i2, true);
    }

}
