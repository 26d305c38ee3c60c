package app.editor;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/** Logs the saved image's entry in the media store once the scan is done. */
public class MediaScanCallback implements MediaScannerConnection.OnScanCompletedListener {
    public final Activity activity;

    public MediaScanCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.i("ExternalStorage", "Scanned " + path + ": " + uri);
    }
}
