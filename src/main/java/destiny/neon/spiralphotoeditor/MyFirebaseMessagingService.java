/*
 * Receives push messages and turns each into a system notification that opens SpleshActivity, with
 * the message's picture and title as extras. It also stores refreshed registration tokens in
 * private preferences. When the data payload carries a picture URL, the image is downloaded and
 * shown as a big picture; otherwise a plain notification is posted.
 */
package destiny.neon.spiralphotoeditor;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Kept per service instance, incremented before each notification and shown as its number.
     */
    public int notificationCount = 0;

    @Override
    public void onNewToken(final String token) {
        Log.e("newToken", "token refreshed");
        // Saved under key fb in the preferences file named _. apply() writes in the background and
        // does not report failure.
        getSharedPreferences("_", MODE_PRIVATE).edit().putString("fb", token).apply();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // A message with a data payload only has no notification part, and no title or text.
        String title = notification == null ? null : notification.getTitle();
        String body = notification == null ? null : notification.getBody();
        Map<String, String> data = remoteMessage.getData();
        Log.e("kkk", "" + remoteMessage.getFrom());
        Bundle bundle = new Bundle();
        bundle.putString("picture", data.get("picture"));

        Intent launchIntent = new Intent(this, SpleshActivity.class);
        launchIntent.putExtras(bundle);
        // Brings back an existing SpleshActivity, closing activities above it, and hands it this
        // intent instead of starting a second copy.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        launchIntent.putExtra("notificationname", title);

        // Request code 0 is the same for every message, and FLAG_ONE_SHOT lets the intent fire
        // only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, launchIntent, PendingIntent.FLAG_ONE_SHOT);
        final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, getString(R.string.notification_channel_id))
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(pendingIntent)
                .setContentInfo("Hello")
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_notification))
                .setColor(getResources().getColor(R.color.colorAccent))
                .setLights(Color.RED, 1000, 300)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setNumber(++notificationCount)
                .setSmallIcon(R.drawable.ic_notification);
        String imageUri = data.get("picture");
        // A null or empty picture skips the download. A failed download is logged, and the
        // notification still posts without the big picture.
        if (imageUri != null && !"".equals(imageUri)) {
            // onMessageReceived runs off the main thread, so this blocking fetch does not stall
            // the UI.
            try (InputStream in = new URL(imageUri).openConnection().getInputStream()) {
                final Bitmap bitmap = BitmapFactory.decodeStream(in);
                notificationBuilder.setStyle(
                        new NotificationCompat.BigPictureStyle()
                                .bigPicture(bitmap)
                                .setSummaryText(body));
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }

        final NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Notification channels exist from Android O on. Creating a channel whose id already
        // exists does not reset its settings, so this can run on every message. From O on, the
        // channel's lights and vibration apply instead of the builder's.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel channel = new NotificationChannel(getString(R.string.notification_channel_id),
                    "FCM", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("Firebase Cloud Messaging");
            channel.setShowBadge(true);
            channel.canShowBadge();
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
            notificationManager.createNotificationChannel(channel);
        }
        // The fixed id 0 means each message replaces the notification before it instead of adding
        // another.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
