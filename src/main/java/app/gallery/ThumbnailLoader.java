/*
 * Decodes thumbnails on a shared 4-thread pool and delivers them on the handler's thread.
 * ThumbnailTask decodes a 120 px thumbnail of one ImageItem and posts a ThumbnailResult. The
 * result casts its callback to ImageBucketStore.ThumbnailCallbackAdapter and then to
 * BucketAdapter.BucketCallbackImpl, so only callbacks built as BucketAdapter.getView builds them
 * work. The bitmap goes to the row in the adapter's listView tagged with the bucket id and into
 * bitmapCache; with no listView, it goes into the saved holder.
 */
package app.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.ListView;

import com.bumptech.glide.Glide;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThumbnailLoader {
    public static ThumbnailLoader instance = null;
    public ExecutorService executor;
    /**
     * A Handler made without a Looper binds to the creating thread's looper, so the instance has
     * to be created on the main thread for results to reach views there.
     */
    public final Handler handler = new Handler();


    /**
     * Keeps the instance but replaces its pool; shutdown lets tasks already queued on the old pool
     * finish while refusing new ones.
     */
    public static void init() {
        if (instance == null) {
            instance = new ThumbnailLoader();
        }
        if (instance.executor != null) {
            instance.executor.shutdown();
        }
        instance.executor = Executors.newFixedThreadPool(4);
    }

    /**
     * Shuts down the pool and drops the instance; BucketAdapter follows this with init to get a
     * working loader.
     */
    public static void release() {
        if (instance != null) {
            if (instance.executor != null) {
                instance.executor.shutdown();
            }
        }
        instance = null;
    }

    public interface ThumbnailCallback {
    }

    public class ThumbnailTask implements Runnable {
        public final boolean useFlag;
        public final ImageItem item;
        public final Context context;
        public final ThumbnailCallback callback;

        public ThumbnailTask(boolean useFlag, ImageItem item, Context context, ThumbnailCallback callback) {
            this.useFlag = useFlag;
            this.item = item;
            this.context = context;
            this.callback = callback;
        }

        @Override
        public void run() {

            // Only Exceptions are caught; when one occurs nothing is posted, and the row keeps the
            // image Glide loaded from the URI.
            try {
                Bitmap bitmap = null;
                if (useFlag) {
                    bitmap = item.loadThumbnail(context, 120);
                } else {
                    bitmap = item.loadThumbnail(context, 120);
                }

                // Moves the view work from the pool thread to the handler's thread.
                handler.post(new ThumbnailResult(bitmap));
                return;
            } catch (Exception e) {
                // a failed thumbnail is skipped
            }
        }

        public class ThumbnailResult implements Runnable {

            public final Bitmap bitmap;
            public ThumbnailResult(Bitmap bitmap) {
                this.bitmap = bitmap;
            }

            @Override
            public void run() {
                if (callback == null)
                    return;
                // Any other callback type throws ClassCastException here on the handler's thread.
                ImageBucketStore.ThumbnailCallbackAdapter storeCallback = (ImageBucketStore.ThumbnailCallbackAdapter) callback;
                // A null bitmap, for example after the fallback decode failed, changes nothing.
                if (bitmap != null) {
                    BucketAdapter.BucketCallbackImpl bucketCallback = (BucketAdapter.BucketCallbackImpl) storeCallback.listener;
                    ListView listView = bucketCallback.adapter.listView;
                    if (listView != null) {
                        // If the row was recycled for another bucket, no view carries this tag, so
                        // the bitmap is neither shown nor cached.
                        ImageView view = (ImageView) listView.findViewWithTag("PhotoSelector" + item.bucketId);
                        if (!bitmap.isRecycled() && view != null) {
                            Glide.with(bucketCallback.adapter.context).load(bitmap).into(view);
                            // Caching the bucket id makes later getView calls for it load only the
                            // URI and queue no new task.
                            bucketCallback.adapter.bitmapCache.put(item.bucketId, bitmap);
                        } else {
                            bitmap.isRecycled();
                        }
                    } else {
                        // Uses the holder captured when the task was queued, even if that row now
                        // shows a different bucket.
                        BucketAdapter.BucketViewHolder holder = bucketCallback.holder;
                        holder.imageView.setImageBitmap(null);
                        Bitmap oldThumbnail = holder.thumbnail;
                        // The holder's previous thumbnail is recycled before being replaced.
                        if (oldThumbnail != null && !oldThumbnail.isRecycled()) {
                            holder.thumbnail.recycle();
                        }
                        holder.thumbnail = bitmap;
                        Glide.with(bucketCallback.adapter.context).load(holder.thumbnail).into(holder.imageView);
                        Glide.with(bucketCallback.adapter.context).load(bitmap).into(holder.imageView);
                    }
                }
            }
        }
    }

}
