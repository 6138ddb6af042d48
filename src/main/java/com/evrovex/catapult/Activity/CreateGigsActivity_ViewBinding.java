/*
 * ButterKnife.bind on the activity finds this class by name and calls its one-argument
 * constructor, which searches the window's decor view. Each field is set from a required lookup,
 * and the proceed, back and FAQ buttons get listeners that call the activity's handlers. The three
 * clickable views are kept so that unbind can detach their listeners, and unbind can run only
 * once.
 */
package com.evrovex.catapult.Activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.evrovex.catapult.R;

/**
 * Binds CreateGigsActivity's view fields and click handlers, and clears them again in unbind.
 * Written by hand in the shape of the generated bindings, since the build runs no annotation
 * processor.
 */
public class CreateGigsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private CreateGigsActivity target;

  private View proceedView;

  private View backView;

  private View faqView;

  public CreateGigsActivity_ViewBinding(CreateGigsActivity target) {
    // Searches the whole window, so binding must come after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public CreateGigsActivity_ViewBinding(final CreateGigsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, and the quoted
    // text names the field in that error.
    target.etProjectName = Utils.findRequiredViewAsType(source, R.id.etProjectName, "field 'etProjectName'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", AutoCompleteTextView.class);
    target.etMobileNo = Utils.findRequiredViewAsType(source, R.id.etMobileNo, "field 'etMobileNo'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.btnStarted = Utils.findRequiredViewAsType(source, R.id.btnStarted, "field 'btnStarted'", MaterialButton.class);
    target.btnProgress = Utils.findRequiredViewAsType(source, R.id.btnProgress, "field 'btnProgress'", MaterialButton.class);
    target.btnCompleted = Utils.findRequiredViewAsType(source, R.id.btnCompleted, "field 'btnCompleted'", MaterialButton.class);
    target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tvHeading, "field 'tvHeading'", TextView.class);
    // btnProceed is both a field and a click target, so one lookup serves both and castView then
    // checks its type.
    view = Utils.findRequiredView(source, R.id.btnProceed, "field 'btnProceed' and method 'OnClickProceed'");
    target.btnProceed = Utils.castView(view, R.id.btnProceed, "field 'btnProceed'", MaterialButton.class);
    proceedView = view;
    // Debouncing ignores a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickProceed();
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
    CreateGigsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etProjectName = null;
    target.etName = null;
    target.etMobileNo = null;
    target.etEmail = null;
    target.btnStarted = null;
    target.btnProgress = null;
    target.btnCompleted = null;
    target.tvHeading = null;
    target.btnProceed = null;

    // Detaching lets the views drop the anonymous listeners, which refer to the activity.
    proceedView.setOnClickListener(null);
    proceedView = null;
    backView.setOnClickListener(null);
    backView = null;
    faqView.setOnClickListener(null);
    faqView = null;
  }
}
