/*
 * Runs the home dashboard. It shows either the user's business card or a create-profile card, a
 * horizontal list of clients, and shortcut buttons. onResume refreshes the card from the current
 * user each time the fragment returns to view. Clients load once in onViewCreated and again after
 * each save from the client dialog. showClientEditDialog handles both adding, when given a null
 * client, and editing; it checks three required fields and saves through mDataAccess. Some
 * shortcuts switch tabs in DashboardActivity, others start activities, and the share button passes
 * the card view to SharableGenerator.generatePdf.
 */
package com.evrovex.catapult.Fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.evrovex.catapult.Activity.BusinessProfileActivity;
import com.evrovex.catapult.Activity.ClearTaxITRActivity;
import com.evrovex.catapult.Activity.CreateProfileActivity;
import com.evrovex.catapult.Activity.DashboardActivity;
import com.evrovex.catapult.Activity.FaqActivity;
import com.evrovex.catapult.Activity.ManageExpenseActivity;
import com.evrovex.catapult.Activity.ReceivePaymentActivity;
import com.evrovex.catapult.Activity.ReferFriendActivity;
import com.evrovex.catapult.Adapter.ClientRecyclerAdapter;
import com.evrovex.catapult.Application.Helper;
import com.evrovex.catapult.Database.Model.Client;
import com.evrovex.catapult.R;
import com.evrovex.catapult.Utility.SharableGenerator;

import java.util.HashMap;
import java.util.Objects;

