/*
 * Drives the collage editor under Robolectric with native graphics and a fake media store.
 * collageOf picks one solid-colour photo per colour through the collage picker and opens the
 * collage those picks start. The tests then read the activity's fields, the cell bitmaps and the
 * saved file to check what each control did. assertCellsFollow ties every cell's position and
 * width to the fractional rectangles of a layout, so it can be reused after the first layout,
 * after a layout picked from the grid and after a border change. Static fields in AppUtils and
 * CollageEditActivity carry values between the screens and the test.
 */
package destiny.neon.spiralphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.editor.AppUtils;
import app.imageutil.UvLayouts;
import destiny.neon.spiralphotoeditor.collage.CollageEditActivity;
import destiny.neon.spiralphotoeditor.gallery.Photo_CollagePhotoSelector;
import destiny.neon.spiralphotoeditor.gallery.Photo_MultiPhotoSelectorActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowMediaStoreImages.class)
public class CollageEditActivityTest {
    /**
     * The photo colours in picking order; each one is later found again at the centre of its cell.
     */
    static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE};

    private static void idle() {
        // Runs the tasks now due on the paused main looper, so posted work such as list layout and
        // click handlers finishes before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks one photo a colour through the collage picker and opens the collage it makes. */
    static CollageEditActivity collageOf(int... colors) throws Exception {
        FakeMediaStore.install();
        // Every photo is 80 by 40 pixels; the rotation test relies on that size when it expects 40
        // by 80 after a quarter turn.
        for (int color : colors) FakeMediaStore.addPhoto("1", "Camera", color, 80, 40);
        // The selection type is a static field in AppUtils, so it is set before the picker
        // activity is built.
        AppUtils.selectionType = "two_image";
        Photo_MultiPhotoSelectorActivity picker = Robolectric.buildActivity(Photo_CollagePhotoSelector.class).setup().get();
        // The album list fills in later, so the test waits up to ten seconds for its adapter
        // before clicking it.
        Screenshots.idleUntil(() -> picker.listView.getAdapter() != null, Duration.ofSeconds(10));
        // Position 0 is the first album, the one the photos above were added to.
        picker.listView.performItemClick(null, 0, 0);
        idle();
        // Each grid position is clicked once and in order, so cell i of the collage shows
        // colors[i].
        for (int i = 0; i < colors.length; i++) picker.albumFragment.gridView.performItemClick(null, i, i);
        picker.findViewById(R.id.done).performClick();
        // Done starts the collage by an intent; that intent is launched here as a running
        // activity.
        CollageEditActivity collage = (CollageEditActivity) Screenshots.start(shadowOf(picker).getNextStartedActivity());
        idle();
        return collage;
    }

    /**
     * The cast holds only while the cell's ImageView shows a BitmapDrawable.
     */
    private static Bitmap cell(CollageEditActivity collage, int index) {
        return ((BitmapDrawable) collage.imageViews.get(index).getDrawable()).getBitmap();
    }

    /** Each cell stands where its layout says, the gap between cells taken off. */
    private static void assertCellsFollow(CollageEditActivity collage, ArrayList<float[]> layout) {
        int width = collage.collageLayout.getLayoutParams().width, height = collage.collageLayout.getLayoutParams().height;
        for (int i = 0; i < layout.size(); i++) {
            View cell = collage.frameLayouts.get(i);
            float[] r = layout.get(i);
            // r[0], r[1] and r[2] are the left, top and width fractions, and the cell sits half a
            // border in from its share. For example, a width of 1000, r[0] of 0.5 and a border of
            // 10 give x = 5 + 500 = 505, with half a pixel allowed either way.
            assertEquals(collage.borderWidth / 2 + (int) (r[0] * width), cell.getX(), 0.5);
            assertEquals(collage.borderWidth / 2 + (int) (r[1] * height), cell.getY(), 0.5);
            // The width loses a whole border, half on each side, so with the same numbers and r[2]
            // of 0.5 the cell is 500 - 10 = 490 wide.
            assertEquals((int) (r[2] * width) - collage.borderWidth, cell.getLayoutParams().width);
        }
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
    }

    @Test
    public void buildsTheGridChangesItsLayoutAndSaves() throws Exception {
        CollageEditActivity collage = collageOf(COLORS);
        ArrayList<ArrayList<float[]>> layouts = new UvLayouts().layouts;
        // With three photos the editor is expected to start on layout 4.
        assertEquals(4, AppUtils.frameIndex);
        assertCellsFollow(collage, layouts.get(4));
        // Point (40, 20) is the centre of each 80 by 40 photo, so an unchanged cell gives back its
        // exact colour.
        for (int i = 0; i < 3; i++) assertEquals(COLORS[i], cell(collage, i).getPixel(40, 20));

        // changeGrid opens the grid panel. Row 2 then picks a frame that currentFrame must match
        // in cell count and placement, and that frameIndices maps row 2 to.
        collage.findViewById(R.id.changeGrid).performClick();
        assertEquals(View.VISIBLE, collage.frameGridLayout.getVisibility());
        EditImageNewActivityTest.tapRow(collage.frameRecycler, 2, R.id.backgroundimg);
        assertSame(layouts.get(6).size(), collage.currentFrame.size());
        assertCellsFollow(collage, collage.currentFrame);
        assertEquals(collage.collageFrames.layouts.get(collage.frameIndices.get(2)), collage.currentFrame);

        // Every name but Image-0 is taken, so the save must use Image-0 and leave the other files
        // untouched.
        File dir = EditImageNewActivityTest.takeAllNamesButOne();
        collage.findViewById(R.id.save).performClick();
        // The save counts as done once the next activity started is the save screen.
        assertEquals(SaveImageActivity.class.getName(), Screenshots.waitForNext(collage).getComponent().getClassName());
        EditImageNewActivityTest.assertSavedBesideTheOthers(dir, CollageEditActivity.savedImagePath);
        File saved = new File(CollageEditActivity.savedImagePath);
        assertTrue(saved.getParent().endsWith("Spiral Photo Editor") && saved.length() > 0);
        Bitmap jpeg = android.graphics.BitmapFactory.decodeFile(saved.getPath());
        View first = collage.frameLayouts.get(0);
        // The JPEG is sampled at the middle of the first cell, which holds the red photo; loose
        // bounds allow for compression.
        int pixel = jpeg.getPixel((int) first.getX() + first.getWidth() / 2, (int) first.getY() + first.getHeight() / 2);
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 200 && Color.green(pixel) < 60);
    }

    /** Scrolls a list to the row and draws it as it shows. */
    private static Bitmap row(RecyclerView list, int position) throws Exception {
        View row = EditImageNewActivityTest.rowAt(list, position);
        // The row is drawn into a bitmap of its own size, so pixels are read in row coordinates,
        // exactly as the row paints them.
        Bitmap shown = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
        row.draw(new Canvas(shown));
        return shown;
    }

    private static void assertNear(int expected, int actual) {
        // Each channel may differ by up to 15; the failure message shows the actual colour in hex.
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 16
                && Math.abs(Color.green(expected) - Color.green(actual)) < 16 && Math.abs(Color.blue(expected) - Color.blue(actual)) < 16);
    }

    @Test
    public void backgroundBorderAndRatio() throws Exception {
        CollageEditActivity collage = collageOf(COLORS[0], COLORS[1]);
        collage.findViewById(R.id.background).performClick();
        // Each plain swatch row must paint its own hex colour at its centre, in the order of
        // colorHexes.
        for (int i = 0; i < collage.colorHexes.length; i++) {
            Bitmap swatch = row(collage.bgColorRecycler, i);
            assertEquals(Color.parseColor(collage.colorHexes[i]), swatch.getPixel(swatch.getWidth() / 2, swatch.getHeight() / 2));
        }
        // the first gradient runs from #DC7C3B at the top to #3BDC7C at the bottom
        Bitmap gradient = row(collage.bgColorRecycler, collage.colorHexes.length);
        // An inset of 4 dp plus 3 px keeps both samples that far from the row's top and bottom
        // edges.
        int inset = AppUtils.dpToPx(4) + 3;
        assertNear(Color.parseColor("#DC7C3B"), gradient.getPixel(gradient.getWidth() / 2, inset));
        assertNear(Color.parseColor("#3BDC7C"), gradient.getPixel(gradient.getWidth() / 2, gradient.getHeight() - 1 - inset));
        // The image in colour row 5 sets stickerView's background to the very drawable at
        // colorDrawables index 5, which is checked by identity.
        EditImageNewActivityTest.tapRow(collage.bgColorRecycler, 5, R.id.circleImage);
        assertSame(collage.colorDrawables.get(5), collage.stickerView.getBackground());
        // A texture row instead gives templateLayout a bitmap background.
        EditImageNewActivityTest.tapRow(collage.textureRecycler, 1, R.id.backgroundimg);
        assertTrue(collage.templateLayout.getBackground() instanceof BitmapDrawable);

        // A click on the parent view closes the background panel.
        collage.findViewById(R.id.parent).performClick();
        assertEquals(View.GONE, collage.backgroundLayout.getVisibility());

        collage.findViewById(R.id.border).performClick();
        // setProgress calls the bar's listener at once, so borderWidth and the cells can be
        // checked straight away; a border of 60 takes 30 px off each side of every cell.
        collage.borderSeekBar.setProgress(60);
        assertEquals(60, collage.borderWidth);
        assertCellsFollow(collage, collage.currentFrame);
        collage.onBackPressed();
        assertEquals(View.GONE, collage.borderLayout.getVisibility());

        collage.findViewById(R.id.cropRatio).performClick();
        // Ratio row 10 is expected to give 16:9 once the 15 dp margin is added back. The check
        // uses integer division: if width plus margin is 720, then 720 / 16 * 9 = 405 must equal
        // height plus margin.
        EditImageNewActivityTest.tapRow(collage.cropModeRecycler, 10, R.id.tv_backgraound);
        int width = collage.stickerView.getLayoutParams().width, height = collage.stickerView.getLayoutParams().height;
        int margin = AppUtils.dpToPx(15);
        assertEquals((width + margin) / 16 * 9, height + margin);
    }

    @Test
    public void aCellIsRotatedFlippedFilteredAndChanged() throws Exception {
        CollageEditActivity collage = collageOf(COLORS[0], COLORS[1]);
        // A tap on the second cell (down, then up 30 ms later at 5, 5) selects it, sets
        // AppUtils.selectedImageIndex to 1 and shows the image tools.
        tap(collage.imageViews.get(1));
        assertEquals(1, AppUtils.selectedImageIndex);
        assertEquals(View.VISIBLE, collage.imageOperationLayout.getVisibility());

        // A quarter turn makes the 80 by 40 bitmap 40 by 80.
        collage.findViewById(R.id.rotateImage).performClick();
        assertEquals(40, cell(collage, 1).getWidth());
        assertEquals(80, cell(collage, 1).getHeight());
        // The photo is one solid colour, so after the flip any pixel, here (20, 40), is still
        // green.
        collage.findViewById(R.id.flipImageH).performClick();
        assertEquals(Color.GREEN, cell(collage, 1).getPixel(20, 40));

        collage.findViewById(R.id.filter).performClick();
        // Filter row 3 is expected to turn the cell grey, with red, green and blue equal at the
        // sample point.
        EditImageNewActivityTest.tapRow(collage.filterRecycler, 3, R.id.recycleImage);
        int grey = cell(collage, 1).getPixel(40, 20);
        assertEquals(Color.red(grey), Color.green(grey));
        assertEquals(Color.green(grey), Color.blue(grey));

        collage.findViewById(R.id.scaleImage).performClick();
        // Progress 20 must yield a scale of 1.2, that is 1 + 20 / 100, once the looper has run for
        // a second.
        collage.scaleSeekBar.setProgress(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1.2f, collage.touchListeners.get(1).transformState.getScale(), 0.01);

        // This is the store's third photo, after the two cell photos, so uriOf(3) names it.
        FakeMediaStore.addPhoto("2", "Other", Color.YELLOW, 30, 30);
        collage.findViewById(R.id.changeImage).performClick();
        Intent pick = shadowOf(collage).getNextStartedActivity();
        // Change Image starts a picker whose pos extra must be 8; the test then answers it with
        // the third photo's URI.
        assertEquals(8, pick.getIntExtra("pos", 0));
        shadowOf(collage).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("uris", new ArrayList<>(Arrays.asList(FakeMediaStore.uriOf(3).toString()))));
        // The yellow photo is 30 by 30, so (5, 5) falls inside it; its URI also replaces index 1
        // of AppUtils.imageUris.
        assertEquals(Color.YELLOW, cell(collage, 1).getPixel(5, 5));
        assertEquals(FakeMediaStore.uriOf(3).toString(), AppUtils.imageUris.get(1));

        collage.findViewById(R.id.doneImage).performClick();
        // Done closes the selection. The first back then hides the image tools and the second asks
        // whether to leave.
        collage.onBackPressed();
        assertEquals(View.GONE, collage.imageOperationLayout.getVisibility());
        collage.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the dialog finishes the activity, which can take looper time, hence the wait.
        Screenshots.idleUntil(collage::isFinishing, Duration.ofSeconds(10));
    }
}
