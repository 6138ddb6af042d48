/*
 * Exercises the meeting screens against Firebase test state. Helpers write clients to the Realtime
 * Database and meetings through store, launch the dashboard or the create screen, and read back
 * what was saved. Reads go through a snapshot listener drained by idle(), and idleUntil polls with
 * real sleeps where list filtering finishes off the main thread. The tests cover: creating with a
 * picked client, with its mail and three reminders; editing without new reminders; errors for
 * empty fields; the list's search, join, share, edit and delete; and a join with no link.
 */
package com.evrovex.catapult.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovex.catapult.Application.Constant;
import com.evrovex.catapult.Database.Model.Appointment;
import com.evrovex.catapult.Database.Model.Notification;
import com.evrovex.catapult.Fragment.DashboardAppointmentFragment;
import com.evrovex.catapult.R;
import com.evrovex.catapult.TestSupport;
import com.google.firebase.Timestamp;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Appointments, and the rules they rest on (required fields, reminder times, search, join). */
public class AppointmentTest extends TestSupport {

    /**
     * Milliseconds in a minute. Times are compared in whole minutes, or shifted by whole minutes,
     * with it.
     */
    private static final long MINUTE = 60_000L;

    /**
     * Writes the client under catapultClient/UID/<id> in the Realtime Database. The create
     * screen's name field finds its suggestions there, and the edit screen looks up contact
     * details there by clientId.
     */
    private static void storeClient(String id, String name, String phone, String email) {
        FirebaseDatabase.getInstance().getReference(Constant.FIREBASE_DB).child("catapultClient").child(UID).child(id)
                .setValue(Map.of("clientId", id, "clientName", name, "clientPhone", phone, "clientEmail", email));
        idle();
    }

    /**
     * Every stored meeting has the topic Logo, which the share text check relies on. A null
     * clientId or link is stored as given.
     */
    private static void storeMeeting(String id, String client, String clientId, String link, long time) {
        Appointment meeting = new Appointment();
        meeting.setAppointmentId(id);
        meeting.setClientName(client);
        meeting.setClientId(clientId);
        meeting.setTopic("Logo");
        meeting.setMeetingLink(link);
        meeting.setAppointmentTime(new Timestamp(new Date(time)));
        store("appointments", id, meeting);
    }

    static List<DocumentSnapshot> read(Query query) {
        List<DocumentSnapshot> docs = new ArrayList<>();
        // Keeps only the first snapshot that brings documents. Once the list is filled, later
        // snapshots are ignored, so repeated deliveries do not duplicate entries.
        query.addSnapshotListener((snapshot, e) -> {
            if (docs.isEmpty()) docs.addAll(snapshot.getDocuments());
        });
        // The listener fires while the looper is idled, so the list is complete only after this
        // call.
        idle();
        return docs;
    }

    private static List<DocumentSnapshot> meetings() {
        return read(FirebaseFirestore.getInstance().collection("catapultUsers").document(UID).collection("appointments"));
    }

    private static List<DocumentSnapshot> reminders() {
        // Ascending time puts the 60-minute reminder first and the 10-minute one last, which is
        // the order the loop in the first test checks.
        return read(FirebaseFirestore.getInstance().collection("notifications").orderBy("notificationTime", Query.Direction.ASCENDING));
    }

    /** The dashboard's page of the given type, shown through its bottom button. */
    static View tab(DashboardActivity dashboard, int button, Class<?> type) {
        click(dashboard, button);
        // Searches the fragments the manager holds after the click. If none is of the type, the
        // test fails and names it.
        for (Fragment fragment : dashboard.getSupportFragmentManager().getFragments())
            if (type.isInstance(fragment)) return fragment.getView();
        throw new AssertionError(type);
    }

    private static View meetingsTab(DashboardActivity dashboard) {
        return tab(dashboard, R.id.btn_appointment, DashboardAppointmentFragment.class);
    }

