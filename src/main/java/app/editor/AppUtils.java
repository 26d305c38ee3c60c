package app.editor;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;

import app.gallery.ImageBucketStore;

import java.util.ArrayList;

/**
 * Values and helpers shared by the screens. Everything is static, so each value has one place.
 */
public class AppUtils {

    /** Ad unit settings. */
    public static String nativeAdUnitId = "YOUR_NATIVE_AD_UNIT_ID";
    public static String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";

    /** Set once an interstitial has loaded. */
    public static boolean interstitialLoaded;

    /** The maker's content server, which serves the sticker list ("/stickers") and the apps list ("/apps"). */
    public static String contentServer = "http://localhost:8080";

    /** The clip-art sticker the sticker screen picked, as a picture. */
    public static Bitmap stickerBitmap;

    /** The apps list of the content server: the more-apps screen and the house promo. */
    public static ArrayList<TextConfig> textConfigs = new ArrayList<>();

    /** The picker's mode: "one_image" or "two_image" (collage). */
    public static String selectionType;

    /** The photo library as the picker's last scan found it. */
    public static ImageBucketStore imageBucketStore;

    /** The collage's photos (content URIs and file paths) and its first layout. */
    public static ArrayList<String> imageUris = new ArrayList<>();
    public static ArrayList<String> imagePaths = new ArrayList<>();
    public static int frameIndex;

    /** Whether the device has a connected network. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The file path of a MediaStore content URI, or null. */
    public static String getPath(Context context, Uri uri) {
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        String path = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }
}
