/*
 * Connects CreatePaymentActivity's bound fields and click handlers to views in its layout. The
 * one-argument constructor uses the window's decor view as the root. The two-argument constructor
 * looks up each required view by id, casts it, stores it in the activity's package-visible fields,
 * and attaches click listeners that forward to the activity's handler methods. unbind reverses
 * this, clearing the fields and detaching the four listeners.
 */
package com.evrovex.catapult.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.evrovex.catapult.R;

public class CreatePaymentActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings were already released.
   */
  private CreatePaymentActivity target;

  /**
   * The four clickable views are kept so unbind can remove their listeners; btnAttachment, btnBack
   * and btnFAQ have no field in the activity.
   */
  private View btnProceedView;

  private View btnAttachmentView;

  private View btnBackView;

  private View btnFaqView;

  @UiThread
  public CreatePaymentActivity_ViewBinding(CreatePaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreatePaymentActivity_ViewBinding(final CreatePaymentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // description goes into that error message.
    target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tvHeading, "field 'tvHeading'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.switchUPI = Utils.findRequiredViewAsType(source, R.id.switchUPI, "field 'switchUPI'", SwitchMaterial.class);
    target.layoutUPI = Utils.findRequiredViewAsType(source, R.id.layoutUPI, "field 'layoutUPI'", LinearLayout.class);
    target.etUPI = Utils.findRequiredViewAsType(source, R.id.etUPI, "field 'etUPI'", EditText.class);
    target.switchNEFT = Utils.findRequiredViewAsType(source, R.id.switchNEFT, "field 'switchNEFT'", SwitchMaterial.class);
    target.layoutNEFT = Utils.findRequiredViewAsType(source, R.id.layoutNEFT, "field 'layoutNEFT'", LinearLayout.class);
    target.etAccountNo = Utils.findRequiredViewAsType(source, R.id.etAccountNo, "field 'etAccountNo'", EditText.class);
    target.etIFSC = Utils.findRequiredViewAsType(source, R.id.etIFSC, "field 'etIFSC'", EditText.class);
    target.ivQr = Utils.findRequiredViewAsType(source, R.id.ivQR, "field 'ivQr'", ImageView.class);
    // btnProceed is both a field and a click target, so it is found once, then cast for the field
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btnProceed, "field 'btnProceed' and method 'OnClickProceed'");
    target.btnProceed = Utils.castView(view, R.id.btnProceed, "field 'btnProceed'", MaterialButton.class);
    btnProceedView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap does not run
    // OnClickProceed twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickProceed();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAttachment, "method 'OnClickAddAttachment'");
    btnAttachmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickAddAttachment();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'OnClickBack'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickBack();
      }
    });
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
    CreatePaymentActivity target = this.target;
    // A second call to unbind fails here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeading = null;
    target.etName = null;
    target.switchUPI = null;
    target.layoutUPI = null;
    target.etUPI = null;
    target.switchNEFT = null;
    target.layoutNEFT = null;
    target.etAccountNo = null;
    target.etIFSC = null;
    target.ivQr = null;
    target.btnProceed = null;

    // Detaching listeners drops the anonymous classes that capture target, so the views stop
    // referencing the activity.
    btnProceedView.setOnClickListener(null);
    btnProceedView = null;
    btnAttachmentView.setOnClickListener(null);
    btnAttachmentView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnFaqView.setOnClickListener(null);
    btnFaqView = null;
  }
}
