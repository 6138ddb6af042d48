/*
 * Shows the user's invoices in a searchable list and handles the actions raised from each row.
 * Every onResume shows the progress overlay, reloads invoices through mDataAccess, toggles the
 * empty banner, builds a fresh InvoiceRecyclerAdapter and re-applies the text in the search bar.
 * The text watcher set up in onViewCreated filters through whichever adapter is current. Row
 * callbacks open the review or edit screens, or copy, star and delete invoices, and each data
 * change ends by calling onResume again to reload the list.
 */
package com.evrovex.catapult.Fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.Timestamp;
import com.evrovex.catapult.Activity.CreateInvoiceActivity;
import com.evrovex.catapult.Activity.ReviewInvoiceActivity;
import com.evrovex.catapult.Adapter.InvoiceRecyclerAdapter;
import com.evrovex.catapult.Application.Helper;
import com.evrovex.catapult.Database.Model.Invoice;
import com.evrovex.catapult.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The row adapter calls back into this fragment through OnBtnClickListener, passing the row
 * position, which is resolved through invoiceAdapter.getItem.
 */
public class DashboardInvoiceFragment extends BaseFragment implements InvoiceRecyclerAdapter.OnBtnClickListener {

    @BindView(R.id.searchBar)
    EditText searchBar;
    @BindView(R.id.layoutProgress)
    RelativeLayout layoutProgress;
    @BindView(R.id.noDataBanner)
    LinearLayout noDataBanner;
    @BindView(R.id.recyclerView)
    RecyclerView invoiceRecycler;
    /**
     * Replaced with the loaded list on each reload.
     */
    List<Invoice> invoiceList;
    /**
     * Null until the first load completes; the search watcher checks for this, so typing before
     * any data arrives does nothing.
     */
    private InvoiceRecyclerAdapter invoiceAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_dashboard_invoice, container, false);
        // Fills the BindView fields from the inflated root; they stay null until this runs, so
        // every later callback depends on it.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (invoiceAdapter != null) {
                    // count < before means the edit removed more characters than it inserted, for
                    // example deleting one character gives before 1 and count 0.
                    if (count < before) {
                        // We're deleting char so we need to reset the adapter data
                        invoiceAdapter.resetData();
                    }
                    // Runs on every change, including insertions, so the list always matches the
                    // full current text.
                    invoiceAdapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shown before the request and hidden only in its callback, so it stays up for as long as
        // the load takes.
        layoutProgress.setVisibility(View.VISIBLE);
        mDataAccess.getInvoices(list -> {
            layoutProgress.setVisibility(View.GONE);
            invoiceList = list;
            invoiceRecycler.setHasFixedSize(true);
            if(invoiceList.size() > 0) {
                noDataBanner.setVisibility(View.GONE);
                invoiceRecycler.setVisibility(View.VISIBLE);
            } else {
                noDataBanner.setVisibility(View.VISIBLE);
                invoiceRecycler.setVisibility(View.GONE);
            }
            // A new adapter is built on each reload, which replaces the one the search watcher and
            // row callbacks use.
            invoiceAdapter = new InvoiceRecyclerAdapter(DashboardInvoiceFragment.this, invoiceList, getContext());
            invoiceRecycler.setAdapter(invoiceAdapter);
            // A search still typed in the bar applies to the reloaded list.
            invoiceAdapter.getFilter().filter(searchBar.getText());
        });
    }

    @OnClick(R.id.btnSort)
    public void OnClickSort() {
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(getContext(), ReviewInvoiceActivity.class);
        // The invoice id is the only data passed on; the review screen looks the invoice up by the
        // "invoiceId" extra.
        intent.putExtra("invoiceId", invoiceAdapter.getItem(position).getInvoiceId());
        startActivity(intent);
    }

    @Override
    public void onItemEdit(int position) {
        Intent intent = new Intent(getContext(), CreateInvoiceActivity.class);
        // Same "invoiceId" extra as the review screen, here used by CreateInvoiceActivity to open
        // an existing invoice for editing.
        intent.putExtra("invoiceId", invoiceAdapter.getItem(position).getInvoiceId());
        startActivity(intent);
    }

    @Override
    public void onItemCopy(int position) {
        // The copy reuses the selected invoice object and gives it a new id from the MD5 of the
        // current date-time string plus today's date, so it is stored as a separate invoice.
        Invoice invoice = invoiceAdapter.getItem(position);
        invoice.setInvoiceId(Helper.md5(Helper.currentDateTime()));
        invoice.setInvoiceDate(new Timestamp(Calendar.getInstance().getTime()));
        mDataAccess.getCurrentUser(false, user -> {
            // Numbers follow the user's stored counter, for example a latestInvoiceNumber of 41
            // makes the copy invoice 42.
            invoice.setInvoiceNumber(user.getLatestInvoiceNumber() + 1);
            mDataAccess.addInvoice(invoice, success -> {
                Map<String, Object> updates = new HashMap<>();
                // The counter is written back only after the invoice is saved, so it always
                // records the number just used; the update's result is not checked.
                updates.put("latestInvoiceNumber", invoice.getInvoiceNumber());
                mDataAccess.updateUser(updates, result -> {
                });
                Toast.makeText(getContext(), "Invoice Copied", Toast.LENGTH_SHORT).show();
                // Reloads the list so the new copy appears.
                onResume();
            });
        });
    }

    @Override
    public void onItemShare(int position) {
        Intent intent = new Intent(getContext(), ReviewInvoiceActivity.class);
        intent.putExtra("invoiceId", invoiceAdapter.getItem(position).getInvoiceId());
        startActivity(intent);
    }

    @Override
    public void onItemStarred(int position) {
        Invoice invoice = invoiceAdapter.getItem(position);
        // Flips the stored flag and saves the invoice again through addInvoice with its existing
        // id, then reloads the list to show the new state.
        invoice.setStarred(!invoice.isStarred());
        mDataAccess.addInvoice(invoice, success -> onResume());
    }

    @Override
    public void onItemDelete(int position) {
        // Not cancelable, so the dialog closes only through Cancel or YES.
        new MaterialAlertDialogBuilder(getContext(), R.style.AlertDialogTheme)
                .setTitle("Confirm !!")
                .setMessage("Are you sure you want to delete this invoice?")
                .setCancelable(false)
                .setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The item is read from the adapter when YES is pressed, and the list
                        // reloads once the delete callback returns.
                        mDataAccess.deleteInvoice(invoiceAdapter.getItem(position).getInvoiceId(), success -> {
                            dialog.dismiss();
                            onResume();
                        });
                    }
                })
                .show();
    }

    @OnClick(R.id.btnCreateInvoice)
    public void OnClickCreateInvoice() {
        startActivity(new Intent(getContext(), CreateInvoiceActivity.class));
    }
}
