/*
 * Shows notifications with a title, a message and a two-line day and month date, and lets each row
 * delete its notification. A delete asks DataAccess to remove it, then takes it out of the list
 * passed to the constructor, which the adapter holds by reference, and redraws. The result
 * callback is empty, so the row is removed without waiting for the request to finish.
 */
package com.evrovex.catapult.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovex.catapult.Database.DataAccess;
import com.evrovex.catapult.Database.Model.Notification;
import com.evrovex.catapult.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.MyViewHolder> {
    List<Notification> mNotificationList;
    Context mContext;

    public NotificationListAdapter(List<Notification> notificationList, Context context) {
        mNotificationList = notificationList;
        mContext = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_notification_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        Notification notification = mNotificationList.get(position);

        // The day and the short month go on separate lines, so 5 March shows "05" above "Mar".
        DateFormat dateFormat = new SimpleDateFormat("dd\nMMM");
        holder.date.setText(dateFormat.format(notification.getNotificationTime().toDate()));

        holder.message.setText(notification.getMessage());
        holder.title.setText(notification.getTitle());

        // The handler captures the notification from this binding, and rebinding replaces the
        // handler, so a recycled row deletes the item it currently shows.
        holder.delete.setOnClickListener(v -> {
            DataAccess.getInstance(mContext).deleteNotification(notification, result -> {

            });
            // remove(Object) drops the first element equal to this notification.
            // notifyDataSetChanged then redraws every row, because no removed index is worked out.
            mNotificationList.remove(notification);
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return mNotificationList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView message;
        public TextView date;
        public ImageView delete;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.title);
            message = itemView.findViewById(R.id.message);
            date = itemView.findViewById(R.id.date);
            delete = itemView.findViewById(R.id.btnDelete);

        }

    }

}
