/*
 * Lists image buckets in a ListView, one row per bucket, using the bucket's first image for its
 * name, its item count and its preview. setData must run before the list asks for rows, because
 * getCount and getView read the buckets list it builds. getView fills a new or recycled row holder
 * and loads the first image's URI with Glide. When the bucket id is not yet in bitmapCache, it
 * also queues a thumbnail task on the shared ThumbnailLoader. That task's result reaches back
 * through BucketCallbackImpl to this adapter's listView, context and bitmapCache.
 */
package app.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import destiny.neon.spiralphotoeditor.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BucketAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    public ImageBucketStore data;
    public Context context;
    public List<List<ImageItem>> buckets;
    /**
     * Keyed by bucket id and filled by ThumbnailLoader's result; once a key is present, getView no
     * longer queues thumbnail tasks for that bucket.
     */
    public HashMap<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();

    public List<BucketViewHolder> holders = new ArrayList<BucketAdapter.BucketViewHolder>();

    /**
     * Stays null unless a caller sets it; while null, a thumbnail result is written into the
     * holder the task was created with instead of the row found by tag.
     */
    public ListView listView = null;

    public BucketAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(ImageBucketStore store) {
        this.data = store;

        // The row order follows the HashMap's iteration order of store.buckets, so it is
        // unspecified and need not match the newest-first order of the scan.
        ArrayList<Map.Entry<String, List<ImageItem>>> list = new ArrayList<>(store.buckets.entrySet());


        ArrayList<List<ImageItem>> buckets = new ArrayList<>();
        for (Map.Entry<String, List<ImageItem>> en: list) {
            buckets.add(en.getValue());
        }
        this.buckets = buckets;
    }
    @Override
    public int getCount() {
        return buckets.size();
    }

    @Override
    public Object getItem(int position) {
        return buckets.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Parses bucket_id as a long, so a null or non-numeric id throws NumberFormatException;
        // get(0) is fine because addImage never leaves a bucket list empty.
        return Long.parseLong(buckets.get(position).get(0).bucketId);
    }


    public final class BucketViewHolder {
        public ImageView imageView;
        public TextView titleView, countView;
        public Bitmap thumbnail;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BucketViewHolder holder = null;
        if (convertView == null) {
            holder = new BucketViewHolder();
            convertView = inflater.inflate(R.layout.view_list_bucket, null);
            holder.imageView = convertView.findViewById(R.id.img);
            holder.titleView = convertView.findViewById(R.id.title);
            holder.countView = convertView.findViewById(R.id.info);
            convertView.setTag(holder);
            holders.add(holder);
        } else {
            holder = (BucketViewHolder) convertView.getTag();
        }
        // The bucket is represented by its first image, which is the first one the scan added for
        // that id.
        final String bucketId = buckets.get(position).get(0).bucketId;
        String bucketName = buckets.get(position).get(0).bucketName;

        // ThumbnailResult finds this ImageView with findViewWithTag using this exact string; a
        // recycled row is retagged, so a late result for a bucket that scrolled away finds no
        // view.
        holder.imageView.setTag("PhotoSelector" + bucketId);
        holder.titleView.setText(bucketName);
        holder.countView.setText("(" + String.valueOf(buckets.get(position).size()) + ")");

        if (bitmapCache.containsKey(bucketId)) {
            Uri uri = buckets.get(position).get(0).getUri();
            Glide.with(this.context).asDrawable().load(uri.toString()).into(holder.imageView);
        }

        else {

            ImageBucketStore store = data;
            BucketCallbackImpl callback = new BucketCallbackImpl(holder);
            // Looks the bucket up again by id in the store, which holds the same lists the adapter
            // copied into buckets.
            List<ImageItem> items = store.buckets.get(bucketId);
            if (items != null && items.size() > 0) {
                ThumbnailLoader loader = ThumbnailLoader.instance;
                // With no loader, release and init build a fresh instance with a new 4-thread pool
                // before the task is queued.
                if (loader == null) {
                    ThumbnailLoader.release();
                    ThumbnailLoader.init();
                    loader = ThumbnailLoader.instance;
                }
                if (loader != null) {
                    Context storeContext = store.context;
                    ImageItem firstItem = items.get(0);
                    ImageBucketStore.ThumbnailCallbackAdapter storeCallback = store.new ThumbnailCallbackAdapter(callback);
                    // useFlag false; either way the task decodes a 120 px thumbnail off the main
                    // thread.
                    loader.executor.submit(loader.new ThumbnailTask(false, firstItem, storeContext, storeCallback));
                }
            }

            Uri uri = buckets.get(position).get(0).getUri();
            // Runs whether or not a task was queued, so the row shows the full image at once and
            // the thumbnail replaces it later.
            Glide.with(this.context).load(uri).into(holder.imageView);
        }



        return convertView;

    }

    /**
     * Carries the row holder and the enclosing adapter so ThumbnailResult, after its casts, can
     * reach the adapter's listView, context and bitmapCache.
     */
    public class BucketCallbackImpl implements ImageBucketStore.ImageBucketListener {

        // the enclosing adapter, reached from the thumbnail loader
        public final BucketAdapter adapter = BucketAdapter.this;
        public final BucketViewHolder holder;

        public BucketCallbackImpl(BucketAdapter.BucketViewHolder holder) {
            this.holder = holder;
        }
    }
}
