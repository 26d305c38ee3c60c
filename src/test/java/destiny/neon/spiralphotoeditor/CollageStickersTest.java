/*
 * Exercises the collage editor's stickers. A text sticker's style must be read back into the
 * editor when the sticker is selected, and a clip-art sticker is added through the sticker picker.
 * A photo is cut to a shape by MaskActivity, then rotated, flipped, faded, saved and deleted. Each
 * test starts from a two-photo collage made by CollageEditActivityTest.collageOf and drives it
 * with clicks and raw touch events on the sticker view. The shape path passes through three steps
 * in order: the photo picker's result, the mask screen's static result bitmap, and a pause and
 * resume after which the collage holds the shape.
 */
package destiny.neon.spiralphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.editor.AppUtils;
import app.editor.sticker.DrawableSticker;
import app.editor.sticker.Sticker;
import app.editor.sticker.TextSticker;
import app.sticker.ImageStickerView;
import destiny.neon.spiralphotoeditor.collage.CollageEditActivity;
import destiny.neon.spiralphotoeditor.collage.MaskActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowMediaStoreImages.class)
public class CollageStickersTest {

    private static void idle() {
        // Runs the tasks now due on the main looper, so click and touch handlers finish before the
        // next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sends one event at the sticker's centre. Corners are x, y pairs, and the midpoint of pairs
     * 0-1 and 4-5 is the centre of a diagonal: corners (10, 10) and (50, 30) put the touch at (30,
     * 20).
     */
    private static void touch(CollageEditActivity collage, Sticker sticker, int action) {
        float[] c = sticker.getCorners();
        long now = SystemClock.uptimeMillis();
        // Down and up come from separate calls, so a tap takes two calls, with the looper idled
        // after each.
        collage.stickerView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, (c[0] + c[4]) / 2, (c[1] + c[5]) / 2, 0));
        idle();
    }

    @Test
    public void aTextStickerHasItsStyleReadBackOnSelection() throws Exception {
        CollageEditActivity collage = CollageEditActivityTest.collageOf(Color.RED, Color.GREEN);
        // The text button opens a dialog; typing Hi and pressing OK adds the first TextSticker.
        collage.findViewById(R.id.text).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edittext)).setText("Hi");
        dialog.findViewById(R.id.okay).performClick();
        idle();
        TextSticker hi = collage.textStickers.get(0);
        collage.findViewById(R.id.textTypeTab).performClick();
        // Bold and Underline are expected to change the sticker itself, not just the editor's
        // settings.
        collage.findViewById(R.id.txtBold).performClick();
        collage.findViewById(R.id.txtUnderline).performClick();
        assertEquals("Bold", hi.style);
        assertTrue(hi.underlined);

        collage.findViewById(R.id.doneTab).performClick();
        // The editor's text settings are reset by hand, so the checks below pass only if selecting
        // the sticker copies its own style back.
        collage.textStyle = "Normal";
        collage.isUnderlined = false;
        touch(collage, hi, MotionEvent.ACTION_DOWN);
        touch(collage, hi, MotionEvent.ACTION_UP);
        assertEquals("Bold", collage.textStyle);
        // With the bold sticker selected, fontSettings[0] must read 1.
        assertEquals("1", collage.fontSettings[0]);
        assertTrue(collage.isUnderlined);
        assertEquals("Hi", collage.textContent);

        // After a save the sticker must still be on the view and selectable by touch.
        collage.findViewById(R.id.save).performClick();
        Screenshots.waitForNext(collage);
        touch(collage, hi, MotionEvent.ACTION_DOWN);
        touch(collage, hi, MotionEvent.ACTION_UP);
        assertSame(hi, collage.stickerView.getCurrentSticker());
    }

    @Test
    public void aClipArtStickerFromTheServer() throws Exception {
        CollageEditActivity collage = CollageEditActivityTest.collageOf(Color.RED, Color.GREEN);
        // The helper from StickerActivityTest opens the sticker screen from the given button and
        // adds its second sticker.
        StickerActivityTest.pickSecondSticker(collage, R.id.sticker);
        Sticker added = collage.stickerView.getCurrentSticker();
        assertTrue(added instanceof DrawableSticker);
        // The added sticker's bitmap must show #D32F2F at (48, 48).
        assertEquals(Color.parseColor("#D32F2F"), ((BitmapDrawable) added.getDrawable()).getBitmap().getPixel(48, 48));
    }

    @Test
    public void aShapeStickerIsCutRotatedFlippedFadedSavedAndDeleted() throws Exception {
        CollageEditActivity collage = CollageEditActivityTest.collageOf(Color.RED, Color.GREEN);
        // A 60 by 60 blue photo becomes the store's third entry, after the two collage photos, so
        // uriOf(3) and fileOf(3) name it.
        FakeMediaStore.addPhoto("2", "Other", Color.BLUE, 60, 60);
        collage.findViewById(R.id.shapeImageSticker).performClick();
        // The looper runs 100 ms before the picker intent is read, and its pos extra must be 7.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent pick = shadowOf(collage).getNextStartedActivity();
        assertEquals(7, pick.getIntExtra("pos", 0));
        shadowOf(collage).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("uris", new ArrayList<>(Arrays.asList(FakeMediaStore.uriOf(3).toString()))));
        // Returning a photo makes the collage start MaskActivity with that photo's file path in
        // picPath.
        Intent maskIntent = shadowOf(collage).getNextStartedActivity();
        assertEquals(FakeMediaStore.fileOf(3).getPath(), maskIntent.getStringExtra("picPath"));

        MaskActivity mask = (MaskActivity) Screenshots.start(maskIntent);
        idle();
        // The mask screen lists four shapes. Next cuts the photo and finishes, leaving the cut in
        // the static MaskActivity.resultBitmap.
        assertEquals(4, mask.shapeList.getAdapter().getItemCount());
        mask.findViewById(R.id.next).performClick();
        Screenshots.idleUntil(mask::isFinishing, Duration.ofSeconds(20));
        Bitmap cut = MaskActivity.resultBitmap;
        // The cut's corner must be fully clear, and its centre must keep the blue photo at full
        // alpha.
        assertEquals(0, Color.alpha(cut.getPixel(0, 0)));
        int inside = cut.getPixel(cut.getWidth() / 2, cut.getHeight() / 2);
        assertTrue(Integer.toHexString(inside), Color.alpha(inside) == 255 && Color.blue(inside) > 240 && Color.red(inside) < 15);

        // After a pause and resume, the collage is expected to hold the cut as currentSticker, the
        // only child of layoutToAddSticker.
        collage.onPause();
        collage.onResume();
        ImageStickerView shape = collage.currentSticker;
        assertEquals(1, collage.layoutToAddSticker.getChildCount());
        // Clicking the shape shows the static sticker tool panel.
        shape.performClick();
        assertEquals(android.view.View.VISIBLE, CollageEditActivity.stickerOperationLayout.getVisibility());

        Bitmap before = shape.bitmap;
        collage.findViewById(R.id.rotateSticker).performClick();
        // A rotation swaps the bitmap's sides, so the new width equals the old height.
        assertEquals(before.getHeight(), shape.bitmap.getWidth());
        collage.findViewById(R.id.flipHorizontal).performClick();
        idle();
        collage.findViewById(R.id.save).performClick();
        Screenshots.waitForNext(collage);
        Bitmap jpeg = BitmapFactory.decodeFile(new File(CollageEditActivity.savedImagePath).getPath());
        // The shape's left and top are measured inside layoutToAddSticker, so that container's
        // offset is added to find the shape's centre in the saved image, where it must still be
        // blue.
        int x = collage.layoutToAddSticker.getLeft() + shape.getLeft() + shape.getWidth() / 2;
        int y = collage.layoutToAddSticker.getTop() + shape.getTop() + shape.getHeight() / 2;
        int center = jpeg.getPixel(x, y);
        assertTrue(Integer.toHexString(center), Color.blue(center) > 200 && Color.red(center) < 60);

        LinearLayout opacity = collage.findViewById(R.id.opacity_seekbar_layout);
        // The opacity bar is the second child of the first row inside opacity_seekbar_layout.
        SeekBar bar = (SeekBar) ((LinearLayout) opacity.getChildAt(0)).getChildAt(1);
        // Progress 51 must give an opacity of 0.2, which is 51 / 255.
        bar.setProgress(51);
        assertEquals(0.2f, shape.getOpacity(), 0.01);

        // Delete removes the shape view from its container.
        collage.findViewById(R.id.stickDelete).performClick();
        assertEquals(0, collage.layoutToAddSticker.getChildCount());
    }
}
