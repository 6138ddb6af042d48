/*
 * Shows appointments in a RecyclerView and narrows them by client name. The adapter keeps the full
 * list and a filtered list, and binding, counting and getItem all read the filtered one. Positions
 * reported to the OnBtnClickListener therefore index the filtered list, not the list passed in.
 * getFilter computes matches, then publishResults swaps the filtered list in and redraws every
 * row. resetData points the filtered list back at the full one without notifying. Each row
 * inflates layout_appointment_list, and its five tap targets report through the one listener
 * handed to every holder.
 */
package com.evrovex.catapult.Adapter;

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

import com.evrovex.catapult.Database.Model.Appointment;
import com.evrovex.catapult.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class AppointmentRecyclerAdapter extends RecyclerView.Adapter<AppointmentRecyclerAdapter.ViewHolder>{

    /**
     * The caller's list, held by reference rather than copied, so changes the caller makes show up
     * on the next filter pass or refresh.
     */
    private final List<Appointment> itemList;
    /**
     * What the rows display. It starts as the same object as itemList and is replaced by each
     * filter result; an empty query makes it itemList again.
     */
    private List<Appointment> filteredItemList;
    private final OnBtnClickListener mOnBtnClickListener;

    public AppointmentRecyclerAdapter(OnBtnClickListener onBtnClickListener, List<Appointment> itemList){
        this.mOnBtnClickListener = onBtnClickListener;

        this.itemList = itemList;
        this.filteredItemList = itemList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_appointment_list,parent,false);

        return new ViewHolder(view,mOnBtnClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvClientName.setText(filteredItemList.get(position).getClientName());
        // Name and topic come from the same filtered list that getItemCount counts, so the
        // position stays in range.
        holder.tvTopic.setText("Topic : "+filteredItemList.get(position).getTopic());


        //Setting Date
        DateFormat df = new SimpleDateFormat("dd\nMMM");
        // The "dd\nMMM" pattern puts day and short month on two lines, e.g. the 5th of March shows
        // "05" above "Mar" in an English locale. The stored time is converted with toDate() before
        // formatting.
        holder.item_date.setText(df.format(filteredItemList.get(position).getAppointmentTime().toDate()));

        //Setting Time
        DateFormat simple = new SimpleDateFormat("h:mm a");
        // "h:mm a" is a 12-hour clock without a leading zero, so 14:05 shows as "2:05 PM".
        holder.tvTime.setText(simple.format(filteredItemList.get(position).getAppointmentTime().toDate()));

    }

    @Override
    public int getItemCount() {
        // A query that matches nothing leaves zero rows.
        return filteredItemList.size();
    }

    /**
     * Reads the filtered list, so a click position must be turned into an item here rather than by
     * indexing the caller's full list.
     */
    public Appointment getItem(int position) {
        return filteredItemList.get(position);
    }

    /**
     * Only repoints the list; the caller must trigger a refresh for the rows to change.
     */
    public void resetData() {
        filteredItemList = itemList;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        ImageView item_check;
        TextView item_date,tvClientName,tvTopic,tvTime;
        LinearLayout ll_edit,ll_join,ll_share,ll_trash;
        RelativeLayout mainLayout;

        //click listener
        OnBtnClickListener mOnBtnClickListener;

        public ViewHolder(View itemview,OnBtnClickListener onBtnClickListener){
            super(itemview);

            //assigning
            mOnBtnClickListener = onBtnClickListener;
            item_check = itemview.findViewById(R.id.item_check);
            item_date = itemview.findViewById(R.id.item_date);
            tvClientName = itemview.findViewById(R.id.tvClientName);
            tvTopic = itemview.findViewById(R.id.tvTopic);
            tvTime = itemview.findViewById(R.id.tvTime);
            ll_edit = itemview.findViewById(R.id.ll_edit);
            ll_join = itemview.findViewById(R.id.ll_join);
            ll_share = itemview.findViewById(R.id.ll_share);
            ll_trash = itemview.findViewById(R.id.ll_trash);
            mainLayout = itemview.findViewById(R.id.layout);


            // Each listener checks for a null listener and for NO_POSITION. getAdapterPosition
            // returns NO_POSITION while the holder has no current position, e.g. during a pending
            // layout after a data change, and such taps are dropped.
            mainLayout.setOnClickListener((view)->{
                if(mOnBtnClickListener!=null){
                    int position = getAdapterPosition();

                    if(position != RecyclerView.NO_POSITION){
                        mOnBtnClickListener.onItemClick(position);
                    }
                }
            });

            ll_edit.setOnClickListener(view -> {
                if(mOnBtnClickListener!=null){
                    int position = getAdapterPosition();

                    if(position != RecyclerView.NO_POSITION){
                        mOnBtnClickListener.onItemEdit(position);
                    }
                }
            });

            ll_join.setOnClickListener(view -> {
                if(mOnBtnClickListener!=null){
                    int position = getAdapterPosition();

                    if(position != RecyclerView.NO_POSITION){
                        mOnBtnClickListener.onItemJoin(position);
                    }
                }
            });

            ll_share.setOnClickListener(view -> {
                if(mOnBtnClickListener!=null){
                    int position = getAdapterPosition();

                    if(position != RecyclerView.NO_POSITION){
                        mOnBtnClickListener.onItemShare(position);
                    }
                }
            });

            ll_trash.setOnClickListener(view -> {
                if(mOnBtnClickListener!=null){
                    int position = getAdapterPosition();

                    if(position != RecyclerView.NO_POSITION){
                        mOnBtnClickListener.onItemDelete(position);
                    }
                }
            });
        }
    }

    //able to use the method as callback method
    public interface OnBtnClickListener{
        /**
         * Every callback receives a position in the filtered list, not in the list given to the
         * constructor.
         */
        void onItemEdit(int position);
        void onItemClick(int position);
        void onItemJoin(int position);
        void onItemShare(int position);
        void onItemDelete(int position);
    }

    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                List<Appointment> filtered;
                // A null or empty query returns the full list object itself, not a copy, so after
                // publishing, filteredItemList and itemList are the same object again.
                if(charSequence == null || charSequence.length()==0) {
                    filterResults.values = itemList;
                }else{
                    filtered = new ArrayList<>();
                    // Matches are drawn from the whole itemList, so a shorter or changed query
                    // widens the result again. Upper-casing both sides makes the match
                    // case-insensitive.
                    for(Appointment appointment: itemList){
                        // Example: the query "an" matches a client named "Anna" because "ANNA"
                        // contains "AN". The query is upper-cased again for each appointment.
                        if(appointment.getClientName().toUpperCase().contains(charSequence.toString().toUpperCase())){
                            filtered.add(appointment);
                        }
                    }
                    filterResults.values = filtered;
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the reference and then redraws every row, since no finer-grained change
                // notices are computed.
                filteredItemList = (List<Appointment>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }


}
