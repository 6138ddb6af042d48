/*
 * Binds CreateProfileFragment2 to its layout. Seven views go into the fragment's fields. The
 * proceed and skip buttons get click handlers that call OnClickProceed and OnClickSkip. The
 * checkbox gets no listener here; the fragment attaches its own in onViewCreated. unbind clears
 * the fields and removes both button listeners, and it throws if called a second time.
 */
package com.evrovex.catapult.Fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.evrovex.catapult.R;

public class CreateProfileFragment2_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private CreateProfileFragment2 target;

  /**
   * Only the two buttons are kept as views, because only they are given listeners here.
   */
  private View proceedView;

  private View skipView;

  @UiThread
  public CreateProfileFragment2_ViewBinding(final CreateProfileFragment2 target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.ckAddCompany = Utils.findRequiredViewAsType(source, R.id.ckAddCompany, "field 'ckAddCompany'", MaterialCheckBox.class);
    target.companyLayout = Utils.findRequiredViewAsType(source, R.id.companyLayout, "field 'companyLayout'", LinearLayout.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.etCompanyName, "field 'etCompanyName'", EditText.class);
    target.etProjectNumber = Utils.findRequiredViewAsType(source, R.id.etProjectNumber, "field 'etProjectNumber'", EditText.class);
    target.etExperienceYears = Utils.findRequiredViewAsType(source, R.id.etExperienceYears, "field 'etExperienceYears'", EditText.class);
    target.etExperienceMonths = Utils.findRequiredViewAsType(source, R.id.etExperienceMonths, "field 'etExperienceMonths'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnProceed, "method 'OnClickProceed'");
    proceedView = view;
    // The debouncing listener drops a click that closely follows another, so a double tap on
    // proceed submits once.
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
    CreateProfileFragment2 target = this.target;
    // A null target means unbind already ran, so the call throws instead of touching fields that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitle = null;
    target.ckAddCompany = null;
    target.companyLayout = null;
    target.etCompanyName = null;
    target.etProjectNumber = null;
    target.etExperienceYears = null;
    target.etExperienceMonths = null;

    // Removing the listeners stops the buttons from holding the fragment through the anonymous
    // handlers.
    proceedView.setOnClickListener(null);
    proceedView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
