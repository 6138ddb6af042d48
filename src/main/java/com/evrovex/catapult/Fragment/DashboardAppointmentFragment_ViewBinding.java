/*
 * Binds the appointment dashboard fragment's search field, progress overlay, empty-state banner
 * and list to views found under the given root, and sends clicks on the sort and
 * create-appointment buttons to the fragment's handlers. The constructor does every lookup at
 * once, and each one must find a view of the expected type. unbind later reverses this. The two
 * button views are held in fields so that their listeners can be detached.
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

public class DashboardAppointmentFragment_ViewBinding implements Unbinder {
  private DashboardAppointmentFragment target;

  private View btnSortView;

  private View btnCreateAppointmentView;

  public DashboardAppointmentFragment_ViewBinding(final DashboardAppointmentFragment target,
      View source) {
    this.target = target;

    View view;
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.searchBar, "field 'searchBar'", EditText.class);
    target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layoutProgress, "field 'layoutProgress'", RelativeLayout.class);
    target.noDataBanner = Utils.findRequiredViewAsType(source, R.id.noDataBanner, "field 'noDataBanner'", LinearLayout.class);
    target.appointmentRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'appointmentRecycler'", RecyclerView.class);
    // The sort button is not stored on the fragment. Only this binding keeps a reference to it,
    // which is why unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.btnSort, "method 'OnClickSort'");
    btnSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickSort();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCreateAppointment, "method 'OnClickCreateAppointment'");
    btnCreateAppointmentView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickCreateAppointment();
      }
    });
  }

  @Override
  public void unbind() {
    DashboardAppointmentFragment target = this.target;
    // unbind works only once per binding. A second call throws instead of nulling fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBar = null;
    target.layoutProgress = null;
    target.noDataBanner = null;
    target.appointmentRecycler = null;

    btnSortView.setOnClickListener(null);
    btnSortView = null;
    btnCreateAppointmentView.setOnClickListener(null);
    btnCreateAppointmentView = null;
  }
}
