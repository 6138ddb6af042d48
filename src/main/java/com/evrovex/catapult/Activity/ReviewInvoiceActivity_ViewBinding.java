/*
 * Does for ReviewInvoiceActivity what its @BindView and @OnClick annotations declare. It looks up
 * eleven views in the source tree and stores them in the activity's package-visible fields, then
 * attaches debounced listeners that forward share, back and FAQ taps to the activity's handlers.
 * ButterKnife.bind(this) in onCreate creates it over the decor view once the layout is set. unbind
 * reverses both steps and throws if it is called a second time.
 */
package com.evrovex.catapult.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovex.catapult.R;

/**
 * Binds ReviewInvoiceActivity's view fields and click handlers, and clears them again in unbind.
 * Written by hand in the shape of the generated bindings, since the build runs no annotation
 * processor.
 */
public class ReviewInvoiceActivity_ViewBinding implements Unbinder {
  private ReviewInvoiceActivity target;

  /**
   * Kept only so unbind can detach the listener, since the activity has no field for this button.
   */
  private View shareView;

  private View backView;

  private View faqView;

  public ReviewInvoiceActivity_ViewBinding(ReviewInvoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReviewInvoiceActivity_ViewBinding(final ReviewInvoiceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, if the id is missing
    // or the view is not of the given class.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.tvInvoiceNumber = Utils.findRequiredViewAsType(source, R.id.tvInvoiceNumber, "field 'tvInvoiceNumber'", TextView.class);
    target.tvInvoiceDate = Utils.findRequiredViewAsType(source, R.id.tvInvoiceDate, "field 'tvInvoiceDate'", TextView.class);
    target.tvDueDate = Utils.findRequiredViewAsType(source, R.id.tvDueDate, "field 'tvDueDate'", TextView.class);
    target.billingRecycler = Utils.findRequiredViewAsType(source, R.id.billingRecycler, "field 'billingRecycler'", RecyclerView.class);
    target.tvSubTotal = Utils.findRequiredViewAsType(source, R.id.tvSubTotal, "field 'tvSubTotal'", TextView.class);
    target.tvTax = Utils.findRequiredViewAsType(source, R.id.tvTax, "field 'tvTax'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
    target.layoutInvoice = Utils.findRequiredViewAsType(source, R.id.layoutInvoice, "field 'layoutInvoice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnShare, "method 'OnClickShare'");
    shareView = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous one has been handled,
    // so a quick double tap shares once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'OnClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFAQ, "method 'OnClickFAQ'");
    faqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickFAQ();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the activity's fields can still be cleared after the member is nulled.
    ReviewInvoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the member first makes a second unbind fail the check above.
    this.target = null;

    // Nulling releases the view tree from the activity; any later use of these fields throws
    // NullPointerException.
    target.tvName = null;
    target.tvNumber = null;
    target.tvEmail = null;
    target.tvInvoiceNumber = null;
    target.tvInvoiceDate = null;
    target.tvDueDate = null;
    target.billingRecycler = null;
    target.tvSubTotal = null;
    target.tvTax = null;
    target.tvTotalAmount = null;
    target.layoutInvoice = null;

    // The anonymous listeners capture the activity, so removing them stops the buttons from
    // keeping it reachable.
    shareView.setOnClickListener(null);
    shareView = null;
    backView.setOnClickListener(null);
    backView = null;
    faqView.setOnClickListener(null);
    faqView = null;
  }
}
