/*
 * ButterKnife.bind on the activity finds this class by name and calls its one-argument
 * constructor, which searches the window's decor view. It sets nine view fields from required
 * lookups and routes clicks on btnEdit and btnCreate to the same OnClickPaymentProfile, while
 * btnBack and btnFAQ go to their own handlers. The four clickable views are kept so that unbind
 * can detach each listener, and a second unbind throws.
 */
package com.evrovex.catapult.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovex.catapult.R;

/**
 * Binds ReceivePaymentActivity's view fields and click handlers, and clears them again in unbind.
 * Written by hand in the shape of the generated bindings, since the build runs no annotation
 * processor.
 */
public class ReceivePaymentActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private ReceivePaymentActivity target;

  private View editView;

  private View createView;

  private View backView;

  private View faqView;

  public ReceivePaymentActivity_ViewBinding(ReceivePaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReceivePaymentActivity_ViewBinding(final ReceivePaymentActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from the layout or the view is of another
    // type, and the quoted text names the field.
    target.layoutProfile = Utils.findRequiredViewAsType(source, R.id.layoutProfile, "field 'layoutProfile'", LinearLayout.class);
    target.layoutNoProfile = Utils.findRequiredViewAsType(source, R.id.layoutNoProfile, "field 'layoutNoProfile'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.layoutUPI = Utils.findRequiredViewAsType(source, R.id.layoutUPI, "field 'layoutUPI'", LinearLayout.class);
    target.tvUPI = Utils.findRequiredViewAsType(source, R.id.tvUPI, "field 'tvUPI'", TextView.class);
    target.layoutNEFT = Utils.findRequiredViewAsType(source, R.id.layoutNEFT, "field 'layoutNEFT'", LinearLayout.class);
    target.tvAccountNo = Utils.findRequiredViewAsType(source, R.id.tvAccountNo, "field 'tvAccountNo'", TextView.class);
    target.tvIFSC = Utils.findRequiredViewAsType(source, R.id.tvIFSC, "field 'tvIFSC'", TextView.class);
    target.ivQR = Utils.findRequiredViewAsType(source, R.id.ivQR, "field 'ivQR'", ImageView.class);
    // Both buttons call the same method but keep their own listener and stored view, so unbind
    // detaches each of them.
    view = Utils.findRequiredView(source, R.id.btnEdit, "method 'OnClickPaymentProfile'");
    editView = view;
    // Debouncing ignores a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickPaymentProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCreate, "method 'OnClickPaymentProfile'");
    createView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickPaymentProfile();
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
    // The local copy keeps the target reachable for clearing its fields after the field itself is
    // set to null.
    ReceivePaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutProfile = null;
    target.layoutNoProfile = null;
    target.tvName = null;
    target.layoutUPI = null;
    target.tvUPI = null;
    target.layoutNEFT = null;
    target.tvAccountNo = null;
    target.tvIFSC = null;
    target.ivQR = null;

    // Detaching lets the views drop the anonymous listeners, which hold a reference to the
    // activity.
    editView.setOnClickListener(null);
    editView = null;
    createView.setOnClickListener(null);
    createView = null;
    backView.setOnClickListener(null);
    backView = null;
    faqView.setOnClickListener(null);
    faqView = null;
  }
}
