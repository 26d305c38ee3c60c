package destiny.neon.spiralphotoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Helpers for screen tests; needs @GraphicsMode(NATIVE) on the test for real pixels. */
final class Screenshots {
    private Screenshots() { }

    /** Draws the activity's decor view into a bitmap and writes target/screenshots/NAME.png. */
    static File save(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots", name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return out;
    }

    /** Runs the main looper (and lets background threads, e.g. Glide's, work) until done. */
    static void idleUntil(BooleanSupplier done, Duration timeout) throws InterruptedException {
        long end = System.nanoTime() + timeout.toNanos();
        while (!done.getAsBoolean()) {
            if (System.nanoTime() > end) throw new AssertionError("timed out after " + timeout);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Waits for the screen that FROM opens (the gates open it from a timer thread) and returns its intent. */
    static Intent waitForNext(Activity from) throws InterruptedException {
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null, Duration.ofSeconds(10));
        return shadowOf(from).getNextStartedActivity();
    }

    /** Sets up the activity that an intent names, as the platform would start it. */
    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
