/*
 * Checks the reminder list screen against notification documents written straight into Firestore:
 * which ones are listed, their order, deleting one, the empty-state banner and the back button.
 */
package com.evrovex.catapult.Activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovex.catapult.Database.Model.Notification;
import com.evrovex.catapult.R;
import com.evrovex.catapult.TestSupport;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The user's past, sent reminders, newest first; deleting one. */
public class NotificationTest extends TestSupport {

    /**
     * One hour in milliseconds, used to place reminders on either side of the current time.
     */
    private static final long HOUR = 3_600_000L;

    /**
     * Writes one notification document under a chosen id with a fixed message; idle() lets the
     * write settle before a screen reads it.
     */
    private static void storeNotification(String id, String user, String title, long at, boolean sent) {
        Notification notification = new Notification();
        notification.setUserId(user);
        notification.setTitle(title);
        notification.setMessage("Meeting starts in 10 minutes");
        notification.setNotificationTime(new Timestamp(new Date(at)));
        notification.setSent(sent);
        FirebaseFirestore.getInstance().collection("notifications").document(id).set(notification);
        idle();
    }

    /**
     * Collects the title of each row in adapter order after idling, so rows are bound before they
     * are read.
     */
    private static List<String> titles(RecyclerView list) {
        idle();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            titles.add(text(list.findViewHolderForAdapterPosition(i).itemView, R.id.title));
        return titles;
    }

    @Test
    public void listsPastSentRemindersNewestFirstAndDeletesOne() {
        signInWithProfile();
        long now = System.currentTimeMillis();
        // Only n1 and n2 are past, sent and owned by UID; n3 is unsent, n4 lies in the future and
        // n5 belongs to another user, so the list must hold Newer then Older.
        storeNotification("n1", UID, "Older", now - 2 * HOUR, true);
        storeNotification("n2", UID, "Newer", now - HOUR, true);
        storeNotification("n3", UID, "Not sent", now - HOUR, false);
        storeNotification("n4", UID, "Future", now + HOUR, true);
        storeNotification("n5", "someone-else", "Not mine", now - HOUR, true);
        DashboardActivity dashboard = launch(DashboardActivity.class);
        click(dashboard, R.id.btn_notification);
        NotificationActivity screen = launch(NotificationActivity.class, nextStarted(dashboard));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(List.of("Newer", "Older"), titles(list));
        assertEquals(View.GONE, screen.findViewById(R.id.banner).getVisibility());

        // Deleting row 0, which is n2, removes its document and leaves the others, including the
        // unlisted ones, untouched.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnDelete).performClick();
        idle();
        assertEquals(List.of("Older"), titles(list));
        List<String> left = new ArrayList<>();
        for (DocumentSnapshot doc : AppointmentTest.read(FirebaseFirestore.getInstance().collection("notifications")))
            left.add(doc.getId());
        assertEquals(List.of("n1", "n3", "n4", "n5"), left);
    }

    @Test
    public void withNothingSentYetTheBannerShowsAndGoBackCloses() {
        signInWithProfile();
        // A lone unsent reminder leaves the list empty, which is when the banner shows.
        storeNotification("n1", UID, "Not sent", System.currentTimeMillis() - HOUR, false);
        NotificationActivity screen = launch(NotificationActivity.class, new Intent());
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.banner).getVisibility());
        click(screen, R.id.btnBackward);
        assertEquals(true, screen.isFinishing());
    }
}
