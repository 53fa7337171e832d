/*
 * Turns each Firebase data message into a system notification that opens MainActivity.
 * onMessageReceived copies the data map into a Bundle and passes it to sendNotification unless
 * MessageType is nightsync in any letter case; messages without a MessageType are still shown.
 * sendNotification takes the title and text from the bundle, builds a tap intent that carries the
 * whole bundle, and posts the notification, creating the channel first on Android O and later.
 */
package brabenor.myly.admin.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import brabenor.myly.admin.R;
import brabenor.myly.admin.activities.MainActivity;

import java.util.Map;

/**
 * Process a message received from the GCM service.
 */
public class GCMIntentService extends FirebaseMessagingService
{
    private static final String TAG = "GCMIntentService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Map<String, String> msg = remoteMessage.getData();
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : msg.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        String messageType = bundle.getString("MessageType");

        if (messageType == null || !messageType.equalsIgnoreCase("nightsync")) {
            sendNotification(bundle);
        }
    }

    private void sendNotification(Bundle bundle)
    {
        if (bundle != null)
        {
            String notificationChannelId = getString(R.string.default_notification_channel_id);
            String notificationChannelName = getString(R.string.default_notification_channel_name);
            String type = bundle.getString("MessageType");
            String message = bundle.getString("message");
            String title = bundle.getString("topic");

            String msgText = "";
            // Each <br/> becomes a space; with no message the topic is used as the text, and if
            // both are missing the text is null.
            if (message != null) {
                msgText = message.replace("<br/>", " ");
            } else {
                msgText = bundle.getString("topic");
            }

            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // The current time cut to int is the PendingIntent request code, so each push gets its
            // own PendingIntent instead of reusing an earlier one; FLAG_ONE_SHOT allows it to be
            // used only once.
            int msgId = (int) System.currentTimeMillis();
            Intent notifyIntent = new Intent(this, MainActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity at the top of the stack
            // instead of starting another, and that activity gets every data field under the
            // pushBundle extra.
            notifyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            notifyIntent.putExtra("pushBundle", bundle);
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplication(), msgId, notifyIntent, PendingIntent.FLAG_ONE_SHOT);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplication(), notificationChannelId);
            // Vibration, sound and lights set here apply only before Android O; from O on, the
            // channel's own settings decide them.
            builder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle(title)
                    .setTicker(title)
                    .setAutoCancel(true)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(msgText))
                    .setContentText(msgText)
                    .setVibrate(new long[]{1000, 1000})
                    .setSound(soundUri)
                    .setLights(Color.GREEN, 300, 100)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
                builder.setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.mipmap.ic_launcher));
            }
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel with an id that already exists does not change its
                // importance, so IMPORTANCE_HIGH takes effect only when the channel is first
                // created.
                NotificationChannel notificationChannel = new NotificationChannel(notificationChannelId, notificationChannelName, NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            Log.e("onMessage ", "sendNotification: <<<<--- 2");
            // Every push uses notification id 0, so a new message replaces the one still showing.
            notificationManager.notify(0, builder.build());
        }
    }
}
