/*
 * Connects the back and FAQ buttons of the bank-account screen to ManageBankAccount's handlers and
 * removes those connections again. The constructor finds each view under the given root, keeps it
 * in a field and attaches a debounced listener; unbind() later uses those fields to clear the
 * listeners and throws if it is called a second time.
 */
package com.evrovex.catapult.Activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovex.catapult.R;

public class ManageBankAccount_ViewBinding implements Unbinder {
  private ManageBankAccount target;

  private View backView;

  private View faqView;

  @UiThread
  public ManageBankAccount_ViewBinding(ManageBankAccount target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageBankAccount_ViewBinding(final ManageBankAccount target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when btnBack is absent, and its message names OnClickBack, so a
    // layout mismatch appears when the screen opens.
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
  @CallSuper
  public void unbind() {
    // Clearing target first marks the binding as used, and the check makes a second unbind() fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
    faqView.setOnClickListener(null);
    faqView = null;
  }
}
