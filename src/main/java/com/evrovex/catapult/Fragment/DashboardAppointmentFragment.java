/*
 * Lists the user's appointments with a search filter and per-item actions. Each onResume shows a
 * spinner, reloads the list from DataAccess, installs a new AppointmentRecyclerAdapter and
 * reapplies the current search text. Because of this, returning from the create or edit screen
 * shows fresh data. The search bar filters through the adapter's Filter. Item callbacks open the
 * editor, launch the meeting link, share a text summary, or delete after confirmation and then
 * reload by calling onResume again.
 */
package com.evrovex.catapult.Fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.evrovex.catapult.Activity.CreateAppointmentActivity;
import com.evrovex.catapult.Adapter.AppointmentRecyclerAdapter;
import com.evrovex.catapult.Database.Model.Appointment;
import com.evrovex.catapult.R;

import java.util.List;

public class DashboardAppointmentFragment extends BaseFragment implements AppointmentRecyclerAdapter.OnBtnClickListener {

    @BindView(R.id.layoutProgress)
    RelativeLayout layoutProgress;
    @BindView(R.id.noDataBanner)
    LinearLayout noDataBanner;
    @BindView(R.id.recyclerView)
    RecyclerView appointmentRecycler;
    @BindView(R.id.searchBar)
    EditText searchBar;

    /**
     * Null until the first load completes, which is why the search watcher checks for it: typing
     * before data arrives does nothing.
     */
    private AppointmentRecyclerAdapter appointmentAdapter;
    /**
     * The last loaded list, unfiltered. The item actions read from the adapter instead, because
     * their positions come from the adapter.
     */
    List<Appointment> appointmentList;

    public DashboardAppointmentFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard_appointment, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (appointmentAdapter != null) {
                    // Text was removed: restore the full list before filtering again
                    if (count < before) {
                        appointmentAdapter.resetData();
                    }
                    // Deleting one character gives before 1 and count 0, so the adapter is reset
                    // first and the shorter text is then filtered over all items.
                    appointmentAdapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Shown before each load and hidden only in the callback, so it stays visible until the
        // data arrives.
        layoutProgress.setVisibility(View.VISIBLE);
        mDataAccess.getAppointments(appointmentList -> {
            layoutProgress.setVisibility(View.GONE);
            // Each load replaces the adapter with the full list, filtered again by the search text
            // still in the bar.
            this.appointmentList = appointmentList;

            appointmentRecycler.setHasFixedSize(true);

            // The banner decision uses the full list, not the filtered one. A search that matches
            // nothing therefore shows an empty recycler, not the banner.
            if (this.appointmentList.size() > 0) {
                noDataBanner.setVisibility(View.GONE);
                appointmentRecycler.setVisibility(View.VISIBLE);
            } else {
                noDataBanner.setVisibility(View.VISIBLE);
                appointmentRecycler.setVisibility(View.GONE);
            }

            // Each load builds a new adapter, which drops any filter state held by the previous
            // one.
            appointmentAdapter = new AppointmentRecyclerAdapter(this, this.appointmentList);
            appointmentRecycler.setAdapter(appointmentAdapter);
            // A search still typed in the bar applies to the reloaded list.
            appointmentAdapter.getFilter().filter(searchBar.getText());
        });

    }

    @OnClick(R.id.btnSort)
    public void OnClickSort() {
    }

    @OnClick(R.id.btnCreateAppointment)
    public void OnClickCreateAppointment() {
        startActivity(new Intent(getContext(), CreateAppointmentActivity.class));
    }

    /**
     * Tap and edit behave the same way: both open CreateAppointmentActivity with the item's id in
     * the appointmentId extra, while the create button sends no extra.
     */
    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(getContext(), CreateAppointmentActivity.class);
        intent.putExtra("appointmentId", appointmentAdapter.getItem(position).getAppointmentId());
        startActivity(intent);
    }

    @Override
    public void onItemEdit(int position) {
        Intent intent = new Intent(getContext(), CreateAppointmentActivity.class);
        intent.putExtra("appointmentId", appointmentAdapter.getItem(position).getAppointmentId());
        startActivity(intent);
    }

    @Override
    public void onItemJoin(int position) {
        // A link that cannot be parsed, a missing link, or no app able to open it all end in the
        // catch, which shows a toast.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(appointmentAdapter.getItem(position).getMeetingLink()));
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(getContext(), "Unable to Join, Please check Link", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemShare(int position) {
        Appointment appointment = appointmentAdapter.getItem(position);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // Builds a plain-text summary for any share target; the time is printed with the Date's
        // toString form.
        intent.putExtra(Intent.EXTRA_TEXT, "Hi " + appointment.getClientName() + ",\n" +
                "Your meeting has been scheduled at " + appointment.getAppointmentTime().toDate() +
                ".\nTopic : " + appointment.getTopic() + "." +
                "\nJoining Link : " + appointment.getMeetingLink()
        );
        intent.setType("text/plain");
        startActivity(intent);
    }

    @Override
    public void onItemDelete(int position) {
        // Tapping outside cannot dismiss the dialog; only Cancel or YES closes it.
        new MaterialAlertDialogBuilder(getContext(), R.style.AlertDialogTheme)
                .setTitle("Confirm !!")
                .setMessage("Are you sure you want to delete this meeting?")
                .setCancelable(false)
                .setNeutralButton("Cancel", (dialogInterface, i) -> dialogInterface.dismiss())
                .setPositiveButton("YES", (dialog, i) -> {
                    // The dialog closes only when the delete callback fires. onResume then reloads
                    // the list and rebuilds the adapter, so the positions match the new data.
                    mDataAccess.deleteAppointment(appointmentAdapter.getItem(position).getAppointmentId(), success -> {
                        dialog.dismiss();
                        onResume();
                    });
                }).show();
    }
}
