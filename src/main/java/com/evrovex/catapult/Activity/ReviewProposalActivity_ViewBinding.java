/*
 * Connects ReviewProposalActivity's annotated fields and click handlers to the views under a given
 * root. The constructor looks up each view by id and either assigns it to the matching activity
 * field or attaches a debouncing listener that calls the matching handler. unbind reverses this by
 * clearing those fields and listeners. The single-argument constructor uses the window's decor
 * view as the root, so setContentView must already have run.
 */
package com.evrovex.catapult.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovex.catapult.R;

public class ReviewProposalActivity_ViewBinding implements Unbinder {
  private ReviewProposalActivity target;

  /**
   * Each of these holds the button wired to one click handler below, so that unbind can detach its
   * listener later.
   */
  private View view7f0a0093;

  private View view7f0a00a0;

  private View view7f0a007e;

  private View view7f0a0094;

  public ReviewProposalActivity_ViewBinding(ReviewProposalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReviewProposalActivity_ViewBinding(final ReviewProposalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.tvCostHeading = Utils.findRequiredViewAsType(source, R.id.tvCostHeading, "field 'tvCostHeading'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tvCost, "field 'tvCost'", TextView.class);
    target.layoutDuration = Utils.findRequiredViewAsType(source, R.id.layoutDuration, "field 'layoutDuration'", LinearLayout.class);
    target.tvDurationHeading = Utils.findRequiredViewAsType(source, R.id.tvDurationHeading, "field 'tvDurationHeading'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    target.tvTax = Utils.findRequiredViewAsType(source, R.id.tvTax, "field 'tvTax'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
    target.tvCoverLetter = Utils.findRequiredViewAsType(source, R.id.tvCoverLetter, "field 'tvCoverLetter'", TextView.class);
    target.layoutProposal = Utils.findRequiredViewAsType(source, R.id.layoutProposal, "field 'layoutProposal'", LinearLayout.class);
    // Click targets are looked up without a type check because only setOnClickListener is needed
    // on them.
    view = Utils.findRequiredView(source, R.id.btnEditProposal, "method 'OnClickEdit'");
    view7f0a0093 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled. This stops a fast double tap on Proceed from opening two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnProceed, "method 'OnClickProceed'");
    view7f0a00a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickProceed();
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
    // target is copied and then cleared first, so a second unbind call fails at once with
    // IllegalStateException instead of writing to fields again.
    ReviewProposalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvNumber = null;
    target.tvEmail = null;
    target.tvTitle = null;
    target.tvDescription = null;
    target.tvCostHeading = null;
    target.tvCost = null;
    target.layoutDuration = null;
    target.tvDurationHeading = null;
    target.tvDuration = null;
    target.tvTax = null;
    target.tvTotalAmount = null;
    target.tvCoverLetter = null;
    target.layoutProposal = null;

    // Removing each listener drops the buttons' references back to the activity through the
    // anonymous listener classes.
    view7f0a0093.setOnClickListener(null);
    view7f0a0093 = null;
    view7f0a00a0.setOnClickListener(null);
    view7f0a00a0 = null;
    view7f0a007e.setOnClickListener(null);
    view7f0a007e = null;
    view7f0a0094.setOnClickListener(null);
    view7f0a0094 = null;
  }
}
