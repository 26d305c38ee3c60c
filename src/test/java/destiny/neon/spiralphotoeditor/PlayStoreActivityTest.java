/*
 * Tests PlayStoreActivity against a local ContentServer whose URL is put into the static
 * AppUtils.contentServer before any screen is built. The first test walks from the home screen's
 * "more" button to the app list and checks the five rows, the four-page pager, the store links
 * both open, the toast shown with no network, and the promo the home screen shows once it resumes.
 * It then shortens the screen and taps the promo's Install button with real touch events. The
 * second test feeds a partly broken apps.json and checks that no list is shown. Each test assigns
 * the server field, and the @After method stops it.
 */
package destiny.neon.spiralphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.editor.AppUtils;
import contentserver.ContentServer;
import destiny.neon.spiralphotoeditor.moreapp.PlayStoreActivity;

/**
 * The tall screen lets the list lay out all five rows at once, so getChildCount can reach 5; a
 * RecyclerView only keeps views for rows that fit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class PlayStoreActivityTest {
    /**
     * The order must match the server's data, because the loop below compares row i with entry i.
     */
    private static final List<String> OTHER_APPS = Arrays.asList(
            "Collage Maker", "Blur Camera", "Photo Frames", "Sticker Studio", "Text on Photo");
    private ContentServer server;

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Looks up the TextView by id anywhere under the given view and returns its text as a String;
     * a wrong id type fails with a ClassCastException.
     */
    private static String text(android.view.View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheOtherAppsOpensOneAndFeedsTheHousePromo() throws Exception {
        server = new ContentServer(ContentServer.DATA);
        AppUtils.contentServer = server.url();
        // promoApps is static and can still hold apps from an earlier test in the same JVM, so it
        // is emptied before the promo check further down.
        AppUtils.promoApps.clear();
        ActivityController<MainActivity> homeController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = homeController.get();
        // Drains any intent the home screen started during setup, so the next call returns the one
        // the "more" button starts.
        shadowOf(home).getNextStartedActivity();
        home.findViewById(R.id.more).performClick();
        // Pausing home here lets the later resume() run its resume path again after the app list
        // has been loaded.
        homeController.pause();
        PlayStoreActivity more = (PlayStoreActivity) Screenshots.start(shadowOf(home).getNextStartedActivity());
        // The list is filled from the server off the main thread, so the test keeps idling the
        // looper until five rows exist or 20 seconds pass.
        Screenshots.idleUntil(() -> more.recyclerView.getChildCount() == 5, Duration.ofSeconds(20));

        for (int i = 0; i < 5; i++) {
            assertEquals(OTHER_APPS.get(i), text(more.recyclerView.getChildAt(i), R.id.txt_app_name));
        }
        // The pager has four pages while the list has five rows; its first page shows "Collage
        // Maker".
        assertEquals(4, more.viewPager.getAdapter().getCount());
        assertEquals("Collage Maker", text(more.viewPager, R.id.txt_title));

        // Row 2 is "Photo Frames", so its ACTION_VIEW intent must carry the frames package's store
        // link.
        more.recyclerView.getChildAt(2).performClick();
        Intent open = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.frames", open.getDataString());

        more.viewPager.findViewById(R.id.txt_install).performClick();
        // The pager's Install starts its activity through the application context, so the intent
        // is read from the application's shadow rather than the activity's.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.collage",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        ConnectivityManager connectivity = (ConnectivityManager) more.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the same Install tap show the connection toast instead of
        // opening the store.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        more.viewPager.findViewById(R.id.txt_install).performClick();
        assertEquals("Check Your Internet Connection And Try Again.", ShadowToast.getTextOfLatestToast());

        homeController.resume();
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout promo = home.findViewById(R.id.app_ad);
        assertEquals(1, promo.getChildCount());
        // The promo is only checked for membership, so it may show any of the five apps.
        assertTrue(OTHER_APPS.contains(text(promo, R.id.ad_title)));

        // on a 360x640dp phone, Install is brought into view and tapped where it stands
        RuntimeEnvironment.setQualifiers("+h640dp");
        // configurationChange() recreates the activity under the new height and returns a new
        // instance, so home is reassigned; visible() attaches it to a window so it is laid out.
        home = (MainActivity) homeController.configurationChange().visible().get();
        shadowOf(home).getNextStartedActivity();
        View install = home.findViewById(R.id.install_now);
        // With immediate set to true, the scrolling parents move at once to bring the whole button
        // into view.
        install.requestRectangleOnScreen(new Rect(0, 0, install.getWidth(), install.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Rect shown = new Rect();
        assertTrue(install.getGlobalVisibleRect(shown));
        // The visible rect being as tall as the button proves it is not clipped at the bottom of
        // the shorter screen.
        assertEquals(install.getHeight(), shown.height());
        View screen = home.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        float x = shown.exactCenterX(), y = shown.exactCenterY();
        // Touches go to the decor view, so hit-testing runs through the whole hierarchy and fails
        // if anything covers the button; DOWN then UP 50 ms later at the same point makes a click.
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Only the prefix is checked, because the promo may show any of the apps.
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString()
                .startsWith("https://play.google.com/store/apps/details?id=com.example."));
    }

    @Test
    public void aBrokenResponseLeavesTheListEmpty() throws Exception {
        File data = Files.createTempDirectory("server").toFile();
        // The first entry has every field, while the second has only package_name.
        Files.writeString(new File(data, "apps.json").toPath(),
                "{\"data\":[{\"package_name\":\"a\",\"app_link\":\"b\",\"native_banner\":\"c\",\"native_icon\":\"d\","
                        + "\"native_title\":\"e\",\"native_desc\":\"f\"},{\"package_name\":\"g\"}]}");
        server = new ContentServer(data);
        AppUtils.contentServer = server.url();
        PlayStoreActivity more = Robolectric.buildActivity(PlayStoreActivity.class).setup().get();
        // promoApps reaching one entry shows the response was read, and the extra idle runs any
        // work the activity posted afterwards.
        Screenshots.idleUntil(() -> AppUtils.promoApps.size() == 1, Duration.ofSeconds(20));
        shadowOf(Looper.getMainLooper()).idle();
        // Neither adapter is set, so a partly broken list shows nothing rather than only the
        // complete entries.
        assertNull(more.recyclerView.getAdapter());
        assertNull(more.viewPager.getAdapter());
    }
}
