/*
 * Connects CreateInvoiceActivity's view fields to the views found under a root view and attaches
 * click listeners that call the activity's handlers. The one-argument constructor uses the
 * activity window's decor view as that root. Each view is looked up as required, so a missing view
 * or a wrong type fails while binding. unbind undoes all of this by clearing the activity's
 * fields, removing every listener and dropping the saved view references.
 */
package com.evrovex.catapult.Activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.evrovex.catapult.R;

public class CreateInvoiceActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already cleared, so a second unbind
   * throws.
   */
  private CreateInvoiceActivity target;

  /**
   * view7f0a007c holds btnAddItem, view7f0a007e btnBack, view7f0a0094 btnFAQ, view7f0a02f4
   * tvDueDate and view7f0a00a0 btnProceed, kept so unbind can remove their listeners.
   */
  private View view7f0a007c;

  private View view7f0a007e;

  private View view7f0a0094;

  private View view7f0a02f4;

  private View view7f0a00a0;

  public CreateInvoiceActivity_ViewBinding(CreateInvoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateInvoiceActivity_ViewBinding(final CreateInvoiceActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", AutoCompleteTextView.class);
    target.etMobileNo = Utils.findRequiredViewAsType(source, R.id.etMobileNo, "field 'etMobileNo'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etGig = Utils.findRequiredViewAsType(source, R.id.etGig, "field 'etGig'", AutoCompleteTextView.class);
    target.etGSTIN = Utils.findRequiredViewAsType(source, R.id.etGSTIN, "field 'etGSTIN'", EditText.class);
    target.etTaxPercent = Utils.findRequiredViewAsType(source, R.id.etTaxPercent, "field 'etTaxPercent'", EditText.class);
    // tvDueDate is both a field and a click target, so it is found untyped, cast for the field and
    // kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tvDueDate, "field 'tvDueDate' and method 'showDateTimePicker'");
    target.tvDueDate = Utils.castView(view, R.id.tvDueDate, "field 'tvDueDate'", TextView.class);
    view7f0a02f4 = view;
    // The debouncing listener keeps a rapid double tap from opening two pickers or running two
    // saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDateTimePicker();
      }
    });
    target.etReferenceNo = Utils.findRequiredViewAsType(source, R.id.etReferenceNo, "field 'etReferenceNo'", EditText.class);
    target.tvReminder = Utils.findRequiredViewAsType(source, R.id.tvReminder, "field 'tvReminder'", TextView.class);
    target.switchReminder = Utils.findRequiredViewAsType(source, R.id.switchReminder, "field 'switchReminder'", SwitchMaterial.class);
    target.billingRecycler = Utils.findRequiredViewAsType(source, R.id.billingRecycler, "field 'billingRecycler'", RecyclerView.class);
    target.tvSubTotal = Utils.findRequiredViewAsType(source, R.id.tvSubTotal, "field 'tvSubTotal'", TextView.class);
    target.tvTax = Utils.findRequiredViewAsType(source, R.id.tvTax, "field 'tvTax'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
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
    // btnAddItem, btnBack and btnFAQ have no activity field, only a click handler, so just the
    // view is kept.
    view = Utils.findRequiredView(source, R.id.btnAddItem, "method 'OnClickAddItem'");
    view7f0a007c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickAddItem();
      }
    });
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
    // After this, the released views no longer call back into the activity, and its view fields
    // are null.
    CreateInvoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etMobileNo = null;
    target.etEmail = null;
    target.etGig = null;
    target.etGSTIN = null;
    target.etTaxPercent = null;
    target.tvDueDate = null;
    target.etReferenceNo = null;
    target.tvReminder = null;
    target.switchReminder = null;
    target.billingRecycler = null;
    target.tvSubTotal = null;
    target.tvTax = null;
    target.tvTotalAmount = null;
    target.tvHeading = null;
    target.btnProceed = null;

    view7f0a02f4.setOnClickListener(null);
    view7f0a02f4 = null;
    view7f0a00a0.setOnClickListener(null);
    view7f0a00a0 = null;
    view7f0a007c.setOnClickListener(null);
    view7f0a007c = null;
    view7f0a007e.setOnClickListener(null);
    view7f0a007e = null;
    view7f0a0094.setOnClickListener(null);
    view7f0a0094 = null;
  }
}
