/*
 * Describes one MediaStore image and decodes a square thumbnail of it. loadThumbnail first looks
 * up the system thumbnail file for imageId and keeps its path. It decodes that file as RGB_565,
 * rotates it by orientation, and centre-crops it to maxSize. When no thumbnail file decodes, it
 * falls back to a sampled decode of the content URI from getUri.
 */
package app.gallery;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import app.imageutil.BitmapUtils;

public class ImageItem {
    public String path = null;
    public String bucketId;
    public String bucketName;
    public String imageId;
    public int orientation;

    public Bitmap loadThumbnail(Context context, int maxSize) {
        // The lookup runs only while path is null; a missing thumbnail row leaves it null, so the
        // query repeats on the next call.
        if (path == null) {
            ContentResolver cr = context.getContentResolver();
            String image_id = this.imageId;
            // Builds the selection by appending imageId to "image_id=".
            Cursor cursor = cr.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Thumbnails.DATA, MediaStore.Images.Thumbnails.KIND, MediaStore.Images.Thumbnails._ID}, MediaStore.Images.Thumbnails.IMAGE_ID + "=" + image_id, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.getCount();
                cursor.moveToFirst();
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Thumbnails.DATA));
            } else {
                path = null;
            }
            if (cursor != null) {
                cursor.close();
            }
        }

        Bitmap sourceBitmap = null;
        if (path != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            // outHeight and outWidth are output fields that decodeFile overwrites; with
            // inSampleSize left at its default, the file decodes at full size.
            options.outHeight = maxSize;
            options.outWidth = maxSize;
            sourceBitmap = BitmapFactory.decodeFile(path, options);
        }
        if (sourceBitmap == null || sourceBitmap.isRecycled()) {
            Bitmap bitmap = null;
            try {
                // If this throws, bitmap stays null, extractThumbnail returns null for a null
                // source, the identity check below matches, and null is returned without reaching
                // recycle.
                bitmap = BitmapUtils.decodeSampledFromUri(context, this.getUri(), 180);
            } catch (Exception e) {
                e.printStackTrace();
            }

            Bitmap rotatedBitmap = ThumbnailUtils.extractThumbnail(bitmap, maxSize, maxSize);
            // extractThumbnail can hand back its input unchanged, and recycling it then would
            // destroy the returned bitmap.
            if (bitmap == rotatedBitmap) {
                return rotatedBitmap;
            }
            bitmap.recycle();
            return rotatedBitmap;
        } else {
            if (orientation != -1 && orientation != 0) {
                Matrix matrix = new Matrix();
                // createBitmap recomputes the output bounds from the matrix, so rotating a 160x120
                // bitmap by 90 gives a 120x160 result.
                matrix.setRotate(orientation, sourceBitmap.getWidth(), sourceBitmap.getHeight());
                Bitmap rotatedBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
                if (!sourceBitmap.isRecycled()) {
                    sourceBitmap.recycle();
                }
                sourceBitmap = rotatedBitmap;
            }
            // A square source is returned without scaling, so its size can differ from maxSize;
            // for example, a 96x96 file comes back as 96x96 when maxSize is 120.
            if (sourceBitmap.getWidth() == sourceBitmap.getHeight()) {
                return sourceBitmap;
            }
            Bitmap rotatedBitmap = ThumbnailUtils.extractThumbnail(sourceBitmap, maxSize, maxSize);
            if (sourceBitmap == rotatedBitmap) {
                return rotatedBitmap;
            }
            sourceBitmap.recycle();
            return rotatedBitmap;
        }
    }

    public Uri getUri() {
        return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, this.imageId);
    }

}
