/*
 * Connects a NotificationActivity to its views. The constructor looks up the list and banner views
 * and stores them on the activity. It then attaches debounced click listeners to the back and
 * backward controls, which call the activity's matching handlers. unbind undoes all of this and
 * may run only once per binding.
 */
package com.evrovex.catapult.Activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovex.catapult.R;

public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  private View view7f0a0064;

  private View view7f0a007f;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public NotificationActivity_ViewBinding(NotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotificationActivity_ViewBinding(final NotificationActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'OnClickBack'");
    view7f0a0064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBackward, "method 'OnClickBackward'");
    view7f0a007f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickBackward();
      }
    });
  }

  @Override
  public void unbind() {
    NotificationActivity target = this.target;
    // A second unbind reaches this check because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.banner = null;

    // Listeners are detached before the view references are dropped, so the views stop calling
    // into the activity.
    view7f0a0064.setOnClickListener(null);
    view7f0a0064 = null;
    view7f0a007f.setOnClickListener(null);
    view7f0a007f = null;
  }
}
