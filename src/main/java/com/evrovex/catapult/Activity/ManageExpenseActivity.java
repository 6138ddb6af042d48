/*
 * Lists the user's payments with a search bar, and opens, edits or deletes a payment from the
 * list. onPostResume() fetches the payments through mDataAccess each time the screen resumes,
 * builds a new PaymentsRecyclerAdapter and applies the current search text. The TextWatcher
 * filters through that adapter, so it does nothing until the first load has finished. Item
 * callbacks look payments up through the adapter, and a confirmed delete reloads the list by
 * calling onPostResume().
 */
package com.evrovex.catapult.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.evrovex.catapult.Adapter.PaymentsRecyclerAdapter;
import com.evrovex.catapult.Database.Model.Payment;
import com.evrovex.catapult.R;

import java.util.List;

public class ManageExpenseActivity extends BaseActivity implements PaymentsRecyclerAdapter.OnBtnClickListener {

    @BindView(R.id.searchBar)
    EditText searchBar;
    @BindView(R.id.layoutProgress)
    RelativeLayout layoutProgress;
    @BindView(R.id.recyclerView)
    RecyclerView paymentsRecycler;
    @BindView(R.id.noDataBanner)
    LinearLayout noDataBanner;
    /**
     * Replaced by every load; the adapter, not this list, is what the search and item callbacks
     * read.
     */
    List<Payment> paymentList;
    PaymentsRecyclerAdapter paymentsRecyclerAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.Theme_PrimaryStatusBarTheme);
        setContentView(R.layout.activity_manage_expense);
        ButterKnife.bind(this);
        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The adapter is null until the first getPayments callback, so text typed before
                // then filters nothing until the load applies it.
                if (paymentsRecyclerAdapter != null) {

                    // count less than before means characters were removed, e.g. "abc" to "ab"
                    // gives before=1 and count=0, so the full data is restored before filtering
                    // again; typing adds characters, so the filter can narrow the rows already
                    // shown.
                    if (count < before) {
                        // We're deleting char so we need to reset the adapter data
                        paymentsRecyclerAdapter.resetData();
                    }

                    paymentsRecyclerAdapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @OnClick(R.id.btnCreatePayment)
    public void OnClickCreatePayment(){
        startActivity(new Intent(this,CreateExpenseActivity.class));
    }
    /**
     * Runs on every resume, so returning from CreateExpenseActivity reloads the list with the new
     * or edited payment.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        layoutProgress.setVisibility(View.VISIBLE);
        mDataAccess.getPayments(paymentList -> {
            layoutProgress.setVisibility(View.GONE);
            this.paymentList = paymentList;
            paymentsRecycler.setHasFixedSize(true);
            // An empty result shows the no-data banner in place of the list.
            if(this.paymentList.size()>0){
                noDataBanner.setVisibility(View.GONE);
                paymentsRecycler.setVisibility(View.VISIBLE);
            }else{
                noDataBanner.setVisibility(View.VISIBLE);
                paymentsRecycler.setVisibility(View.GONE);
            }
            // A fresh adapter on each load drops any earlier filter state before the search text
            // is applied again.
            paymentsRecyclerAdapter = new PaymentsRecyclerAdapter(this,this.paymentList,this);
            paymentsRecycler.setAdapter(paymentsRecyclerAdapter);
            // A search still typed in the bar applies to the reloaded list.
            paymentsRecyclerAdapter.getFilter().filter(searchBar.getText());
        });
    }

    @OnClick(R.id.btnBack)
    public void OnClickBack(){
        finish();
    }

    @OnClick(R.id.btnFAQ)
    public void OnClickFAQ(){
        startActivity(new Intent(this,FaqActivity.class));
    }

    @Override
    public void onItemStarred(int position) {

    }

    /**
     * Tapping an item and choosing edit both open CreateExpenseActivity with the payment's id as
     * the paymentId extra; the position is resolved through the adapter's getItem.
     */
    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, CreateExpenseActivity.class);
        intent.putExtra("paymentId", paymentsRecyclerAdapter.getItem(position).getPaymentId());
        startActivity(intent);
    }

    @Override
    public void onItemCopy(int position) {

    }

    @Override
    public void onItemShare(int position) {

    }

    @Override
    public void onItemEdit(int position) {
        Intent intent = new Intent(this, CreateExpenseActivity.class);
        intent.putExtra("paymentId", paymentsRecyclerAdapter.getItem(position).getPaymentId());
        startActivity(intent);
    }

    /**
     * Non-cancelable, so only Cancel or YES closes the dialog; YES deletes by payment id and then
     * calls onPostResume() to fetch and show the list again.
     */
    @Override
    public void onItemDelete(int position) {
        new MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
                .setTitle("Confirm !!")
                .setMessage("Are you sure you want to delete this expense?")
                .setCancelable(false)
                .setNeutralButton("Cancel", (dialog, which) -> {
                    dialog.dismiss();
                })
                .setPositiveButton("YES", (dialog, which) -> {
                    mDataAccess.deletePayment(paymentsRecyclerAdapter.getItem(position).getPaymentId(), successful -> {
                        dialog.dismiss();
                        onPostResume();
                    });

                })
                .show();

    }
}
