/*
 * Builds a new invoice or edits a stored one, depending on whether the launching intent carries an
 * "invoiceId" extra. onCreate either starts a fresh Invoice with defaults and asks for the next
 * invoice number, or loads the stored invoice and fills the form, item list, client and gig from
 * it. The shared itemList and invoice fields are changed by the add-item dialog, item deletion and
 * the tax-field listener, and each of those calls updateTotals to recompute and show subtotal, tax
 * and total. OnClickProceed checks the form, copies it into the invoice and saves it; for a new
 * invoice it also writes back the user's latest invoice number and, in a separate call, queues a
 * payment reminder.
 */
package com.evrovex.catapult.Activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.firebase.Timestamp;
import com.evrovex.catapult.Adapter.BillingRecyclerAdapter;
import com.evrovex.catapult.Adapter.ClientAutoCompleteAdapter;
import com.evrovex.catapult.Adapter.GigAutoCompleteAdapter;
import com.evrovex.catapult.Application.Helper;
import com.evrovex.catapult.Database.Model.Client;
import com.evrovex.catapult.Database.Model.Gigs;
import com.evrovex.catapult.Database.Model.Invoice;
import com.evrovex.catapult.Database.Model.Notification;
import com.evrovex.catapult.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Implements OnBtnClickListener because every BillingRecyclerAdapter made here is given this
 * activity, so a delete tapped in the list comes back through onItemDelete.
 */
