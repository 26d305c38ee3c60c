/*
 * Tests SpiralEditActivity opened the way a user reaches it: home screen, photo button,
 * single-photo picker, first album, first photo. open() waits until the editor's static photoView
 * is attached and its overlay has a drawable, and every test starts from there. One test lays a
 * frame over the photo and removes it, checking pixels and whether the photo can be dragged, then
 * picks a texture from Spiral_TextureList and feeds the result back. The other adds and styles a
 * text sticker, saves to SaveImageActivity, and goes through the discard dialog. Rows are tapped
 * through EditImageNewActivityTest.tapRow.
 */
package destiny.neon.spiralphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.editor.AppUtils;
import app.editor.sticker.TextSticker;
import destiny.neon.spiralphotoeditor.gallery.Photo_MultiPhotoSelectorActivity;
import destiny.neon.spiralphotoeditor.gallery.Photo_Single_BlurActivity;

/**
 * Native graphics are needed because the tests read pixels from views drawn into bitmaps.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpiralEditActivityTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Home, "photo", one photo picked: the spiral editor opens on it. */
    private static SpiralEditActivity open() throws Exception {
        // The fake media store holds a single green photo, so any pixel of the photo that a frame
        // or texture leaves uncovered reads Color.GREEN.
        FakeMediaStore.install();
        FakeMediaStore.addPhoto("1", "Camera", Color.GREEN, 90, 90);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains whatever the home screen started during setup, so waitForNext sees only the
        // picker's intent.
        shadowOf(home).getNextStartedActivity();
        home.findViewById(R.id.ivphoto).performClick();
        Photo_MultiPhotoSelectorActivity picker = (Photo_MultiPhotoSelectorActivity) Screenshots.start(Screenshots.waitForNext(home));
        // The photo button opens the single-photo subclass of the multi-photo picker.
        assertTrue(picker instanceof Photo_Single_BlurActivity);
        // Albums load off the main thread, so the test waits for the list adapter before tapping
        // the first album.
        Screenshots.idleUntil(() -> picker.listView.getAdapter() != null, Duration.ofSeconds(10));
        picker.listView.performItemClick(null, 0, 0);
        // The idle lets the album's fragment fill its grid before the first photo is tapped.
        idle();
        picker.albumFragment.gridView.performItemClick(null, 0, 0);
        SpiralEditActivity spiral = (SpiralEditActivity) Screenshots.start(shadowOf(picker).getNextStartedActivity());
        // photoView is static and set by the editor; the editor is ready only once the photo is in
        // a parent and the overlay has a drawable.
        Screenshots.idleUntil(() -> SpiralEditActivity.photoView != null && SpiralEditActivity.photoView.getParent() != null
                && spiral.overlayView.getDrawable() != null, Duration.ofSeconds(10));
        return spiral;
    }

    private static Bitmap picture(SpiralEditActivity spiral) {
        // Draws stickerView, which holds the photo and what lies over it, into a bitmap of the
        // same size, so the tests read what the user would see.
        Bitmap bitmap = Bitmap.createBitmap(spiral.stickerView.getWidth(), spiral.stickerView.getHeight(), Bitmap.Config.ARGB_8888);
        spiral.stickerView.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void tool(SpiralEditActivity spiral, int tool) throws Exception {
        // Taps row number tool of the editor's tool list; the TOOL_ constants are row positions.
        EditImageNewActivityTest.tapRow(spiral.findViewById(R.id.tool_list), tool, 0);
    }

    @Test
    public void framesAndTexturesGoOverThePhoto() throws Exception {
        SpiralEditActivity spiral = open();
        Bitmap photo = ((BitmapDrawable) SpiralEditActivity.photoView.getDrawable()).getBitmap();
        assertEquals(Color.GREEN, photo.getPixel(45, 45));

        tool(spiral, SpiralEditActivity.TOOL_FRAMES);
        assertEquals(View.VISIBLE, spiral.framesPanel.getVisibility());
        EditImageNewActivityTest.tapRow(spiral.findViewById(R.id.frame_list), 1, 0);
        Bitmap framed = picture(spiral);
        int w = framed.getWidth(), h = framed.getHeight();
        // the frame is a ring of radius 66 in a 160-pixel picture, centre-cropped over the photo
        int ringY = h / 2 - Math.round(66 * Math.max(w, h) / 160f);
        assertEquals(Color.GREEN, framed.getPixel(w / 2, h / 2));
        // The centre stays green inside the ring, while the point on the ring is covered by the
        // frame.
        assertFalse(framed.getPixel(w / 2, ringY) == Color.GREEN);
        // With a frame on, the photo under it can be dragged.
        assertTrue(photoTouchable());

        EditImageNewActivityTest.tapRow(spiral.findViewById(R.id.frame_list), 0, 0);
        // Row 0 removes the frame: the ring point is green again and the photo no longer moves.
        assertEquals(Color.GREEN, picture(spiral).getPixel(w / 2, ringY));
        assertFalse(photoTouchable());
        spiral.onBackPressed();
        assertEquals(View.VISIBLE, spiral.toolsPanel.getVisibility());

        tool(spiral, SpiralEditActivity.TOOL_TEXTURES);
        // The textures tool opens Spiral_TextureList, and the request intent is kept so the answer
        // can be delivered back to the editor with receiveResult.
        Intent request = shadowOf(spiral).getNextStartedActivity();
        Spiral_TextureList textures = (Spiral_TextureList) Screenshots.start(request);
        // Tapping row 2 finishes the list with the third texture's asset path in the "texture"
        // extra.
        EditImageNewActivityTest.tapRow(textures.recyclerView, 2, 0);
        assertTrue(textures.isFinishing());
        Intent answer = shadowOf(textures).getResultIntent();
        assertEquals("file:///android_asset/textures/texture3.png", answer.getStringExtra("texture"));
        shadowOf(spiral).receiveResult(request, shadowOf(textures).getResultCode(), answer);
        // The texture is loaded off the main thread, so the test waits for textureBitmap to be
        // set.
        Screenshots.idleUntil(() -> spiral.textureBitmap != null, Duration.ofSeconds(10));
        spiral.overlayView.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        // Runs one draw pass of the overlay, then advances the main looper's clock by a second so
        // delayed work runs before the picture is taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Bitmap textured = picture(spiral);
        assertEquals(Color.parseColor("#AED581"), textured.getPixel(2, 2));
        // The corner shows the texture while the centre still shows the green photo.
        assertEquals(Color.GREEN, textured.getPixel(w / 2, h / 2));
    }

    /**
     * Sends a DOWN at (10, 10) and a MOVE 30 pixels to the right without an UP, and reports
     * whether the photo's X translation changed.
     */
    private static boolean photoTouchable() {
        long now = android.os.SystemClock.uptimeMillis();
        View photo = SpiralEditActivity.photoView;
        float before = photo.getTranslationX();
        photo.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        photo.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 10, android.view.MotionEvent.ACTION_MOVE, 40, 10, 0));
        return photo.getTranslationX() != before;
    }

    @Test
    public void textSaveAndDiscard() throws Exception {
        SpiralEditActivity spiral = open();
        tool(spiral, SpiralEditActivity.TOOL_TEXT);
        // Cancelling the text dialog hides the text panel and shows the tools panel again.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertEquals(View.GONE, spiral.textPanel.getVisibility());
        assertEquals(View.VISIBLE, spiral.toolsPanel.getVisibility());
        tool(spiral, SpiralEditActivity.TOOL_TEXT);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edittext)).setText(" ");
        dialog.findViewById(R.id.okay).performClick();
        assertNotNull(((EditText) dialog.findViewById(R.id.edittext)).getError());
        ((EditText) dialog.findViewById(R.id.edittext)).setText("Spin");
        dialog.findViewById(R.id.okay).performClick();
        // The idle runs posted work, so the new sticker is in textStickers before it is read.
        idle();
        TextSticker text = spiral.textStickers.get(0);
        // Each tab shows its own list: colour row 7, font row 2 and the italic style are applied
        // to the same sticker.
        spiral.findViewById(R.id.color_tab).performClick();
        EditImageNewActivityTest.tapRow(spiral.colorRecyclerView, 7, R.id.colorimg);
        spiral.findViewById(R.id.font_tab).performClick();
        EditImageNewActivityTest.tapRow(spiral.fontRecyclerView, 2, R.id.textStyle);
        spiral.findViewById(R.id.style_tab).performClick();
        spiral.findViewById(R.id.style_italic).performClick();
        assertEquals("Spin", text.text);
        assertEquals(Color.BLUE, text.textColor);
        assertEquals("fonts/DejaVuSansMono.ttf", text.fontName);
        assertEquals("Italic", text.style);
        assertTrue(spiral.stickerView.stickers.contains(text));

        spiral.findViewById(R.id.text_done).performClick();
        // The EditImageNewActivityTest helpers prepare the save folder and then check where the
        // saved file landed relative to the others there.
        File dir = EditImageNewActivityTest.takeAllNamesButOne();
        spiral.findViewById(R.id.save).performClick();
        // Saving opens SaveImageActivity from another thread, and the file written must not be
        // empty.
        Intent share = Screenshots.waitForNext(spiral);
        assertEquals(SaveImageActivity.class.getName(), share.getComponent().getClassName());
        EditImageNewActivityTest.assertSavedBesideTheOthers(dir, SpiralEditActivity.savedImagePath);
        assertTrue(new File(SpiralEditActivity.savedImagePath).length() > 0);
        SaveImageActivity screen = (SaveImageActivity) Screenshots.start(share);
        assertEquals(SpiralEditActivity.savedImagePath, ((TextView) screen.findViewById(R.id.txt_path)).getText().toString());

        spiral.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button keeps the editor open.
        assertFalse(spiral.isFinishing());
        spiral.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the positive button the editor may finish from posted work, so the test waits for
        // it.
        Screenshots.idleUntil(spiral::isFinishing, Duration.ofSeconds(10));
    }
}
