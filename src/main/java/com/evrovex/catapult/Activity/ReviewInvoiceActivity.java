/*
 * Loads one invoice by the id in the "invoiceId" intent extra and fills a read-only layout with
 * it: customer details, number, dates, the item list and the totals in whole rupees. The load is
 * asynchronous, so the views stay as inflated until bind_Invoice_View receives a non-null invoice,
 * which it also keeps for sharing. The share button first checks storage write permission, then
 * passes layoutInvoice to SharableGenerator.generatePdf under a name built from the invoice number
 * and registers the catapult_invoice_shared event. Back closes the screen and FAQ opens
 * FaqActivity.
 */
package com.evrovex.catapult.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evrovex.catapult.Adapter.BillingRecyclerAdapter;
import com.evrovex.catapult.Application.Helper;
import com.evrovex.catapult.Database.Model.Invoice;
import com.evrovex.catapult.R;
import com.evrovex.catapult.Utility.SharableGenerator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows a stored invoice read-only and shares it as a PDF generated from layoutInvoice.
 */
public class ReviewInvoiceActivity extends BaseActivity {
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.tvInvoiceNumber)
    TextView tvInvoiceNumber;
    @BindView(R.id.tvInvoiceDate)
    TextView tvInvoiceDate;
    @BindView(R.id.tvDueDate)
    TextView tvDueDate;
    @BindView(R.id.billingRecycler)
    RecyclerView billingRecycler;
    @BindView(R.id.tvSubTotal)
    TextView tvSubTotal;
    @BindView(R.id.tvTax)
    TextView tvTax;
    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    @BindView(R.id.layoutInvoice)
    LinearLayout layoutInvoice;

    /**
     * Set only by bind_Invoice_View; OnClickShare reads its number for the file name.
     */
    Invoice invoice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated layout picks it up.
        setTheme(R.style.Theme_WhiteStatusBarTheme);
        setContentView(R.layout.activity_review_invoice);
        // Binding looks views up in the inflated layout, so it must follow setContentView;
        // bind_Invoice_View relies on the fields it fills.
        ButterKnife.bind(this);

        // invoice stays null until this callback delivers a non-null object.
        mDataAccess.getInvoiceById(getIntent().getStringExtra("invoiceId"), this::bind_Invoice_View);
    }

    /**
     * Fills the views from one invoice. A null argument changes nothing and leaves the screen's
     * earlier content.
     */
    private void bind_Invoice_View(Invoice loadedInvoice) {
        if (loadedInvoice != null) {
            invoice = loadedInvoice;
            tvName.setText(invoice.getCustomerName());
            tvNumber.setText(invoice.getCustomerContactNumber());
            tvEmail.setText(invoice.getCustomerEmail());
            tvInvoiceNumber.setText(String.valueOf(invoice.getInvoiceNumber()));
            // Each Timestamp becomes a Date and then "dd MMM yyyy" text, e.g. "05 Mar 2021".
            tvInvoiceDate.setText(Helper.formatDate(invoice.getInvoiceDate().toDate()));
            tvDueDate.setText(Helper.formatDate(invoice.getDueDate().toDate()));

            // One model is built per stored item map, in stored order, so the list shows the items
            // as they were saved.
            List<BillingRecyclerAdapter.BillingItemModel> itemList = new ArrayList<>();
            for (Map<String, Object> map : invoice.getInvoiceItems()) {
                BillingRecyclerAdapter.BillingItemModel model = new BillingRecyclerAdapter.BillingItemModel();
                model.fromMap(map);
                itemList.add(model);
            }
            // No listener: the adapter ignores taps on an item's delete button without one.
            billingRecycler.setAdapter(new BillingRecyclerAdapter(null, itemList));

            // Totals are rounded to whole rupees with DecimalFormat's default half-even rule: a
            // tax of 180.6 shows as "₹181" and 180.5 as "₹180".
            tvSubTotal.setText(Helper.formatCurrencyWithoutDecimal(invoice.getSubTotal()));
            tvTax.setText(Helper.formatCurrencyWithoutDecimal(invoice.getTax()));
            tvTotalAmount.setText(Helper.formatCurrencyWithoutDecimal(invoice.getTotalAmount()));
        }
    }

    @OnClick(R.id.btnShare)
    public void OnClickShare() {
        // Sharing runs only on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // This tap only asks for the permission; a later tap shares.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            } else {
                // The base name joins a fixed prefix and the number, e.g. invoice 42 gives
                // "CatapultInvoice42".
                SharableGenerator.generatePdf(layoutInvoice, "CatapultInvoice" + invoice.getInvoiceNumber(), ReviewInvoiceActivity.this);

                // Registered after generatePdf returns, with an empty parameter map.
                mDataAccess.registerEvent("catapult_invoice_shared", new HashMap<>());
            }
        }
    }

    @OnClick(R.id.btnBack)
    public void OnClickBack() {
        finish();
    }

    @OnClick(R.id.btnFAQ)
    public void OnClickFAQ() {
        startActivity(new Intent(this, FaqActivity.class));
    }
}
