/*
 * Connects CreateProfileActivity's fields and click handlers to views in its layout. btnBack is
 * stored as a field and forwards clicks to onClickBack, layoutDots and viewPager are stored as
 * fields, and btnFAQ only forwards clicks to OnClickFAQ. The one-argument constructor uses the
 * window's decor view as the root, and unbind clears the fields and detaches both listeners.
 */
package com.evrovex.catapult.Activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovex.catapult.R;

public class CreateProfileActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a second unbind is detected and rejected.
   */
  private CreateProfileActivity target;

  private View btnBackView;

  private View btnFaqView;

  @UiThread
  public CreateProfileActivity_ViewBinding(CreateProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateProfileActivity_ViewBinding(final CreateProfileActivity target, View source) {
    this.target = target;

    View view;
    // Found once, then used for both the btnBack field and its click listener.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClickBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.layoutDots = Utils.findRequiredViewAsType(source, R.id.layoutDots, "field 'layoutDots'", LinearLayout.class);
    // Looks up R.id.viewpager, so the layout id must stay lowercase even though the field is named
    // viewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager2.class);
    view = Utils.findRequiredView(source, R.id.btnFAQ, "method 'OnClickFAQ'");
    btnFaqView = view;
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
    CreateProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind call throws instead of running again.
    this.target = null;

    target.btnBack = null;
    target.layoutDots = null;
    target.viewPager = null;

    // Removing the listeners releases their captured reference to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnFaqView.setOnClickListener(null);
    btnFaqView = null;
  }
}
