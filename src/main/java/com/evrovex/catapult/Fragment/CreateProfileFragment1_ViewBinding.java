/*
 * Connects CreateProfileFragment1 to its inflated layout. The constructor looks up each required
 * view by id, stores it in the fragment's fields and attaches click handlers that call the
 * fragment's methods. The date-of-birth view is both a stored field and a click target. unbind
 * reverses all of this and may run only once for each binding.
 */
package com.evrovex.catapult.Fragment;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovex.catapult.R;

public class CreateProfileFragment1_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds null and throws.
   */
  private CreateProfileFragment1 target;

  /**
   * The views given listeners by this binding, kept so that unbind can remove those listeners.
   */
  private View dateOfBirthView;

  private View proceedView;

  private View skipView;

  @UiThread
  public CreateProfileFragment1_ViewBinding(final CreateProfileFragment1 target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here, when binding, and the description
    // string names the field in the error.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etMobileNo = Utils.findRequiredViewAsType(source, R.id.etMobileNo, "field 'etMobileNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvDateOfBirth, "field 'tvDateOfBirth' and method 'showDateTimePicker'");
    target.tvDateOfBirth = Utils.castView(view, R.id.tvDateOfBirth, "field 'tvDateOfBirth'", TextView.class);
    dateOfBirthView = view;
    // The debouncing listener drops a second click that follows the first too closely, so a quick
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDateTimePicker();
      }
    });
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.etCity, "field 'etCity'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.btnProceed, "method 'OnClickProceed'");
    proceedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickProceed();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSkip, "method 'OnClickSkip'");
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickSkip();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateProfileFragment1 target = this.target;
    // A null target means the bindings were already cleared, so the call fails rather than
    // clearing them twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etMobileNo = null;
    target.tvDateOfBirth = null;
    target.etEmail = null;
    target.etCity = null;

    // Removing the listeners stops the views from keeping the fragment alive through the anonymous
    // handlers.
    dateOfBirthView.setOnClickListener(null);
    dateOfBirthView = null;
    proceedView.setOnClickListener(null);
    proceedView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
