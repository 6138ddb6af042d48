/*
 * Connects a PhoneVerificationActivity to its views. The constructor stores the phone input, SMS
 * switch and two image views on the activity. It wires debounced click listeners on the logout,
 * Truecaller and next views to the activity's handlers. unbind clears those fields and listeners
 * and may run only once.
 */
package com.evrovex.catapult.Activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;
import com.evrovex.catapult.R;

public class PhoneVerificationActivity_ViewBinding implements Unbinder {
  private PhoneVerificationActivity target;

  private View view7f0a01c0;

  private View view7f0a02dd;

  private View view7f0a009d;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set.
   */
  public PhoneVerificationActivity_ViewBinding(PhoneVerificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhoneVerificationActivity_ViewBinding(final PhoneVerificationActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if the view is absent or of another
    // type.
    target.tilPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'tilPhone'", TextInputLayout.class);
    target.smsSwitch = Utils.findRequiredViewAsType(source, R.id.sms_switch, "field 'smsSwitch'", SwitchMaterial.class);
    target.ivSsl = Utils.findRequiredViewAsType(source, R.id.ssl, "field 'ivSsl'", ImageView.class);
    target.ivOauth = Utils.findRequiredViewAsType(source, R.id.oauth, "field 'ivOauth'", ImageView.class);
    // These three views are click targets only; their handlers on the activity do the work.
    view = Utils.findRequiredView(source, R.id.logout, "method 'OnclickLogout'");
    view7f0a01c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickLogout();
      }
    });
    view = Utils.findRequiredView(source, R.id.truecaller, "method 'OnclickTrueCaller'");
    view7f0a02dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickTrueCaller();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'OnClickNext'");
    view7f0a009d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickNext();
      }
    });
  }

  @Override
  public void unbind() {
    PhoneVerificationActivity target = this.target;
    // A second unbind throws here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tilPhone = null;
    target.smsSwitch = null;
    target.ivSsl = null;
    target.ivOauth = null;

    // Listeners are detached before the references are dropped, so the views stop calling the
    // activity.
    view7f0a01c0.setOnClickListener(null);
    view7f0a01c0 = null;
    view7f0a02dd.setOnClickListener(null);
    view7f0a02dd = null;
    view7f0a009d.setOnClickListener(null);
    view7f0a009d = null;
  }
}
