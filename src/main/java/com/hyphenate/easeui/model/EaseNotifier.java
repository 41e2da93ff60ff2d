/*
 * Builds and posts notifications for a new message or a plain text. notify(message) asks the
 * provider, if one is set, for title, text, icon and launch intent, falling back to empty strings
 * and the app icon. show then creates the channel on Android O and later, falls back to the app's
 * launch intent and posts under one fixed id, so each new notice replaces the last one.
 */
package com.hyphenate.easeui.model;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.hyphenate.chat.EMMessage;

/**
 * Shows new-message notifications; a provider gives their title, text, icon and the intent they open.
 */
public class EaseNotifier {
    /**
     * One channel serves every notice, and creating it again with the same id on each show is
     * allowed.
     */
    private static final String CHANNEL_ID = "hyphenate_chatuidemo_notification";
    /**
     * Used both as the notification id and as the PendingIntent request code.
     */
    private static final int NOTIFY_ID = 341;
    private final Context appContext;
    private EaseNotificationInfoProvider provider;

    public EaseNotifier(Context context) {
        // Keeps the application context so that a passed activity is not held alive.
        this.appContext = context.getApplicationContext();
    }

    public void setNotificationInfoProvider(EaseNotificationInfoProvider provider) {
        this.provider = provider;
    }

    public void notify(EMMessage message) {
        String title = "";
        String text = "";
        int icon = appContext.getApplicationInfo().icon;
        Intent intent = null;
        if (provider != null) {
            // init is called before any getter for the same message.
            provider.init(message);
            title = provider.getTitle(message);
            text = provider.getDisplayedText(message);
            if (text == null) {
                // A null displayed text falls back to the latest-text form, with one sender and
                // one message.
                text = provider.getLatestText(message, 1, 1);
            }
            // Zero means the provider gives no icon, so the app icon stays; the provider is asked
            // twice for it.
            if (provider.getSmallIcon(message) != 0) {
                icon = provider.getSmallIcon(message);
            }
            intent = provider.getLaunchIntent(message);
        }
        show(title, text, icon, intent);
    }

    public void notify(String content) {
        show(appContext.getApplicationInfo().loadLabel(appContext.getPackageManager()).toString(), content,
                appContext.getApplicationInfo().icon, null);
    }

    /**
     * Alert for a message received while the app is in front: a short vibration.
     */
    public void vibrateAndPlayTone(EMMessage message) {
        android.os.Vibrator vibrator = (android.os.Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // Pattern: wait 0 ms, vibrate 180 ms, pause 80 ms, vibrate 120 ms; repeat index -1
            // plays it once. No tone is played here.
            vibrator.vibrate(new long[]{0, 180, 80, 120}, -1);
        }
    }

    private void show(String title, String text, int icon, Intent intent) {
        NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "message", NotificationManager.IMPORTANCE_DEFAULT));
        }
        if (intent == null) {
            // Without an intent from the provider a tap opens the app's launcher activity; if the
            // package has none, the notice has no tap action.
            intent = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true);
        if (intent != null) {
            // FLAG_IMMUTABLE is required on Android 12 and later, and FLAG_UPDATE_CURRENT makes
            // the reused request code carry the new intent's extras.
            builder.setContentIntent(PendingIntent.getActivity(appContext, NOTIFY_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(NOTIFY_ID, builder.build());
    }

    public interface EaseNotificationInfoProvider {
        void init(EMMessage message);

        String getDisplayedText(EMMessage message);

        String getLatestText(EMMessage message, int fromUsersNum, int messageNum);

        String getTitle(EMMessage message);

        int getSmallIcon(EMMessage message);

        Intent getLaunchIntent(EMMessage message);
    }
}
