/*
 * Connects DashboardActivity's annotated view fields and click handlers to the views under a given
 * root. The constructor looks up each required view by id and writes five fields on the target
 * directly, so those fields cannot be private. It also gives each button a debouncing listener
 * that calls the matching handler. The button views are kept so that unbind can detach their
 * listeners. unbind reverses the binding once, clearing target fields and listeners, and throws if
 * called again.
 */
package com.evrovex.catapult.Activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.evrovex.catapult.R;

public class DashboardActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private DashboardActivity target;

  /**
   * These button views are held only so unbind can remove the listeners attached to them.
   */
  private View btnGigs;

  private View btnAppointment;

  private View fabHome;

  private View btnProposal;

  private View btnInvoicing;

  private View btnSideNav;

  private View btnWhatsapp;

  private View btnNotification;

  private View btnFaq;

  public DashboardActivity_ViewBinding(DashboardActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's content
    // are found; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DashboardActivity_ViewBinding(final DashboardActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException when the id is missing or the view has another type; the quoted
    // field text names the failing binding in that message.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
    target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tvHeading, "field 'tvHeading'", TextView.class);
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager2'", ViewPager2.class);
    target.mDrawerList = Utils.findRequiredViewAsType(source, R.id.navigationListView, "field 'mDrawerList'", ListView.class);
    // The "method" text plays the same role for click targets: it names the handler in the error
    // raised when the button id is absent.
    view = Utils.findRequiredView(source, R.id.btn_gigs, "method 'OnClickBottomGigs'");
    btnGigs = view;
    // The debouncing listener ignores a second click that arrives before the first one's posted
    // reset runs, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickBottomGigs();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_appointment, "method 'OnClickBottomAppointment'");
    btnAppointment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickBottomAppointment();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_home, "method 'OnClickBottomFabHome'");
    fabHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickBottomFabHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_proposal, "method 'OnClickBottomProposal'");
    btnProposal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickBottomProposal();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_invoicing, "method 'OnClickBottomInvoicing'");
    btnInvoicing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickBottomInvoicing();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_side_nav, "method 'OnClickSideNavBtn'");
    btnSideNav = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickSideNavBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_whatsapp, "method 'OnClickWhatsapp'");
    btnWhatsapp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickWhatsapp();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_notification, "method 'OnClickNotificationBtn'");
    btnNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickNotificationBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFAQ, "method 'OnClickFAQ'");
    btnFaq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickFAQ();
      }
    });
  }

  @Override
  public void unbind() {
    DashboardActivity target = this.target;
    // A second unbind fails loudly here instead of calling methods on views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields lets the activity's views be released even if the activity
    // object is still referenced.
    target.drawerLayout = null;
    target.navigationView = null;
    target.tvHeading = null;
    target.viewPager2 = null;
    target.mDrawerList = null;

    // Each listener captures target, so removing it keeps the button from holding the activity
    // after unbinding.
    btnGigs.setOnClickListener(null);
    btnGigs = null;
    btnAppointment.setOnClickListener(null);
    btnAppointment = null;
    fabHome.setOnClickListener(null);
    fabHome = null;
    btnProposal.setOnClickListener(null);
    btnProposal = null;
    btnInvoicing.setOnClickListener(null);
    btnInvoicing = null;
    btnSideNav.setOnClickListener(null);
    btnSideNav = null;
    btnWhatsapp.setOnClickListener(null);
    btnWhatsapp = null;
    btnNotification.setOnClickListener(null);
    btnNotification = null;
    btnFaq.setOnClickListener(null);
    btnFaq = null;
  }
}
