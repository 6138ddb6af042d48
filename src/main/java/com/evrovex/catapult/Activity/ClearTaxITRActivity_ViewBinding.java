/*
 * Connects ClearTaxITRActivity to its layout. Given a root view, it finds seven views by id and
 * stores them in the activity's fields, then attaches click listeners to seven buttons that
 * forward to the activity's OnClick methods. The constructor does all lookups and wiring at once,
 * so the layout must already be inflated when it runs. The button views are kept only so unbind()
 * can detach their listeners. unbind() may run once and clears both the activity fields and those
 * listeners.
 */
package com.evrovex.catapult.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovex.catapult.R;

public class ClearTaxITRActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind() sets it to null, which is how a second unbind()
   * call is detected.
   */
  private ClearTaxITRActivity target;

  /**
   * Kept only so unbind() can remove the listener set on it; the same holds for the other button
   * view fields below.
   */
  private View btnBuyPlan1View;

  private View btnBuyPlan2View;

  private View btnBuyPlan3View;

  private View btnBuyPlan4View;

  private View btnCreateProfileView;

  private View btnBackView;

  private View btnFAQView;

  public ClearTaxITRActivity_ViewBinding(ClearTaxITRActivity target) {
    // Uses the window's decor view as the search root, so every id must be somewhere in the
    // activity's content and this must run after setContentView().
    this(target, target.getWindow().getDecorView());
  }

  public ClearTaxITRActivity_ViewBinding(final ClearTaxITRActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the given type, and
    // the quoted text names the field in the message. A layout change therefore fails at bind time
    // instead of leaving a null field for later.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.itr_info_recycler, "field 'recyclerView'", RecyclerView.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'ivBanner'", ImageView.class);
    target.ivScreenShot = Utils.findRequiredViewAsType(source, R.id.screenshot, "field 'ivScreenShot'", ImageView.class);
    target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layoutProgress, "field 'layoutProgress'", RelativeLayout.class);
    target.layoutCompleteProfile = Utils.findRequiredViewAsType(source, R.id.layoutCompleteProfile, "field 'layoutCompleteProfile'", LinearLayout.class);
    target.layoutTax = Utils.findRequiredViewAsType(source, R.id.layoutTax, "field 'layoutTax'", LinearLayout.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tvCoupon, "field 'tvCoupon'", TextView.class);
    // The button view is only a click target, not a field, so it is looked up without a type cast.
    view = Utils.findRequiredView(source, R.id.btnBuyPlan1, "method 'OnClickBuyPlan1'");
    btnBuyPlan1View = view;
    // The debouncing listener lets one click through and drops repeats that arrive before clicks
    // are re-enabled on the main thread, so a quick double tap calls OnClickBuyPlan1 once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickBuyPlan1();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBuyPlan2, "method 'OnClickBuyPlan2'");
    btnBuyPlan2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickBuyPlan2();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBuyPlan3, "method 'OnClickBuyPlan3'");
    btnBuyPlan3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickBuyPlan3();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBuyPlan4, "method 'OnClickBuyPlan4'");
    btnBuyPlan4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickBuyPlan4();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCreateProfile, "method 'OnClickCreateProfile'");
    btnCreateProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickCreateProfile();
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
    ClearTaxITRActivity target = this.target;
    // Clearing target first makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivBanner = null;
    target.ivScreenShot = null;
    target.layoutProgress = null;
    target.layoutCompleteProfile = null;
    target.layoutTax = null;
    target.tvCoupon = null;

    // Detaching the listener drops the anonymous class that holds target, so the released button
    // no longer keeps the activity reachable.
    btnBuyPlan1View.setOnClickListener(null);
    btnBuyPlan1View = null;
    btnBuyPlan2View.setOnClickListener(null);
    btnBuyPlan2View = null;
    btnBuyPlan3View.setOnClickListener(null);
    btnBuyPlan3View = null;
    btnBuyPlan4View.setOnClickListener(null);
    btnBuyPlan4View = null;
    btnCreateProfileView.setOnClickListener(null);
    btnCreateProfileView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnFAQView.setOnClickListener(null);
    btnFAQView = null;
  }
}