public class DashboardHomeFragment extends BaseFragment{
    @BindView(R.id.cardProfile)
    MaterialCardView cardProfile;
    @BindView(R.id.cardCreateProfile)
    MaterialCardView cardCreateProfile;
    @BindView(R.id.tvCardName)
    TextView tvCardName;
    @BindView(R.id.tvCardProfession)
    TextView tvCardProfession;
    @BindView(R.id.tvCardPhone)
    TextView tvCardPhone;
    @BindView(R.id.tvCardEmail)
    TextView tvCardEmail;
    @BindView(R.id.tvCardCity)
    TextView tvCardCity;
    @BindView(R.id.btnAddClient)
    MaterialButton btnAddClient;
    @BindView(R.id.rvClients)
    RecyclerView rvClients;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard_home, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupClients();
    }

    @Override
    public void onResume() {
        super.onResume();

        mDataAccess.getCurrentUser(false, user -> {
            // Only one of the two cards is visible at a time. The text fields are filled only when
            // the profile exists.
            if (user.isProfileCreated()) {
                cardProfile.setVisibility(View.VISIBLE);
                cardCreateProfile.setVisibility(View.GONE);

                tvCardName.setText(user.getName());
                tvCardProfession.setText(user.getTitle());
                tvCardPhone.setText(user.getMobile());
                tvCardEmail.setText(user.getEmail());
                tvCardCity.setText(user.getCity());

                // The photo comes from the signed-in auth account, not from the fetched user
                // record. The avatar view is looked up from the root view on each resume because
                // it is not a bound field. The placeholder shows while the image loads, and
                // circleCrop crops it to a circle.
                Glide.with(this)
                        .load(mAuth.getCurrentUser().getPhotoUrl())
                        .placeholder(R.drawable.png_default_avatar)
                        .apply(new RequestOptions().circleCrop())
                        .into((ImageView) requireView().findViewById(R.id.ivCardImage));
            } else {
                cardProfile.setVisibility(View.GONE);
                cardCreateProfile.setVisibility(View.VISIBLE);
            }
        });
    }

    private void setupClients() {
        mDataAccess.getClients(clients -> {
            // With no clients, only the add button shows. The recycler keeps whatever adapter it
            // had before, and on the first load that is none.
            if (clients.isEmpty()) {
                btnAddClient.setVisibility(View.VISIBLE);
            } else {
                btnAddClient.setVisibility(View.GONE);
                // An empty Client is inserted at index 0 of the fetched list. This gives the
                // adapter one more entry than there are stored clients, and the extra entry also
                // counts in the row choice below.
                clients.add(0, new Client());

                // In a horizontal grid the span count sets the number of rows. For example, 2
                // stored clients become size 3, which is under 4, so one row is used. 3 stored
                // clients become size 4, which gives two rows.
                GridLayoutManager manager = new GridLayoutManager(getContext(), clients.size() < 4 ? 1 : 2);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);

                rvClients.setLayoutManager(manager);
                rvClients.setAdapter(new ClientRecyclerAdapter(clients, new ClientRecyclerAdapter.OnClientClickListener() {
                    @Override
                    public void OnClientClick(Client client) {
                        showClientEditDialog(client);
                    }
                }));
            }
        });
    }

    private void showClientEditDialog(Client client) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View view = getLayoutInflater().inflate(R.layout.layout_dialog_add_client, null);

        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);

        // A transparent window background lets the inflated layout's own background shape the
        // dialog. requireNonNull fails at once if the created dialog has no window.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

        view.findViewById(R.id.btnCancel).setOnClickListener(v -> dialog.dismiss());

        Client editedClient;
        boolean editFlag;
        if (client == null) {
            editedClient = new Client();
            // A new client's id is the MD5 that Helper computes from the current date-time text.
            editedClient.setClientId(Helper.md5(Helper.currentDateTime()));
            editFlag = false;
        } else {
            ((TextView) view.findViewById(R.id.tvHeading)).setText("Edit Client");
            editedClient = client;
            editFlag = true;
        }

        EditText name = view.findViewById(R.id.etClientName);
        EditText email = view.findViewById(R.id.etEmail);
        EditText phone = view.findViewById(R.id.etPhone);

        name.setText(editedClient.getClientName());

        if (Helper.IsNullOrEmpty(name.getText().toString()))
            name.setText(editedClient.getClientName());

        // The fields are freshly inflated, so these empty checks pass and each field is filled
        // from editedClient's stored values.
        if (Helper.IsNullOrEmpty(email.getText().toString()))
            email.setText(editedClient.getClientEmail());

        if (Helper.IsNullOrEmpty(phone.getText().toString()))
            phone.setText(editedClient.getClientPhone());

        // All three fields are checked before deciding, so every empty field shows its own error
        // at once. A field that is now filled has its earlier error cleared.
        view.findViewById(R.id.btnSave).setOnClickListener(v -> {
            boolean error = false;

            if (Helper.IsNullOrEmpty(name.getText().toString())) {
                error = true;
                name.setError("Client Name is Required");
            } else {
                name.setError(null);
            }

            if (Helper.IsNullOrEmpty(email.getText().toString())) {
                error = true;
                email.setError("Email is Required");
            } else {
                email.setError(null);
            }

            if (Helper.IsNullOrEmpty(phone.getText().toString())) {
                error = true;
                phone.setError("Phone Number is Required");
            } else {
                phone.setError(null);
            }

            if (!error) {
                // When editing, editedClient is the same object the adapter passed in. Its fields
                // change here, before the save result is known.
                editedClient.setClientName(name.getText().toString());
                editedClient.setClientPhone(phone.getText().toString());
                editedClient.setClientEmail(email.getText().toString());
                // Ties the client to the signed-in account's uid.
                editedClient.setUserId(mAuth.getCurrentUser().getUid());

                // The list reloads only in the callback; the dialog closes once the save succeeds,
                // and stays open with the entered values when it fails.
                mDataAccess.addClient(editedClient, isSuccess -> {
                    if (isSuccess)
                        dialog.dismiss();
                    else
                        Toast.makeText(getContext(), "Client not saved, please try again", Toast.LENGTH_LONG).show();
                    // Runs after either outcome, so the list is rebuilt from fresh data even when
                    // the save failed.
                    setupClients();
                });

                // Logged only for new clients, and as soon as the save is requested rather than
                // after it succeeds.
                if (!editFlag) mDataAccess.registerEvent("catapult_new_client", new HashMap<>());
            }
        });

        dialog.show();
    }

    @OnClick(R.id.btnAddClient)
    public void OnClickAddClient() {
        showClientEditDialog(null);
    }

    @OnClick(R.id.btnShare)
    public void OnClickShareCardBtn(){
        // Below API level M this tap does nothing. From M up, a missing storage permission is
        // requested with code 100 and nothing is shared on that tap. The PDF is made on a tap
        // while the permission is already granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            } else {
                SharableGenerator.generatePdf(cardProfile, "CatapultBusinessCard", getContext());
                // The share event is logged only on the path that generated the PDF.
                mDataAccess.registerEvent("catapult_business_card_shared", new HashMap<>());
            }
        }
    }

    @OnClick(R.id.btnCreateProfile)
    public void OnClickCreateBusinessProfile(){
        startActivity(new Intent(getContext(), CreateProfileActivity.class));
    }

    @OnClick(R.id.btnBusinessProfile)
    public void OnClickBusinessProfile(){
        startActivity(new Intent(getContext(), BusinessProfileActivity.class));
    }

    /**
     * The host must be a DashboardActivity, otherwise this cast throws. The same holds for the
     * three tab shortcuts below.
     */
    @OnClick(R.id.btnManageGig)
    public void OnClickManageGig() {
        ((DashboardActivity) requireActivity()).OnClickBottomGigs();
    }

    @OnClick(R.id.btnScheduleAppointment)
    public void OnClickScheduleAppointment() {
        ((DashboardActivity) requireActivity()).OnClickBottomAppointment();
    }

    @OnClick(R.id.btnSubmitProposal)
    public void OnClickSubmitProposal() {
        ((DashboardActivity) requireActivity()).OnClickBottomProposal();
    }

    @OnClick(R.id.btnInvoicing)
    public void OnClickInvoicing() {
        ((DashboardActivity) requireActivity()).OnClickBottomInvoicing();
    }

    @OnClick(R.id.btnReceivePayment)
    public void OnClickReceivePayment() {
        startActivity(new Intent(getContext(), ReceivePaymentActivity.class));
    }

    @OnClick(R.id.btnExpense)
    public void OnClickManageExpense() {
        startActivity(new Intent(getContext(), ManageExpenseActivity.class));
    }

    @OnClick(R.id.btnTaxes)
    public void OnClickTaxes() {
        startActivity(new Intent(getContext(), ClearTaxITRActivity.class));
    }

    @OnClick(R.id.btnManageReview)
    public void OnClickManageReview() {
        Toast.makeText(getContext(), "This feature is coming soon!!", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.btnManageBank)
    public void OnClickManageBank() {
        Toast.makeText(getContext(), "This feature is coming soon!!", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.btnRefer)
    public void OnClickRefer() {
        startActivity(new Intent(getContext(), ReferFriendActivity.class));
    }

    @OnClick(R.id.btnFAQ)
    public void OnClickFAQ() {
        startActivity(new Intent(getContext(), FaqActivity.class));
    }
}
