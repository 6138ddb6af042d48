/*
 * Binds DashboardProposalFragment to its layout with ButterKnife: the constructor fills the search
 * bar, progress overlay, empty banner and list fields and wires the sort button to OnClickSort
 * through a debouncing listener. unbind, allowed once, clears those fields and detaches the
 * listener.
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

public class DashboardProposalFragment_ViewBinding implements Unbinder {
  private DashboardProposalFragment target;

  /**
   * Held only so unbind can remove the sort button's listener.
   */
  private View btnSortView;

  @UiThread
  public DashboardProposalFragment_ViewBinding(final DashboardProposalFragment target,
      View source) {
    this.target = target;

    View view;
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.searchBar, "field 'searchBar'", EditText.class);
    target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layoutProgress, "field 'layoutProgress'", RelativeLayout.class);
    target.noDataBanner = Utils.findRequiredViewAsType(source, R.id.noDataBanner, "field 'noDataBanner'", LinearLayout.class);
    // The layout id recyclerView maps to the field proposalRecycler, so the two names must stay
    // paired.
    target.proposalRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'proposalRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnSort, "method 'OnClickSort'");
    btnSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickSort();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardProposalFragment target = this.target;
    // A cleared target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBar = null;
    target.layoutProgress = null;
    target.noDataBanner = null;
    target.proposalRecycler = null;

    btnSortView.setOnClickListener(null);
    btnSortView = null;
  }
}
