/*
 * Runs as the system's notification listener service. The title and text of each posted
 * notification go to the main screen as a broadcast. In the other direction, a broadcast with
 * STR_MANUALSEND and a "text" extra makes the service post that text as its own notification and
 * report it back to the screen's log. The receiver for that broadcast is registered in onCreate
 * and released in onDestroy.
 */
package notifier.bluetooth.notification.smartwatchs;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import java.util.Objects;

/**
 * Hands each posted notification's title and text to the main screen, and posts the main screen's
 * test text as a notification of this app, which a paired smartwatch mirrors.
 */
public class NotificationListener extends NotificationListenerService {
    /**
     * Action of the broadcast that asks for a test notification; the sender puts the text in the
     * "text" extra.
     */
    private static final String STR_MANUALSEND = "notifier.bluetooth.notification.smartwatchs.notificationListener.manualSend";
    private static final String CHANNEL_ID = "smartwatch_test";

    private final BroadcastReceiver manualSendReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String text = intent.getStringExtra("text");
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Channels are needed from Android 8 on; creating one again with an existing ID
                // adds no second channel.
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Smartwatch test", NotificationManager.IMPORTANCE_DEFAULT));
            }
            // Fixed ID 1, so each test notification replaces the previous one.
            manager.notify(1, new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.sym_action_chat)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(text)
                    .build());
            send(new Intent(MainActivity.STR_LOGLISTENER).putExtra("str", "Sent to the smartwatch: " + text));
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Not exported, so broadcasts from other apps do not reach it.
        ContextCompat.registerReceiver(this, manualSendReceiver, new IntentFilter(STR_MANUALSEND), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(manualSendReceiver);
        super.onDestroy();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        Bundle extras = sbn.getNotification().extras;
        // No package is filtered out. A missing title or text arrives as null, not as the string
        // "null".
        send(new Intent(MainActivity.STR_NLISTENER)
                .putExtra("appTitle", Objects.toString(extras.getCharSequence(Notification.EXTRA_TITLE), null))
                .putExtra("appText", Objects.toString(extras.getCharSequence(Notification.EXTRA_TEXT), null)));
    }

    /** Broadcasts inside this app only. */
    private void send(Intent intent) {
        sendBroadcast(intent.setPackage(getPackageName()));
    }
}
