/*
 * Shows a list of payments in a RecyclerView and narrows it by a customer-name search. Every
 * displayed position refers to filteredItemList, which starts as the caller's itemList and is
 * swapped by the Filter's publishResults or pointed back by resetData. Each row holder forwards
 * taps on the row and its five action areas to one OnBtnClickListener, giving the position in that
 * displayed list. Binding fills each row from one Payment, colouring it by transaction type and
 * loading the linked project name asynchronously through DataAccess.
 */
package com.evrovex.catapult.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovex.catapult.Application.Helper;
import com.evrovex.catapult.Database.DataAccess;
import com.evrovex.catapult.Database.Model.Payment;
import com.evrovex.catapult.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class PaymentsRecyclerAdapter extends RecyclerView.Adapter<PaymentsRecyclerAdapter.ViewHolder> {

    /**
     * The caller's list itself, not a copy; it is never replaced, and every search runs over it.
     */
    private final List<Payment> itemList;
    /**
     * What the RecyclerView shows; count, binding, getItem and click positions all index this
     * list, not itemList.
     */
    private List<Payment> filteredItemList;
    private final Context context;
    private final OnBtnClickListener mOnBtnClickListener;

    /**
     * Positions given here belong to the currently filtered list, so callers should resolve them
     * with getItem rather than by indexing their own full list.
     */
    public interface OnBtnClickListener
    {
        void onItemEdit(int position);
        void onItemCopy(int position);
        void onItemShare(int position);
        void onItemStarred(int position);
        void onItemDelete(int position);
        void onItemClick(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder  {

        ImageView item_check, item_star;
        TextView item_date, tvClientName, tvInvoiceNumber, tvAmount, tvStatus, tvGig, tvCategory;
        LinearLayout ll_edit, ll_copy, ll_share, ll_starred, ll_trash;
        RelativeLayout mainLayout;
        OnBtnClickListener mOnBtnClickListener;

        public ViewHolder(View itemView, OnBtnClickListener onBtnClickListener) {
            super(itemView);
            this.mOnBtnClickListener = onBtnClickListener;

            item_check = itemView.findViewById(R.id.item_check);
            item_star = itemView.findViewById(R.id.item_star);

            item_date = itemView.findViewById(R.id.item_date);
            tvClientName = itemView.findViewById(R.id.tvClientName);
            tvInvoiceNumber = itemView.findViewById(R.id.tvInvoiceNumber);
            tvAmount = itemView.findViewById(R.id.tvAmount);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvGig = itemView.findViewById(R.id.tvGig);
            tvCategory = itemView.findViewById(R.id.tvCategory);

            ll_edit = itemView.findViewById(R.id.ll_edit);
            ll_copy = itemView.findViewById(R.id.ll_copy);
            ll_share = itemView.findViewById(R.id.ll_share);
            ll_starred = itemView.findViewById(R.id.ll_starred);
            ll_trash = itemView.findViewById(R.id.ll_trash);

            mainLayout = itemView.findViewById(R.id.layout);


            // The position is read at click time rather than captured at bind time, so it stays
            // correct after rows move; NO_POSITION, as for a row being removed or awaiting layout,
            // drops the click.
            mainLayout.setOnClickListener(v -> {
                if (mOnBtnClickListener != null) {
                    final int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        mOnBtnClickListener.onItemClick(position);
                    }
                }
            });

            ll_edit.setOnClickListener(v -> {
                if (mOnBtnClickListener != null) {
                    final int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        mOnBtnClickListener.onItemEdit(position);
                    }
                }
            });

            ll_copy.setOnClickListener(v -> {
                if (mOnBtnClickListener != null) {
                    final int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        mOnBtnClickListener.onItemCopy(position);
                    }
                }
            });

            ll_share.setOnClickListener(v -> {
                if (mOnBtnClickListener != null) {
                    final int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        mOnBtnClickListener.onItemShare(position);
                    }
                }
            });

            ll_starred.setOnClickListener(v -> {
                if (mOnBtnClickListener != null) {
                    final int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        mOnBtnClickListener.onItemStarred(position);
                    }
                }
            });

            ll_trash.setOnClickListener(v -> {
                if (mOnBtnClickListener != null) {
                    final int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        mOnBtnClickListener.onItemDelete(position);
                    }
                }
            });
        }

    }

    public PaymentsRecyclerAdapter(OnBtnClickListener onBtnClickListener, List<Payment> itemList, Context context) {
        this.mOnBtnClickListener = onBtnClickListener;
        this.itemList = itemList;
        this.filteredItemList = itemList;
        this.context = context;
    }

    @Override
    public PaymentsRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the item layout's XML layout params apply, with attachToRoot
        // false because RecyclerView attaches the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_payments_list_item, parent, false);
        return new ViewHolder(v, mOnBtnClickListener);
    }

    @Override
    public void onBindViewHolder(PaymentsRecyclerAdapter.ViewHolder viewHolder, int position) {

        // Reads the filtered list, so after a search position 0 is the first match, not the first
        // payment.
        Payment item = filteredItemList.get(position);

        viewHolder.tvClientName.setText(item.getCustomerName());

        String amount = Helper.formatCurrencyWithoutDecimal(item.getAmount());
        viewHolder.tvAmount.setText(amount);

        viewHolder.tvCategory.setText(item.getPaymentCategory().toUpperCase());

        // The pattern puts the day over the month on two lines: day 5 gives "05" above the short
        // month name in the default locale.
        DateFormat formatter = new SimpleDateFormat("dd\nMMM");
        String paymentDate = formatter.format(item.getPaymentDate().toDate());
        viewHolder.item_date.setText(paymentDate);

        // Each optional field sets both text and visibility in both branches because holders are
        // recycled; without the else branch a row would keep the previous payment's status.
        if (!Helper.IsNullOrEmpty(item.getPaymentStatus()))
        {
            viewHolder.tvStatus.setText(item.getPaymentStatus().toUpperCase());
            viewHolder.tvStatus.setVisibility(View.VISIBLE);
        }
        else
        {
            viewHolder.tvStatus.setText("");
            viewHolder.tvStatus.setVisibility(View.GONE);
        }

        if (!Helper.IsNullOrEmpty(item.getGigId()))
        {
            // The project name is written only inside the callback, while visibility is set here
            // straight away. A callback for a row since rebound to another payment is ignored.
            viewHolder.tvGig.setText("");
            viewHolder.tvGig.setTag(item.getGigId());
            DataAccess.getInstance(context).getGigById(item.getGigId(),
                    gig -> { if (gig != null && item.getGigId().equals(viewHolder.tvGig.getTag())) viewHolder.tvGig.setText(gig.getProjectName()); });
            viewHolder.tvGig.setVisibility(View.VISIBLE);
        }
        else
        {
            viewHolder.tvGig.setText("");
            viewHolder.tvGig.setVisibility(View.GONE);
        }

        // Zero stands for no invoice and hides the label; an invoice number of 42 shows "Invoice:
        // 42".
        if (item.getInvoiceNumber() != 0)
        {
            viewHolder.tvInvoiceNumber.setText("Invoice: " + item.getInvoiceNumber());
            viewHolder.tvInvoiceNumber.setVisibility(View.VISIBLE);
        }
        else
        {
            viewHolder.tvInvoiceNumber.setText("");
            viewHolder.tvInvoiceNumber.setVisibility(View.GONE);
        }

        // Comparing from the literal means a null type falls to the green branch; only the exact,
        // case-sensitive value "debit" is shown red.
        if ("debit".equals(item.getTransactionType()))
        {
            viewHolder.tvAmount.setTextColor(context.getResources().getColor(R.color.Red500));
            viewHolder.item_date.setBackgroundResource(R.drawable.custom_round_gradient_background_red);
        }
        else
        {
            viewHolder.tvAmount.setTextColor(context.getResources().getColor(R.color.Green500));
            viewHolder.item_date.setBackgroundResource(R.drawable.custom_round_gradient_background_green);
        }
    }

    @Override
    public int getItemCount() {
        // Follows the filtered list, so an empty search result gives zero rows.
        return filteredItemList.size();
    }

    public Payment getItem(int position){
        return filteredItemList.get(position);
    }

    /**
     * Only repoints the displayed list and does not notify the RecyclerView, so rows shown are
     * unchanged until the caller triggers a refresh.
     */
    public void resetData(){
        filteredItemList = itemList;
    }

    /**
     * Returns a new Filter on each call, so each caller's filter runs and publishes independently.
     */
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Under Android's Filter this runs on a worker thread, while publishResults runs
                // on the UI thread, so filteredItemList is only reassigned on the UI thread.
                FilterResults results = new FilterResults();
                ArrayList<Payment> filteredResults = new ArrayList<>();
                if (constraint == null || constraint.length() == 0)
                {
                    // An empty or null query yields itemList itself, so after publishing the
                    // displayed list is again the same object as the full list.
                    results.values = itemList;
                }
                else
                {
                    // Matching runs over the whole itemList, so every query searches every item.
                    for(Payment data: itemList)
                    {
                        // Case-insensitive substring match on customer name only: the query "ANN"
                        // matches "Joanne" but no invoice number or category.
                        if(data.getCustomerName().toUpperCase().contains(constraint.toString().toUpperCase()))
                        {
                            filteredResults.add(data);
                        }
                    }
                    results.values = filteredResults;
                }
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Both branches of performFiltering store a List<Payment>, which is what this
                // unchecked cast relies on; notifyDataSetChanged then redraws every row.
                filteredItemList = (List<Payment>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

}