public class CreateInvoiceActivity extends BaseActivity implements BillingRecyclerAdapter.OnBtnClickListener {
    @BindView(R.id.etName)
    AutoCompleteTextView etName;
    @BindView(R.id.etMobileNo)
    EditText etMobileNo;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etGig)
    AutoCompleteTextView etGig;
    @BindView(R.id.etGSTIN)
    EditText etGSTIN;
    @BindView(R.id.etTaxPercent)
    EditText etTaxPercent;
    @BindView(R.id.tvDueDate)
    TextView tvDueDate;
    @BindView(R.id.etReferenceNo)
    EditText etReferenceNo;
    @BindView(R.id.tvReminder)
    TextView tvReminder;
    @BindView(R.id.switchReminder)
    SwitchMaterial switchReminder;
    @BindView(R.id.billingRecycler)
    RecyclerView billingRecycler;
    @BindView(R.id.tvSubTotal)
    TextView tvSubTotal;
    @BindView(R.id.tvTax)
    TextView tvTax;
    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    @BindView(R.id.tvHeading)
    TextView tvHeading;
    @BindView(R.id.btnProceed)
    MaterialButton btnProceed;
    /**
     * Billing lines shown in the recycler and the only source for the subtotal and the stored
     * invoice items; loading an existing invoice replaces the list object entirely.
     */
    private List<BillingRecyclerAdapter.BillingItemModel> itemList;
    ClientAutoCompleteAdapter clientAutoCompleteAdapter;
    GigAutoCompleteAdapter gigAutoCompleteAdapter;

    /**
     * Set only by the date picker or by loading an invoice, and both places also fill tvDueDate,
     * so the non-empty due-date check in OnClickProceed means this has been set.
     */
    Calendar paymentDueDate;
    /**
     * Set by picking from a dropdown or by the lookups on load; typing in the field does not clear
     * it, and only a non-null selection has its id copied into the invoice.
     */
    Client selectedClient;
    Gigs selectedGig;

    /**
     * True when an invoiceId extra was given; on proceed it decides whether a reminder
     * notification is queued.
     */
    boolean editMode;
    /**
     * The record being built; its tax percent comes from the tax field and its subTotal, tax and
     * totalAmount are kept current by updateTotals.
     */
    Invoice invoice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before setContentView so the layout inflates with it, and binding must
        // come before the setup calls because they use the bound views.
        super.onCreate(savedInstanceState);
        setTheme(R.style.Theme_WhiteStatusBarTheme);
        setContentView(R.layout.activity_create_invoice);
        ButterKnife.bind(this);

        // setupBillingRecycler must run first, since it creates itemList, which updateTotals reads
        // in the new-invoice branch.
        setupBillingRecycler();
        setupClientAutoComplete();
        setupGigAutoComplete();

        // Every edit of the tax field updates the invoice and the totals right away. An empty
        // field, or one that is not a number yet such as ".", is ignored, so it keeps the last
        // parsed percent.
        etTaxPercent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!Helper.IsNullOrEmpty(etTaxPercent.getText().toString())) {
                    try {
                        invoice.setTaxPercent(Double.parseDouble(etTaxPercent.getText().toString()));
                        updateTotals();
                    } catch (NumberFormatException ignored) {
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The presence of this extra is the only thing that chooses between create and edit mode.
        String invId = getIntent().getStringExtra("invoiceId");
        if (Helper.IsNullOrEmpty(invId)) {
            editMode = false;
            invoice = new Invoice();
            invoice.setUserId(mAuth.getCurrentUser().getUid());
            invoice.setInvoiceDate(new Timestamp(Calendar.getInstance().getTime()));
            invoice.setInvoiceItems(new ArrayList<>());
            invoice.setInvoiceId(Helper.md5(Helper.currentDateTimeNumber()));
            invoice.setStarred(false);
            invoice.setTaxPercent(0.0);
            // The number arrives later, as the user's latestInvoiceNumber plus one: a latest of 41
            // gives 42, and OnClickProceed later writes 42 back as the new latest.
            mDataAccess.getCurrentUser(false, user -> {
                invoice.setInvoiceNumber(user.getLatestInvoiceNumber() + 1);
                Log.d("Invoice", "onCreate: invoice NUmebr = " + invoice.getInvoiceNumber());
            });
            // With no items and 0 percent tax this shows 0 for subtotal, tax and total.
            updateTotals();
        } else {
            editMode = true;
            tvHeading.setText("Edit Invoice");
            btnProceed.setText("Save");
            // The callback parameter hides the invoice field, so the field is assigned first and
            // then read as this.invoice; a null result returns early and leaves the form unfilled.
            mDataAccess.getInvoiceById(invId, invoice -> {
                if (invoice == null) return;
                this.invoice = invoice;
                etName.setText(invoice.getCustomerName());
                etMobileNo.setText(this.invoice.getCustomerContactNumber());
                etEmail.setText(this.invoice.getCustomerEmail());
                etGig.setText(this.invoice.getGigName());
                etGSTIN.setText(this.invoice.getGstNumber());
                etReferenceNo.setText(this.invoice.getPaymentRefNumber());
                tvDueDate.setText(Helper.formatDate(this.invoice.getDueDate().toDate()));
                // The stored due date is copied into paymentDueDate so that saving without picking
                // a new date keeps it.
                paymentDueDate = Calendar.getInstance();
                paymentDueDate.setTime(this.invoice.getDueDate().toDate());
                if (this.invoice.getTaxPercent() != null) {
                    // Setting this text runs the tax TextWatcher, which stores the same percent
                    // and recomputes totals over the old itemList; the totals are recomputed again
                    // once the items are rebuilt below.
                    etTaxPercent.setText(this.invoice.getTaxPercent() + "");
                }
                if(!Helper.IsNullOrEmpty(this.invoice.getClientId())) {
                    // When the client result arrives, its current name, phone and email overwrite
                    // the customer details just copied from the invoice.
                    mDataAccess.getClientById(this.invoice.getClientId(), selectedClient -> {
                        this.selectedClient = selectedClient;
                        etName.setText(selectedClient.getClientName());
                        etMobileNo.setText(selectedClient.getClientPhone());
                        etEmail.setText(selectedClient.getClientEmail());
                    });
                }
                if(!Helper.IsNullOrEmpty(this.invoice.getGigId())) {
                    mDataAccess.getGigById(this.invoice.getGigId(), selectedGig -> {
                        this.selectedGig = selectedGig;
                    });
                }

                // Items are rebuilt from the stored maps with fromMap, the reverse of getObjectMap
                // used by billingItemToMap when saving.
                itemList = new ArrayList<>();
                for (Map<String, Object> map : this.invoice.getInvoiceItems()) {
                    BillingRecyclerAdapter.BillingItemModel model = new BillingRecyclerAdapter.BillingItemModel();
                    model.fromMap(map);
                    itemList.add(model);
                }
                // The recycler gets its first adapter here for a loaded invoice; a new invoice has
                // none until its first item is added.
                billingRecycler.setAdapter(new BillingRecyclerAdapter(CreateInvoiceActivity.this, itemList));
                updateTotals();
            });
        }
    }

    private void setupClientAutoComplete() {
        // The dropdown adapter is attached only when the client list arrives.
        mDataAccess.getClients(list -> {
            clientAutoCompleteAdapter = new ClientAutoCompleteAdapter(CreateInvoiceActivity.this, list, R.layout.support_simple_spinner_dropdown_item);
            etName.setAdapter(clientAutoCompleteAdapter);
        });
        etName.setOnItemClickListener((adapterView, view, i, l) -> {
            // Picking a client fills phone and email from that client; the name field keeps the
            // text of the picked entry.
            selectedClient = clientAutoCompleteAdapter.getItem(i);
            etMobileNo.setText(selectedClient.getClientPhone());
            etEmail.setText(selectedClient.getClientEmail());
        });
    }

    private void setupGigAutoComplete() {
        mDataAccess.getGigs(list -> {
            gigAutoCompleteAdapter = new GigAutoCompleteAdapter(CreateInvoiceActivity.this, R.layout.support_simple_spinner_dropdown_item, list);
            etGig.setAdapter(gigAutoCompleteAdapter);
        });
        etGig.setOnItemClickListener((adapterView, view, i, l) -> {
            // Only the gig object is kept here; the gig name saved on the invoice is read from
            // etGig's text.
            selectedGig = gigAutoCompleteAdapter.getItem(i);
        });
    }

    private void setupBillingRecycler() {
        itemList = new ArrayList<>();
        billingRecycler.setHasFixedSize(true);
    }

    @OnClick(R.id.btnAddItem)
    public void OnClickAddItem() {
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.layout_dialog_billing_item, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        AlertDialog dialog = builder.create();

        // A transparent window background lets the dialog layout's own background and shape show.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        EditText etDescription = view.findViewById(R.id.etDescription);
        EditText etQuantity = view.findViewById(R.id.etQuantity);
        EditText etPrice = view.findViewById(R.id.etPrice);
        MaterialButton btnCancel = view.findViewById(R.id.btnCancel);
        MaterialButton btnAdd = view.findViewById(R.id.btnAdd);

        btnCancel.setOnClickListener(v -> dialog.dismiss());
        btnAdd.setOnClickListener(v -> {
            // Emptiness is checked here. Quantity and price are parsed as doubles below, and text
            // that is no number, such as ".", is refused.
            if (etDescription.getText().toString().isEmpty()) {
                Toast
                        .makeText(this,
                                "Enter Item Description",
                                Toast.LENGTH_SHORT)
                        .show();
                return;
            }
            if (etQuantity.getText().toString().isEmpty()) {
                Toast
                        .makeText(this,
                                "Enter Quantity",
                                Toast.LENGTH_SHORT)
                        .show();
                return;
            }
            if (etPrice.getText().toString().isEmpty()) {
                Toast
                        .makeText(this,
                                "Enter Price",
                                Toast.LENGTH_SHORT)
                        .show();
                return;
            }
            try {
                // Quantity "2" and price "150" add one item worth 300 to the subtotal.
                itemList.add(new BillingRecyclerAdapter.BillingItemModel(etDescription.getText().toString(), Double.parseDouble(etQuantity.getText().toString()), Double.parseDouble(etPrice.getText().toString())));
            } catch (NumberFormatException e) {
                Toast.makeText(this, "Enter valid Quantity and Price", Toast.LENGTH_SHORT).show();
                return;
            }
            // A new adapter is built instead of notifying the old one, so the list always matches
            // itemList.
            billingRecycler.setAdapter(new BillingRecyclerAdapter(this, itemList));
            updateTotals();
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    public void onItemDelete(int position) {
        itemList.remove(position);
        updateTotals();
        billingRecycler.setAdapter(new BillingRecyclerAdapter(this, itemList));
    }

    @OnClick(R.id.btnProceed)
    public void OnClickProceed() {
        // Every check runs before anything returns, so all missing fields are flagged at once.
        boolean hasError = false;
        if (Helper.IsNullOrEmpty(etName.getText().toString())) {
            etName.setError("Customer Name is Required");
            hasError = true;
        }
        if (Helper.IsNullOrEmpty(etMobileNo.getText().toString())) {
            etMobileNo.setError("Customer Contact Number is Required");
            hasError = true;
        }
        if (Helper.IsNullOrEmpty(tvDueDate.getText().toString())) {
            tvDueDate.setError("Payment Due Date is Required");
            hasError = true;
        }
        if (itemList.isEmpty()) {
            Toast.makeText(this, "Add items to your invoice", Toast.LENGTH_SHORT).show();
            hasError = true;
        }
        if (Helper.IsNullOrEmpty(etTaxPercent.getText().toString())) {
            etTaxPercent.setError("Tax % is Required");
            hasError = true;
        }
        if (!hasError) {
            invoice.setCustomerName(etName.getText().toString());
            invoice.setCustomerContactNumber(etMobileNo.getText().toString());
            invoice.setCustomerEmail(etEmail.getText().toString());
            invoice.setGigName(etGig.getText().toString());
            invoice.setPaymentRefNumber(etReferenceNo.getText().toString());
            invoice.setGstNumber(etGSTIN.getText().toString());
            invoice.setInvoiceItems(billingItemToMap(itemList));
            invoice.setSubTotal(calculateSubTotal(itemList));
            // A subtotal of 1000 with tax percent 18 gives tax 1000 × 18 × 0.01 = 180 and a total
            // of 1180.
            invoice.setTax(invoice.getSubTotal() * invoice.getTaxPercent() * 0.01);
            invoice.setTotalAmount(invoice.getSubTotal() + invoice.getTax());
            invoice.setDueDate(new Timestamp(paymentDueDate.getTime()));
            if(selectedClient!=null){
                invoice.setClientId(selectedClient.getClientId());
            }
            if(selectedGig!=null){
                invoice.setGigId(selectedGig.getGigId());
            }

            // Runs after the save. The "invoiceId" extra is read again, the same test that set
            // editMode, so only a new invoice writes latestInvoiceNumber and then logs the
            // creation event with its total. The toast and finish happen in both modes without
            // waiting for updateUser.
            mDataAccess.addInvoice(invoice, success -> {
                if (Helper.IsNullOrEmpty(getIntent().getStringExtra("invoiceId"))) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("latestInvoiceNumber", invoice.getInvoiceNumber());
                    mDataAccess.updateUser(map, result -> {
                        HashMap<String, Object> invoiceMap = new HashMap<>();
                        invoiceMap.put("invoiceTotal", invoice.getTotalAmount());
                        mDataAccess.registerEvent("catapult_new_invoice_created", invoiceMap);
                    });
                }
                Toast.makeText(this, "Invoice Created", Toast.LENGTH_SHORT).show();
                finish();
            });
            // Queued alongside the save, not after it. The reminder is set one day before the due
            // date at hour 11, keeping the due time's minutes: a due time of day 10 at 15:30 gives
            // day 9 at 11:30.
            if (!editMode) {
                mDataAccess.getCurrentUser(false, user -> {
                    Notification notification = new Notification();
                    notification.setUserId(mAuth.getCurrentUser().getUid());
                    notification.setFcmId(user.getFcm_id());
                    notification.setTitle("Invoice Payment Reminder");
                    notification.setMessage("Payment for Invoice No. " + invoice.getInvoiceNumber() + " is due soon");
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(paymentDueDate.getTimeInMillis());
                    calendar.add(Calendar.DATE, -1);
                    calendar.set(Calendar.HOUR_OF_DAY, 11);
                    notification.setNotificationTime(new Timestamp(calendar.getTime()));
                    notification.setSent(false);
                    mDataAccess.addNotification(notification, success -> {
                    });
                });
            }
        }
    }

    /**
     * Converts each item with getObjectMap, keeping list order; an empty list gives an empty list.
     */
    private List<Map<String, Object>> billingItemToMap(List<BillingRecyclerAdapter.BillingItemModel> itemList) {
        List<Map<String, Object>> resultList = new ArrayList<>();
        for (BillingRecyclerAdapter.BillingItemModel item : itemList) {
            resultList.add(item.getObjectMap());
        }
        return resultList;
    }

    private double calculateSubTotal(List<BillingRecyclerAdapter.BillingItemModel> itemList) {
        // Sums quantity × price over all items: 2 × 150 plus 1 × 50 gives 350, and an empty list
        // gives 0.
        double total = 0;
        for (BillingRecyclerAdapter.BillingItemModel item : itemList) {
            total = total + (item.getQuantity() * item.getPrice());
        }
        return total;
    }

    private void updateTotals() {
        // A null tax percent counts as 0. Only the shown text drops decimals; the values stored on
        // the invoice keep full precision.
        invoice.setSubTotal(calculateSubTotal(itemList));
        invoice.setTax(invoice.getSubTotal() * (invoice.getTaxPercent() == null ? 0.0 : invoice.getTaxPercent()) * 0.01);
        invoice.setTotalAmount(invoice.getSubTotal() + invoice.getTax());
        tvSubTotal.setText(Helper.formatCurrencyWithoutDecimal(invoice.getSubTotal()));
        tvTax.setText(Helper.formatCurrencyWithoutDecimal(invoice.getTax()));
        tvTotalAmount.setText(Helper.formatCurrencyWithoutDecimal(invoice.getTotalAmount()));
    }

    @OnClick(R.id.tvDueDate)
    public void showDateTimePicker() {
        final Calendar currentDate = Calendar.getInstance();
        // The picker always opens on today's date. The chosen date keeps the current time of day,
        // because set(year, month, day) leaves hour and minute as they are; a cancelled picker
        // keeps the earlier date.
        new DatePickerDialog(CreateInvoiceActivity.this, (datePicker, year, monthOfYear, dayOfMonth) -> {
            // A fresh Calendar is used, so the picked date carries the current time of day.
            paymentDueDate = Calendar.getInstance();
            paymentDueDate.set(year, monthOfYear, dayOfMonth);
            tvDueDate.setText(Helper.millisToDate(paymentDueDate.getTimeInMillis()));
        }, currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH), currentDate.get(Calendar.DATE)).show();
    }

    @OnClick(R.id.btnBack)
    public void OnClickBack() {
        finish();
    }

    @OnClick(R.id.btnFAQ)
    public void OnClickFAQ() {
        // Opens the FAQ screen on top, and this screen and its form stay as they are.
        startActivity(new Intent(this, FaqActivity.class));
    }
}
