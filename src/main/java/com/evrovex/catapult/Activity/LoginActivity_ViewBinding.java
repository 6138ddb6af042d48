/*
 * Connects the Google sign-in button to LoginActivity.googleSignIn() and removes that connection
 * again. The constructor finds the button under the given root and attaches a debounced click
 * listener; unbind() clears that listener and may be called only once.
 */
package com.evrovex.catapult.Activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovex.catapult.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View googleSignInView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout has no googleSignin view, and the message names
    // googleSignIn.
    view = Utils.findRequiredView(source, R.id.googleSignin, "method 'googleSignIn'");
    googleSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.googleSignIn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind() already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    googleSignInView.setOnClickListener(null);
    googleSignInView = null;
  }
}
