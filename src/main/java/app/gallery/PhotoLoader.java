package app.gallery;

import android.content.Context;
import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PhotoLoader {
    public static PhotoLoader instance = null;

    public ImageBucketScanner scanner;
    public ExecutorService executor;
    public final Handler handler = new Handler();
    public BucketLoadedListener callback;
    public Context context;

    /**
     * Creates the shared instance on the first call only, and gives it a new single-thread
     * executor and the new context on every call. The earlier executor is shut down, so scans it
     * already queued still run, but it accepts no new ones.
     */
    public static void init(Context ctx, ImageBucketScanner scanner) {
        if (instance == null) {
            instance = new PhotoLoader(ctx, scanner);
        }
        if (instance.executor != null) {
            instance.executor.shutdown();
            instance.context = ctx;
        }
        instance.executor = Executors.newFixedThreadPool(1);
    }

    public PhotoLoader(Context ctx, ImageBucketScanner scanner) {
        this.context = ctx;
        this.scanner = scanner;
    }

    public class LoadRunnable implements Runnable {
        public LoadRunnable() {
        }

        @Override
        public void run() {
            // The scan runs on the executor thread; the result is posted to the Handler, which is
            // bound to the thread that built this loader.
            Handler mainHandler = PhotoLoader.this.handler;
            PhotoLoader.this.scanner.scan(PhotoLoader.this.context);
            mainHandler.post(new LoadRunnable.PostRunnable());
        }

        public class PostRunnable implements Runnable {
            public PostRunnable() {
            }

            @Override
            public void run() {
                BucketLoadedListener listener = PhotoLoader.this.callback;
                // With no listener set, the finished scan is dropped.
                if (listener != null) {
                    // the scanner published its result through AppUtils
                    listener.onLoaded(null);
                }

            }
        }
    }
}
