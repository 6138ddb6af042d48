/*
 * Binds the gigs dashboard fragment's search field, progress overlay, empty-state banner and list
 * to views under the given root, and routes clicks on the sort and create-gig buttons to the
 * fragment's handlers. Every lookup in the constructor must find a view of the expected type.
 * unbind nulls the fragment's fields and removes both click listeners, so that this binding and
 * its listeners keep no reference to the fragment.
 */
package com.evrovex.catapult.Fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovex.catapult.R;

public class DashboardGigsFragment_ViewBinding implements Unbinder {
  private DashboardGigsFragment target;

  private View btnSortView;

  private View btnCreateGigView;

  public DashboardGigsFragment_ViewBinding(final DashboardGigsFragment target, View source) {
    this.target = target;

    View view;
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.searchBar, "field 'searchBar'", EditText.class);
    target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layoutProgress, "field 'layoutProgress'", RelativeLayout.class);
    target.noDataBanner = Utils.findRequiredViewAsType(source, R.id.noDataBanner, "field 'noDataBanner'", LinearLayout.class);
    target.gigRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'gigRecycler'", RecyclerView.class);
    // The button is kept only in this binding, not on the fragment, so that unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.btnSort, "method 'OnClickSort'");
    btnSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickSort();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCreateGig, "method 'OnClickCreateGig'");
    btnCreateGigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickCreateGig();
      }
    });
  }

  @Override
  public void unbind() {
    DashboardGigsFragment target = this.target;
    // Guards against a second unbind, which would otherwise null fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBar = null;
    target.layoutProgress = null;
    target.noDataBanner = null;
    target.gigRecycler = null;

    btnSortView.setOnClickListener(null);
    btnSortView = null;
    btnCreateGigView.setOnClickListener(null);
    btnCreateGigView = null;
  }
}
