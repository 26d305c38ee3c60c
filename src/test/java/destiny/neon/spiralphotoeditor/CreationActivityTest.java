/*
 * Checks the creations list against the folder the editors save to; each test first deletes the
 * files in that folder. One test fills the folder with an editor save renamed to Image-2.jpg and a
 * red Image-1.jpg written here, opens the list from the home screen, opens the red picture and
 * goes back. The other test checks that an empty folder gives an empty list.
 */
package destiny.neon.spiralphotoeditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import destiny.neon.spiralphotoeditor.creation.CreationActivity;
import destiny.neon.spiralphotoeditor.creation.CreationClickActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreationActivityTest {
    /**
     * The same folder the other tests check saved files against.
     */
    private final File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            "Spiral Photo Editor");

    @Before
    public void emptyFolder() {
        // listFiles gives null when the folder does not exist, and then nothing is deleted; only
        // files are removed, and these tests write no subfolders.
        File[] files = dir.listFiles();
        if (files != null) for (File file : files) file.delete();
    }

    /** Writes a JPEG into the editors' folder as they do. */
    private void save(String name, int color) throws Exception {
        dir.mkdirs();
        // A 40 by 30 solid picture; at JPEG quality 90 a solid colour stays close enough for the
        // later red check.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void listsTheCreationsOpensOneAndGoesBack() throws Exception {
        // The editor's own save writes a real JPEG under a name it picks; that file is renamed so
        // the list holds two known names.
        EditImageNewActivity editor = EditImageNewActivityTest.open();
        editor.findViewById(R.id.ivoption).performClick();
        Screenshots.waitForNext(editor);
        File edited = new File(EditImageNewActivity.savedImagePath);
        assertTrue(edited.renameTo(new File(dir, "Image-2.jpg")));
        save("Image-1.jpg", Color.RED);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Whatever the home screen started on launch is read off first, so the next read gives the
        // screen the creation button opens.
        shadowOf(home).getNextStartedActivity();
        home.findViewById(R.id.iv_creation).performClick();
        CreationActivity list = (CreationActivity) Screenshots.start(shadowOf(home).getNextStartedActivity());

        // Both files must be listed. The row order isn't checked, so the names are sorted before
        // they are compared.
        assertEquals(2, list.recyclerView.getAdapter().getItemCount());
        TextView first = list.recyclerView.getChildAt(0).findViewById(R.id.image_path);
        TextView second = list.recyclerView.getChildAt(1).findViewById(R.id.image_path);
        String[] names = {first.getText().toString(), second.getText().toString()};
        Arrays.sort(names);
        assertArrayEquals(new String[]{"Image-1.jpg", "Image-2.jpg"}, names);

        // Picks whichever row shows Image-1.jpg, the red picture.
        int red = first.getText().toString().equals("Image-1.jpg") ? 0 : 1;
        list.recyclerView.getChildAt(red).findViewById(R.id.galleryImage).performClick();
        Intent open = Screenshots.waitForNext(list);
        assertEquals(CreationClickActivity.class.getName(), open.getComponent().getClassName());
        // Opening a picture also finishes the list.
        assertTrue(list.isFinishing());

        CreationClickActivity one = (CreationClickActivity) Screenshots.start(open);
        Bitmap shown = ((BitmapDrawable) ((ImageView) one.findViewById(R.id.image)).getDrawable()).getBitmap();
        // (20, 15) is the middle of the 40 by 30 red picture; loose bounds allow for JPEG
        // decoding.
        int pixel = shown.getPixel(20, 15);
        assertTrue(Color.red(pixel) > 200 && Color.blue(pixel) < 50);

        // Back from the single picture starts the list again and finishes this screen.
        one.onBackPressed();
        assertEquals(CreationActivity.class.getName(), shadowOf(one).getNextStartedActivity().getComponent().getClassName());
        assertTrue(one.isFinishing());
    }

    @Test
    public void anEmptyFolderListsNothing() {
        // The folder was emptied before the test, so the list has no rows.
        CreationActivity list = Robolectric.buildActivity(CreationActivity.class).setup().get();
        assertEquals(0, list.recyclerView.getAdapter().getItemCount());
    }
}
