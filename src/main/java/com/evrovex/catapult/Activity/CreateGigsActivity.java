package com.evrovex.catapult.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.evrovex.catapult.Adapter.ClientAutoCompleteAdapter;
import com.evrovex.catapult.Application.Helper;
import com.evrovex.catapult.Database.Model.Client;
import com.evrovex.catapult.Database.Model.Gigs;
import com.evrovex.catapult.R;

import java.util.HashMap;

/**
 * Creates a gig, or edits one when a "gigId" extra is passed. A new gig goes on to
 * CreateProposalActivity with the gig's id as "proposalId", which seeds a proposal from it.
 */
public class CreateGigsActivity extends BaseActivity {

    @BindView(R.id.etProjectName)
    EditText etProjectName;
    @BindView(R.id.etName)
    AutoCompleteTextView etName;
    @BindView(R.id.etMobileNo)
    EditText etMobileNo;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.btnStarted)
    MaterialButton btnStarted;
    @BindView(R.id.btnProgress)
    MaterialButton btnProgress;
    @BindView(R.id.btnCompleted)
    MaterialButton btnCompleted;
    @BindView(R.id.tvHeading)
    TextView tvHeading;
    @BindView(R.id.btnProceed)
    MaterialButton btnProceed;

    ClientAutoCompleteAdapter clientAutoCompleteAdapter;
    Gigs gig;
    boolean editMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.Theme_WhiteStatusBarTheme);
        setContentView(R.layout.activity_create_gigs);
        ButterKnife.bind(this);

        setupClientAutoComplete();

        String gigId = getIntent().getStringExtra("gigId");
        if (Helper.IsNullOrEmpty(gigId)) {
            editMode = false;
            gig = new Gigs();
            gig.setGigId(Helper.md5(Helper.currentDateTimeNumber()));
            gig.setUserId(mAuth.getCurrentUser().getUid());
        } else {
            editMode = true;
            tvHeading.setText("Edit Gig");
            btnProceed.setText("Save");
            // gig stays null until this callback runs. The listener stays attached, so it also
            // runs with null once the gig is deleted, even after this screen has closed.
            mDataAccess.getGigById(gigId, gig -> {
                if (gig == null) return;
                this.gig = gig;
                etProjectName.setText(gig.getProjectName());
                etName.setText(gig.getClientName());
                etMobileNo.setText(gig.getMobileNumber());
                etEmail.setText(gig.getEmail());
                // The same three values GigsRecyclerAdapter shows, matched ignoring case.
                if ("Started".equalsIgnoreCase(gig.getStatus())) {
                    btnStarted.setChecked(true);
                }
                if ("Progress".equalsIgnoreCase(gig.getStatus())) {
                    btnProgress.setChecked(true);
                }
                if ("Completed".equalsIgnoreCase(gig.getStatus())) {
                    btnCompleted.setChecked(true);
                }
            });
        }
    }

    private void setupClientAutoComplete() {
        mDataAccess.getClients(clients -> {
            clientAutoCompleteAdapter = new ClientAutoCompleteAdapter(this, clients, R.layout.support_simple_spinner_dropdown_item);
            etName.setAdapter(clientAutoCompleteAdapter);
        });
        // Picking a suggestion fills the client's phone and email; both stay editable.
        etName.setOnItemClickListener((adapterView, view, i, l) -> {
            Client client = clientAutoCompleteAdapter.getItem(i);
            etMobileNo.setText(client.getClientPhone());
            etEmail.setText(client.getClientEmail());
        });
    }

    @OnClick(R.id.btnProceed)
    public void OnClickProceed() {
        // No check returns early, so all missing fields show their errors together.
        boolean error = false;

        if (Helper.IsNullOrEmpty(etProjectName.getText().toString())) {
            etProjectName.setError("Project Name is Required");
            error = true;
        }
        if (Helper.IsNullOrEmpty(etName.getText().toString())) {
            etName.setError("Client Name is Required");
            error = true;
        }
        if (Helper.IsNullOrEmpty(etMobileNo.getText().toString())) {
            etMobileNo.setError("Client Contact Number is Required");
            error = true;
        }
        if (!(btnStarted.isChecked() || btnProgress.isChecked() || btnCompleted.isChecked())) {
            Toast.makeText(this, "Please select Gig Status", Toast.LENGTH_SHORT).show();
            error = true;
        }

        if (!error) {
            gig.setProjectName(etProjectName.getText().toString());
            gig.setClientName(etName.getText().toString());
            gig.setMobileNumber(etMobileNo.getText().toString());
            gig.setEmail(etEmail.getText().toString());
            if (btnStarted.isChecked()) {
                gig.setStatus("Started");
            } else if (btnProgress.isChecked()) {
                gig.setStatus("Progress");
            } else {
                gig.setStatus("Completed");
            }

            // The screen closes only from the save callback.
            mDataAccess.addGig(gig, result -> {
                if (editMode) {
                    Toast.makeText(this, "Gig Saved", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Gig Created", Toast.LENGTH_SHORT).show();
                    mDataAccess.registerEvent("catapult_new_gig_created", new HashMap<>());
                    // CreateProposalActivity finds no proposal with this id, so it seeds a new
                    // one from the gig just saved.
                    Intent intent = new Intent(this, CreateProposalActivity.class);
                    intent.putExtra("proposalId", gig.getGigId());
                    startActivity(intent);
                }
                finish();
            });
        }
    }

    @OnClick(R.id.btnBack)
    public void OnClickBack() {
        finish();
    }

    @OnClick(R.id.btnFAQ)
    public void OnClickFAQ() {
        startActivity(new Intent(this, FaqActivity.class));
    }
}
