package destiny.neon.spiralphotoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.editor.AppUtils;
import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * "Start the app": mvn test -Dtest=StartApp
 * Starts the content server's stand-in and points the app at it, then starts the manifest's
 * launcher activity (or -Dactivity=.SomeActivity), follows the screens it
 * hands over to (the splash opens the home screen) and writes the last one to
 * target/screenshots/start.png. Not in the normal suite (no *Test name).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")   // a common phone: 720 x 1280 pixels
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppUtils.contentServer = new ContentServer(ContentServer.DATA).url();
        String name = System.getProperty("activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        } else {
            if (name.startsWith(".")) name = context.getPackageName() + name;
            intent = new Intent().setClassName(context, name);
        }
        Activity activity = Screenshots.start(intent);
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null
                && next.getComponent() != null; ) {
            System.out.println(activity.getClass().getSimpleName() + " opened " + next.getComponent().getShortClassName());
            activity = Screenshots.start(next);
        }
        shadowOf(Looper.getMainLooper()).idle();
        File png = Screenshots.save(activity, "start");
        System.out.println("Started " + activity.getClass().getName() + "; screen: " + png.getAbsolutePath());
    }
}
