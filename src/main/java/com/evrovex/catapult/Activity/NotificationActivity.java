/*
 * Fetches the user's notifications through mDataAccess once, in onCreate, and shows them in a
 * vertical list, with a banner while the list is absent or empty. Two separate controls, back and
 * backward, both close the screen.
 */
package com.evrovex.catapult.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evrovex.catapult.Adapter.NotificationListAdapter;
import com.evrovex.catapult.R;

public class NotificationActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.banner)
    LinearLayout banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.Theme_PrimaryStatusBarTheme);
        setContentView(R.layout.activity_notification);
        ButterKnife.bind(this);
        // The banner is visible until the fetch returns, and it stays visible if the list is
        // empty.
        banner.setVisibility(View.VISIBLE);
        setupNotificationRecycler();
    }

    private void setupNotificationRecycler() {

        mDataAccess.getNotifications(list -> {
            // The layout manager and adapter are set only in the callback, so the recycler shows
            // nothing until the data arrives.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            NotificationListAdapter notificationListAdapter = new NotificationListAdapter(list, this);
            mRecyclerView.setAdapter(notificationListAdapter);
            // A non-empty list hides the banner; size 0 keeps it showing.
            if(list.size()==0){
                banner.setVisibility(View.VISIBLE);
            }else {
                banner.setVisibility(View.GONE);
            }
        });

    }

    @OnClick(R.id.back)
    public void OnClickBack() {
        finish();
    }

    @OnClick(R.id.backward)
    public void OnClickBackward() {
        finish();

    }

}
