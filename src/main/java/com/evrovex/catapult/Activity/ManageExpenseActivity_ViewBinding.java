/*
 * Injects ManageExpenseActivity's search bar, progress overlay, no-data banner and recycler view,
 * and wires its create, back and FAQ buttons to click handlers. The constructor writes views
 * directly into the activity's package-private fields and keeps the clicked views in its own
 * fields. unbind() nulls both sets, and it may be called only once.
 */
package com.evrovex.catapult.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovex.catapult.R;

public class ManageExpenseActivity_ViewBinding implements Unbinder {
  private ManageExpenseActivity target;

  private View createPaymentView;

  private View backView;

  private View faqView;

  @UiThread
  public ManageExpenseActivity_ViewBinding(ManageExpenseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageExpenseActivity_ViewBinding(final ManageExpenseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not of the given class,
    // so a wrong layout fails at bind time.
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.searchBar, "field 'searchBar'", EditText.class);
    target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layoutProgress, "field 'layoutProgress'", RelativeLayout.class);
    target.noDataBanner = Utils.findRequiredViewAsType(source, R.id.noDataBanner, "field 'noDataBanner'", LinearLayout.class);
    target.paymentsRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'paymentsRecycler'", RecyclerView.class);
    // Clicked views are kept in this binding's own fields because the activity has no field for
    // them, and unbind() needs them.
    view = Utils.findRequiredView(source, R.id.btnCreatePayment, "method 'OnClickCreatePayment'");
    createPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickCreatePayment();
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
  @CallSuper
  public void unbind() {
    // A local copy lets the code check and clear this.target while still reaching the activity's
    // fields below.
    ManageExpenseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the injected fields drops the activity's references to its views.
    target.searchBar = null;
    target.layoutProgress = null;
    target.noDataBanner = null;
    target.paymentsRecycler = null;

    // Detaching each listener stops it from keeping the activity reachable through the view.
    createPaymentView.setOnClickListener(null);
    createPaymentView = null;
    backView.setOnClickListener(null);
    backView = null;
    faqView.setOnClickListener(null);
    faqView = null;
  }
}
