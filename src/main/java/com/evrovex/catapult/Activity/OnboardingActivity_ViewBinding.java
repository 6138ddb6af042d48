/*
 * Connects an OnboardingActivity to its views. The constructor looks up each required view and
 * stores eight of them in the activity's fields. It attaches debounced click listeners that call
 * the activity's five click handlers. Skip, get-started, previous and next are both fields and
 * click targets, while the back view is only a click target. Each clicked view is kept in its own
 * field so unbind can detach its listener, and unbind rejects a second call.
 */
package com.evrovex.catapult.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovex.catapult.R;

public class OnboardingActivity_ViewBinding implements Unbinder {
  private OnboardingActivity target;

  private View view7f0a00aa;

  private View view7f0a0097;

  private View view7f0a009f;

  private View view7f0a009d;

  private View view7f0a007e;

  /**
   * Looks up views under the window's decor view, so setContentView must have run before this
   * constructor.
   */
  public OnboardingActivity_ViewBinding(OnboardingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnboardingActivity_ViewBinding(final OnboardingActivity target, View source) {
    this.target = target;

    View view;
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", ConstraintLayout.class);
    // One lookup serves both the field and the click handler. The description names both, so an
    // error about a missing view points at each use.
    view = Utils.findRequiredView(source, R.id.btnSkip, "field 'btnSkip' and method 'OnSkipClick'");
    // castView checks that the found view is a Button before it is stored in the field.
    target.btnSkip = Utils.castView(view, R.id.btnSkip, "field 'btnSkip'", Button.class);
    view7f0a00aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnSkipClick();
      }
    });
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layoutTitle, "field 'layoutTitle'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btnGetStarted, "field 'btnGetStarted' and method 'OnClickGetStarted'");
    target.btnGetStarted = Utils.castView(view, R.id.btnGetStarted, "field 'btnGetStarted'", Button.class);
    view7f0a0097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickGetStarted();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPrevious, "field 'btnPrevious' and method 'OnPreviousClick'");
    target.btnPrevious = Utils.castView(view, R.id.btnPrevious, "field 'btnPrevious'", ImageButton.class);
    view7f0a009f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnPreviousClick();
      }
    });
    target.layoutDots = Utils.findRequiredViewAsType(source, R.id.layoutDots, "field 'layoutDots'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'OnNextClick'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", ImageButton.class);
    view7f0a009d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnNextClick();
      }
    });
    // The back view is required here, so binding fails if the layout lacks it, even though no
    // field holds it.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'OnBackClick'");
    view7f0a007e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    OnboardingActivity target = this.target;
    // target is cleared on the first unbind, so a repeat call throws here instead of clearing the
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout1 = null;
    target.btnSkip = null;
    target.layoutTitle = null;
    target.viewPager = null;
    target.btnGetStarted = null;
    target.btnPrevious = null;
    target.layoutDots = null;
    target.btnNext = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the unbound activity.
    view7f0a00aa.setOnClickListener(null);
    view7f0a00aa = null;
    view7f0a0097.setOnClickListener(null);
    view7f0a0097 = null;
    view7f0a009f.setOnClickListener(null);
    view7f0a009f = null;
    view7f0a009d.setOnClickListener(null);
    view7f0a009d = null;
    view7f0a007e.setOnClickListener(null);
    view7f0a007e = null;
  }
}
