/*
 * Tests SaveImageActivity, which shows the image and path left in static fields by whichever
 * editor saved last: EditImageNewActivity, CollageEditActivity or SpiralEditActivity. The tests
 * check the preview's size and pixels, the full-size view and the back button that hides it, and
 * the chooser intents built by the four share buttons. They also check that going home or leaving
 * clears the editor's static fields and finishes the screen. One test starts the screen from the
 * real editor flow, while the others seed the static fields directly before building the activity.
 */
package destiny.neon.spiralphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import destiny.neon.spiralphotoeditor.collage.CollageEditActivity;

/**
 * Native graphics make getPixel return the colours that were actually drawn.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveImageActivityTest {

    private static Bitmap shown(SaveImageActivity screen) {
        // Expects img1 to hold a BitmapDrawable and returns its bitmap; any other drawable fails
        // the cast.
        return ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.img1)).getDrawable()).getBitmap();
    }

    @Test
    public void showsTheEditorsSavedImage() throws Exception {
        EditImageNewActivity editor = EditImageNewActivityTest.open();
        // The save button opens the next screen from another thread, so waitForNext polls until
        // the intent appears.
        editor.findViewById(R.id.ivoption).performClick();
        SaveImageActivity screen = (SaveImageActivity) Screenshots.start(Screenshots.waitForNext(editor));
        assertEquals(EditImageNewActivity.savedImagePath, ((TextView) screen.findViewById(R.id.txt_path)).getText().toString());
        Bitmap bitmap = shown(screen);
        assertEquals(320, bitmap.getWidth());
        assertEquals(Color.RED, bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
    }

    @Test
    public void previewSharesAndHome() {
        Bitmap saved = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        saved.eraseColor(Color.BLUE);
        CollageEditActivity.finalBitmap = saved;
        CollageEditActivity.savedImagePath = "/sdcard/Pictures/Spiral Photo Editor/Image-7.jpg";
        SaveImageActivity screen = Robolectric.buildActivity(SaveImageActivity.class).setup().get();
        // A 100 x 50 source comes out 160 pixels high, so the screen shows a rescaled copy rather
        // than the stored bitmap as is.
        assertEquals(160, shown(screen).getHeight());
        assertEquals("/sdcard/Pictures/Spiral Photo Editor/Image-7.jpg",
                ((TextView) screen.findViewById(R.id.txt_path)).getText().toString());

        screen.findViewById(R.id.view_image).performClick();
        // The view_image button opens the full-size view, and back closes only that view instead
        // of leaving the screen.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_big).getVisibility());
        screen.onBackPressed();
        assertEquals(View.GONE, screen.findViewById(R.id.ll_big).getVisibility());

        // These are parallel arrays: the null package for img_more means a send intent with no
        // target app.
        int[] buttons = {R.id.img_instagram, R.id.img_whatsapp, R.id.img_facebook, R.id.img_more};
        String[] packages = {"com.instagram.android", "com.whatsapp", "com.facebook.katana", null};
        for (int i = 0; i < buttons.length; i++) {
            screen.findViewById(buttons[i]).performClick();
            Intent chooser = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // Each share button wraps an image/jpeg ACTION_SEND, carrying a stream Uri, inside a
            // chooser.
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("image/jpeg", send.getType());
            assertEquals(packages[i], send.getPackage());
            assertNotNull((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM));
        }

        screen.findViewById(R.id.home).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Going home clears both collage statics, so a later SaveImageActivity finds no image.
        assertNull(CollageEditActivity.finalBitmap);
        assertNull(CollageEditActivity.savedImagePath);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backAgainLeavesAndClearsTheImage() {
        SpiralEditActivity.savedBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        SpiralEditActivity.savedImagePath = "/x.jpg";
        SaveImageActivity screen = Robolectric.buildActivity(SaveImageActivity.class).setup().get();
        // With the full-size view closed, back leaves the screen and clears the spiral editor's
        // statics.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertNull(SpiralEditActivity.savedBitmap);
        assertNull(SpiralEditActivity.savedImagePath);
        // opened again with no image, as after the process was restarted, it leaves at once
        assertTrue(Robolectric.buildActivity(SaveImageActivity.class).setup().get().isFinishing());
    }
}
