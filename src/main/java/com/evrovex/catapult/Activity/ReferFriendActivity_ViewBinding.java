/*
 * Attaches debounced click listeners to the share, back and FAQ buttons of a ReferFriendActivity,
 * and removes them again in unbind. The one-argument constructor searches the window's decor view,
 * so it must run after the activity's content view is set. Each listener forwards a tap to the
 * matching OnClick method. unbind may run only once, and after it these buttons no longer reach
 * the activity.
 */
package com.evrovex.catapult.Activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovex.catapult.R;

/**
 * Binds ReferFriendActivity's click handlers, and clears them again in unbind. Written by hand in
 * the shape of the generated bindings, since the build runs no annotation processor.
 */
public class ReferFriendActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it only as the flag for bindings already
   * cleared.
   */
  private ReferFriendActivity target;

  private View shareView;

  private View backView;

  private View faqView;

  public ReferFriendActivity_ViewBinding(ReferFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReferFriendActivity_ViewBinding(final ReferFriendActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the method if the layout lacks
    // btnShare, so a missing button fails at bind time rather than on a tap.
    view = Utils.findRequiredView(source, R.id.btnShare, "method 'OnClickShare'");
    shareView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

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
