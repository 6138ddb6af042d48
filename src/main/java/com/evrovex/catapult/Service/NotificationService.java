/*
 * Receives Firebase Cloud Messaging messages and turns those that carry a data payload into a
 * system notification that opens the dashboard. onMessageReceived copies the data map into a
 * JSONObject and passes the title, message, page and buttonText fields, with defaults, to
 * sendNotification. sendNotification builds the dashboard intent and a one-shot PendingIntent
 * shared by the tap and the action button. It makes sure the channel exists on Android O and
 * later, then posts the notification under a fixed id.
 */
package com.evrovex.catapult.Service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.evrovex.catapult.Activity.DashboardActivity;
import com.evrovex.catapult.R;

import org.json.JSONObject;

public class NotificationService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Log.d("Notification", "onMessageReceived: Notification Received");

        // A message that has only a notification payload and an empty data map posts nothing here.
        if (remoteMessage.getData().size() > 0) {
            JSONObject jsonObject = new JSONObject(remoteMessage.getData());
            // Missing keys become empty strings, except the button label, which falls back to "Go
            // Now".
            sendNotification(jsonObject.optString("title", ""),
                    jsonObject.optString("message", ""),jsonObject.optString("page", ""),jsonObject.optString("buttonText", "Go Now"));
            Log.d("Notification", "onMessageReceived: Notification  " + jsonObject.toString());
        }

    }

    private void sendNotification(String title, String text, String page, String buttonText) {
        Log.d("Notification", "onMessageReceived: Notification Sent");
        Intent intent = null;
        // Every page currently opens the dashboard
        switch (page) {
            default:
                intent = new Intent(this, DashboardActivity.class);
                break;
        }

        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this);
        taskStackBuilder.addParentStack(DashboardActivity.class);
        taskStackBuilder.addNextIntent(new Intent(this, DashboardActivity.class));
        taskStackBuilder.addNextIntent(intent);

        // The same PendingIntent backs both the notification tap and the action button, and
        // FLAG_ONE_SHOT lets it be sent only once.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The channel id given here must match the one created below, or the notification has no
        // channel on Android O and later.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, "fcm_default_channel").setSmallIcon(R.drawable.png_logo).setContentTitle(title).setContentText(text).setAutoCancel(true).setSound(notificationSound).setContentIntent(resultPendingIntent);
        notificationBuilder.addAction(R.drawable.xml_forward, buttonText, resultPendingIntent); //Add the button

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This runs on every message, and creating a channel again with the same id does not
            // add a second channel.
            NotificationChannel notificationChannel = new NotificationChannel("fcm_default_channel", "Catapult Notifications", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Because the id is always 0, each new notification replaces the previous one instead of
        // stacking.
        notificationManager.notify(0,notificationBuilder.build());
    }
}
