/*
 * Lets a user write a proposal for a gig, or reopen a stored one, with a title, a description, a
 * charge type (fixed, hourly or daily), a tax percent and a cover letter. The intent's proposalId
 * extra is first looked up as a proposal. If none exists, it is looked up as a gig, and a new
 * Draft proposal is seeded with that gig's client contact details. Every edit to a cost, count or
 * tax field, and every spinner change, recomputes the total shown. Proceed validates the form,
 * copies the fields into the shared proposal object, saves it and opens the review screen, while a
 * picked PDF is uploaded and its URL kept on that same object for the next save.
 */
package com.evrovex.catapult.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evrovex.catapult.Application.Helper;
import com.evrovex.catapult.Database.Model.Proposal;
import com.evrovex.catapult.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CreateProposalActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {

    @BindView(R.id.etJobTitle)
    EditText etJobTitle;
    @BindView(R.id.etJobDescription)
    EditText etJobDescription;
    @BindView(R.id.spinnerChargesType)
    Spinner spinnerChargesType;
    @BindView(R.id.layoutFixedCost)
    LinearLayout layoutFixedCost;
    @BindView(R.id.layoutPerHourCost)
    LinearLayout layoutPerHourCost;
    @BindView(R.id.layoutPerDayCost)
    LinearLayout layoutPerDayCost;
    @BindView(R.id.etFixedCost)
    EditText etFixedCost;
    @BindView(R.id.etHourCost)
    EditText etHourCost;
    @BindView(R.id.etHourNo)
    EditText etHourNo;
    @BindView(R.id.etDayCost)
    EditText etDayCost;
    @BindView(R.id.etDayNo)
    EditText etDayNo;
    @BindView(R.id.etTaxPercent)
    EditText etTaxPercent;
    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    @BindView(R.id.etCoverLetter)
    EditText etCoverLetter;

    /**
     * Label of the selected spinner item. Every branch compares it case-insensitively with
     * "Fixed", "Per Hour" or "Per Day", and it stays empty until a spinner selection or a stored
     * proposal supplies it.
     */
    String chargesType;
    /**
     * Last total computed by updateTotalAmount, or the stored total in edit mode. This value is
     * what gets saved; nothing recomputes it at save time.
     */
    Double totalAmount;
    /**
     * Set only inside the lookup callbacks in onCreate. Proceed and the attachment upload both
     * write into this one object, so both rely on it having been set.
     */
    Proposal proposal;
    /**
     * "Draft" for a new proposal, otherwise the stored status. After a Draft is saved it turns to
     * "Pending" in memory, so a second Proceed on this screen saves Pending.
     */
    String status;
    boolean isEditMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.Theme_WhiteStatusBarTheme);
        setContentView(R.layout.activity_create_proposal);
        ButterKnife.bind(this);

        // Start empty and zero so the comparisons in updateTotalAmount and OnClickProceed have
        // non-null values before any selection or lookup arrives.
        chargesType = "";
        totalAmount = 0.0;
        // The adapter must be in place before the lookup callback calls setSelection with
        // positions 0 to 2.
        setupChargesTypeSpinner();

        // The same extra is tried first as a proposal id. A null result means no proposal exists
        // yet and falls through to the gig lookup below.
        mDataAccess.getProposalById(getIntent().getStringExtra("proposalId"), proposal -> {
            if (proposal != null) {
                isEditMode = true;
                this.proposal = proposal;
                etJobTitle.setText(proposal.getTitle());
                etJobDescription.setText(proposal.getDescription());
                chargesType = proposal.getChargesType();

                // The positions set here follow the list order built in setupChargesTypeSpinner.
                if (chargesType.equalsIgnoreCase("Fixed")) {
                    spinnerChargesType.setSelection(0);
                    etFixedCost.setText(String.valueOf(proposal.getCost()));
                }
                if (chargesType.equalsIgnoreCase("Per Hour")) {
                    spinnerChargesType.setSelection(1);
                    etHourCost.setText(String.valueOf(proposal.getCost()));
                    etHourNo.setText(String.valueOf(proposal.getDuration()));
                }
                if (chargesType.equalsIgnoreCase("Per Day")) {
                    spinnerChargesType.setSelection(2);
                    etDayCost.setText(String.valueOf(proposal.getCost()));
                    etDayNo.setText(String.valueOf(proposal.getDuration()));
                }
                etTaxPercent.setText(String.valueOf(proposal.getTax()));
                tvTotalAmount.setText(String.valueOf(proposal.getTotalAmount()));
                // Kept in the field as well as the view so that Proceed saves this total even when
                // no cost field is edited.
                totalAmount = proposal.getTotalAmount();
                etCoverLetter.setText(proposal.getCoverLetter());
                status = proposal.getStatus();
            } else {
                // No proposal was found, so the id is treated as a gig id. If the gig is also
                // missing, proposal stays null.
                mDataAccess.getGigById(getIntent().getStringExtra("proposalId"), gigs -> {
                    if (gigs == null) return;
                    this.proposal = new Proposal();
                    this.proposal.setUserId(mAuth.getCurrentUser().getUid());
                    // The new proposal reuses the gig's id as its own id, so the review screen and
                    // the attachment upload address it through the same extra.
                    this.proposal.setProposalId(getIntent().getStringExtra("proposalId"));
                    this.proposal.setClientName(gigs.getClientName());
                    this.proposal.setMobileNumber(gigs.getMobileNumber());
                    this.proposal.setEmail(gigs.getEmail());
                    status = "Draft";
                    isEditMode = false;
                });
            }
        });

        // Each of the six input watchers recomputes on every keystroke, so the total follows
        // partial input such as 1, then 12, then 120.
        etFixedCost.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateTotalAmount();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etHourCost.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateTotalAmount();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etHourNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateTotalAmount();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etDayCost.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateTotalAmount();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etDayNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateTotalAmount();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etTaxPercent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateTotalAmount();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Adds tax as a percentage of the base. For example, Fixed 1000 with tax 18 gives 1000 +
     * 18*1000/100 = 1180.0, and Per Hour 50 for 4 hours at tax 10 gives 200 + 20 = 220.0. Only
     * chargesType picks the branch, so fields in hidden layouts are ignored.
     */
    private void updateTotalAmount() {
        // If any field the current type needs is empty, or holds no number yet such as ".", that
        // branch is skipped and totalAmount keeps its previous value.
        try {
            if (chargesType.equalsIgnoreCase("Fixed")) {
                if (!Helper.IsNullOrEmpty(etFixedCost.getText().toString()) &&
                        !Helper.IsNullOrEmpty(etTaxPercent.getText().toString())) {
                    double amount = Double.parseDouble(etFixedCost.getText().toString());
                    totalAmount = amount + (Double.parseDouble(etTaxPercent.getText().toString()) * amount / 100);
                }
            }

            if (chargesType.equalsIgnoreCase("Per Hour")) {
                if (!Helper.IsNullOrEmpty(etHourCost.getText().toString()) &&
                        !Helper.IsNullOrEmpty(etHourNo.getText().toString()) &&
                        !Helper.IsNullOrEmpty(etTaxPercent.getText().toString())) {
                    double amount = Double.parseDouble(etHourCost.getText().toString()) * Double.parseDouble(etHourNo.getText().toString());
                    totalAmount = amount + (Double.parseDouble(etTaxPercent.getText().toString()) * amount / 100);
                }
            }

            if (chargesType.equalsIgnoreCase("Per Day")) {
                if (!Helper.IsNullOrEmpty(etDayCost.getText().toString()) &&
                        !Helper.IsNullOrEmpty(etDayNo.getText().toString()) &&
                        !Helper.IsNullOrEmpty(etTaxPercent.getText().toString())) {
                    double amount = Double.parseDouble(etDayCost.getText().toString()) * Double.parseDouble(etDayNo.getText().toString());
                    totalAmount = amount + (Double.parseDouble(etTaxPercent.getText().toString()) * amount / 100);
                }
            }
        } catch (NumberFormatException ignored) {
        }
        // The view is refreshed even when nothing was recomputed, so it shows the kept value.
        tvTotalAmount.setText(String.valueOf(totalAmount));
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The item label itself becomes chargesType, so the strings in setupChargesTypeSpinner
        // must match the ones compared elsewhere.
        chargesType = parent.getItemAtPosition(position).toString();

        // Positions 0, 1 and 2 show only the fixed, hourly or daily cost layout respectively.
        if (position == 0) {
            layoutFixedCost.setVisibility(View.VISIBLE);
            layoutPerHourCost.setVisibility(View.GONE);
            layoutPerDayCost.setVisibility(View.GONE);
        } else if (position == 1) {
            layoutFixedCost.setVisibility(View.GONE);
            layoutPerHourCost.setVisibility(View.VISIBLE);
            layoutPerDayCost.setVisibility(View.GONE);
        } else if (position == 2) {
            layoutFixedCost.setVisibility(View.GONE);
            layoutPerHourCost.setVisibility(View.GONE);
            layoutPerDayCost.setVisibility(View.VISIBLE);
        }
        // Recomputed at once, so switching type with fields already filled updates the total. For
        // example, moving from Fixed to Per Day switches to the day cost times the day count.
        updateTotalAmount();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    private void setupChargesTypeSpinner() {
        // This order fixes the spinner positions used by onItemSelected and by the setSelection
        // calls in edit mode.
        List<String> types = new ArrayList<>();
        types.add("Fixed");
        types.add("Per Hour");
        types.add("Per Day");
        // Registered before the adapter is set, so the selections reported after setAdapter reach
        // onItemSelected.
        spinnerChargesType.setOnItemSelectedListener(this);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, types);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerChargesType.setAdapter(dataAdapter);
    }

    @OnClick(R.id.btnProceed)
    public void OnClickProceed() {
        // Every check runs without stopping early, so all empty fields show their errors at once.
        boolean isFormInvalid = false;

        if (Helper.IsNullOrEmpty(etJobTitle.getText().toString())) {
            etJobTitle.setError("Job Title is Required!");
            isFormInvalid = true;
        }

        if (Helper.IsNullOrEmpty(etJobDescription.getText().toString())) {
            etJobDescription.setError("Job Description is Required!");
            isFormInvalid = true;
        }

        // chargesType is empty only until a spinner selection or a stored proposal supplies it.
        if (Helper.IsNullOrEmpty(chargesType)) {
            Toast.makeText(this, "Select Charges Type!!", Toast.LENGTH_LONG).show();
            isFormInvalid = true;
        }

        if (chargesType.equalsIgnoreCase("Fixed")) {
            if (Helper.IsNullOrEmpty(etFixedCost.getText().toString())) {
                etFixedCost.setError("Fixed Cost is Required!");
                isFormInvalid = true;
            }
        }

        if (chargesType.equalsIgnoreCase("Per Hour")) {
            if (Helper.IsNullOrEmpty(etHourCost.getText().toString())) {
                etHourCost.setError("Per Hour Cost is Required!");
                isFormInvalid = true;
            }
            if (Helper.IsNullOrEmpty(etHourNo.getText().toString())) {
                etHourNo.setError("No. of Hours is Required!");
                isFormInvalid = true;
            }
        }

        if (chargesType.equalsIgnoreCase("Per Day")) {
            if (Helper.IsNullOrEmpty(etDayCost.getText().toString())) {
                etDayCost.setError("Per Day Cost is Required!");
                isFormInvalid = true;
            }
            if (Helper.IsNullOrEmpty(etDayNo.getText().toString())) {
                etDayNo.setError("No. of Days is Required!");
                isFormInvalid = true;
            }
        }

        // These checks test only for emptiness. Whether the text is a valid number is found out
        // only when it is parsed below.
        if (Helper.IsNullOrEmpty(etTaxPercent.getText().toString())) {
            etTaxPercent.setError("Tax is Required!");
            isFormInvalid = true;
        }

        if (Helper.IsNullOrEmpty(etCoverLetter.getText().toString())) {
            etCoverLetter.setError("Cover Letter is Required!");
            isFormInvalid = true;
        }

        if (!isFormInvalid) {
            proposal.setTitle(etJobTitle.getText().toString());
            proposal.setDescription(etJobDescription.getText().toString());
            proposal.setChargesType(chargesType);

            // Hours and days are parsed as integers, so a count such as 2.5 still yields a total
            // above but is rejected here with the toast and nothing is saved. By that point,
            // title, description and type have already been written to proposal.
            try {
                if (chargesType.equalsIgnoreCase("Fixed")) {
                    proposal.setCost(Double.parseDouble(etFixedCost.getText().toString()));
                }

                if (chargesType.equalsIgnoreCase("Per Hour")) {
                    proposal.setCost(Double.parseDouble(etHourCost.getText().toString()));
                    proposal.setDuration(Integer.parseInt(etHourNo.getText().toString()));
                }

                if (chargesType.equalsIgnoreCase("Per Day")) {
                    proposal.setCost(Double.parseDouble(etDayCost.getText().toString()));
                    proposal.setDuration(Integer.parseInt(etDayNo.getText().toString()));
                }

                proposal.setTax(Double.parseDouble(etTaxPercent.getText().toString()));
            } catch (NumberFormatException e) {
                Toast.makeText(this, "Enter valid numbers", Toast.LENGTH_LONG).show();
                return;
            }
            // The saved total is the last value updateTotalAmount produced, not one recalculated
            // from the fields parsed above.
            proposal.setTotalAmount(totalAmount);
            proposal.setCoverLetter(etCoverLetter.getText().toString());
            proposal.setStatus(status);

            // When the save callback runs, a Draft save shows a toast and flips status to Pending
            // in memory. The callback then opens the review screen with the same id and records a
            // named event with empty parameters.
            mDataAccess.addProposal(proposal, isSuccessful -> {
                if (status.equalsIgnoreCase("Draft")) {
                    status = "Pending";
                    Toast.makeText(this, "Proposal Saved to Draft", Toast.LENGTH_SHORT).show();
                }

                Intent intent = new Intent(CreateProposalActivity.this, ReviewProposalActivity.class);
                intent.putExtra("proposalId", getIntent().getStringExtra("proposalId"));
                startActivity(intent);

                mDataAccess.registerEvent("catapult_new_proposal_created", new HashMap<>());
            });
        }
    }

    @OnClick(R.id.btnAttachment)
    public void OnClickAddAttachment() {
        // Asks any app that can supply content of type PDF. Request code 1 is not checked when the
        // result comes back.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.setType("application/pdf");
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any OK result is treated as this picker's answer. The progress dialog stays up until the
        // upload callback dismisses it.
        if (resultCode == RESULT_OK) {
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Uploading");
            progressDialog.show();

            Uri attachment = data.getData();

            // The upload is keyed by the proposal id. The returned URL is stored only on the
            // in-memory proposal and reaches the database with the next Proceed.
            mDataAccess.uploadAttachmentToStorage(proposal.getProposalId(), attachment, attachmentURL -> {
                proposal.setAttachmentUrl(attachmentURL);
                Toast.makeText(CreateProposalActivity.this, "Attachment Added", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            });
        }
    }

    @OnClick(R.id.btnBack)
    public void OnClickBack() {
        // Leaves without saving, so edits made on this screen are not stored.
        finish();
    }

    @OnClick(R.id.btnFAQ)
    public void OnClickFAQ() {
        Intent intent = new Intent(CreateProposalActivity.this, FaqActivity.class);
        startActivity(intent);
    }
}
