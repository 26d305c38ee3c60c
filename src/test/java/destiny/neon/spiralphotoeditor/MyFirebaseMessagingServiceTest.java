/*
 * Tests the push-message service. Each message posts notification id 0 on the spiral_photo_editor
 * channel, replacing the previous one and raising its number. The notification's tap intent opens
 * the splash and carries the title. A picture that loads gives the big-picture style, and one that
 * fails still leaves a plain notification, as does a message that has only data. A refreshed token
 * is kept in shared preferences. Native graphics mode lets the PNG files the tests write decode to
 * real bitmaps.
 */
package destiny.neon.spiralphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyFirebaseMessagingServiceTest {
    /**
     * The application's NotificationManager; its shadow exposes what the service posted, by id.
     */
    private final NotificationManager manager = (NotificationManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * Builds a RemoteMessage from a raw bundle: the gcm.n. entries give it a title and body, and
     * picture, when present, is an ordinary data entry.
     */
    private static RemoteMessage message(String title, String body, String picture) {
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", title);
        bundle.putString("gcm.n.body", body);
        if (picture != null) bundle.putString("picture", picture);
        return new RemoteMessage(bundle);
    }

    /**
     * Writes an 8x8 PNG to a temp file and returns its file: URI for use as the picture entry.
     */
    private static String pictureFile() throws Exception {
        File png = File.createTempFile("push", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png.toURI().toString();
    }

    @Test
    public void eachMessageReplacesTheNotificationThatOpensTheSplash() throws Exception {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(message("Hello", "first", null));
        Notification first = shadowOf(manager).getNotification(0);
        assertEquals("Hello", shadowOf(first).getContentTitle().toString());
        assertEquals("first", shadowOf(first).getContentText().toString());
        assertEquals("spiral_photo_editor", first.getChannelId());
        // number counts the messages so far: 1 here, 2 after the second message.
        assertEquals(1, first.number);
        // No template extra means no special style, so no picture.
        assertNull(first.extras.getString(Notification.EXTRA_TEMPLATE));
        Intent open = shadowOf(first.contentIntent).getSavedIntent();
        assertEquals(SpleshActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Hello", open.getStringExtra("notificationname"));

        service.onMessageReceived(message("Look", "second", pictureFile()));
        // Same id 0, so the second message replaces the first instead of adding a new
        // notification.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification second = shadowOf(manager).getNotification(0);
        assertEquals("Look", shadowOf(second).getContentTitle().toString());
        assertEquals(2, second.number);
        assertEquals("android.app.Notification$BigPictureStyle", second.extras.getString(Notification.EXTRA_TEMPLATE));
    }

    @Test
    public void aDataOnlyMessageStillPostsTheNotification() throws Exception {
        Bundle data = new Bundle();
        data.putString("picture", pictureFile());
        // This bundle has no gcm.n. entries, only data, yet a notification is still posted.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        Notification posted = shadowOf(manager).getNotification(0);
        assertEquals("android.app.Notification$BigPictureStyle", posted.extras.getString(Notification.EXTRA_TEMPLATE));
        assertEquals(SpleshActivity.class.getName(),
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aPictureThatFailsToLoadStillPostsTheNotification() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // The file URI points nowhere, so loading fails and the notification keeps no style.
        service.onMessageReceived(message("Hello", "text", "file:///no/such/picture.png"));
        Notification posted = shadowOf(manager).getNotification(0);
        assertNotNull(posted);
        assertNull(posted.extras.getString(Notification.EXTRA_TEMPLATE));
    }

    @Test
    public void keepsTheRefreshedToken() {
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("token-1");
        // The token is stored in the preferences file "_" under the key "fb".
        assertEquals("token-1", RuntimeEnvironment.getApplication()
                .getSharedPreferences("_", Context.MODE_PRIVATE).getString("fb", null));
    }
}
