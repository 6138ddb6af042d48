/*
 * Connects CreateExpenseActivity's view fields to the views in its layout and routes clicks on six
 * of those views to the activity's handlers. The constructor looks up each required view by id,
 * casts it into the matching activity field, and installs click listeners. The six views that get
 * listeners are also kept in this object's own fields. unbind undoes all of that once: it nulls
 * the activity's fields, removes the listeners and drops the stored views, and calling it again
 * throws.
 */
package com.evrovex.catapult.Activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.evrovex.catapult.R;

public class CreateExpenseActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind uses null here to detect a repeat
     * call.
     */
    private CreateExpenseActivity target;

    /**
     * Each of these six fields holds a view that got a click listener, kept only so unbind can
     * remove that listener.
     */
    private View view7f0a0234;

    private View view7f0a00b7;

    private View view7f0a02f0;

    private View view7f0a00a0;

    private View view7f0a007e;

    private View view7f0a0094;

    /**
     * Uses the window's decor view as the search root, so any id in the activity's content view
     * can be found.
     */
    public CreateExpenseActivity_ViewBinding(CreateExpenseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CreateExpenseActivity_ViewBinding(final CreateExpenseActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source, using the description string
        // in its message; this view is both stored in a field and given a listener.
        view = Utils.findRequiredView(source, R.id.personal, "field 'btnPersonal' and method 'OnClickPersonal'");
        target.btnPersonal = Utils.castView(view, R.id.personal, "field 'btnPersonal'", MaterialButton.class);
        view7f0a0234 = view;
        // DebouncingOnClickListener shares one enabled flag across all such listeners and
        // re-enables it through the main thread, so a click arriving before then is dropped rather
        // than calling a handler again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickPersonal();
            }
        });
        view = Utils.findRequiredView(source, R.id.business, "field 'btnBusiness' and method 'OnClickBusiness'");
        target.btnBusiness = Utils.castView(view, R.id.business, "field 'btnBusiness'", MaterialButton.class);
        view7f0a00b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickBusiness();
            }
        });
        // These views only fill fields and take no listener, so they need no stored copy for
        // unbind.
        target.btnDebit = Utils.findRequiredViewAsType(source, R.id.debit, "field 'btnDebit'", MaterialButton.class);
        target.btnCredit = Utils.findRequiredViewAsType(source, R.id.credit, "field 'btnCredit'", MaterialButton.class);
        target.btnPending = Utils.findRequiredViewAsType(source, R.id.pending, "field 'btnPending'", MaterialButton.class);
        target.btnComplete = Utils.findRequiredViewAsType(source, R.id.complete, "field 'btnComplete'", MaterialButton.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
        target.etAmount = Utils.findRequiredViewAsType(source, R.id.etAmount, "field 'etAmount'", EditText.class);
        target.etGig = Utils.findRequiredViewAsType(source, R.id.etGig, "field 'etGig'", AutoCompleteTextView.class);
        target.etInvoice = Utils.findRequiredViewAsType(source, R.id.etInvoice, "field 'etInvoice'", EditText.class);
        target.etDescription = Utils.findRequiredViewAsType(source, R.id.etDescription, "field 'etDescription'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'showDateTimePicker'");
        target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", TextView.class);
        view7f0a02f0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showDateTimePicker();
            }
        });
        target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tvHeading, "field 'tvHeading'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnProceed, "field 'btnProceed' and method 'OnClickProceed'");
        target.btnProceed = Utils.castView(view, R.id.btnProceed, "field 'btnProceed'", MaterialButton.class);
        view7f0a00a0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickProceed();
            }
        });
        target.layoutBusinessDetails = Utils.findRequiredViewAsType(source, R.id.layoutBusinessDetails, "field 'layoutBusinessDetails'", LinearLayout.class);
        // btnBack and btnFAQ have no field on the activity; the stored view is the only reference
        // kept to them.
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'OnClickBack'");
        view7f0a007e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnFAQ, "method 'OnClickFAQ'");
        view7f0a0094 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickFAQ();
            }
        });
    }

    @Override
    public void unbind() {
        CreateExpenseActivity target = this.target;
        // Clearing target first makes a second unbind hit this exception instead of acting on a
        // detached activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every activity field filled in the constructor, so activity code running after
        // unbind would see null views.
        target.btnPersonal = null;
        target.btnBusiness = null;
        target.btnDebit = null;
        target.btnCredit = null;
        target.btnPending = null;
        target.btnComplete = null;
        target.etName = null;
        target.etAmount = null;
        target.etGig = null;
        target.etInvoice = null;
        target.etDescription = null;
        target.tvDate = null;
        target.tvHeading = null;
        target.btnProceed = null;
        target.layoutBusinessDetails = null;

        // Removing listeners matters because each anonymous listener holds the activity through
        // the captured target, which would otherwise stay reachable from the views.
        view7f0a0234.setOnClickListener(null);
        view7f0a0234 = null;
        view7f0a00b7.setOnClickListener(null);
        view7f0a00b7 = null;
        view7f0a02f0.setOnClickListener(null);
        view7f0a02f0 = null;
        view7f0a00a0.setOnClickListener(null);
        view7f0a00a0 = null;
        view7f0a007e.setOnClickListener(null);
        view7f0a007e = null;
        view7f0a0094.setOnClickListener(null);
        view7f0a0094 = null;
    }
}
