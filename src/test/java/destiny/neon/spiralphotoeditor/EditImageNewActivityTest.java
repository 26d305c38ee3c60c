/*
 * Drives the single-photo editor under Robolectric with native graphics. open starts it on a
 * generated PNG of a red square on white, then waits until the cut-out and filter list are ready.
 * The tests then work the filter, background, save, back, text, sticker and added-photo tools,
 * checking the cut-out, sticker fields or saved bitmap. Helpers scroll to and tap list rows, take
 * every save name but one, tap or drag stickers at their centre and wait out background fades; the
 * collage and creation tests reuse several of them. Saves go through the ivoption button, and
 * their results are read from static fields of EditImageNewActivity.
 */
package destiny.neon.spiralphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.editor.AppUtils;
import app.editor.sticker.DrawableSticker;
import app.editor.sticker.PhotoSticker;
import app.editor.sticker.Sticker;
import app.editor.sticker.TextSticker;
import destiny.neon.spiralphotoeditor.ratio.BasicImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditImageNewActivityTest {

    /** A red square subject on a white border, as a PNG file. */
    static File photo() throws Exception {
        // The red square runs from 60 to 140 on a 200 by 200 white picture, so the subject's
        // centre is (100, 100) and a 60-pixel white margin surrounds it.
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(bitmap).drawRect(60, 60, 140, 140, red);
        // A new temp file is made on each call.
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static EditImageNewActivity open() throws Exception {
        // The photo's path goes in the crop extra, which the editor opens.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditImageNewActivity.class)
                .putExtra("crop", photo().getPath());
        EditImageNewActivity editor = Robolectric.buildActivity(EditImageNewActivity.class, intent).setup().get();
        // filterAdapter being set is taken as the sign that the cut-out and filters are done, with
        // up to 30 seconds allowed.
        Screenshots.idleUntil(() -> editor.filterAdapter != null, Duration.ofSeconds(30));
        return editor;
    }

    @Test
    public void cutsOutTheSubject() throws Exception {
        EditImageNewActivity editor = open();
        Bitmap cut = editor.cutBitmap;
        // (5, 5) lies in the white margin, so it must be fully clear, while the centre keeps the
        // exact red.
        assertEquals(0, Color.alpha(cut.getPixel(5, 5)));
        assertEquals(Color.RED, cut.getPixel(cut.getWidth() / 2, cut.getHeight() / 2));
        // The filter list must have 11 entries.
        assertEquals(11, editor.filterAdapter.getItemCount());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls a list to the row and returns its view once it is laid out. */
    static View rowAt(RecyclerView list, int position) throws Exception {
        // A RecyclerView binds only rows near what is shown, so the list scrolls first and the
        // test waits for a layout pass to produce the holder.
        list.scrollToPosition(position);
        Screenshots.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null, Duration.ofSeconds(10));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls a list to the row and taps it, or the view in it that takes the tap. */
    static void tapRow(RecyclerView list, int position, int viewId) throws Exception {
        // A viewId of 0 means the row itself takes the tap.
        View row = rowAt(list, position);
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
        idle();
    }

    /** Takes every name in the editors' folder but Image-0, each by an earlier one-byte save. */
    static File takeAllNamesButOne() throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Spiral Photo Editor");
        dir.mkdirs();
        // Writes Image-1 to Image-9999, one byte each, so Image-0 is the only free name in that
        // range.
        for (int i = 1; i < 10000; i++) Files.write(new File(dir, "Image-" + i + ".jpg").toPath(), new byte[]{1});
        return dir;
    }

    /** The save took the free name and left every earlier one as it was. */
    static void assertSavedBesideTheOthers(File dir, String savedPath) {
        assertEquals(new File(dir, "Image-0.jpg").getPath(), savedPath);
        // Each of the 9999 files must still hold one byte, so the save overwrote none of them.
        for (int i = 1; i < 10000; i++) assertEquals(1, new File(dir, "Image-" + i + ".jpg").length());
    }

    private static Bitmap save(EditImageNewActivity editor) throws Exception {
        editor.findViewById(R.id.ivoption).performClick();
        // A save is done once the save screen is the next activity started; the saved bitmap is
        // then read from the static field.
        assertEquals(SaveImageActivity.class.getName(), Screenshots.waitForNext(editor).getComponent().getClassName());
        return EditImageNewActivity.savedBitmap;
    }

    /** Waits for Glide's picture in the background and draws frames until its cross-fade is over. */
    private static void fadeIn(EditImageNewActivity editor, Drawable before) throws Exception {
        // Waits for a drawable other than the one passed in, so a new background is told apart
        // from the old one.
        Screenshots.idleUntil(() -> editor.imgBlur.getDrawable() != null && editor.imgBlur.getDrawable() != before,
                Duration.ofSeconds(10));
        // Draws the background once into a 1 by 1 canvas so its fade can advance, then lets a
        // second pass on the looper.
        editor.imgBlur.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static int stickerCenter(Bitmap saved, Sticker sticker) {
        float[] c = sticker.getCorners();
        // Samples the saved bitmap at the sticker's centre, the midpoint of the corner pairs 0-1
        // and 4-5.
        return saved.getPixel((int) (c[0] + c[4]) / 2, (int) (c[1] + c[5]) / 2);
    }

    private static int corner(Bitmap saved) {
        // (2, 2) lies near the corner, away from the subject, so it shows the background.
        return saved.getPixel(2, 2);
    }

    private static boolean near(int expected, int actual) {
        // Each channel may differ by up to 11.
        return Math.abs(Color.red(expected) - Color.red(actual)) < 12 && Math.abs(Color.green(expected) - Color.green(actual)) < 12
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 12;
    }

    @Test
    public void aFilterChangesTheCutOut() throws Exception {
        EditImageNewActivity editor = open();
        editor.findViewById(R.id.ivfilter).performClick();
        // Filter row 8 must turn the red cut-out to rgb(255, 60, 60), while the clear margin stays
        // clear.
        tapRow(editor.rcvfilter, 8, 0);
        Bitmap shown = ((BitmapDrawable) EditImageNewActivity.cutImage.getDrawable()).getBitmap();
        int center = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        assertEquals(Color.rgb(255, 60, 60), center);
        assertEquals(0, Color.alpha(shown.getPixel(2, 2)));
    }

    @Test
    public void eachBackgroundShowsInTheSavedImage() throws Exception {
        EditImageNewActivity editor = open();
        // The first background fades in, so the test waits before saving; the corner must then be
        // near white.
        fadeIn(editor, null);
        assertTrue(near(Color.WHITE, corner(save(editor))));
        File saved = new File(EditImageNewActivity.savedImagePath);
        // The file must be in the Spiral Photo Editor folder and must not be empty.
        assertTrue(saved.getParentFile().getPath().endsWith("Spiral Photo Editor") && saved.length() > 0);

        editor.findViewById(R.id.ivbg).performClick();
        editor.findViewById(R.id.ivbgcolor).performClick();
        // Plain colour row 7 must give exact blue at the corner.
        tapRow(editor.bgRecycler, 7, R.id.imgColor);
        assertEquals(Color.BLUE, corner(save(editor)));

        editor.findViewById(R.id.ivgradient).performClick();
        // Row 2, picked as the first gradient colour, must give red at the top corner and near
        // white at the bottom corner.
        editor.findViewById(R.id.ivfirst).performClick();
        tapRow(editor.bgRecycler, 2, R.id.imgColor);
        Bitmap gradient = save(editor);
        assertTrue(near(Color.RED, corner(gradient)));
        assertTrue(near(Color.WHITE, gradient.getPixel(2, gradient.getHeight() - 3)));

        // Texture mode keeps bgRecycler visible; the first texture fades in and must come out near
        // #8D6E63.
        editor.findViewById(R.id.ivtexture).performClick();
        assertEquals(View.VISIBLE, editor.bgRecycler.getVisibility());
        tapRow(editor.bgRecycler, 0, 0);
        fadeIn(editor, null);
        int texture = corner(save(editor));
        assertTrue(Integer.toHexString(texture), near(Color.parseColor("#8D6E63"), texture));

        // A fake store with one green photo. The gallery button must start the picker with pos 5,
        // and the returned photo becomes the background once it fades in.
        FakeMediaStore.install();
        FakeMediaStore.addPhoto("1", "Camera", Color.GREEN, 40, 40);
        editor.findViewById(R.id.ivgallery).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivity();
        assertEquals(5, pick.getIntExtra("pos", 0));
        // The old drawable is kept, so fadeIn waits for the new one instead of returning at once.
        Drawable before = editor.imgBlur.getDrawable();
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("uris", new ArrayList<>(Arrays.asList(FakeMediaStore.uriOf(1).toString()))));
        fadeIn(editor, before);
        int gallery = corner(save(editor));
        assertTrue(Integer.toHexString(gallery), near(Color.GREEN, gallery));

        // Row 1 of this list must give near #EEEEEE at the corner.
        editor.findViewById(R.id.iv_background).performClick();
        tapRow(editor.bgRecycler, 1, 0);
        assertTrue(near(Color.parseColor("#EEEEEE"), corner(save(editor))));
        // "none" puts the whole photo back in front
        tapRow(editor.bgRecycler, 0, 0);
        assertTrue(near(Color.WHITE, corner(save(editor))));
    }

    @Test
    public void aSaveTakesAFreeNameAndAFailedOneStaysInTheEditor() throws Exception {
        EditImageNewActivity editor = open();
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Spiral Photo Editor");
        dir.getParentFile().mkdirs();
        assertTrue(dir.createNewFile());   // a file where the folder should be: nothing can be written
        editor.findViewById(R.id.ivoption).performClick();
        idle();
        // The failed save shows a toast and starts nothing, so the editor stays open.
        assertEquals("Unable to save the image", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());

        assertTrue(dir.delete());
        // With the folder restored, every name but Image-0 is taken before saving.
        takeAllNamesButOne();
        save(editor);
        assertSavedBesideTheOthers(dir, EditImageNewActivity.savedImagePath);
    }

    @Test
    public void backClosesThePanelThenAsksToDiscard() throws Exception {
        EditImageNewActivity editor = open();
        editor.findViewById(R.id.ivbg).performClick();
        // The first back only closes the background panel and brings back the bottom bar.
        editor.onBackPressed();
        assertEquals(View.GONE, editor.hsbg.getVisibility());
        assertEquals(View.VISIBLE, editor.linearbottom.getVisibility());

        editor.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancelling the discard dialog keeps the editor open; another back and the positive
        // button then finish it.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screenshots.idleUntil(editor::isFinishing, Duration.ofSeconds(10));
    }

    private static Dialog typeText(String text) {
        // Uses the dialog opened by the last tap; it is returned so a caller can check its error
        // and whether it still shows.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edittext)).setText(text);
        dialog.findViewById(R.id.okay).performClick();
        idle();
        return dialog;
    }

    private static void tapSticker(EditImageNewActivity editor, Sticker sticker) {
        float[] c = sticker.getCorners();
        float x = (c[0] + c[4]) / 2, y = (c[1] + c[5]) / 2;
        long now = SystemClock.uptimeMillis();
        editor.stickerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up at the same point, 50 ms apart, make a tap.
        editor.stickerView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static void drag(EditImageNewActivity editor, Sticker sticker, float dx, float dy) {
        float[] c = sticker.getCorners();
        float x = (c[0] + c[4]) / 2, y = (c[1] + c[5]) / 2;
        long now = SystemClock.uptimeMillis();
        editor.stickerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The move shifts the sticker by dx, dy before the up ends the drag.
        editor.stickerView.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        editor.stickerView.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        idle();
    }

    @Test
    public void textStickersKeepTheirOwnSettings() throws Exception {
        EditImageNewActivity editor = open();
        editor.findViewById(R.id.ivtext).performClick();
        // Blank text is refused: the field shows an error, the dialog stays open and no sticker is
        // added.
        Dialog empty = typeText("  ");
        assertNotNull(((EditText) empty.findViewById(R.id.edittext)).getError());
        assertTrue(empty.isShowing());
        assertEquals(0, editor.textStickers.size());
        typeText("One");

        // Add new opens the dialog for a second sticker; the bold, font, colour and opacity
        // changes below apply to that sticker.
        editor.findViewById(R.id.addNewTab).performClick();
        typeText("Two");
        editor.findViewById(R.id.textTypeTab).performClick();
        editor.findViewById(R.id.txtBold).performClick();
        editor.findViewById(R.id.fontStyleTab).performClick();
        tapRow(editor.listRecycler, 1, R.id.textStyle);
        editor.findViewById(R.id.colorTab).performClick();
        tapRow(editor.textColorGridRecyclerview, 7, R.id.colorimg);
        ((SeekBar) editor.findViewById(R.id.opacitySeekBar)).setProgress(100);

        TextSticker one = editor.textStickers.get(0), two = editor.textStickers.get(1);
        // The first sticker keeps the settings it was made with: normal style, black, alpha 255
        // and the font listed.
        assertEquals(Arrays.asList("One", "Normal", "fonts/DejaVuSans.ttf", Color.BLACK, 255),
                Arrays.asList(one.text, one.style, one.fontName, one.textColor, one.alpha));
        assertEquals(Arrays.asList("Two", "Bold", "fonts/DejaVuSerif.ttf", Color.BLUE, 100),
                Arrays.asList(two.text, two.style, two.fontName, two.textColor, two.alpha));

        editor.findViewById(R.id.doneTab).performClick();
        // Dragging the second sticker 100 px down lets the tap at the first sticker's centre reach
        // the first; currentIndex is then expected to be 1.
        drag(editor, two, 0, 100);
        tapSticker(editor, one);
        assertEquals(1, editor.currentIndex);
        assertEquals(View.VISIBLE, editor.textOperationLayout.getVisibility());
        editor.findViewById(R.id.colorTab).performClick();
        // Colour row 2 recolours only the selected sticker red, leaving its text and the other
        // sticker's blue.
        tapRow(editor.textColorGridRecyclerview, 2, R.id.colorimg);
        assertEquals(Color.RED, one.textColor);
        assertEquals("One", one.text);
        assertEquals(Color.BLUE, two.textColor);
    }

    @Test
    public void aClipArtStickerFromTheServerGoesOnThePicture() throws Exception {
        EditImageNewActivity editor = open();
        StickerActivityTest.pickSecondSticker(editor, R.id.ivsticker);
        Sticker added = editor.stickerView.getCurrentSticker();
        assertTrue(added instanceof DrawableSticker);
        Bitmap picture = ((BitmapDrawable) added.getDrawable()).getBitmap();
        assertEquals(Color.parseColor("#D32F2F"), picture.getPixel(48, 48));
    }

    @Test
    public void anAddedPhotoIsFlippedFadedCroppedAndErased() throws Exception {
        EditImageNewActivity editor = open();
        FakeMediaStore.install();
        // A green 90 by 60 photo. ivadd starts the picker with pos 2, and the returned photo is
        // added as a selected PhotoSticker.
        FakeMediaStore.addPhoto("1", "Camera", Color.GREEN, 90, 60);
        editor.findViewById(R.id.ivadd).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivity();
        assertEquals(2, pick.getIntExtra("pos", 0));
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("uris", new ArrayList<>(Arrays.asList(FakeMediaStore.uriOf(1).toString()))));
        Sticker photo = editor.stickerView.getCurrentSticker();
        assertTrue(photo instanceof PhotoSticker);
        assertEquals(View.VISIBLE, editor.add_layout.getVisibility());
        // with nothing selected, the opacity bar and crop do nothing
        long down = SystemClock.uptimeMillis();
        // A tap at (2, 2), off the photo, clears the selection; with nothing selected, the opacity
        // bar and crop change nothing.
        editor.stickerView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 2, 2, 0));
        editor.stickerView.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 2, 2, 0));
        assertNull(editor.stickerView.getCurrentSticker());
        editor.add_seekbar.setProgress(100);
        editor.findViewById(R.id.add_crop).performClick();
        assertNull(shadowOf(editor).getNextStartedActivity());
        tapSticker(editor, photo);

        // Flip and opacity act on the selected sticker; progress 200 becomes alpha 200.
        editor.findViewById(R.id.add_horizantal).performClick();
        assertTrue(editor.stickerView.getCurrentSticker().flippedHorizontally);
        editor.add_seekbar.setProgress(200);
        assertEquals(200, editor.stickerView.getCurrentSticker().alpha);

        editor.findViewById(R.id.add_crop).performClick();
        Intent crop = shadowOf(editor).getNextStartedActivity();
        BasicImageActivity cropper = (BasicImageActivity) Screenshots.start(crop);
        android.widget.LinearLayout ratios = cropper.findViewById(R.id.ratios);
        // The second ratio button is expected to crop to a square, turning the 90 by 60 photo into
        // 60 by 60 while the flip and alpha survive.
        ratios.getChildAt(1).performClick();
        cropper.findViewById(R.id.done).performClick();
        // The cropper's result code is handed back by hand as the activity result.
        shadowOf(editor).receiveResult(crop, shadowOf(cropper).getResultCode(), null);
        Bitmap cropped = ((BitmapDrawable) editor.stickerView.getCurrentSticker().getDrawable()).getBitmap();
        assertEquals(60, cropped.getWidth());
        assertEquals(60, cropped.getHeight());
        assertTrue(editor.stickerView.getCurrentSticker().flippedHorizontally);
        assertEquals(editor.add_seekbar.getProgress(), editor.stickerView.getCurrentSticker().alpha);

        // Full alpha makes the saved centre exactly green.
        editor.stickerView.getCurrentSticker().setAlpha(255);
        assertEquals(Color.GREEN, stickerCenter(save(editor), editor.stickerView.getCurrentSticker()));

        editor.findViewById(R.id.add_erase).performClick();
        Intent erase = shadowOf(editor).getNextStartedActivity();
        EraserActivity eraser = (EraserActivity) Screenshots.start(erase);
        idle();
        View image = eraser.findViewById(R.id.image);
        long now = SystemClock.uptimeMillis();
        // One touch down at the middle of the eraser's image erases there, and Done returns the
        // result.
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, image.getWidth() / 2f, image.getHeight() / 2f, 0));
        eraser.findViewById(R.id.done).performClick();
        shadowOf(editor).receiveResult(erase, shadowOf(eraser).getResultCode(), null);
        Sticker erased = editor.stickerView.getCurrentSticker();
        Bitmap after = save(editor);
        // (30, 30) is the middle of the 60 by 60 sticker and is now clear, so the saved centre is
        // no longer green, while a point 3 px in from the first corner still is.
        assertEquals(0, Color.alpha(((BitmapDrawable) erased.getDrawable()).getBitmap().getPixel(30, 30)));
        assertNotEquals(Color.GREEN, stickerCenter(after, erased));
        assertEquals(Color.GREEN, after.getPixel((int) erased.getCorners()[0] + 3, (int) erased.getCorners()[1] + 3));
    }
}
