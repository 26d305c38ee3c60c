/*
 * Tests the home screen reached from the splash: where each button leads, the storage permission
 * request, the offline dialog and its connectivity receiver, the promo block, the privacy policy
 * menu and the rate button. Before each test, setUp empties the static AppUtils.promoApps and
 * marks the network online, because both are shared state. setOnline swaps the active network that
 * the ConnectivityManager shadow reports. Most tests first drain one started intent, the
 * permission request, so that later getNextStartedActivity calls return the intent under test.
 */
package destiny.neon.spiralphotoeditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import app.editor.AppUtils;
import app.editor.TextConfig;
import destiny.neon.spiralphotoeditor.creation.CreationActivity;
import destiny.neon.spiralphotoeditor.gallery.Photo_CollagePhotoSelector;
import destiny.neon.spiralphotoeditor.gallery.Photo_Single_BlurActivity;
import destiny.neon.spiralphotoeditor.moreapp.PlayStoreActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The application's ConnectivityManager; through its shadow, setOnline decides which network
     * the activity sees as active.
     */
    private final ConnectivityManager connectivity = (ConnectivityManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);

    @Before
    public void setUp() {
        AppUtils.promoApps.clear();
        setOnline(true);
    }

    private void setOnline(boolean online) {
        // Online means a connected Wi-Fi network, and offline means no active network, so
        // getActiveNetworkInfo returns null.
        shadowOf(connectivity).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED) : null);
    }

    /**
     * Starts the splash, checks that it hands off to MainActivity, then launches that intent with
     * Screenshots.start and returns the resulting activity.
     */
    private MainActivity home() throws Exception {
        Activity splash = Robolectric.buildActivity(SpleshActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return (MainActivity) Screenshots.start(next);
    }

    /**
     * Taps the view with the given id and returns the intent that Screenshots.waitForNext reports
     * for the home activity.
     */
    private Intent click(MainActivity home, int id) throws Exception {
        home.findViewById(id).performClick();
        return Screenshots.waitForNext(home);
    }

    @Test
    public void eachButtonOpensItsScreen() throws Exception {
        MainActivity home = home();
        shadowOf(home).getNextStartedActivity();   // the permission request

        Intent photo = click(home, R.id.ivphoto);
        assertEquals(Photo_Single_BlurActivity.class.getName(), photo.getComponent().getClassName());
        // pos tells the shared picker what to do with the chosen photo: 1 for the photo button
        // here, 3 for edit below. PhotoPickerTest shows 1 leading to the spiral editor and 3 to
        // the edit screen.
        assertEquals(1, photo.getIntExtra("pos", 0));
        // selectionType is a static AppUtils field the buttons set before opening a picker:
        // one_image for a single photo, two_image for the collage.
        assertEquals("one_image", AppUtils.selectionType);

        Intent edit = click(home, R.id.edit);
        assertEquals(Photo_Single_BlurActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(3, edit.getIntExtra("pos", 0));

        Intent collage = click(home, R.id.iv_collage);
        assertEquals(Photo_CollagePhotoSelector.class.getName(), collage.getComponent().getClassName());
        assertEquals("two_image", AppUtils.selectionType);

        assertEquals(CreationActivity.class.getName(), click(home, R.id.iv_creation).getComponent().getClassName());
        assertEquals(PlayStoreActivity.class.getName(), click(home, R.id.more).getComponent().getClassName());

        // Back on the home screen opens the exit screen instead of simply finishing.
        home.onBackPressed();
        assertEquals(ExitActivity.class.getName(), Screenshots.waitForNext(home).getComponent().getClassName());
    }

    @Test
    public void asksForStoragePermissionOnEveryResumeUntilGranted() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        // The first resume requests write and then read access to external storage, in that order.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                shadowOf(home).getLastRequestedPermission().requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Drops the intent from the first request, so the null after the pause/resume cycle shows
        // that no new request starts once both permissions are granted.
        shadowOf(home).getNextStartedActivity();
        controller.pause().resume();
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void offlineDialogClosesWhenTheConnectionComesBackAndTheHousePromoShows() {
        // Offline before setup, so the static internetDialog is already up when the activity has
        // started.
        setOnline(false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        assertTrue(MainActivity.internetDialog.isShowing());

        // Tapping img_views while still offline only shows a toast and leaves the dialog open.
        MainActivity.internetDialog.findViewById(R.id.img_views).performClick();
        assertEquals("Please Connect Internet Connection", ShadowToast.getTextOfLatestToast());
        assertTrue(MainActivity.internetDialog.isShowing());

        TextConfig app = new TextConfig();
        app.title = "Another app";
        app.appLink = "https://example.invalid/app";
        // Queues one promo app, which must appear in app_ad once the connection returns.
        AppUtils.promoApps.add(app);
        setOnline(true);
        // registered for connectivity changes; the platform hands the receiver the activity that
        // registered it (Robolectric would hand it its base context)
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(
                new Intent(ConnectivityManager.CONNECTIVITY_ACTION)));
        // on a device with no mobile radio, a broadcast while Wi-Fi is off leaves the dialog up
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        // The active network is connected, but the Wi-Fi slot reports disconnected, and the dialog
        // must stay up.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        // networkReceiver is static, so the test calls the live receiver directly instead of
        // sending a broadcast.
        MainActivity.networkReceiver.onReceive(home, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(MainActivity.internetDialog.isShowing());
        // Copies the connected active network into the Wi-Fi slot, so the next call sees Wi-Fi up.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, connectivity.getActiveNetworkInfo());
        MainActivity.networkReceiver.onReceive(home, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Drains the main looper so any work the receiver posted has run before the checks below.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(MainActivity.internetDialog.isShowing());
        assertFalse(MainActivity.offline);
        LinearLayout promo = home.findViewById(R.id.app_ad);
        assertEquals(1, promo.getChildCount());
        assertEquals("Another app", ((TextView) promo.findViewById(R.id.ad_title)).getText().toString());
        // Clears any intent started so far, so the next read is the one from the install_now tap.
        shadowOf(home).getNextStartedActivity();
        promo.findViewById(R.id.install_now).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://example.invalid/app", open.getDataString());
        // From here on, unresolvable intents are not started, so the second tap must fall back to
        // the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        promo.findViewById(R.id.install_now).performClick();
        assertEquals("Unable to find market app", ShadowToast.getTextOfLatestToast());

        // Running the full teardown proves the receiver is unregistered by the time destroy has
        // run.
        controller.pause().stop().destroy();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(
                new Intent(ConnectivityManager.CONNECTIVITY_ACTION)));
    }

    /**
     * Taps the privacy_policy view to open the popup, then fires its listener directly with the
     * menu item of the same id.
     */
    private void choosePrivacyPolicy(MainActivity home) {
        home.findViewById(R.id.privacy_policy).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.privacy_policy));
    }

    @Test
    public void privacyPolicyOpensThePolicyOnlineAndToastsOffline() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(home).getNextStartedActivity();
        choosePrivacyPolicy(home);
        Intent policy = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://sites.google.com/view/destinytool", policy.getDataString());

        setOnline(false);
        choosePrivacyPolicy(home);
        // Offline, nothing starts and a toast takes its place.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("Please Check Your Internet Connection And Try Again.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateOpensTheStoreOrToastsWhyNot() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(home).getNextStartedActivity();
        home.findViewById(R.id.rate).performClick();
        assertEquals("market://details?id=destiny.neon.spiralphotoeditor",
                shadowOf(home).getNextStartedActivity().getDataString());

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        home.findViewById(R.id.rate).performClick();
        assertEquals("Unable to find market app", ShadowToast.getTextOfLatestToast());

        // The rate button checks the network first: offline it shows a toast and does not open the
        // store.
        setOnline(false);
        home.findViewById(R.id.rate).performClick();
        assertEquals("No Internet Connection Available", ShadowToast.getTextOfLatestToast());
    }
}
