/*
 * Background intent service that handles two actions. ACTION_FOREGROUND_SERVICE goes through
 * showDefaultNotification to showForegroundNotification. That method builds a high-priority
 * notification on channel my_note_02, creates the channel on Android O and later, plays the given
 * ringtone, moves the service to the foreground and then blocks the worker thread for 20 seconds.
 * Tapping the notification sends ACTION_LAUNCH_NOTIFICATION back to this service, which cancels
 * all notifications and opens MainActivity in a fresh task. Other actions and a null intent are
 * ignored.
 */
package com.altanix.mynote.alarmmanager;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.altanix.mynote.R;
import com.altanix.mynote.core.MainApplication;
import com.altanix.mynote.ui.MainActivity;

import java.util.concurrent.TimeUnit;

public final class MainIntentService extends IntentService {

    public MainIntentService() {
        // The name labels the IntentService worker thread; intents are handled one at a time, so
        // the 20-second sleep holds back any intent queued behind it.
        super("MainIntentService");
    }
    
    public final void showForegroundNotification(Context context, int icon, String title, String message, Uri uri) {
        try {
            Intent intent = new Intent(context, MainIntentService.class);
            intent.setAction("MainIntentService.ACTION_LAUNCH_NOTIFICATION");
            // A tap reaches this service with ACTION_LAUNCH_NOTIFICATION, which opens the main
            // screen through onHandleIntent.
            PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, 0);


            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "my_note_02");
            notificationBuilder.setSmallIcon(icon);
            // DEFAULT_LIGHTS, part of DEFAULT_ALL, also sets FLAG_SHOW_LIGHTS.
            notificationBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);
            notificationBuilder.setContentTitle(title);
            notificationBuilder.setContentIntent(pendingIntent);
            notificationBuilder.setAutoCancel(true);
            // The builder's sound is cleared and the channel is created without sound; the
            // ringtone below is played directly by this service.
            notificationBuilder.setSound(null);
            notificationBuilder.setContentText(message);
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                String CHANNEL_ID = "my_note_02";

                NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, context.getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.enableLights(true);
                notificationChannel.enableVibration(true);
                notificationChannel.setSound(null, null);
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(notificationChannel);
                }
            }

            Ringtone ringtone = RingtoneManager.getRingtone(context, uri);
            ringtone.play();

            // The notification id is fixed at 1, so each call replaces the same foreground
            // notification.
            startForeground(1, notificationBuilder.build());
            // Keep the service in the foreground for 20 seconds.
            TimeUnit.SECONDS.sleep(20L);
        } catch (Throwable throwable) {
            // sleep can throw the checked InterruptedException; sneakyThrow rethrows it and any
            // other throwable unchanged, so this method declares no exceptions.
            throw sneakyThrow(throwable);
        }
    }
    
    @Override
    public void onHandleIntent(Intent intent) {
        if (intent != null && "MainIntentService.ACTION_LAUNCH_NOTIFICATION".equals(intent.getAction())) {

            Context context = MainApplication.companion.getInstance();
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                // cancelAll removes every notification this app has posted, not only the one that
                // was tapped.
                notificationManager.cancelAll();
            }

            Intent launchIntent = new Intent(this, MainActivity.class);
            // NEW_TASK is needed because a service has no task of its own; CLEAR_TASK discards any
            // existing task so that MainActivity starts at its root.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            launchIntent.putExtra("FROM_NOTIFICATION", "FROM_NOTIFICATION");
            this.startActivity(launchIntent);
            return;
        }

        if (intent != null && "MainIntentService.ACTION_FOREGROUND_SERVICE".equals(intent.getAction())) {
            showDefaultNotification();
        }
    }

    public final void showDefaultNotification() {
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Title and text are fixed strings, and the sound is the device's default notification
        // sound.
        showForegroundNotification(this, R.drawable.ic_launcher_foreground,
                "Title", "Foreground service", soundUri);
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    
}
