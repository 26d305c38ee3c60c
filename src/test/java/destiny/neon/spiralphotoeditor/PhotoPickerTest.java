/*
 * Tests the photo pickers against FakeMediaStore with two albums: Camera holds three 64x48 photos
 * (ids 1 to 3) and Screenshots two 32x32 photos (ids 4 and 5). Each test sets
 * AppUtils.selectionType and the pos extra, builds a picker, and polls until the album list has an
 * adapter. Albums open by item clicks on listView, and photos by item clicks on the album
 * fragment's grid. What a photo tap does depends on mode and pos: pos 2 returns a result URI, 3
 * opens the edit screen, 1 the spiral editor, and two_image collects photos for a collage.
 */
package destiny.neon.spiralphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.IntStream;

import com.bumptech.glide.Glide;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.editor.AppUtils;
import app.gallery.ImageItem;
import destiny.neon.spiralphotoeditor.collage.CollageEditActivity;
import destiny.neon.spiralphotoeditor.gallery.Photo_CollagePhotoSelector;
import destiny.neon.spiralphotoeditor.gallery.Photo_MultiPhotoSelectorActivity;
import destiny.neon.spiralphotoeditor.gallery.Photo_Single_BlurActivity;
import destiny.neon.spiralphotoeditor.gallery.PhotoChooseScrollView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoPickerTest {
    /**
     * Camera colours in insertion order, so their indices also give ids 1 to 3 and the expected
     * grid order.
     */
    private static final int[] CAMERA = {Color.RED, Color.YELLOW, Color.CYAN};
    /**
     * The Camera PNG files, kept so tests can compare the paths handed to the editors.
     */
    private final List<File> camera = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Glide.tearDown();   // other tests' pictures stand in its cache under the same URIs
        FakeMediaStore.install();
        for (int color : CAMERA) camera.add(FakeMediaStore.addPhoto("1", "Camera", color, 64, 48));
        // The Screenshots rows get ids 4 and 5, so fileOf(4) below is the blue photo.
        FakeMediaStore.addPhoto("2", "Screenshots", Color.BLUE, 32, 32);
        FakeMediaStore.addPhoto("2", "Screenshots", Color.GREEN, 32, 32);
    }

    private static Photo_MultiPhotoSelectorActivity open(Class<? extends Photo_MultiPhotoSelectorActivity> cls,
                                                         String mode, int pos) throws Exception {
        AppUtils.selectionType = mode;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("pos", pos);
        Photo_MultiPhotoSelectorActivity picker = Robolectric.buildActivity(cls, intent).setup().get();
        // The adapter may arrive only after the looper idles, so this polls for up to ten seconds.
        Screenshots.idleUntil(() -> picker.listView.getAdapter() != null, Duration.ofSeconds(10));
        return picker;
    }

    /**
     * Album order is not assumed: this returns the index whose first photo carries the bucket
     * name, and fails the test if no album matches.
     */
    private static int albumNamed(Photo_MultiPhotoSelectorActivity picker, String name) {
        for (int i = 0; i < picker.adapter.getCount(); i++) {
            if (picker.adapter.buckets.get(i).get(0).bucketName.equals(name)) return i;
        }
        throw new AssertionError("no album " + name);
    }

    private static void openAlbum(Photo_MultiPhotoSelectorActivity picker, String name) {
        picker.listView.performItemClick(null, albumNamed(picker, name), 0);
        // Idles the main looper after the click so queued UI work has run before the asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Each cell of the open album is a square as wide as a column, showing its own photo. Each cell
     * is drawn by itself: the grid's fade-in runs on frame time, which Robolectric doesn't advance.
     */
    private static void assertGridShows(Photo_MultiPhotoSelectorActivity picker, int... colors) throws Exception {
        GridView grid = picker.albumFragment.gridView;
        // Waits until the grid has one child per expected colour and every child's imgView holds a
        // drawable.
        Screenshots.idleUntil(() -> grid.getChildCount() == colors.length && IntStream.range(0, colors.length)
                .allMatch(i -> ((ImageView) grid.getChildAt(i).findViewById(R.id.imgView)).getDrawable() != null),
                Duration.ofSeconds(10));
        for (int i = 0; i < colors.length; i++) {
            View cell = grid.getChildAt(i);
            assertEquals(grid.getColumnWidth(), cell.getWidth());
            assertEquals(cell.getWidth(), cell.getHeight());
            Bitmap shown = Bitmap.createBitmap(cell.getWidth(), cell.getHeight(), Bitmap.Config.ARGB_8888);
            cell.draw(new Canvas(shown));
            // Samples the centre pixel of the cell drawn into a bitmap and expects the exact
            // colour of that photo.
            assertEquals(colors[i], shown.getPixel(cell.getWidth() / 2, cell.getHeight() / 2));
        }
    }

    private static void tapPhoto(Photo_MultiPhotoSelectorActivity picker, int position) {
        // The position doubles as the row id.
        picker.albumFragment.gridView.performItemClick(null, position, position);
    }

    @Test
    public void listsAlbumsOpensOneAndGoesBack() throws Exception {
        Photo_MultiPhotoSelectorActivity picker = open(Photo_Single_BlurActivity.class, "one_image", 5);
        // Two albums from two bucket ids, regardless of how many photos each holds.
        assertEquals(2, picker.adapter.getCount());
        View row = picker.adapter.getView(albumNamed(picker, "Screenshots"), null, picker.listView);
        assertEquals("Screenshots", ((TextView) row.findViewById(R.id.title)).getText().toString());
        // The info line shows the album's photo count in parentheses.
        assertEquals("(2)", ((TextView) row.findViewById(R.id.info)).getText().toString());

        openAlbum(picker, "Camera");
        assertGridShows(picker, CAMERA);
        assertEquals("Camera", picker.titleText.getText().toString());
        // Opening an album hides the list and shows the fragment; back reverses this and resets
        // the title to Album.
        assertEquals(View.GONE, picker.listView.getVisibility());
        assertTrue(picker.albumFragment.isVisible());
        assertEquals(3, picker.albumFragment.gridView.getAdapter().getCount());

        picker.findViewById(R.id.back).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Album", picker.titleText.getText().toString());
        assertEquals(View.VISIBLE, picker.listView.getVisibility());
        assertTrue(picker.albumFragment.isHidden());

        openAlbum(picker, "Screenshots");
        assertEquals(2, picker.albumFragment.gridView.getAdapter().getCount());
        picker.findViewById(R.id.back).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // With the list already showing, back finishes the picker.
        picker.findViewById(R.id.back).performClick();
        assertTrue(picker.isFinishing());
    }

    @Test
    public void onePhotoForAResultReturnsItsUri() throws Exception {
        Photo_MultiPhotoSelectorActivity picker = open(Photo_Single_BlurActivity.class, "one_image", 2);
        openAlbum(picker, "Camera");
        // Position 1 in Camera is the yellow photo, id 2, so with pos 2 the result carries
        // uriOf(2) in its uris list.
        tapPhoto(picker, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(Arrays.asList(FakeMediaStore.uriOf(2).toString()),
                shadowOf(picker).getResultIntent().getStringArrayListExtra("uris"));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void homeEditOpensTheEditorWithThePath() throws Exception {
        Photo_MultiPhotoSelectorActivity picker = open(Photo_Single_BlurActivity.class, "one_image", 3);
        openAlbum(picker, "Screenshots");
        tapPhoto(picker, 0);
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(EditImageNewActivity.class.getName(), next.getComponent().getClassName());
        // Position 0 in Screenshots is id 4; the edit screen receives that file's path in the crop
        // extra.
        assertEquals(FakeMediaStore.fileOf(4).getPath(), next.getStringExtra("crop"));
    }

    @Test
    public void homePhotoOpensTheSpiralEditorWithThePath() throws Exception {
        Photo_MultiPhotoSelectorActivity picker = open(Photo_Single_BlurActivity.class, "one_image", 1);
        openAlbum(picker, "Camera");
        tapPhoto(picker, 0);
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(SpiralEditActivity.class.getName(), next.getComponent().getClassName());
        // The spiral editor gets the path through its static photoPath, not through an extra.
        assertEquals(camera.get(0).getPath(), SpiralEditActivity.photoPath);
    }

    @Test
    public void collageModeFillsThePhotosAndTheirLayout() throws Exception {
        Photo_MultiPhotoSelectorActivity picker = open(Photo_CollagePhotoSelector.class, "two_image", 0);
        assertEquals(View.VISIBLE, picker.findViewById(R.id.done).getVisibility());
        openAlbum(picker, "Camera");
        assertGridShows(picker, CAMERA);
        tapPhoto(picker, 0);
        // reset empties the shared photoContainer, undoing the first tap, so the count below
        // includes only the three later taps.
        picker.findViewById(R.id.reset).performClick();
        assertEquals(0, PhotoChooseScrollView.photoContainer.getChildCount());
        for (int i = 0; i < 3; i++) tapPhoto(picker, i);
        assertEquals(3, PhotoChooseScrollView.photoContainer.getChildCount());

        picker.findViewById(R.id.done).performClick();
        // done copies the chosen URIs into AppUtils.imageUris in tap order.
        assertEquals(Arrays.asList(FakeMediaStore.uriOf(1).toString(), FakeMediaStore.uriOf(2).toString(),
                FakeMediaStore.uriOf(3).toString()), AppUtils.imageUris);
        // done also sets the static frameIndex, which three photos leave at 4.
        assertEquals(4, AppUtils.frameIndex);
        assertEquals(CollageEditActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyLibraryListsNoAlbum() throws Exception {
        // Reinstalls the store with no rows, replacing the photos setUp added.
        FakeMediaStore.install();
        AppUtils.selectionType = "one_image";
        Photo_MultiPhotoSelectorActivity picker = Robolectric.buildActivity(Photo_Single_BlurActivity.class).setup().get();
        // No adapter should ever appear, so a fixed wait and then an idle take the place of
        // polling.
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(picker.listView.getAdapter());
    }

    @Test
    public void thumbnailsDecodeFromContentUris() {
        // The item has only an id; loadThumbnail reads photo 1, the red one, through the content
        // provider.
        ImageItem item = new ImageItem();
        item.imageId = "1";
        Bitmap thumb = item.loadThumbnail(RuntimeEnvironment.getApplication(), 20);
        // Asking for 20 gives a 20x20 bitmap even though the source is 64x48.
        assertEquals(20, thumb.getWidth());
        assertEquals(20, thumb.getHeight());
        assertEquals(Color.RED, thumb.getPixel(10, 10));
    }
}
