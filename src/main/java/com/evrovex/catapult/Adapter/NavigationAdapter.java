/*
 * Feeds a navigation ListView with rows that each show an icon, a title and a subtitle from a
 * NavListItem. getView reuses a recycled row when one is passed in, fills it from the item at that
 * position, and forwards taps to the OnItemClickListener with the row's position.
 */
package com.evrovex.catapult.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrovex.catapult.R;

import java.util.ArrayList;

public class NavigationAdapter extends BaseAdapter {
    ArrayList<NavListItem> mNavItems;
    Context mContext;
    public OnItemClickListener onItemClickListener;

    public NavigationAdapter(Context context, ArrayList<NavListItem> navItems) {
        mContext = context;
        mNavItems = navItems;
    }

    @Override
    public int getCount() {
        return mNavItems.size();
    }

    @Override
    public Object getItem(int i) {
        return mNavItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every item reports id 0, so ids can't tell rows apart; use the position instead.
        return 0;
    }

    /**
     * The click handler calls this listener directly, so it must be set before rows can be tapped.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        NavListItem item = mNavItems.get(position);

        // A new row is inflated only when no recycled view is passed in; a reused view keeps its
        // layout and only gets new data.
        if (view == null) {
            // inflate the layout
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.layout_navigation_list_item, null);
        }

        // Set on every call, replacing the handler left from the view's earlier position, so a
        // reused view reports the position it shows now.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onNavigationItemClick(position);
            }
        });

        TextView titleTextView = view.findViewById(R.id.navitemmaintext);

        TextView subtitleTextView = view.findViewById(R.id.navitemsubtext);

        ImageView iconImageView = view.findViewById(R.id.navimage);

        iconImageView.setImageResource(item.getmIcon());
        titleTextView.setText(item.getmTitle());
        subtitleTextView.setText(item.getmSubtitle());

        return view;
    }

    public interface OnItemClickListener {
        void onNavigationItemClick(int position);
    }

    /**
     * Holds one row's title, subtitle and drawable resource id.
     */
    public static class NavListItem {
        String mTitle;
        String mSubtitle;
        int mIcon;

        public NavListItem(String title, String subtitle, int resId) {
            mTitle = title;
            mSubtitle = subtitle;
            mIcon = resId;
        }

        public String getmTitle() {
            return mTitle;
        }

        public String getmSubtitle() {
            return mSubtitle;
        }


        public int getmIcon() {
            return mIcon;
        }
    }
}
