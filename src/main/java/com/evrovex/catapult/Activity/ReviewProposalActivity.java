/*
 * Shows a stored proposal for review and, once the user confirms, marks it Pending, saves it,
 * renders the on-screen proposal to a PDF and logs an analytics event. onCreate looks up the
 * proposal by the "proposalId" intent extra through mDataAccess, and the callback
 * bind_Proposal_View stores it in the proposal field and fills the views. OnClickProceed depends
 * on that field, so it does nothing until a proposal has loaded. Edit and Back both just close the
 * screen, and FAQ opens FaqActivity.
 */
package com.evrovex.catapult.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.evrovex.catapult.Application.Helper;
import com.evrovex.catapult.Database.Model.Proposal;
import com.evrovex.catapult.R;
import com.evrovex.catapult.Utility.SharableGenerator;

import java.util.HashMap;

public class ReviewProposalActivity extends BaseActivity {
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.tvCostHeading)
    TextView tvCostHeading;
    @BindView(R.id.tvCost)
    TextView tvCost;
    @BindView(R.id.layoutDuration)
    LinearLayout layoutDuration;
    @BindView(R.id.tvDurationHeading)
    TextView tvDurationHeading;
    @BindView(R.id.tvDuration)
    TextView tvDuration;
    @BindView(R.id.tvTax)
    TextView tvTax;
    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    @BindView(R.id.tvCoverLetter)
    TextView tvCoverLetter;
    @BindView(R.id.layoutProposal)
    LinearLayout layoutProposal;


    /**
     * Set only when bind_Proposal_View receives a non-null proposal; while it is null, Proceed
     * does nothing.
     */
    Proposal proposal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.Theme_WhiteStatusBarTheme);
        setContentView(R.layout.activity_review_proposal);
        ButterKnife.bind(this);

        // The proposal comes back through the callback; if it is null, the views keep whatever the
        // layout defines.
        mDataAccess.getProposalById(getIntent().getStringExtra("proposalId"), this::bind_Proposal_View);
    }

    private void bind_Proposal_View(Proposal loadedProposal) {
        if (loadedProposal != null) {
            proposal = loadedProposal;
            tvName.setText(proposal.getClientName());
            tvNumber.setText(proposal.getMobileNumber());
            tvEmail.setText(proposal.getEmail());
            tvTitle.setText(proposal.getTitle());
            tvDescription.setText(proposal.getDescription());

            // Matching is case-insensitive, so "per hour" and "PER HOUR" both take the hourly
            // branch. A type matching none of the three leaves the cost, the headings and the
            // duration row as the layout defines them.
            String type = proposal.getChargesType();
            if (type.equalsIgnoreCase("Fixed")) {
                tvCostHeading.setText("Fixed Cost");
                tvCost.setText(Helper.formatCurrencyWithoutDecimal(proposal.getCost()));
                // Fixed pricing has no duration, so the whole duration row is hidden rather than
                // just emptied.
                layoutDuration.setVisibility(View.GONE);
            }
            if (type.equalsIgnoreCase("Per Hour")) {
                tvCostHeading.setText("Per Hour Cost");
                tvDurationHeading.setText("No. of Hours");
                tvCost.setText(Helper.formatCurrencyWithoutDecimal(proposal.getCost()));
                tvDuration.setText(String.valueOf(proposal.getDuration()));
                layoutDuration.setVisibility(View.VISIBLE);
            }
            if (type.equalsIgnoreCase("Per Day")) {
                tvCostHeading.setText("Per Day Cost");
                tvDurationHeading.setText("No. of Days");
                tvCost.setText(Helper.formatCurrencyWithoutDecimal(proposal.getCost()));
                tvDuration.setText(String.valueOf(proposal.getDuration()));
                layoutDuration.setVisibility(View.VISIBLE);
            }

            // Tax is shown as a bare percentage, so a tax of 18 becomes "18 %". The total is
            // displayed as stored and not recomputed from cost, duration and tax.
            tvTax.setText(proposal.getTax() + " %");
            tvTotalAmount.setText(Helper.formatCurrencyWithoutDecimal(proposal.getTotalAmount()));
            tvCoverLetter.setText(proposal.getCoverLetter());
        }
    }
    
    @OnClick(R.id.btnEditProposal)
    public void OnClickEdit() {
        // Closes this screen without saving, and the loaded proposal object is left unchanged.
        finish();
    }

    @OnClick(R.id.btnProceed)
    public void OnClickProceed() {
        // Waits for bind_Proposal_View to have stored a proposal, since the dialogs below read and
        // change it.
        if (proposal == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and later, storage permission must be granted before the PDF is written.
            // When it is missing, this tap only requests it with code 100 and submits nothing.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            } else {
                // Any status other than Draft means the proposal was submitted before, so the
                // dialog warns about resubmitting. Both branches run the same save-then-PDF
                // sequence and differ only in dialog text and event name.
                if (!proposal.getStatus().equalsIgnoreCase("Draft")) {
                    new MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
                        .setTitle("Please Note !!")
                        .setMessage("You have already submitted a proposal. Do you want to submit a new proposal?")
                        .setCancelable(false)
                        .setNeutralButton("Cancel", (dialog, which) -> dialog.dismiss())
                        .setPositiveButton("YES", (dialog, which) -> {
                            // The status is changed on the in-memory object before saving, so it
                            // reads Pending here even if the save then fails.
                            proposal.setStatus("Pending");

                            // The PDF and the event depend on a successful save; a failed save
                            // shows only a toast.
                            mDataAccess.addProposal(proposal, isSuccessful -> {
                                if (!isSuccessful) {
                                    Toast.makeText(this, "Proposal not saved, please try again", Toast.LENGTH_LONG).show();
                                    return;
                                }
                                // The file name ends in the proposal id, so id 42 gives
                                // "CatapultProposal42". The content is layoutProposal exactly as
                                // currently displayed.
                                SharableGenerator.generatePdf(layoutProposal, "CatapultProposal" + proposal.getProposalId(), ReviewProposalActivity.this);

                                // The resubmit event name lets analytics count repeat submissions
                                // apart from first submissions.
                                mDataAccess.registerEvent("catapult_proposal_resubmit", new HashMap<>());
                            });
                        })
                        .show();
                } else {
                    new MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
                        .setTitle("Submit Proposal?")
                        .setMessage("Are you sure you want to submit this proposal?")
                        .setCancelable(false)
                        .setNeutralButton("Cancel", (dialog, which) -> dialog.dismiss())
                        .setPositiveButton("YES", (dialog, which) -> {
                            proposal.setStatus("Pending");

                            mDataAccess.addProposal(proposal, isSuccessful -> {
                                if (!isSuccessful) {
                                    Toast.makeText(this, "Proposal not saved, please try again", Toast.LENGTH_LONG).show();
                                    return;
                                }
                                SharableGenerator.generatePdf(layoutProposal, "CatapultProposal" + proposal.getProposalId(), ReviewProposalActivity.this);

                                mDataAccess.registerEvent("catapult_proposal_submit", new HashMap<>());
                            });
                        })
                        .show();                    
                }
            }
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
