/*
 * Shows gigs in a RecyclerView with a project-name search and open, edit and delete actions on
 * each row. The adapter holds the full list and a filtered list. Binding, counting and getItem all
 * read the filtered one, so every row position indexes that list. Each ViewHolder wires its row
 * and two action areas to the OnBtnClickListener and passes the row's adapter position. getFilter
 * computes matches in the background, and publishResults swaps them in with a full redraw.
 */
package com.evrovex.catapult.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovex.catapult.Database.Model.Gigs;
import com.evrovex.catapult.R;

import java.util.ArrayList;
import java.util.List;

public class GigsRecyclerAdapter extends RecyclerView.Adapter<GigsRecyclerAdapter.ViewHolder> {

    private final OnBtnClickListener onBtnClickListener;
    private final List<Gigs> itemList;
    /**
     * Either the same object as itemList or a list built by the filter; this adapter replaces the
     * reference and never edits the list's contents.
     */
    private List<Gigs> filteredItemList;

    public GigsRecyclerAdapter(OnBtnClickListener onBtnClickListener, List<Gigs> itemList) {
        this.onBtnClickListener = onBtnClickListener;
        this.itemList = itemList;
        filteredItemList = itemList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_gig_list_item, parent, false), onBtnClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvProjectName.setText(filteredItemList.get(position).getProjectName());
        holder.tvClientName.setText(filteredItemList.get(position).getClientName());

        // Status is compared without regard to case, so "progress" and "PROGRESS" both show "In
        // Progress" with the letter P. A status that matches none of the three leaves both views
        // untouched, so a recycled holder keeps the text of the item it showed before.
        if (filteredItemList.get(position).getStatus().equalsIgnoreCase("Started")) {
            holder.tvStatus.setText("Started");
            holder.item_date.setText("S");
        }
        if (filteredItemList.get(position).getStatus().equalsIgnoreCase("Progress")) {
            holder.tvStatus.setText("In Progress");
            holder.item_date.setText("P");
        }
        if (filteredItemList.get(position).getStatus().equalsIgnoreCase("Completed")) {
            holder.tvStatus.setText("Completed");
            holder.item_date.setText("C");
        }
    }


    @Override
    public int getItemCount() {
        return filteredItemList.size();
    }

    /**
     * Callers should map a callback position through this method, because positions refer to the
     * filtered list. With a query showing two of five gigs, position 1 is the second match, not
     * the second gig overall.
     */
    public Gigs getItem(int position) {
        return filteredItemList.get(position);
    }

    /**
     * Restores the full list without notifying, so the caller must call notifyDataSetChanged or
     * run the filter before the rows change.
     */
    public void resetData() {
        filteredItemList = itemList;
    }

    /**
     * A new Filter is made on each call. Per the Android Filter class, performFiltering runs on a
     * worker thread and publishResults runs on the main thread.
     */
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                if (constraint != null && constraint.length() != 0) {
                    List<Gigs> filtered = new ArrayList<>();
                    // Filters the whole list, so a shorter or changed query widens the result.
                    for (Gigs item : itemList) {
                        if (item.getProjectName().toUpperCase().contains(constraint.toString().toUpperCase()))
                            filtered.add(item);
                    }
                    filterResults.values = filtered;
                } else {
                    // A null or empty query shows every gig again.
                    filterResults.values = itemList;
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                filteredItemList = (List<Gigs>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Each callback receives the row's adapter position in the filtered list, not an index into
     * the full list.
     */
    public interface OnBtnClickListener {
        void onItemClick(int pos);

        void onItemEdit(int pos);

        void onItemDelete(int pos);
    }

    /**
     * Finds the row views and installs the click handlers once, when the holder is created. The
     * handlers read the position at tap time, so rebinding needs no new handlers.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvProjectName;
        TextView tvClientName;
        TextView tvStatus;
        TextView item_date;
        TextView tvDueDate;
        LinearLayout ll_edit;
        LinearLayout ll_trash;
        RelativeLayout mainLayout;
        OnBtnClickListener mOnBtnClickListener;

        public ViewHolder(@NonNull View itemView, OnBtnClickListener onBtnClickListener) {
            super(itemView);

            mOnBtnClickListener = onBtnClickListener;

            item_date = itemView.findViewById(R.id.item_date);
            tvProjectName = itemView.findViewById(R.id.tvProjectName);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvClientName = itemView.findViewById(R.id.tvClientName);
            tvDueDate = itemView.findViewById(R.id.tvDueDate);
            ll_edit = itemView.findViewById(R.id.ll_edit);
            ll_trash = itemView.findViewById(R.id.ll_trash);
            mainLayout = itemView.findViewById(R.id.layout);

            mainLayout.setOnClickListener(view -> {
                if (onBtnClickListener != null) {
                    // The position is read when the tap happens. NO_POSITION means the holder is
                    // not tied to an item at that moment, and such taps are dropped.
                    int pos = getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        onBtnClickListener.onItemClick(pos);
                    }
                }
            });

            // The edit and trash areas use the same null and position checks, and each calls its
            // own callback.
            ll_edit.setOnClickListener(view -> {
                if (onBtnClickListener != null) {
                    int pos = getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        onBtnClickListener.onItemEdit(pos);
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
