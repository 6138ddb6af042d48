/*
 * Binds DashboardInvoiceFragment to its layout with ButterKnife: the constructor fills the search
 * bar, progress overlay, empty banner and list fields from the root, and wires the sort and
 * create-invoice buttons to the fragment through debouncing click listeners. unbind, allowed once,
 * clears those fields and detaches both listeners.
 */
package com.evrovex.catapult.Fragment;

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

public class DashboardInvoiceFragment_ViewBinding implements Unbinder {
  private DashboardInvoiceFragment target;

  /**
   * Kept only so unbind can remove the listener; the fragment has no field for this button or for
   * the one below.
   */
  private View btnSortView;

  private View btnCreateInvoiceView;

  @UiThread
  public DashboardInvoiceFragment_ViewBinding(final DashboardInvoiceFragment target, View source) {
    this.target = target;

    View view;
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.searchBar, "field 'searchBar'", EditText.class);
    target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layoutProgress, "field 'layoutProgress'", RelativeLayout.class);
    target.noDataBanner = Utils.findRequiredViewAsType(source, R.id.noDataBanner, "field 'noDataBanner'", LinearLayout.class);
    // The layout id recyclerView is bound to the fragment field named invoiceRecycler; the names
    // differ, so renaming either side must keep this pairing.
    target.invoiceRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'invoiceRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnSort, "method 'OnClickSort'");
    btnSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickSort();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCreateInvoice, "method 'OnClickCreateInvoice'");
    btnCreateInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickCreateInvoice();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardInvoiceFragment target = this.target;
    // Throws on a second call, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBar = null;
    target.layoutProgress = null;
    target.noDataBanner = null;
    target.invoiceRecycler = null;

    btnSortView.setOnClickListener(null);
    btnSortView = null;
    btnCreateInvoiceView.setOnClickListener(null);
    btnCreateInvoiceView = null;
  }
}
