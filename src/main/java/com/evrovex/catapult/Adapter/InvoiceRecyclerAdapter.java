/*
 * Lists invoices in a RecyclerView with a customer-name search and six actions on each row: open,
 * edit, copy, share, star and delete. It keeps a full list and a filtered list, and all binding,
 * counting and getItem lookups use the filtered one, so callback positions index that list. Each
 * row shows the customer, a labelled invoice number, the total from Helper's currency formatter, a
 * two-line day and month date, and a filled or outlined star. The stored context is used only to
 * load the star drawables.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovex.catapult.Application.Helper;
import com.evrovex.catapult.Database.Model.Invoice;
import com.evrovex.catapult.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class InvoiceRecyclerAdapter extends RecyclerView.Adapter<InvoiceRecyclerAdapter.ViewHolder> {

    private final OnBtnClickListener mOnBtnClickListener;
    private final List<Invoice> itemList;
    private List<Invoice> filteredItemList;
    /**
     * Used only in onBindViewHolder to load the star drawables.
     */
    Context context;

    public InvoiceRecyclerAdapter(OnBtnClickListener onBtnClickListener, List<Invoice> itemList, Context context) {
        this.mOnBtnClickListener = onBtnClickListener;
        this.itemList = itemList;
        filteredItemList = itemList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_invoice_list_item, parent, false), mOnBtnClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvClientName.setText(filteredItemList.get(position).getCustomerName());
        // The label is fixed text followed by the number, so invoice 42 shows "Invoice Number :
        // 42".
        holder.tvInvoiceNumber.setText("Invoice Number : " + filteredItemList.get(position).getInvoiceNumber());
        holder.tvAmount.setText(Helper.formatCurrencyWithoutDecimal(filteredItemList.get(position).getTotalAmount()));

        // The pattern puts the two-digit day and the short month name on separate lines, so 5
        // March shows "05" above "Mar", in the device's default locale. A new formatter is built
        // on each bind.
        DateFormat dateFormat = new SimpleDateFormat("dd\nMMM");
        holder.item_date.setText(dateFormat.format(filteredItemList.get(position).getInvoiceDate().toDate()));

        // Both branches set an icon, so a recycled holder never keeps the star state of the
        // invoice it showed before.
        if (filteredItemList.get(position).isStarred()) {
            holder.item_star.setImageDrawable(context.getDrawable(R.drawable.ic_star));
        } else {
            holder.item_star.setImageDrawable(context.getDrawable(R.drawable.ic_star_outline));
        }
    }


    @Override
    public int getItemCount() {
        return filteredItemList.size();
    }

    /**
     * Restores the full list without notifying, so the rows change only after a notify or filter
     * pass.
     */
    public void resetData() {
        filteredItemList = itemList;
    }

    /**
     * Maps a callback position to its invoice in the filtered list. With two matches shown,
     * position 1 is the second match.
     */
    public Invoice getItem(int position) {
        return filteredItemList.get(position);
    }

    /**
     * A new Filter is made on each call. Matching runs on a worker thread and the swap in
     * publishResults runs on the main thread.
     */
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                if (constraint != null && constraint.length() != 0) {
                    List<Invoice> filtered = new ArrayList<>();
                    // Filters all invoices by customer name. Matching is case-insensitive
                    // substring, so "sha" matches "Sharma".
                    for (Invoice item : itemList) {
                        if (item.getCustomerName().toUpperCase().contains(constraint.toString().toUpperCase()))
                            filtered.add(item);
                    }
                    filterResults.values = filtered;
                } else {
                    // A null or empty query brings back every invoice.
                    filterResults.values = itemList;
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The reference is replaced rather than copied into, so itemList stays whole and
                // resetData or an empty query can always return to it.
                filteredItemList = (List<Invoice>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Every callback gets the position in the filtered list; use getItem to reach the invoice.
     */
    public interface OnBtnClickListener {
        void onItemClick(int pos);

        void onItemEdit(int pos);

        void onItemDelete(int pos);

        void onItemStarred(int pos);

        void onItemShare(int pos);

        void onItemCopy(int pos);
    }

    /**
     * Binds the row views and click handlers once per holder. The handlers look up the adapter
     * position at tap time.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView item_star;
        ImageView item_check;
        TextView tvAmount;
        TextView tvClientName;
        TextView tvInvoiceNumber;
        TextView item_date;
        OnBtnClickListener mOnBtnClickListener;
        RelativeLayout mainLayout;
        LinearLayout ll_edit;
        LinearLayout ll_copy;
        LinearLayout ll_share;
        LinearLayout ll_starred;
        LinearLayout ll_trash;

        public ViewHolder(@NonNull View itemView, OnBtnClickListener onBtnClickListener) {
            super(itemView);

            mOnBtnClickListener = onBtnClickListener;

            item_check = itemView.findViewById(R.id.item_check);
            item_star = itemView.findViewById(R.id.item_star);
            item_date = itemView.findViewById(R.id.item_date);
            tvClientName = itemView.findViewById(R.id.tvClientName);
            tvInvoiceNumber = itemView.findViewById(R.id.tvInvoiceNumber);
            tvAmount = itemView.findViewById(R.id.tvAmount);
            ll_edit = itemView.findViewById(R.id.ll_edit);
            ll_copy = itemView.findViewById(R.id.ll_copy);
            ll_share = itemView.findViewById(R.id.ll_share);
            ll_starred = itemView.findViewById(R.id.ll_starred);
            ll_trash = itemView.findViewById(R.id.ll_trash);
            mainLayout = itemView.findViewById(R.id.layout);

            // Each of the six click areas runs the same guard: it skips the tap if no listener was
            // given or if the holder has no adapter position, and otherwise forwards the position
            // to its own callback.
            mainLayout.setOnClickListener(view -> {
                if (onBtnClickListener != null) {
                    int pos = getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        onBtnClickListener.onItemClick(pos);
                    }
                }
            });

            ll_edit.setOnClickListener(view -> {
                if (onBtnClickListener != null) {
                    int pos = getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        onBtnClickListener.onItemEdit(pos);
                    }
                }
            });

            ll_copy.setOnClickListener(view -> {
                if (onBtnClickListener != null) {
                    int pos = getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        onBtnClickListener.onItemCopy(pos);
                    }
                }
            });

            ll_share.setOnClickListener(view -> {
                if (onBtnClickListener != null) {
                    int pos = getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        onBtnClickListener.onItemShare(pos);
                    }
                }
            });

            // A star tap only reports the position. The icon changes only when the adapter rebinds
            // this row with the updated invoice.
            ll_starred.setOnClickListener(view -> {
                if (onBtnClickListener != null) {
                    int pos = getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        onBtnClickListener.onItemStarred(pos);
                    }
                }
            });

            ll_trash.setOnClickListener(view -> {
                if (onBtnClickListener != null) {
                    int pos = getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        onBtnClickListener.onItemDelete(pos);
                    }
                }
            });

        }

    }

}
