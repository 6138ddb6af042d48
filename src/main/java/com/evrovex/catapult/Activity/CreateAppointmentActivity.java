/*
 * Screen for creating or editing a meeting with a client. onCreate picks the mode from the
 * "appointmentId" intent extra. Without it, a new Appointment gets a fresh id and the signed-in
 * user's id; with it, the stored appointment and any linked client load asynchronously into the
 * form. The name field autocompletes from stored clients, and the date text opens a date picker,
 * then a time picker, that fill appointmentDate. Proceed validates every field, copies the values
 * into the appointment and saves it, optionally emails the client, and for new appointments
 * schedules three reminder notifications.
 */
package com.evrovex.catapult.Activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.firebase.Timestamp;
import com.evrovex.catapult.Adapter.ClientAutoCompleteAdapter;
import com.evrovex.catapult.Application.Helper;
import com.evrovex.catapult.Database.Model.Appointment;
import com.evrovex.catapult.Database.Model.Client;
import com.evrovex.catapult.Database.Model.Notification;
import com.evrovex.catapult.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

public class CreateAppointmentActivity extends BaseActivity {

    @BindView(R.id.etName)
    AutoCompleteTextView etName;
    /**
     * The client picked from the suggestions or loaded with an edited appointment, otherwise null.
     * Only a pick from the list changes it; typing in the name field does not.
     */
    Client selectedClient;
    @BindView(R.id.etMeetingLink)
    EditText etMeetingLink;
    @BindView(R.id.tvAppointmentDate)
    TextView tvAppointmentDate;
    @BindView(R.id.tvAddCalender)
    TextView tvAddCalender;
    @BindView(R.id.switchAddCalender)
    SwitchMaterial switchAddCalender;
    @BindView(R.id.etTopic)
    EditText etTopic;
    @BindView(R.id.etMobileNo)
    EditText etMobileNo;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.tvHeading)
    TextView tvHeading;
    @BindView(R.id.btnProceed)
    MaterialButton btnProceed;
    @BindView(R.id.cbSendEmail)
    CheckBox cbSendEmail;

    ClientAutoCompleteAdapter clientAutoCompleteAdapter;
    /**
     * In edit mode this is null until the stored appointment arrives, and is then replaced by the
     * loaded object.
     */
    Appointment appointment;
    /**
     * Meeting start; null until a date and time are picked or an edited appointment loads.
     */
    Calendar appointmentDate;
    boolean editMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is set before setContentView so the inflated views take its attributes.
        setTheme(R.style.Theme_WhiteStatusBarTheme);
        setContentView(R.layout.activity_create_appointment);

        // Binding must follow setContentView, since it looks the views up in the inflated layout.
        ButterKnife.bind(this);

        setupClientAutoComplete();

        String appointmentId = getIntent().getStringExtra("appointmentId");
        // An absent or empty extra means a new appointment.
        if (Helper.IsNullOrEmpty(appointmentId)) {
            editMode = false;
            appointment = new Appointment();
            // The id is computed with Helper.md5 from the current date-time, so the appointment
            // has an id before its first save.
            appointment.setAppointmentId(Helper.md5(Helper.currentDateTimeNumber()));
            appointment.setUserId(mAuth.getCurrentUser().getUid());
        } else {
            editMode = true;
            tvHeading.setText("Edit Meeting");
            btnProceed.setText("Save");
            // The callback runs later; until then the form is blank and appointment is null. If
            // nothing is found, the form stays blank.
            mDataAccess.getAppointmentById(appointmentId, appointment -> {
                if (appointment == null) return;
                this.appointment = appointment;
                etName.setText(this.appointment.getClientName());
                etMobileNo.setText(this.appointment.getMobileNumber());
                etEmail.setText(this.appointment.getEmail());
                etTopic.setText(this.appointment.getTopic());
                etMeetingLink.setText(this.appointment.getMeetingLink());
                appointmentDate = Calendar.getInstance();
                // Copying the stored time into appointmentDate lets Proceed save it unchanged when
                // no new time is picked.
                appointmentDate.setTime(this.appointment.getAppointmentTime().toDate());
                tvAppointmentDate.setText(Helper.millisToDate(appointmentDate.getTimeInMillis()));

                if (!Helper.IsNullOrEmpty(this.appointment.getClientId())) {
                    // The linked client's record overwrites the name, phone and email just set
                    // from the appointment. Setting selectedClient keeps that client id on save.
                    mDataAccess.getClientById(this.appointment.getClientId(), client -> {
                        selectedClient = client;
                        etName.setText(selectedClient.getClientName());
                        etMobileNo.setText(selectedClient.getClientPhone());
                        etEmail.setText(selectedClient.getClientEmail());
                    });
                }
            });
        }
    }

    private void setupClientAutoComplete() {

        mDataAccess.getClients(clients -> {
            // The adapter is built only once the client list arrives, so suggestions appear after
            // that load.
            clientAutoCompleteAdapter = new ClientAutoCompleteAdapter(this, clients, R.layout.support_simple_spinner_dropdown_item);
            etName.setAdapter(clientAutoCompleteAdapter);
        });

        etName.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A pick fills phone and email from the client record and keeps the client for its
                // id on save.
                selectedClient = clientAutoCompleteAdapter.getItem(position);
                etMobileNo.setText(selectedClient.getClientPhone());
                etEmail.setText(selectedClient.getClientEmail());
            }
        });
    }

    @OnClick(R.id.btnGenerateLink)
    public void OnClickGenerateLink() {

    }

    @OnClick(R.id.btnProceed)
    public void OnClickProceed() {
        // Every check runs even after one fails, so all empty fields are flagged in one pass. For
        // example, an empty topic and an empty email both show errors.
        boolean error = false;

        if (Helper.IsNullOrEmpty(etName.getText().toString())) {
            etName.setError("Customer Name is Required");
            error = true;
        }
        if (Helper.IsNullOrEmpty(etMeetingLink.getText().toString())) {
            etMeetingLink.setError("Generate Meeting Link");
            error = true;
        }
        // Only the shown text is checked; it is set after both pickers finish or when an edited
        // appointment loads.
        if (Helper.IsNullOrEmpty(tvAppointmentDate.getText().toString())) {
            tvAppointmentDate.setError("Appointment Date is Required");
            error = true;
        }
        if (Helper.IsNullOrEmpty(etTopic.getText().toString())) {
            etTopic.setError("Topic for meeting is Required");
            error = true;
        }
        if (Helper.IsNullOrEmpty(etMobileNo.getText().toString())) {
            etMobileNo.setError("Client Contact Number is Required");
            error = true;
        }
        if (Helper.IsNullOrEmpty(etEmail.getText().toString())) {
            etEmail.setError("Client Email is Required");
            error = true;
        }


        if (!error) {

            // Values are copied only after all checks pass, so a failed attempt leaves the
            // appointment object unchanged.
            appointment.setClientName(etName.getEditableText().toString());
            appointment.setEmail(etEmail.getEditableText().toString());
            appointment.setMobileNumber(etMobileNo.getEditableText().toString());
            appointment.setTopic(etTopic.getEditableText().toString());
            appointment.setMeetingLink(etMeetingLink.getEditableText().toString());
            appointment.setAppointmentTime(new Timestamp(appointmentDate.getTime()));
            // Without a selected client, the client id keeps whatever the appointment already had.
            if (selectedClient != null)
                appointment.setClientId(selectedClient.getClientId());

            // The same call saves both new and edited appointments. The activity closes only
            // inside this callback, once the save reports back.
            mDataAccess.addAppointment(appointment, result -> {

                // The checkbox is read when the save completes, not when Proceed is pressed.
                if (cbSendEmail.isChecked()) {

                    mDataAccess.getCurrentUser(false, user -> {
                        // Formats the time on a 12-hour clock, e.g. 15:05 becomes 3:05 PM in an
                        // English locale.
                        SimpleDateFormat simpleDateformat = new SimpleDateFormat("h:mm a");
                        String body = "Greetings,\n" +
                                "Your meeting with " + user.getName() + " has been scheduled on " + Helper.formatDate(appointmentDate.getTime()) + " at " + simpleDateformat.format(appointmentDate.getTime()) + " for " + appointment.getTopic() + "\n" +
                                "\nMeeting Link: " + appointment.getMeetingLink() + "\n" +
                                "\n Thanks.\n" +
                                "\n Powered by Catapult";

                        // The mail goes to the address typed in the form. The toast and finish
                        // wait for the user lookup, so the screen stays open until it returns.
                        mExternalDataAccess.sendMail(appointment.getEmail(), "Meeting Scheduled with " + user.getName(), body, getApplicationContext());
                        Toast.makeText(this, "Appointment Created and Shared", Toast.LENGTH_LONG).show();
                        finish();
                    });
                } else {
                    Toast.makeText(this, "Appointment Created", Toast.LENGTH_SHORT).show();
                    finish();
                }

            });

            // Reminders are scheduled only for new appointments, so changing the time of an edited
            // one does not move them.
            if (!editMode) {

                mDataAccess.getCurrentUser(false, user -> {
                    // Schedule 10 minute notification
                    Notification notification = new Notification();
                    notification.setUserId(mAuth.getCurrentUser().getUid());
                    notification.setFcmId(user.getFcm_id());
                    notification.setTitle("Meeting with " + appointment.getClientName());
                    notification.setMessage("Meeting starts in 10 minutes");
                    Calendar calendar = Calendar.getInstance();
                    // The calendar starts at the meeting time and steps backwards: 10 minutes
                    // here, then 20 more and 30 more. A 15:00 meeting therefore gets reminders at
                    // 14:50, 14:30 and 14:00.
                    calendar.setTimeInMillis(appointmentDate.getTimeInMillis());
                    calendar.add(Calendar.MINUTE, -10);
                    notification.setNotificationTime(new Timestamp(calendar.getTime()));
                    notification.setSent(false);
                    // The result is ignored; nothing waits on these saves.
                    mDataAccess.addNotification(notification, result -> {
                    });

                    // Schedule 30 minute notification
                    notification.setUserId(mAuth.getCurrentUser().getUid());
                    notification.setFcmId(user.getFcm_id());
                    notification.setTitle("Meeting with " + appointment.getClientName());
                    notification.setMessage("Meeting starts in 30 minutes");
                    // From the 10-minute mark back 20 more, giving 30 minutes before the start.
                    calendar.add(Calendar.MINUTE, -20);
                    notification.setNotificationTime(new Timestamp(calendar.getTime()));
                    notification.setSent(false);
                    mDataAccess.addNotification(notification, result -> {
                    });

                    // Schedule 60 minute notification
                    notification.setUserId(mAuth.getCurrentUser().getUid());
                    notification.setFcmId(user.getFcm_id());
                    notification.setTitle("Meeting with " + appointment.getClientName());
                    notification.setMessage("Meeting starts in 60 minutes");
                    // From the 30-minute mark back 30 more, giving 60 minutes before the start.
                    calendar.add(Calendar.MINUTE, -30);
                    notification.setNotificationTime(new Timestamp(calendar.getTime()));
                    notification.setSent(false);
                    mDataAccess.addNotification(notification, result -> {
                    });

                });

                // Logs the creation event with an empty parameter map, only for new appointments.
                mDataAccess.registerEvent("catapult_new_appointment_created", new HashMap<>());
            }
        }
    }

    @OnClick(R.id.tvAppointmentDate)
    public void showDateTimePicker() {

        // Both pickers open at the current date and time, in edit mode as well.
        final Calendar currentDate = Calendar.getInstance();
        // A fresh calendar is made once a date is picked, so a cancelled picker keeps the old one.
        // Seconds and milliseconds stay from that moment, because only the date, hour and minute
        // are set below.
        new DatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {

            appointmentDate = Calendar.getInstance();
            // Calendar months and the picker's monthOfYear are both zero-based, so the value
            // passes straight through.
            appointmentDate.set(year, monthOfYear, dayOfMonth);

            // The time picker opens only after a date is chosen, and the false argument gives it a
            // 12-hour clock.
            new TimePickerDialog(this, (timeView, hourOfDay, minute) -> {

                appointmentDate.set(Calendar.HOUR_OF_DAY, hourOfDay);
                appointmentDate.set(Calendar.MINUTE, minute);
                // The appointment's time is updated as soon as a time is picked, before Proceed is
                // pressed; in edit mode only once the appointment has loaded.
                if (appointment != null)
                    appointment.setAppointmentTime(new Timestamp(appointmentDate.getTime()));

                // The text is set last; Proceed's date check depends on it being non-empty.
                tvAppointmentDate.setText(Helper.millisToDate(appointmentDate.getTimeInMillis()));

            }, currentDate.get(Calendar.HOUR_OF_DAY), currentDate.get(Calendar.MINUTE), false).show();

        }, currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH),
                currentDate.get(Calendar.DATE)).show();
    }

    @OnClick(R.id.btnBack)
    public void OnClickBack() {
        // Leaves without saving, so anything typed is lost.
        finish();
    }

    @OnClick(R.id.btnFAQ)
    public void OnClickFAQ() {
        // Opens the FAQ screen on top, leaving this form underneath in the back stack.
        startActivity(new Intent(this, FaqActivity.class));
    }
}
