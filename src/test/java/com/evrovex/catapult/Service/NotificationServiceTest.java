/*
 * Feeds push data messages straight into NotificationService and inspects what lands in the shared
 * notification manager. One test checks the title, text, channel, tap target and action button of
 * a posted notification. The other shows that an empty message posts nothing and that a later
 * message replaces the earlier notification instead of adding one.
 */
package com.evrovex.catapult.Service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evrovex.catapult.Activity.DashboardActivity;
import com.evrovex.catapult.TestSupport;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** A push data message posts a notification that opens the dashboard. */
public class NotificationServiceTest extends TestSupport {

    /**
     * Keys and values alternate, so an odd count throws on the missing value. Each call builds a
     * fresh service, but the returned shadow wraps the application's single notification manager,
     * so notifications from earlier calls stay visible through it.
     */
    private static ShadowNotificationManager receive(String... keyValues) {
        Bundle data = new Bundle();
        for (int i = 0; i < keyValues.length; i += 2)
            data.putString(keyValues[i], keyValues[i + 1]);
        Robolectric.buildService(NotificationService.class).create().get().onMessageReceived(new RemoteMessage(data));
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void dataMessagePostsANotificationThatOpensTheDashboard() {
        ShadowNotificationManager manager = receive("title", "Meeting with Ravi Kumar", "message", "Meeting starts in 10 minutes");
        // The notification is fetched by id 0.
        Notification posted = manager.getNotification(0);
        assertEquals("Meeting with Ravi Kumar", shadowOf(posted).getContentTitle());
        assertEquals("Meeting starts in 10 minutes", shadowOf(posted).getContentText());
        // Posting also creates the channel, whose user-visible name is checked next.
        assertEquals("fcm_default_channel", posted.getChannelId());
        assertEquals("Catapult Notifications", ((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel("fcm_default_channel").getName());
        Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(DashboardActivity.class.getName(), opens.getComponent().getClassName());
        // The action button defaults to "Go Now" and opens the same screen.
        assertEquals("Go Now", posted.actions[0].title);
        assertEquals(posted.contentIntent, posted.actions[0].actionIntent);
    }

    @Test
    public void aMessageWithoutDataPostsNothingAndANewOneReplacesTheLast() {
        // A message with no data leaves the manager empty.
        ShadowNotificationManager manager = receive();
        assertEquals(0, manager.size());
        receive("title", "First", "buttonText", "Open");
        receive("title", "Second", "page", "invoices", "buttonText", "Pay now");
        // Two messages leave one notification, so both were posted under the same id.
        assertEquals(1, manager.size());
        assertEquals("Second", shadowOf(manager.getNotification(0)).getContentTitle());
        // A "buttonText" key replaces the default action label.
        assertEquals("Pay now", manager.getNotification(0).actions[0].title);
        assertEquals(DashboardActivity.class.getName(),
                shadowOf(manager.getNotification(0).contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
