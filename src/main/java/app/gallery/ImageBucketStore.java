/*
 * Groups ImageItems into lists by bucket id, in the order they are added, and keeps a name for
 * each bucket id. It also carries the context that thumbnail tasks decode with.
 * ThumbnailCallbackAdapter wraps a listener so ThumbnailResult can cast its way back to it.
 */
package app.gallery;

import android.content.Context;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class ImageBucketStore {

    public HashMap<String, List<ImageItem>> buckets = new HashMap<String, List<ImageItem>>();
    public HashMap<String, String> bucketNames;
    public Context context;

    public void addImage(ImageItem image) {
        String bucketId = image.bucketId;

        // The first image for an id creates the list; a null bucketId is a valid HashMap key, so
        // all such images share one bucket.
        if (buckets.get(bucketId) == null) {
            List<ImageItem> list = new LinkedList<ImageItem>();
            buckets.put(bucketId, list);
            list.add(image);
        } else {
            buckets.get(bucketId).add(image);
        }
        // Written for every image, so the name of the last image added for an id wins.
        bucketNames.put(bucketId, image.bucketName);
    }



    public ImageBucketStore(Context context) {
        buckets = new HashMap<String, List<ImageItem>>();
        bucketNames = new HashMap<String, String>();
        this.context = context;
    }


    public interface ImageBucketListener {

    }

    /**
     * Inner class, so it must be created through a store instance, as in store.new
     * ThumbnailCallbackAdapter(...).
     */
    public class ThumbnailCallbackAdapter implements ThumbnailLoader.ThumbnailCallback {

        public final ImageBucketListener listener;

        public ThumbnailCallbackAdapter(ImageBucketListener listener) {
            this.listener = listener;
        }
    }
}
