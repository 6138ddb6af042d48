/*
 * Connects the review screen's back and FAQ buttons to ManageReviewActivity's handlers and removes
 * those connections again. The constructor looks each view up under the given root, stores it and
 * attaches a debounced listener that calls the activity. unbind() uses the stored views to clear
 * the listeners and rejects a second call.
 */
package com.evrovex.catapult.Activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovex.catapult.R;

public class ManageReviewActivity_ViewBinding implements Unbinder {
  private ManageReviewActivity target;

  private View backView;

  private View faqView;

  @UiThread
  public ManageReviewActivity_ViewBinding(ManageReviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageReviewActivity_ViewBinding(final ManageReviewActivity target, View source) {
    this.target = target;

    View view;
    // The missing-view message names OnClickBack, which points to the handler that needed the
    // btnBack id.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'OnClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickBack();
      }
    });
    // Same lookup and debounced wiring for the FAQ button, calling OnClickFAQ.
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
  @CallSuper
  public void unbind() {
    // target doubles as the "still bound" flag: once it is null, unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
    faqView.setOnClickListener(null);
    faqView = null;
  }
}
