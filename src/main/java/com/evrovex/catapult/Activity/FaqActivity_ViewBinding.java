/*
 * Binds the FAQ screen's four question rows, its contact button and its back control to
 * FaqActivity's click handlers, and removes those bindings again. The two-argument constructor
 * looks up each view by id under the given root, stores it in a field and attaches a click
 * listener that calls the matching method on the activity. unbind() relies on those stored fields
 * to detach every listener, and it may run only once per binding.
 */
package com.evrovex.catapult.Activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovex.catapult.R;

/**
 * Holds the activity and each clicked view so unbind() can later reach the same views it wired up.
 */
public class FaqActivity_ViewBinding implements Unbinder {
  private FaqActivity target;

  private View faq1View;

  private View faq2View;

  private View faq3View;

  private View faq4View;

  private View contactUsView;

  private View backView;

  @UiThread
  public FaqActivity_ViewBinding(FaqActivity target) {
    // With only the activity given, the window's decor view is the root, so ids anywhere in the
    // activity layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaqActivity_ViewBinding(final FaqActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and its message names the method the view
    // was meant for, so a layout lacking faq_1 fails here at bind time rather than on a later
    // click.
    view = Utils.findRequiredView(source, R.id.faq_1, "method 'OnClickFAQ1'");
    faq1View = view;
    // DebouncingOnClickListener drops a second click that lands before the first has been handled,
    // so a quick double tap calls OnClickFAQ1 once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickFAQ1();
      }
    });
    view = Utils.findRequiredView(source, R.id.faq_2, "method 'OnClickFAQ2'");
    faq2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickFAQ2();
      }
    });
    view = Utils.findRequiredView(source, R.id.faq_3, "method 'OnClickFAQ3'");
    faq3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickFAQ3();
      }
    });
    view = Utils.findRequiredView(source, R.id.faq_4, "method 'OnClickFAQ4'");
    faq4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickFAQ4();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnContactUs, "method 'OnClickContactUs'");
    contactUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickContactUs();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'OnClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind() call finds target already null and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener stops its anonymous class from keeping the activity reachable through
    // the view.
    faq1View.setOnClickListener(null);
    faq1View = null;
    faq2View.setOnClickListener(null);
    faq2View = null;
    faq3View.setOnClickListener(null);
    faq3View = null;
    faq4View.setOnClickListener(null);
    faq4View = null;
    contactUsView.setOnClickListener(null);
    contactUsView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
