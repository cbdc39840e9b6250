/*
 * Static helpers that route log lines to MessageUtil and post the reminder notification.
 * showNotification first makes sure a channel for the given sound exists. It then builds a
 * high-priority, auto-cancelling notification whose tap starts MainIntentService.
 */
package common.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.altanix.mynote.R;
import com.altanix.mynote.alarmmanager.MainIntentService;

import h.x.MessageUtil;

/** Logging and the reminder notification. */
public final class Notifier {
    private Notifier() {
    }

    public static void log(String message) {
        MessageUtil.logInfo(message);
    }

    public static void logError(String message) {
        MessageUtil.logError(message);
    }

    /**
     * Posts a notification playing sound; a tap reaches MainIntentService's ACTION_LAUNCH_NOTIFICATION.
     * A channel's sound is fixed once created, so each sound has its own channel.
     */
    public static void showNotification(Context context, int icon, String title, String message, Uri sound) {
        // sound must be non-null; e.g. a hash of 12345 gives channel my_note_01_12345, so equal
        // sounds share a channel.
        String channelId = "my_note_01_" + sound.hashCode();
        // Channels exist only from API 26; older devices ignore the channel id and use the sound
        // and priority set on the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, context.getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setSound(sound, Notification.AUDIO_ATTRIBUTES_DEFAULT);
            NotificationManagerCompat.from(context).createNotificationChannel(channel);
        }
        Intent intent = new Intent(context, MainIntentService.class);
        intent.setAction("MainIntentService.ACTION_LAUNCH_NOTIFICATION");
        // The request code is always 0 and the intent is always the same, so all these
        // notifications share one PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, 0);
        Notification notification = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(message)
                .setSound(sound)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
        // The id comes from the current time cut to an int, so each post usually gets a new id and
        // does not replace an earlier notification.
        NotificationManagerCompat.from(context).notify((int) System.currentTimeMillis(), notification);
    }
}
