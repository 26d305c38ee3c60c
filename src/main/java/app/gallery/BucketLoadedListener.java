/*
 * Receives the end of a gallery scan; PhotoLoader calls it on the main thread, passing null.
 */
package app.gallery;

public interface BucketLoadedListener {
    void onLoaded(ImageBucketStore store);
}
