/*
 * Shows one form for either creating a new expense or editing an existing one, chosen in onCreate
 * by whether the launching Intent carries a "paymentId" extra. The create path builds a fresh
 * Payment for the signed-in user. The edit path loads the stored Payment and its Gig
 * asynchronously and copies their values into the form. The gig list, the selected gig, the chosen
 * date and the Payment object are shared fields that click handlers and data callbacks fill in.
 * OnClickProceed reads them, validates the form, writes the values back into the Payment and saves
 * it, closing the screen once the store replies.
 */
package com.evrovex.catapult.Activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.google.firebase.Timestamp;
import com.evrovex.catapult.Adapter.GigAutoCompleteAdapter;
import com.evrovex.catapult.Application.Helper;
import com.evrovex.catapult.Database.Model.Gigs;
import com.evrovex.catapult.Database.Model.Payment;
import com.evrovex.catapult.R;

import java.util.Calendar;

public class CreateExpenseActivity extends BaseActivity {

    @BindView(R.id.personal)
    MaterialButton btnPersonal;
    @BindView(R.id.business)
    MaterialButton btnBusiness;
    @BindView(R.id.debit)
    MaterialButton btnDebit;
    @BindView(R.id.credit)
    MaterialButton btnCredit;
    @BindView(R.id.pending)
    MaterialButton btnPending;
    @BindView(R.id.complete)
    MaterialButton btnComplete;

    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etAmount)
    EditText etAmount;
    @BindView(R.id.etGig)
    AutoCompleteTextView etGig;
    @BindView(R.id.etInvoice)
    EditText etInvoice;
    @BindView(R.id.etDescription)
    EditText etDescription;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvHeading)
    TextView tvHeading;

    @BindView(R.id.btnProceed)
    MaterialButton btnProceed;

    @BindView(R.id.layoutBusinessDetails)
    LinearLayout layoutBusinessDetails;

    GigAutoCompleteAdapter gigAutoCompleteAdapter;
    /**
     * Set only by the date picker or by the edit-path load, in both cases together with tvDate's
     * text; OnClickProceed reads it without a null check once its tvDate check has passed.
     */
    Calendar paymentDate;
    /**
     * Set only by picking a dropdown item or by the edit-path gig lookup; typing in etGig alone
     * leaves it unchanged, and a business expense cannot be saved while it is null.
     */
    Gigs selectedGig;
    /**
     * The record being built; OnClickProceed overwrites its fields and saves it, so in the edit
     * case the loaded object keeps its id and any fields the form does not touch.
     */
    Payment payment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTheme(R.style.Theme_WhiteStatusBarTheme);
        setContentView(R.layout.activity_create_expense);
        ButterKnife.bind(this);

        // Started before either branch so the gig list loads alongside any payment lookup; the
        // adapter stays null until the gig callback runs.
        setupGigsAutoComplete();

        String paymentId = getIntent().getStringExtra("paymentId");
        if (Helper.IsNullOrEmpty(paymentId)) {
            //Create New Expense case
            payment = new Payment();
            // Precondition: a user is signed in, since the uid is read straight from
            // getCurrentUser().
            payment.setUserId(mAuth.getCurrentUser().getUid());
            payment.setPaymentDate(new Timestamp(Calendar.getInstance().getTime()));
            // The id is the MD5 of Helper's current date-time number; it is fixed once here and
            // reused when addPayment stores the record.
            payment.setPaymentId(Helper.md5(Helper.currentDateTimeNumber()));

            // Only hides the business section; no category button is checked, so the user still
            // has to pick one before Proceed passes validation.
            OnClickPersonal();
        } else {
            //Edit Existing Expense case
            tvHeading.setText("Edit Expense");
            btnProceed.setText("Save");

            // Runs asynchronously, so the form stays empty until this callback fills it; a null
            // result returns without filling anything.
            mDataAccess.getPaymentById(paymentId, payment -> {
                if (payment == null) return;
                this.payment = payment;

                etName.setText(payment.getCustomerName());
                etAmount.setText(payment.getAmount() + "");
                if (!Helper.IsNullOrEmpty(this.payment.getGigId())) {
                    // A second nested lookup, needed because the form shows the gig's project name
                    // while the payment stores only its id.
                    mDataAccess.getGigById(this.payment.getGigId(), selectedGig -> {
                        this.selectedGig = selectedGig;
                        etGig.setText(this.selectedGig.getProjectName());
                    });
                }
                etInvoice.setText(this.payment.getInvoiceNumber() + "");
                etDescription.setText(this.payment.getDescription());

                // Any category other than "personal", including null, is shown as business; the
                // same fallback applies below, with non-debit shown as credit and non-pending as
                // complete.
                if ("personal".equals(this.payment.getPaymentCategory())) {
                    OnClickPersonal();
                    btnPersonal.setChecked(true);
                } else {
                    OnClickBusiness();
                    btnBusiness.setChecked(true);
                }

                if ("debit".equals(this.payment.getTransactionType())) {
                    btnDebit.setChecked(true);
                } else {
                    btnCredit.setChecked(true);
                }

                if ("pending".equals(this.payment.getPaymentStatus())) {
                    btnPending.setChecked(true);
                } else {
                    btnComplete.setChecked(true);
                }

                // Copying the stored date into paymentDate lets Proceed save without reopening the
                // picker, keeping the original date.
                tvDate.setText(Helper.formatDate(this.payment.getPaymentDate().toDate()));
                paymentDate = Calendar.getInstance();
                paymentDate.setTime(this.payment.getPaymentDate().toDate());

            });
        }

        etGig.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The only place a typed gig becomes a selection; the adapter is already set by
                // the time a dropdown item can be clicked.
                selectedGig = gigAutoCompleteAdapter.getItem(position);
                Log.d("GIG", "onItemClick: selected Gig = "+selectedGig.getGigId());
            }
        });

    }

    @OnClick(R.id.btnProceed)
    public void OnClickProceed(){

        // Every check runs without returning early, so all field errors appear at once and several
        // toasts may queue one after another.
        boolean errorFlag = false;

        if (Helper.IsNullOrEmpty(etName.getText().toString())) {
            etName.setError("Customer Name is Required");
            errorFlag = true;
        }
        if (Helper.IsNullOrEmpty(tvDate.getText().toString())) {
            tvDate.setError("Payment Date is Required");
            errorFlag = true;
        }
        if (Helper.IsNullOrEmpty(etAmount.getText().toString())) {
            etAmount.setError("Amount is Required");
            errorFlag = true;
        }
        if (!(btnPersonal.isChecked() || btnBusiness.isChecked())){
            Toast.makeText(this, "Please select Payment Category", Toast.LENGTH_SHORT).show();
            errorFlag = true;
        }
        if (!(btnDebit.isChecked() || btnCredit.isChecked())){
            Toast.makeText(this, "Please select transaction type", Toast.LENGTH_SHORT).show();
            errorFlag = true;
        }
        // Status and gig are required only for business expenses, matching the section
        // OnClickBusiness shows.
        if (btnBusiness.isChecked()) {
            if (!(btnPending.isChecked() || btnComplete.isChecked())) {
                Toast.makeText(this, "Please select Payment Status", Toast.LENGTH_SHORT).show();
                errorFlag = true;
            }

            if (selectedGig == null){
                Toast.makeText(this, "Please select Gig or Create a new one", Toast.LENGTH_SHORT).show();
                errorFlag = true;
            }
        }

        if (!errorFlag) {
            payment.setCustomerName(etName.getText().toString());
            if (btnPersonal.isChecked()) {
                payment.setPaymentCategory("personal");
            } else {
                payment.setPaymentCategory("business");
            }
            if (btnDebit.isChecked()) {
                payment.setTransactionType("debit");
            } else {
                payment.setTransactionType("credit");
            }

            // Parsing comes after the empty check above, so this catch handles non-empty text that
            // is not a number, such as "." or "-"; the name, category and type set above stay on
            // payment, but nothing is saved.
            try {
                payment.setAmount(Double.parseDouble(etAmount.getText().toString()));
            } catch (NumberFormatException e) {
                etAmount.setError("Amount is Required");
                return;
            }
            payment.setPaymentDate(new Timestamp(paymentDate.getTime()));
            payment.setDescription(etDescription.getText().toString());

            // Personal expenses leave gig, invoice and status untouched, so a new payment keeps
            // Payment's defaults and an edited one keeps what it had when loaded.
            if (btnBusiness.isChecked()) {
                if (selectedGig!=null){
                    payment.setGigId(selectedGig.getGigId());
                }
                // An empty invoice field is stored as 0, which the edit path later shows as "0".
                payment.setInvoiceNumber(Helper.IsNullOrEmpty(etInvoice.getText().toString()) ? 0 : Integer.parseInt(etInvoice.getText().toString()));
                if (btnPending.isChecked()) {
                    payment.setPaymentStatus("pending");
                } else {
                    payment.setPaymentStatus("complete");
                }
            }

            // The same call serves both create and edit; the screen closes only after the store
            // replies, whatever the result.
            mDataAccess.addPayment(payment, result -> {
                finish();
            });

        }
    }

    private void setupGigsAutoComplete() {
        // Fetches asynchronously; until the callback runs, etGig has no adapter and shows no
        // suggestions.
        mDataAccess.getGigs(gigs -> {
            gigAutoCompleteAdapter = new GigAutoCompleteAdapter(CreateExpenseActivity.this, android.R.layout.simple_dropdown_item_1line, gigs);
            etGig.setAdapter(gigAutoCompleteAdapter);
        });
    }

    @OnClick(R.id.personal)
    public void OnClickPersonal(){
        // Hiding the section does not clear its fields or selectedGig; Proceed ignores them unless
        // Business is checked.
        layoutBusinessDetails.setVisibility(View.GONE);
    }

    @OnClick(R.id.business)
    public void OnClickBusiness(){
        layoutBusinessDetails.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tvDate)
    public void showDateTimePicker() {
        // The picker opens on today's date, not on the date already held in paymentDate.
        Calendar currentDate = Calendar.getInstance();
        // Each picked date replaces paymentDate with the current moment; a cancelled picker keeps
        // it. set(year, month, day) keeps its hour and minute, so the stored time is when the date
        // was picked.
        new DatePickerDialog(CreateExpenseActivity.this, (view, year, monthOfYear, dayOfMonth) -> {
            paymentDate = Calendar.getInstance();
            paymentDate.set(year, monthOfYear, dayOfMonth);
            tvDate.setText(Helper.millisToDate(paymentDate.getTimeInMillis()));
        }, currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH), currentDate.get(Calendar.DATE)).show();
    }

    @OnClick(R.id.btnBack)
    public void OnClickBack(){
        // Leaves without saving; nothing in payment is stored unless Proceed succeeds.
        finish();
    }

    @OnClick(R.id.btnFAQ)
    public void OnClickFAQ(){
        // Opens the FAQ screen on top, leaving this form and its entered values in place.
        startActivity(new Intent(this, FaqActivity.class));
    }
}
