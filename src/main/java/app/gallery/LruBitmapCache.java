/*
 * Holds a process-wide LruCache of bitmaps sized to a quarter of the maximum heap, plus two plain
 * lists. PhotoGridFragment.clearCache empties the lists and evicts the cache. Capacity and entry
 * sizes are both counted in kilobytes, so they compare in one unit.
 */
package app.gallery;

import android.graphics.Bitmap;
import android.util.LruCache;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public class LruBitmapCache {
    public static LruBitmapCache instance = new LruBitmapCache();
    public ArrayList<Object>list1 = new ArrayList<Object>();
    public LruCache<String, Bitmap> cache = null;
    public ArrayList<Object>list2 = new ArrayList<Object>();

    public LruBitmapCache() {
        ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(4);
        try {
            // For example, a 256 MB max heap gives 262144 KB, so cacheSize is 65536 KB.
            final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
            final int cacheSize = maxMemory / 4;
            this.cache = new LruBitmapSizer(cacheSize);
            new HashSet();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public class LruBitmapSizer extends LruCache<String, Bitmap> {
        public LruBitmapSizer(int cacheSize) {
            super(cacheSize);
        }

        @Override
        public int sizeOf(String key, Bitmap value) {
            Bitmap b = value;
            // A 120x120 RGB_565 bitmap has 240 row bytes × 120 rows = 28800 bytes, which is 28 KB
            // after integer division; bitmaps under 1 KB count as 0.
            return b.getRowBytes() * b.getHeight() / 1024;
        }
    }

}