    static View row(View tab, int position) {
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        // Lets the adapter bind first. findViewHolderForAdapterPosition returns null for a row
        // that is not laid out, so only a visible position works.
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void clickIn(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /** Picks the date and then the time in the two pickers the date field opens. */
    private static void pickDateTime(CreateAppointmentActivity screen, Calendar when) {
        click(screen, R.id.tvAppointmentDate);
        // The order matters: the date dialog's OK opens the time dialog, so after idling the
        // latest dialog is the time picker. Calendar months are zero-based, as updateDate expects.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DATE));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(when.get(Calendar.HOUR_OF_DAY), when.get(Calendar.MINUTE));
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void createsMeetingWithPickedClientMailsThemAndSchedulesThreeReminders() throws Exception {
        signInWithProfile();
        storeClient("c1", "Ravi Kumar", "+911234567890", "ravi@example.com");
        storeClient("c2", "Meera Shah", "+919999999999", "meera@example.com");
        DashboardActivity dashboard = launch(DashboardActivity.class);
        clickIn(meetingsTab(dashboard), R.id.btnCreateAppointment);
        CreateAppointmentActivity screen = launch(CreateAppointmentActivity.class, nextStarted(dashboard));

        // Typing filters the client suggestions by name; picking one fills the contact fields.
        AutoCompleteTextView name = screen.findViewById(R.id.etName);
        name.setText("ravi");
        idleUntil(() -> name.getAdapter().getCount() == 1);
        // "ra" also matches Meera in the middle of the word. So the filter is a case-insensitive
        // contains on the name, not a prefix match.
        name.setText("ra"); // a shorter query finds every client it matches again
        idleUntil(() -> name.getAdapter().getCount() == 2);
        name.setText("rav");
        idleUntil(() -> name.getAdapter().getCount() == 1);
        name.showDropDown();
        idle();
        name.setListSelection(0);
        name.performCompletion();
        idle();
        assertEquals("+911234567890", text(screen.getWindow().getDecorView(), R.id.etMobileNo));
        type(screen, R.id.etTopic, "Design review");
        type(screen, R.id.etMeetingLink, "https://meet.example/abc");
        Calendar when = Calendar.getInstance();
        // set leaves the current seconds and milliseconds in place, which is why the saved time is
        // compared in minutes below.
        when.set(2030, Calendar.MAY, 20, 15, 0);
        pickDateTime(screen, when);
        ((CheckBox) screen.findViewById(R.id.cbSendEmail)).setChecked(true);
        click(screen, R.id.btnProceed);

        String[] mails = mails(1);
        assertTrue(screen.isFinishing());
        assertEquals(1, mails.length);
        assertTrue(mails[0], mails[0].startsWith("To: ravi@example.com\nSubject: Meeting Scheduled with Asha Rao\n\n"));
        // 15:00 shows as 3:00 PM, with the date as day, month name and year.
        assertTrue(mails[0], mails[0].contains("scheduled on 20 May 2030 at 3:00 PM for Design review"));
        assertTrue(mails[0], mails[0].contains("Meeting Link: https://meet.example/abc"));

        List<DocumentSnapshot> saved = meetings();
        assertEquals(1, saved.size());
        Appointment meeting = saved.get(0).toObject(Appointment.class);
        assertEquals("Ravi Kumar", meeting.getClientName());
        assertEquals("c1", meeting.getClientId());
        long start = meeting.getAppointmentTime().toDate().getTime();
        // For example, 1,900,000,020,000 ms and 1,900,000,079,999 ms both divide to 31,666,667
        // minutes.
        assertEquals(when.getTimeInMillis() / MINUTE, start / MINUTE);

        // Reminders 60, 30 and 10 minutes before, to this device's push token.
        List<DocumentSnapshot> reminders = reminders();
        assertEquals(3, reminders.size());
        long[] before = {60, 30, 10};
        for (int i = 0; i < 3; i++) {
            Notification reminder = reminders.get(i).toObject(Notification.class);
            assertEquals("Meeting starts in " + before[i] + " minutes", reminder.getMessage());
            assertEquals("Meeting with Ravi Kumar", reminder.getTitle());
            // Reminder times come from the saved start, to the millisecond. The 60-minute reminder
            // is start minus 3,600,000 ms.
            assertEquals(start - before[i] * MINUTE, reminder.getNotificationTime().toDate().getTime());
            assertEquals(FirebaseInstanceId.getInstance().getToken(), reminder.getFcmId());
            assertEquals(UID, reminder.getUserId());
            assertFalse(reminder.isSent());
        }
    }

    @Test
    public void editLoadsTheMeetingWithItsClientsDetailsAndSavesWithoutNewReminders() {
        signInWithProfile();
        storeClient("c1", "Ravi Kumar", "+911234567890", "ravi@example.com");
        // The meeting stores the client name as Ravi K, but the screen shows Ravi Kumar, so the
        // edit screen takes contact details from client record c1.
        storeMeeting("m1", "Ravi K", "c1", "https://meet.example/abc", 1_900_000_000_000L);
        Intent intent = new Intent().putExtra("appointmentId", "m1");
        CreateAppointmentActivity screen = launch(CreateAppointmentActivity.class, intent);
        View root = screen.getWindow().getDecorView();
        assertEquals("Edit Meeting", text(root, R.id.tvHeading));
        assertEquals("Ravi Kumar", text(root, R.id.etName));
        assertEquals("ravi@example.com", text(root, R.id.etEmail));

        type(screen, R.id.etTopic, "Brand book");
        // A date picker closed without a pick keeps the stored time.
        click(screen, R.id.tvAppointmentDate);
        ShadowDialog.getLatestDialog().cancel();
        idle();
        click(screen, R.id.btnProceed);
        assertTrue(screen.isFinishing());
        // The same toast text shows when an existing meeting is saved.
        assertEquals("Appointment Created", ShadowToast.getTextOfLatestToast());
        List<DocumentSnapshot> saved = meetings();
        assertEquals(1, saved.size());
        Appointment meeting = saved.get(0).toObject(Appointment.class);
        assertEquals("Brand book", meeting.getTopic());
        assertEquals(1_900_000_000_000L, meeting.getAppointmentTime().toDate().getTime());
        // Saving an edit writes no reminders, even though the time is kept.
        assertEquals(0, reminders().size());

        // Deleting the meeting later, from the list, must not break the closed edit screen.
        data().deleteAppointment("m1", deleted -> { });
        idle();
        assertEquals(0, meetings().size());
    }

    @Test
    public void everyEmptyRequiredFieldIsMarkedAndNothingIsSaved() {
        signInWithProfile();
        CreateAppointmentActivity screen = launch(CreateAppointmentActivity.class);
        click(screen, R.id.btnProceed);
        // All six fields get an error after one press, so validation checks each field rather than
        // stopping at the first empty one.
        for (int id : new int[]{R.id.etName, R.id.etMeetingLink, R.id.tvAppointmentDate, R.id.etTopic, R.id.etMobileNo, R.id.etEmail})
            assertNotNull(((TextView) screen.findViewById(id)).getError());
        assertFalse(screen.isFinishing());
        assertEquals(0, meetings().size());
        assertEquals(0, reminders().size());
    }

    @Test
    public void listSearchJoinShareEditAndDelete() throws Exception {
        signInWithProfile();
        storeMeeting("m1", "Ravi Kumar", null, "https://meet.example/abc", 1_900_000_000_000L);
        // 600,000 ms, which is ten minutes, after m1. Neither meeting has a clientId.
        storeMeeting("m2", "Meera Shah", null, "https://meet.example/xyz", 1_900_000_600_000L);
        DashboardActivity dashboard = launch(DashboardActivity.class);
        View tab = meetingsTab(dashboard);
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, tab.findViewById(R.id.noDataBanner).getVisibility());

        // Search narrows by client name, case-insensitively; deleting text widens again.
        TextView search = tab.findViewById(R.id.searchBar);
        search.setText("RAV");
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        search.setText("MEE"); // a changed query of the same length searches every meeting again
        idleUntil(() -> list.getAdapter().getItemCount() == 1 && "Meera Shah".equals(text(row(tab, 0), R.id.tvClientName)));

        // With the list narrowed to Meera Shah, row 0 is m2, so the join opens its xyz link.
        clickIn(row(tab, 0), R.id.ll_join);
        Intent join = nextStarted(dashboard);
        assertEquals(Intent.ACTION_VIEW, join.getAction());
        assertEquals("https://meet.example/xyz", join.getDataString());

        clickIn(row(tab, 0), R.id.ll_share);
        Intent share = nextStarted(dashboard);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String message = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(message, message.startsWith("Hi Meera Shah,\nYour meeting has been scheduled at "));
        assertTrue(message, message.endsWith(".\nTopic : Logo.\nJoining Link : https://meet.example/xyz"));

        clickIn(row(tab, 0), R.id.ll_edit);
        assertEquals("m2", nextStarted(dashboard).getStringExtra("appointmentId"));

        // M matches both names, Meera at the start and Kumar in the middle, so the list widens to
        // two.
        search.setText("M");
        idleUntil(() -> list.getAdapter().getItemCount() == 2);

        // Row 1 holds m2 here, as the remaining m1 below shows.
        clickIn(row(tab, 1), R.id.ll_trash);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        List<DocumentSnapshot> left = meetings();
        assertEquals(1, left.size());
        assertEquals("m1", left.get(0).getId());
        // The visible list drops to one without a new query.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void joiningWithoutALinkToastsInsteadOfCrashing() {
        signInWithProfile();
        // A null link is stored, so the join tap has no URL to open.
        storeMeeting("m1", "Ravi Kumar", null, null, 1_900_000_000_000L);
        DashboardActivity dashboard = launch(DashboardActivity.class);
        View tab = meetingsTab(dashboard);
        clickIn(row(tab, 0), R.id.ll_join);
        assertEquals("Unable to Join, Please check Link", ShadowToast.getTextOfLatestToast());
        // No intent is started at all, not even one with an empty URL.
        assertNull(nextStarted(dashboard));
    }

    /**
     * The sleeps let a filter running off the main thread finish, and idle then delivers its
     * result. It runs at most 100 rounds of 20 ms, about two seconds, before the final assert
     * fails.
     */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
