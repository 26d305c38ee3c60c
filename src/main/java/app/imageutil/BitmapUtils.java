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
    public static Bitmap applyMask(Bitmap bitmap, Bitmap mask) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap scaledImage = Bitmap.createScaledBitmap(bitmap, width, height, true);
        Bitmap scaledMask = Bitmap.createScaledBitmap(mask, width, height, true);
        Bitmap result = Bitmap.createBitmap(scaledMask.getWidth(), scaledMask.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // With DST_IN, the image must be drawn before the mask. Each pixel keeps the image's
        // color, scaled by the mask's alpha.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(scaledImage, 0.0f, 0.0f, null);
        canvas.drawBitmap(scaledMask, 0.0f, 0.0f, paint);
        paint.setXfermode(null);
        return result;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Returns the shader handle only when the queried compile status is nonzero. Otherwise it logs
     * the info log and returns 0, so callers must check for 0.
     */
    public static int loadShader(String source, int type) {
        int[] compiled = new int[1];
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] != 0) {
            return shader;
        }
        Log.d("Load Shader Failed", "Compilation\n" + GLES20.glGetShaderInfoLog(shader));
        return 0;
    }

    // Remainder shifted into [0, divisor) for negative values
    public static final int positiveModulo(int value, int divisor) {
        // Java's % keeps the dividend's sign: -1 % 4 is -1, shifted to 3. divisor must be nonzero.
        int remainder = value % divisor;
        return remainder < 0 ? remainder + divisor : remainder;
    }

    /**
     * degrees is a rotation, where -1 and 0 mean none. Whenever a new bitmap is produced, the
     * input bitmap is recycled, so callers must use only the returned one.
     */
    public static Bitmap rotateAndResize(Bitmap bitmap, int degrees, int maxSize) {
        if (!(degrees == -1 || degrees == 0)) {
            Matrix matrix = new Matrix();
            matrix.setRotate((float) degrees, (float) bitmap.getWidth(), (float) bitmap.getHeight());
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // createBitmap can return the same instance, so the source is recycled only when it
            // differs.
            if (rotated != bitmap && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            bitmap = rotated;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Unless the ratio exceeds 5, the height is clamped to maxSize and the width follows the
        // ratio, so the width may exceed maxSize. For example, 4000x3000 with maxSize=1024 gives
        // 1365x1024.
        if (Math.max(bitmap.getWidth(), bitmap.getHeight()) >= maxSize) {
            float ratio = ((float) bitmap.getWidth()) / ((float) bitmap.getHeight());
            if (ratio > 5.0f) {
                if (width <= maxSize) {
                    maxSize = width;
                }
                height = (int) (((float) maxSize) / ratio);
                width = maxSize;
            } else {
                if (height <= maxSize) {
                    maxSize = height;
                }
                width = (int) (((float) maxSize) * ratio);
                height = maxSize;
            }
        }
        Bitmap resized = null;
        try {
            resized = Bitmap.createScaledBitmap(bitmap, width, height, true);
        } catch (OutOfMemoryError unused) {
            // Retry with smaller target sizes of the same ratio when memory runs out
            float scaledWidth = (float) width;
            float scaledHeight = (float) height;
            try {
                resized = Bitmap.createScaledBitmap(bitmap, (int) (scaledWidth * 0.9f), (int) (scaledHeight * 0.9f), true);
            } catch (OutOfMemoryError unused2) {
                try {
                    resized = Bitmap.createScaledBitmap(bitmap, (int) (scaledWidth * 0.8f), (int) (scaledHeight * 0.8f), true);
                } catch (OutOfMemoryError unused3) {
                    resized = Bitmap.createScaledBitmap(bitmap, (int) (scaledWidth * 0.6f), (int) (scaledHeight * 0.6f), true);
                }
            }
        }
        Log.v("t", String.valueOf(resized.getWidth()) + String.valueOf(resized.getHeight()));
        // The intermediate bitmap is freed once scaling made a copy.
        if (bitmap != resized) {
            bitmap.recycle();
        }
        return resized;
    }

    /**
     * Passing -1 creates a new texture and uploads the whole bitmap. Any other id reuses that
     * texture with a sub-image upload, so the bitmap must fit inside it. If recycle is true, the
     * bitmap is recycled after the upload.
     */
    public static int loadTexture(Bitmap bitmap, int textureId, boolean recycle) {
        int[] textures = new int[1];
        if (textureId == -1) {
            GLES20.glGenTextures(1, textures, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        } else {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLUtils.texSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, bitmap);
            textures[0] = textureId;
        }
        if (recycle) {
            bitmap.recycle();
        }
        return textures[0];
    }

    /**
     * "file" and "content" URIs decode here. A null scheme, or any other scheme, returns null.
     */
    public static Bitmap decodeSampledFromUri(Context context, Uri uri, int maxSize) {
        String scheme = uri.getScheme();
        if (scheme == null) {
            return null;
        }
        boolean content = scheme.equalsIgnoreCase("content");
        if (content || scheme.equalsIgnoreCase("file")) {
            // A content URI has no file path, so its EXIF read below fails and its MediaStore
            // orientation stays.
            int degrees = content ? getOrientation(context, uri) : -1;
            try {
                // The EXIF orientations rotated by 90, 180 and 270 degrees give those angles, and
                // anything else gives 0. An unreadable EXIF leaves -1. rotateAndResize treats both 0 and -1 as
                // no rotation.
                int orientation = new ExifInterface(uri.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                degrees = (int) (orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90.0f : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180.0f : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270.0f : 0.0f);
            } catch (Exception ignored) {
            }
            try {
                InputStream stream = context.getContentResolver().openInputStream(uri);
                InputStream boundsStream = context.getContentResolver().openInputStream(uri);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The bounds-only pass reads the size without allocating pixels. A fresh stream is
                // opened for the real decode.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(boundsStream, null, options);
                stream.close();
                boundsStream.close();
                InputStream pixelStream = context.getContentResolver().openInputStream(uri);
                int height = options.outHeight;
                int width = options.outWidth;
                int sampleSize = 1;
                // The larger rounded ratio wins. For example, 4000x3000 with maxSize=1024 gives
                // round(2.93)=3 and round(3.91)=4, so the sample size is 4 and the decode is
                // about 1000x750.
                if (height > maxSize || width > maxSize) {
                    sampleSize = Math.round(((float) height) / ((float) maxSize));
                    int widthSample = Math.round(((float) width) / ((float) maxSize));
                    if (sampleSize <= widthSample) {
                        sampleSize = widthSample;
                    }
                }
                options.inSampleSize = sampleSize;
                options.inJustDecodeBounds = false;
                options.inPurgeable = true;
                options.inInputShareable = true;
                Bitmap decoded = BitmapFactory.decodeStream(pixelStream, null, options);
                pixelStream.close();
                return rotateAndResize(decoded, degrees, maxSize);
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
     * Fits the bitmap inside width x height while keeping its aspect ratio, using integer math. For
     * example, 2000x1000 into 800x600 gives 800x400.
     */
    public static Bitmap scaleToFit(Context context, Bitmap bitmap, int width, int height) {
        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();
        if (imageWidth >= imageHeight) {
            int scaled = (imageHeight * width) / imageWidth;
            if (scaled > height) {
                width = (width * height) / scaled;
            } else {
                height = scaled;
            }
        } else {
            int scaled = (imageWidth * height) / imageHeight;
            if (scaled > width) {
                height = (height * width) / scaled;
            } else {
                width = scaled;
            }
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

}
