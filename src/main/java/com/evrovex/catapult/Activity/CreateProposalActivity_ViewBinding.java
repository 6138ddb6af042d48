/*
 * Connects CreateProposalActivity's annotated fields and click handlers to the views of its
 * layout, and undoes those links on unbind. The constructor looks up each view by id under the
 * given root, fails if one is absent or of another type, and assigns it into the activity's
 * fields. Each of the four buttons gets a ButterKnife debouncing listener that calls the matching
 * OnClick method. unbind nulls every field and listener and may run only once.
 */
package com.evrovex.catapult.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovex.catapult.R;

/**
 * Holds the target only between construction and unbind. A null target marks the bindings as
 * already cleared.
 */
public class CreateProposalActivity_ViewBinding implements Unbinder {
    private CreateProposalActivity target;

    /**
     * Button views are kept so that unbind can remove their listeners.
     */
    private View btnProceed;
    private View btnAttachment;
    private View btnBack;
    private View btnFaq;

    public CreateProposalActivity_ViewBinding(CreateProposalActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public CreateProposalActivity_ViewBinding(final CreateProposalActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class. The quoted text names the field in that error.
        target.etJobTitle = Utils.findRequiredViewAsType(source, R.id.etJobTitle, "field 'etJobTitle'", EditText.class);
        target.etJobDescription = Utils.findRequiredViewAsType(source, R.id.etJobDescription, "field 'etJobDescription'", EditText.class);
        target.spinnerChargesType = Utils.findRequiredViewAsType(source, R.id.spinnerChargesType, "field 'spinnerChargesType'", Spinner.class);
        target.layoutFixedCost = Utils.findRequiredViewAsType(source, R.id.layoutFixedCost, "field 'layoutFixedCost'", LinearLayout.class);
        target.layoutPerHourCost = Utils.findRequiredViewAsType(source, R.id.layoutPerHourCost, "field 'layoutPerHourCost'", LinearLayout.class);
        target.layoutPerDayCost = Utils.findRequiredViewAsType(source, R.id.layoutPerDayCost, "field 'layoutPerDayCost'", LinearLayout.class);
        target.etFixedCost = Utils.findRequiredViewAsType(source, R.id.etFixedCost, "field 'etFixedCost'", EditText.class);
        target.etHourCost = Utils.findRequiredViewAsType(source, R.id.etHourCost, "field 'etHourCost'", EditText.class);
        target.etHourNo = Utils.findRequiredViewAsType(source, R.id.etHourNo, "field 'etHourNo'", EditText.class);
        target.etDayCost = Utils.findRequiredViewAsType(source, R.id.etDayCost, "field 'etDayCost'", EditText.class);
        target.etDayNo = Utils.findRequiredViewAsType(source, R.id.etDayNo, "field 'etDayNo'", EditText.class);
        target.etTaxPercent = Utils.findRequiredViewAsType(source, R.id.etTaxPercent, "field 'etTaxPercent'", EditText.class);
        target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
        target.etCoverLetter = Utils.findRequiredViewAsType(source, R.id.etCoverLetter, "field 'etCoverLetter'", EditText.class);

        btnProceed = Utils.findRequiredView(source, R.id.btnProceed, "method 'OnClickProceed'");
        // DebouncingOnClickListener ignores further clicks on bound views until the current click
        // has been handed back to the main thread, which filters out rapid repeated taps.
        btnProceed.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickProceed();
            }
        });

        btnAttachment = Utils.findRequiredView(source, R.id.btnAttachment, "method 'OnClickAddAttachment'");
        btnAttachment.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickAddAttachment();
            }
        });

        btnBack = Utils.findRequiredView(source, R.id.btnBack, "method 'OnClickBack'");
        btnBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickBack();
            }
        });

        btnFaq = Utils.findRequiredView(source, R.id.btnFAQ, "method 'OnClickFAQ'");
        btnFaq.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickFAQ();
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared first. A second unbind then finds null and
        // throws.
        CreateProposalActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etJobTitle = null;
        target.etJobDescription = null;
        target.spinnerChargesType = null;
        target.layoutFixedCost = null;
        target.layoutPerHourCost = null;
        target.layoutPerDayCost = null;
        target.etFixedCost = null;
        target.etHourCost = null;
        target.etHourNo = null;
        target.etDayCost = null;
        target.etDayNo = null;
        target.etTaxPercent = null;
        target.tvTotalAmount = null;
        target.etCoverLetter = null;

        // Removing the listeners drops the references to the activity that the anonymous listener
        // classes hold.
        btnProceed.setOnClickListener(null);
        btnProceed = null;
        btnAttachment.setOnClickListener(null);
        btnAttachment = null;
        btnBack.setOnClickListener(null);
        btnBack = null;
        btnFaq.setOnClickListener(null);
        btnFaq = null;
    }
}
