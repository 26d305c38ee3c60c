/*
 * Queries MediaStore for all external images, newest added first, and groups them into an
 * ImageBucketStore by bucket id. Each row becomes an ImageItem holding its id, bucket id, bucket
 * name and orientation. The store is published through AppUtils.imageBucketStore, and only when
 * the cursor has at least one row. scan itself returns null on every path, so callers must read
 * the static field after it finishes.
 */
package app.gallery;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import app.editor.AppUtils;

public class ImageBucketScanner {
    public ImageBucketScanner() {
    }

    public ImageBucketStore scan(Context context) {
        ImageBucketStore store = new ImageBucketStore(context);

        try {
            // Only _id, bucket_id, bucket_display_name, _data, date_added and orientation are
            // read; the _data and date_added values are fetched but not stored on the item.
            String[] projectionPhotos = {"_id", "_data", "datetaken", "bucket_id", "bucket_display_name", "orientation", "_size", "date_added", "date_modified"};
            Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projectionPhotos, (String) null, (String[]) null, "date_added DESC");

            try {
                // An empty result leaves AppUtils.imageBucketStore unchanged; a null cursor throws
                // here, and the catch below takes it.
                if (cursor.moveToFirst()) {
                    int photoIDIndex;
                    photoIDIndex = cursor.getColumnIndexOrThrow("_id");
                    // getColumnIndex returns -1 for a missing column instead of throwing as
                    // getColumnIndexOrThrow does.
                    int photoBucketID = cursor.getColumnIndex("bucket_id");
                    int photoBucketName = cursor.getColumnIndex("bucket_display_name");
                    int photoPath = cursor.getColumnIndexOrThrow("_data");
                    int photoAddedDateIndex = cursor.getColumnIndexOrThrow("date_added");
                    int photoOrientationIndex = cursor.getColumnIndexOrThrow("orientation");
                    ImageItem galleryPhoto;
                    do {
                        galleryPhoto = new ImageItem();
                        galleryPhoto.imageId = cursor.getString(photoIDIndex);
                        galleryPhoto.bucketId = cursor.getString(photoBucketID);
                        galleryPhoto.bucketName = cursor.getString(photoBucketName);
                        String photoPathUri = cursor.getString(photoPath);
                        long photoDate = cursor.getLong(photoAddedDateIndex);
                        galleryPhoto.orientation = cursor.getInt(photoOrientationIndex);
                        store.addImage(galleryPhoto);
                    } while (cursor.moveToNext());
                    // Published only after the loop ends, so an exception part way through leaves
                    // the previous store in place.
                    AppUtils.imageBucketStore = store;
                }

            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable e) {

            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {

        }

        return null;
    }
}
