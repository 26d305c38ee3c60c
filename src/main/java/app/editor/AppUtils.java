package app.editor;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;

import app.gallery.ImageBucketStore;

import destiny.neon.spiralphotoeditor.R;

import java.io.IOException;
import java.io.InputStream;

import java.util.ArrayList;

/**
 * Values and helpers shared by the screens. Everything is static, so each value has one place.
 */
public class AppUtils {

    /** Ad unit settings. */
    public static String nativeAdUnitId = "YOUR_NATIVE_AD_UNIT_ID";
    public static String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String bannerAdId = "YOUR_AD_UNIT_ID";

    /** Set once an interstitial has loaded. */
    public static boolean interstitialLoaded;

    /** The maker's content server, which serves the sticker list ("/stickers") and the apps list ("/apps"). */
    public static String contentServer = "http://localhost:8080";

    /** The clip-art sticker the sticker screen picked, as a picture. */
    public static Bitmap stickerBitmap;

    /** The photo sticker handed to the crop and eraser screens, and what the eraser made of it. */
    public static Bitmap selectedBitmap;
    public static Bitmap erasedBitmap;

    /** The text last typed into a text sticker. */
    public static String currentText;

    /** Whether an editor's work is under way (0 once it is left). */
    public static int taskState;

    /** The colour swatches of the editors' colour lists. */
    private static final int[] COLORS = {Color.BLACK, Color.WHITE, Color.RED, 0xFFFF9800, Color.YELLOW, Color.GREEN,
            Color.CYAN, Color.BLUE, 0xFF9C27B0, Color.MAGENTA, Color.GRAY, 0xFF795548};

    /** The apps list of the content server: the more-apps screen and the house promo. */
    public static ArrayList<TextConfig> promoApps = new ArrayList<>();

    /** The picker's mode: "one_image" or "two_image" (collage). */
    public static String selectionType;

    /** The photo library as the picker's last scan found it. */
    public static ImageBucketStore imageBucketStore;

    /** The collage's photos (content URIs) and its first layout. */
    public static ArrayList<String> imageUris = new ArrayList<>();
    public static int frameIndex;

    /** The collage cell whose panel is open, -1 for none. */
    public static int selectedImageIndex = -1;

    /** How strongly the collage's cell filters act. */
    public static float filterStrength = 2.0f;

    /** The collage's crop ratios, in the order of its applyCropRatio cases. */
    public static int[] cropModeIcons = {R.drawable.crop_1_1, R.drawable.crop_2_3, R.drawable.crop_3_2, R.drawable.crop_3_4,
            R.drawable.crop_4_3, R.drawable.crop_3_5, R.drawable.crop_5_3, R.drawable.crop_5_7, R.drawable.crop_7_5,
            R.drawable.crop_9_16, R.drawable.crop_16_9};
    public static String[] cropModeNames = {"1:1", "2:3", "3:2", "3:4", "4:3", "3:5", "5:3", "5:7", "7:5", "9:16", "16:9"};

    /** The icons of the mask shapes, one per picture in assets/shape_thumb. */
    public static int[] shapeIcons = {R.drawable.shape0, R.drawable.shape1, R.drawable.shape2, R.drawable.shape3};

    /** Whether the device has a connected network. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static ArrayList<Integer> getColors() {
        ArrayList<Integer> colors = new ArrayList<>();
        for (int color : COLORS) {
            colors.add(color);
        }
        return colors;
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** A picture from the assets, or null. */
    public static Bitmap loadAsset(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /** A new bitmap of the part of the picture that is not transparent. */
    public static Bitmap trimToContent(Bitmap bitmap) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int left = width, top = height, right = -1, bottom = -1;
        for (int i = 0; i < pixels.length; i++) {
            if (Color.alpha(pixels[i]) != 0) {
                left = Math.min(left, i % width);
                right = Math.max(right, i % width);
                top = Math.min(top, i / width);
                bottom = Math.max(bottom, i / width);
            }
        }
        Bitmap trimmed = right < 0 ? bitmap : Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
        return trimmed == bitmap ? bitmap.copy(Bitmap.Config.ARGB_8888, true) : trimmed;
    }

    /** Banner ads are shown while there is a connection to fetch them. */
    public static boolean canShowAds(Context context) {
        return isNetworkAvailable(context);
    }

    /** The tallest picture that is decoded: the screen's height. */
    public static int getMaxHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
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
