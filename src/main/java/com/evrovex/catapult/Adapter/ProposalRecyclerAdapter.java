/*
 * Shows a list of proposals in a RecyclerView and narrows it by a title search. The displayed list
 * starts as the caller's list and is swapped by the Filter or pointed back by resetData, and every
 * position used for binding, counting, getItem or clicks refers to it. Row holders forward taps on
 * the row, its edit area and its delete area to one OnBtnClickListener with the position in the
 * displayed list.
 */
package com.evrovex.catapult.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovex.catapult.Database.Model.Proposal;
import com.evrovex.catapult.R;

import java.util.ArrayList;
import java.util.List;

public class ProposalRecyclerAdapter extends RecyclerView.Adapter<ProposalRecyclerAdapter.ViewHolder> {

    /**
     * The caller's list itself, never replaced; each search scans all of it.
     */
    private final List<Proposal> itemList;
    /**
     * What is on screen; it begins as the same object as itemList.
     */
    private List<Proposal> filteredItemList;
    private final OnBtnClickListener onBtnClickListener;

    /**
     * Positions passed here index the filtered list, so resolve them through getItem.
     */
    public interface OnBtnClickListener
    {
        void onItemEdit(int position);
        void onItemDelete(int position);
        void onItemClick(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder  {

        TextView item_date, tvProjectName, tvStatus, tvClientName, tvDueDate;
        LinearLayout ll_edit, ll_trash;
        RelativeLayout mainLayout;
        OnBtnClickListener mOnBtnClickListener;

        public ViewHolder(View itemView, OnBtnClickListener onBtnClickListener) {
            super(itemView);
            this.mOnBtnClickListener = onBtnClickListener;

            item_date = itemView.findViewById(R.id.item_date);
            tvProjectName = itemView.findViewById(R.id.tvProjectName);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvClientName = itemView.findViewById(R.id.tvClientName);
            tvDueDate = itemView.findViewById(R.id.tvDueDate);

            ll_edit = itemView.findViewById(R.id.ll_edit);
            ll_trash = itemView.findViewById(R.id.ll_trash);

            mainLayout = itemView.findViewById(R.id.layout);


            // Position is read when clicked, and clicks on a row without a position, such as one
            // being removed, are ignored.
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

    /**
     * Stores the list reference without copying, so the adapter shows the caller's own list until
     * a search replaces it.
     */
    public ProposalRecyclerAdapter(OnBtnClickListener onBtnClickListener, List<Proposal> itemList) {
        this.onBtnClickListener = onBtnClickListener;
        this.itemList = itemList;
        this.filteredItemList = itemList;
    }

    @Override
    public ProposalRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_proposal_list_item, parent, false);
        return new ViewHolder(v, onBtnClickListener);
    }

    @Override
    public void onBindViewHolder(ProposalRecyclerAdapter.ViewHolder viewHolder, int position) {

        viewHolder.tvProjectName.setText(filteredItemList.get(position).getTitle());
        viewHolder.tvClientName.setText(filteredItemList.get(position).getClientName());

        // The three checks are independent and case-insensitive, and each writes a normalized
        // label: a status of "pending" shows "Pending" with the letter "P".
        if (filteredItemList.get(position).getStatus().equalsIgnoreCase("Draft")){
            viewHolder.tvStatus.setText("Draft");
            // In this layout item_date holds a one-letter status badge, not a date.
            viewHolder.item_date.setText("D");
        }
        if (filteredItemList.get(position).getStatus().equalsIgnoreCase("Pending")){
            viewHolder.tvStatus.setText("Pending");
            viewHolder.item_date.setText("P");
        }
        if (filteredItemList.get(position).getStatus().equalsIgnoreCase("Accepted")){
            viewHolder.tvStatus.setText("Accepted");
            viewHolder.item_date.setText("A");
        }
    }

    @Override
    public int getItemCount() {
        return filteredItemList.size();
    }

    public Proposal getItem(int position){
        return filteredItemList.get(position);
    }

    /**
     * Repoints the displayed list without notifying the RecyclerView; rows change only when a
     * refresh is triggered.
     */
    public void resetData(){
        filteredItemList = itemList;
    }

    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<Proposal> filteredResults = new ArrayList<>();
                if (constraint == null || constraint.length() == 0) {
                    // An empty or null query publishes itemList itself, restoring the full list.
                    results.values = itemList;
                }
                else
                {
                    // Searches the whole itemList, so a shorter or changed query widens the
                    // result again.
                    for(Proposal data: itemList){
                        // Case-insensitive substring match on the title only, so searching a
                        // client name finds nothing unless it appears in a title.
                        if(data.getTitle().toUpperCase().contains(constraint.toString().toUpperCase())){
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
                // Both branches of performFiltering store a List<Proposal>, which this unchecked
                // cast relies on; every row is then rebound.
                filteredItemList = (List<Proposal>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
