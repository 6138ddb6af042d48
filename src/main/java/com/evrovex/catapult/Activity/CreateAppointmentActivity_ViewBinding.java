/*
 * Connects CreateAppointmentActivity to its layout. From a root view it fills the activity's
 * eleven view fields and attaches click listeners to the date text and four buttons, each
 * forwarding to the matching activity method. The date text and the Proceed button serve as both a
 * field and a click target. unbind() reverses this once, clearing the fields and listeners, and a
 * second call throws.
 */
package com.evrovex.catapult.Activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.evrovex.catapult.R;

public class CreateAppointmentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a repeated unbind() call is detected.
   */
  private CreateAppointmentActivity target;

  /**
   * Click-target views are held only so unbind() can remove their listeners.
   */
  private View tvAppointmentDateView;

  private View btnProceedView;

  private View btnGenerateLinkView;

  private View btnBackView;

  private View btnFAQView;

  public CreateAppointmentActivity_ViewBinding(CreateAppointmentActivity target) {
    // The search root is the decor view, so setContentView must run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  public CreateAppointmentActivity_ViewBinding(final CreateAppointmentActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws at once, and the quoted text names the field in the
    // message.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", AutoCompleteTextView.class);
    target.etMeetingLink = Utils.findRequiredViewAsType(source, R.id.etMeetingLink, "field 'etMeetingLink'", EditText.class);
    // Looked up once and then cast, because this view is both a field and a click target. The
    // description names both uses so a failure points at either.
    view = Utils.findRequiredView(source, R.id.tvAppointmentDate, "field 'tvAppointmentDate' and method 'showDateTimePicker'");
    target.tvAppointmentDate = Utils.castView(view, R.id.tvAppointmentDate, "field 'tvAppointmentDate'", TextView.class);
    tvAppointmentDateView = view;
    // Repeat taps that arrive before clicks are re-enabled are dropped, so a quick burst opens one
    // date picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDateTimePicker();
      }
    });
    target.tvAddCalender = Utils.findRequiredViewAsType(source, R.id.tvAddCalender, "field 'tvAddCalender'", TextView.class);
    target.switchAddCalender = Utils.findRequiredViewAsType(source, R.id.switchAddCalender, "field 'switchAddCalender'", SwitchMaterial.class);
    target.etTopic = Utils.findRequiredViewAsType(source, R.id.etTopic, "field 'etTopic'", EditText.class);
    target.etMobileNo = Utils.findRequiredViewAsType(source, R.id.etMobileNo, "field 'etMobileNo'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tvHeading, "field 'tvHeading'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnProceed, "field 'btnProceed' and method 'OnClickProceed'");
    target.btnProceed = Utils.castView(view, R.id.btnProceed, "field 'btnProceed'", MaterialButton.class);
    btnProceedView = view;
    // Debouncing keeps a double tap from running the Proceed validation and save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickProceed();
      }
    });
    target.cbSendEmail = Utils.findRequiredViewAsType(source, R.id.cbSendEmail, "field 'cbSendEmail'", CheckBox.class);
    // This button is bound only as a click target, so no field is filled.
    view = Utils.findRequiredView(source, R.id.btnGenerateLink, "method 'OnClickGenerateLink'");
    btnGenerateLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickGenerateLink();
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
    btnFAQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickFAQ();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local because the field is cleared before the views are released.
    CreateAppointmentActivity target = this.target;
    // Clearing target first makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etMeetingLink = null;
    target.tvAppointmentDate = null;
    target.tvAddCalender = null;
    target.switchAddCalender = null;
    target.etTopic = null;
    target.etMobileNo = null;
    target.etEmail = null;
    target.tvHeading = null;
    target.btnProceed = null;
    target.cbSendEmail = null;

    // Removing the listeners releases the anonymous classes that reference the activity.
    tvAppointmentDateView.setOnClickListener(null);
    tvAppointmentDateView = null;
    btnProceedView.setOnClickListener(null);
    btnProceedView = null;
    btnGenerateLinkView.setOnClickListener(null);
    btnGenerateLinkView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnFAQView.setOnClickListener(null);
    btnFAQView = null;
  }
}
