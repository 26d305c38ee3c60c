package app.editor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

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

    /** The apps list of the content server: the more-apps screen and the house promo. */
    public static ArrayList<TextConfig> textConfigs = new ArrayList<>();

    /** The picker's mode: "one_image" or "two_image" (collage). */
    public static String selectionType;

    /** Whether the device has a connected network. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
