/*
 * Lists billing line items (description, quantity, price) in a RecyclerView and reports delete
 * taps by position. The adapter reads directly from the list it was given, so the caller owns that
 * list and must notify the adapter after changing it. BillingItemModel is the row data and also
 * converts to and from a map keyed "description", "quantity" and "price", so a line item can
 * round-trip through map-based storage.
 */
package com.evrovex.catapult.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovex.catapult.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingRecyclerAdapter extends RecyclerView.Adapter<BillingRecyclerAdapter.ViewHolder>{

    List<BillingItemModel> itemList;
    BillingRecyclerAdapter.OnBtnClickListener mOnBtnClickListener;

    public BillingRecyclerAdapter(BillingRecyclerAdapter.OnBtnClickListener mOnBtnClickListener, List<BillingItemModel> itemList){
        this.mOnBtnClickListener = mOnBtnClickListener;
        // Held by reference, not copied.
        this.itemList = itemList;
    }

    @NonNull
    @Override
    public BillingRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_billing_list_item,parent,false);

        return new BillingRecyclerAdapter.ViewHolder(view,mOnBtnClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull BillingRecyclerAdapter.ViewHolder holder, int position) {
        holder.tvDescription.setText(itemList.get(position).getDescription());
        // Concatenating with "" gives the double's string form, so a quantity of 2 shows as "2.0".
        holder.tvQuantity.setText(itemList.get(position).getQuantity()+"");
        holder.tvPrice.setText(itemList.get(position).getPrice()+"");
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvDescription, tvQuantity, tvPrice;
        ImageButton btnDelete;

        //click listener
        OnBtnClickListener mOnBtnClickListener;

        public ViewHolder(View itemview,OnBtnClickListener onBtnClickListener){
            super(itemview);

            //assigning
            mOnBtnClickListener = onBtnClickListener;

            btnDelete = itemview.findViewById(R.id.btnDelete);
            tvDescription = itemview.findViewById(R.id.tvDescription);
            tvQuantity = itemview.findViewById(R.id.tvQuantity);
            tvPrice = itemview.findViewById(R.id.tvPrice);


            // Only the delete button is wired. A tap while the holder has no adapter position
            // (NO_POSITION) is ignored.
            btnDelete.setOnClickListener((view)->{
                if(mOnBtnClickListener!=null){
                    int position = getAdapterPosition();

                    if(position != RecyclerView.NO_POSITION){
                        mOnBtnClickListener.onItemDelete(position);
                    }
                }
            });
        }

        @Override
        public void onClick(View view) {

        }
    }

    public interface OnBtnClickListener{
        void onItemDelete(int position);
    }

    public static class BillingItemModel {

        String description;
        double quantity;
        double price;

        public BillingItemModel(String description, double quantity, double price) {
            this.description = description;
            this.quantity = quantity;
            this.price = price;
        }

        /**
         * Leaves description null and both numbers at 0.0 until fromMap fills them.
         */
        public BillingItemModel() { }

        public String getDescription() {
            return description;
        }

        public double getQuantity() {
            return quantity;
        }

        public double getPrice() {
            return price;
        }

        /**
         * Builds a new HashMap on each call; the two doubles are stored boxed as Double.
         */
        public Map<String, Object> getObjectMap(){
            Map<String, Object> map = new HashMap<>();
            map.put("description", description);
            map.put("quantity", quantity);
            map.put("price", price);

            return map;
        }

        /**
         * Reads the same three keys that getObjectMap writes, so a map made by getObjectMap
         * restores an equal item. The casts require both numbers to be present as Double values: a
         * missing key, giving null, or a Long value throws at runtime.
         */
        public void fromMap(Map<String, Object> map){
            description = (String) map.get("description");
            quantity = (double) map.get("quantity");
            price = (double) map.get("price");
        }
    }
}
