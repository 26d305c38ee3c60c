/*
 * Tests StickerActivity, which loads its sticker list from the server at AppUtils.contentServer. A
 * good list gives three rows, and tapping one finishes with RESULT_OK after putting the picked
 * picture in AppUtils.stickerBitmap. A failed request or a partly broken list must close the
 * loading dialog and show no list. pickSecondSticker lets editor tests run the same pick from
 * their own sticker button and deliver the result back to the editor.
 */
package destiny.neon.spiralphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.editor.AppUtils;
import contentserver.ContentServer;

/**
 * Native graphics make the picked sticker bitmap's pixels real, so its colour can be checked.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerActivityTest {
    private ContentServer server;

    private StickerActivity open(File data) throws Exception {
        // The server and its URL are set before the activity is built, so its first request goes
        // to this folder.
        server = new ContentServer(data);
        AppUtils.contentServer = server.url();
        return Robolectric.buildActivity(StickerActivity.class).setup().get();
    }

    /**
     * From an editor's sticker button: picks the second sticker of the stand-in server's list and
     * hands the answer back to the editor.
     */
    static void pickSecondSticker(Activity editor, int stickerButton) throws Exception {
        // Uses a local server rather than the field, so test classes without this class's @After
        // can call it; the finally block stops it.
        ContentServer server = new ContentServer(ContentServer.DATA);
        AppUtils.contentServer = server.url();
        try {
            editor.findViewById(stickerButton).performClick();
            android.content.Intent request = shadowOf(editor).getNextStartedActivity();
            StickerActivity stickers = (StickerActivity) Screenshots.start(request);
            // The list loads off the main thread; three rows mean the server's whole list is
            // shown.
            Screenshots.idleUntil(() -> stickers.recyclerView.getChildCount() == 3, Duration.ofSeconds(20));
            stickers.recyclerView.getChildAt(1).performClick();
            Screenshots.idleUntil(stickers::isFinishing, Duration.ofSeconds(20));
            // No result intent is passed, because the picked picture comes back in
            // AppUtils.stickerBitmap rather than in the intent.
            shadowOf(editor).receiveResult(request, shadowOf(stickers).getResultCode(), null);
        } finally {
            server.stop();
        }
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void listsTheServersStickersAndHandsBackThePickedOne() throws Exception {
        StickerActivity screen = open(ContentServer.DATA);
        Screenshots.idleUntil(() -> screen.recyclerView.getChildCount() == 3, Duration.ofSeconds(20));
        assertEquals(3, StickerActivity.stickerItems.size());
        assertEquals("Circle", ((TextView) screen.recyclerView.getChildAt(1).findViewById(R.id.name)).getText().toString());

        // Cleared first, so the pixel check below proves this tap set it.
        AppUtils.stickerBitmap = null;
        screen.recyclerView.getChildAt(1).performClick();
        // The sticker is fetched before the screen finishes, so the test waits for finishing
        // rather than checking at once.
        Screenshots.idleUntil(screen::isFinishing, Duration.ofSeconds(20));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(Color.parseColor("#D32F2F"), AppUtils.stickerBitmap.getPixel(48, 48));
    }

    @Test
    public void aBrokenListOrAFailedRequestClosesTheSpinner() throws Exception {
        File data = Files.createTempDirectory("server").toFile();
        // An empty folder has no stickers.json, so the request fails and the screen shows the
        // connection toast and closes its dialog.
        StickerActivity failed = open(data);
        Screenshots.idleUntil(() -> !failed.loadingDialog.dialog.isShowing(), Duration.ofSeconds(20));
        assertEquals("Check Your Internet Connection And Try Again.", ShadowToast.getTextOfLatestToast());
        // Stopped here because the next open() overwrites the field.
        server.stop();

        Files.writeString(new File(data, "stickers.json").toPath(),
                "{\"data\":[{\"id\":\"1\",\"name\":\"A\",\"thumb\":\"x\"},{\"id\":\"2\"}]}");
        StickerActivity screen = open(data);
        Screenshots.idleUntil(() -> StickerActivity.stickerItems.size() == 1, Duration.ofSeconds(20));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.recyclerView.getAdapter());
        assertFalse(screen.loadingDialog.dialog.isShowing());
    }
}
