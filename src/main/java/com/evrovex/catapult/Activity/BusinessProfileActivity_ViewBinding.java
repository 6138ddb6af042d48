/*
 * Wires BusinessProfileActivity to its layout: the constructor looks up each view by id, stores it
 * into the activity's fields, and attaches click listeners that forward to the activity's four
 * click handlers. unbind reverses this, nulling the fields and detaching the listeners, and may be
 * called only once per binding. Each lookup throws if its id is absent from the layout or the view
 * has the wrong type, so the layout and the activity's field declarations must stay in step.
 */
package com.evrovex.catapult.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovex.catapult.R;

public class BusinessProfileActivity_ViewBinding implements Unbinder {
  private BusinessProfileActivity target;

  private View viewShareProfile;
  private View viewEditProfile;
  private View viewBack;
  private View viewFaq;

  @UiThread
  public BusinessProfileActivity_ViewBinding(BusinessProfileActivity target) {
    // With no source view given, the whole window's decor view is searched, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessProfileActivity_ViewBinding(final BusinessProfileActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is missing or the
    // view is not a RelativeLayout.
    target.cardProfile = Utils.findRequiredViewAsType(source, R.id.cardProfile, "field 'cardProfile'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDesignation = Utils.findRequiredViewAsType(source, R.id.tvDesignation, "field 'tvDesignation'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.tvCity2 = Utils.findRequiredViewAsType(source, R.id.tvCity2, "field 'tvCity2'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
    target.tvExperience = Utils.findRequiredViewAsType(source, R.id.tvExperience, "field 'tvExperience'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.ivProfile, "field 'ivProfile'", ImageView.class);

    // The button views are kept in fields so that unbind can later detach their listeners.
    viewShareProfile = Utils.findRequiredView(source, R.id.btnShareProfile, "method 'OnClickShareProfile'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still being handled, so a quick double tap does not run the handler twice.
    viewShareProfile.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickShareProfile();
      }
    });

    viewEditProfile = Utils.findRequiredView(source, R.id.btnEditProfile, "method 'OnClickEditProfile'");
    viewEditProfile.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEditProfile();
      }
    });

    viewBack = Utils.findRequiredView(source, R.id.btnBack, "method 'OnClickBack'");
    viewBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickBack();
      }
    });

    viewFaq = Utils.findRequiredView(source, R.id.btnFAQ, "method 'OnClickFAQ'");
    viewFaq.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickFAQ();
      }
    });
  }

  @Override
  public void unbind() {
    BusinessProfileActivity target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardProfile = null;
    target.tvName = null;
    target.tvDesignation = null;
    target.tvCity = null;
    target.tvCity2 = null;
    target.tvCompany = null;
    target.tvExperience = null;
    target.tvMobile = null;
    target.tvEmail = null;
    target.ivProfile = null;

    // Listeners are detached before the view fields are dropped, so the buttons no longer hold
    // callbacks into the activity.
    viewShareProfile.setOnClickListener(null);
    viewShareProfile = null;
    viewEditProfile.setOnClickListener(null);
    viewEditProfile = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewFaq.setOnClickListener(null);
    viewFaq = null;
  }
}
