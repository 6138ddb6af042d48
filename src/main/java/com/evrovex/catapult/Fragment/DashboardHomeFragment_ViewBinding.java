/*
 * Binds DashboardHomeFragment to its inflated layout with ButterKnife. The constructor looks up
 * each required view in the root, stores the profile cards, card text views, the add-client button
 * and the client list into the fragment's fields, and attaches a debouncing click listener to
 * fifteen buttons that forwards to the matching OnClick method. Every click-bound button view is
 * also kept in this object's own fields so unbind can reach it; of these, only btnAddClient is
 * also a fragment field. unbind may run at most once and reverses all of this, clearing the
 * fragment's fields and detaching every listener.
 */
package com.evrovex.catapult.Fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.evrovex.catapult.R;

public class DashboardHomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private DashboardHomeFragment target;

  /**
   * Each of these fields holds a button view only so that unbind can remove its click listener;
   * the fragment itself has no field for most of them.
   */
  private View btnAddClientView;

  private View btnShareCardView;

  private View btnCreateProfileView;

  private View btnBusinessProfileView;

  private View btnManageGigView;

  private View btnScheduleAppointmentView;

  private View btnSubmitProposalView;

  private View btnInvoicingView;

  private View btnReceivePaymentView;

  private View btnManageExpenseView;

  private View btnTaxesView;

  private View btnManageReviewView;

  private View btnManageBankView;

  private View btnReferView;

  private View btnFAQView;

  /**
   * Must run on the UI thread with a source view that contains every id used below; a missing id
   * or a view of the wrong class makes the lookup throw, and the quoted description names the
   * field or method in that error.
   */
  @UiThread
  public DashboardHomeFragment_ViewBinding(final DashboardHomeFragment target, View source) {
    this.target = target;

    // Reused for each click-bound button: looked up, stored in its matching field, then given its
    // listener.
    View view;
    // findRequiredViewAsType both finds and casts, so a layout that declares cardProfile as a
    // different widget type fails here at bind time rather than later in the fragment.
    target.cardProfile = Utils.findRequiredViewAsType(source, R.id.cardProfile, "field 'cardProfile'", MaterialCardView.class);
    target.cardCreateProfile = Utils.findRequiredViewAsType(source, R.id.cardCreateProfile, "field 'cardCreateProfile'", MaterialCardView.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tvCardName, "field 'tvCardName'", TextView.class);
    target.tvCardProfession = Utils.findRequiredViewAsType(source, R.id.tvCardProfession, "field 'tvCardProfession'", TextView.class);
    target.tvCardPhone = Utils.findRequiredViewAsType(source, R.id.tvCardPhone, "field 'tvCardPhone'", TextView.class);
    target.tvCardEmail = Utils.findRequiredViewAsType(source, R.id.tvCardEmail, "field 'tvCardEmail'", TextView.class);
    target.tvCardCity = Utils.findRequiredViewAsType(source, R.id.tvCardCity, "field 'tvCardCity'", TextView.class);
    // btnAddClient is both a fragment field and a click target, so the view is found once, cast
    // into the field through castView, and kept here for unbind.
    view = Utils.findRequiredView(source, R.id.btnAddClient, "field 'btnAddClient' and method 'OnClickAddClient'");
    target.btnAddClient = Utils.castView(view, R.id.btnAddClient, "field 'btnAddClient'", MaterialButton.class);
    btnAddClientView = view;
    // DebouncingOnClickListener passes clicks on to doClick, which ignores the clicked view and
    // calls the fragment method directly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickAddClient();
      }
    });
    target.rvClients = Utils.findRequiredViewAsType(source, R.id.rvClients, "field 'rvClients'", RecyclerView.class);
    // From here on each button binds only a click method, so nothing is written to the fragment;
    // the view is kept solely in this object.
    view = Utils.findRequiredView(source, R.id.btnShareCard, "method 'OnClickShareCardBtn'");
    btnShareCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickShareCardBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCreateProfile, "method 'OnClickCreateBusinessProfile'");
    btnCreateProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickCreateBusinessProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBusinessProfile, "method 'OnClickBusinessProfile'");
    btnBusinessProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickBusinessProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnManageGig, "method 'OnClickManageGig'");
    btnManageGigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickManageGig();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnScheduleAppointment, "method 'OnClickScheduleAppointment'");
    btnScheduleAppointmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickScheduleAppointment();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmitProposal, "method 'OnClickSubmitProposal'");
    btnSubmitProposalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickSubmitProposal();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnInvoicing, "method 'OnClickInvoicing'");
    btnInvoicingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickInvoicing();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReceivePayment, "method 'OnClickReceivePayment'");
    btnReceivePaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickReceivePayment();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnManageExpense, "method 'OnClickManageExpense'");
    btnManageExpenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickManageExpense();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTaxes, "method 'OnClickTaxes'");
    btnTaxesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickTaxes();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnManageReview, "method 'OnClickManageReview'");
    btnManageReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickManageReview();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnManageBank, "method 'OnClickManageBank'");
    btnManageBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickManageBank();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRefer, "method 'OnClickRefer'");
    btnReferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickRefer();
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

  /**
   * Callers that override this must call the super method, as CallSuper marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    DashboardHomeFragment target = this.target;
    // A second call finds target already null and throws instead of touching views that were
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the object counts as unbound even if a later step throws.
    this.target = null;

    target.cardProfile = null;
    target.cardCreateProfile = null;
    target.tvCardName = null;
    target.tvCardProfession = null;
    target.tvCardPhone = null;
    target.tvCardEmail = null;
    target.tvCardCity = null;
    target.btnAddClient = null;
    target.rvClients = null;

    // Listeners are removed as well as the references dropped, so a view that outlives this
    // binding can no longer call into the fragment.
    btnAddClientView.setOnClickListener(null);
    btnAddClientView = null;
    btnShareCardView.setOnClickListener(null);
    btnShareCardView = null;
    btnCreateProfileView.setOnClickListener(null);
    btnCreateProfileView = null;
    btnBusinessProfileView.setOnClickListener(null);
    btnBusinessProfileView = null;
    btnManageGigView.setOnClickListener(null);
    btnManageGigView = null;
    btnScheduleAppointmentView.setOnClickListener(null);
    btnScheduleAppointmentView = null;
    btnSubmitProposalView.setOnClickListener(null);
    btnSubmitProposalView = null;
    btnInvoicingView.setOnClickListener(null);
    btnInvoicingView = null;
    btnReceivePaymentView.setOnClickListener(null);
    btnReceivePaymentView = null;
    btnManageExpenseView.setOnClickListener(null);
    btnManageExpenseView = null;
    btnTaxesView.setOnClickListener(null);
    btnTaxesView = null;
    btnManageReviewView.setOnClickListener(null);
    btnManageReviewView = null;
    btnManageBankView.setOnClickListener(null);
    btnManageBankView = null;
    btnReferView.setOnClickListener(null);
    btnReferView = null;
    btnFAQView.setOnClickListener(null);
    btnFAQView = null;
  }
}
