/*
 * A screen with share, back and FAQ buttons; sharing loads the current user and hands a plain-text
 * invitation containing the personal link to apps that accept it.
 */
package com.evrovex.catapult.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evrovex.catapult.R;

/**
 * Shares an invitation link ending in the user's mobile number. DashboardActivity.checkDeepLink
 * reads that last path segment back as the new user's referred_by, and logs the "source" query
 * parameter.
 */
public class ReferFriendActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.Theme_WhiteStatusBarTheme);
        setContentView(R.layout.activity_refer_friend);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btnShare)
    public void OnClickShare() {
        // The intent is built inside the callback, so nothing is shared until the user record has
        // arrived.
        mDataAccess.getCurrentUser(false, user -> {
            // e.g. <refer_link_base>/9876543210?source=refer_friend
            String link = Uri.parse(getString(R.string.refer_link_base)).buildUpon()
                    .appendPath(user.getMobile())
                    .appendQueryParameter("source", "refer_friend")
                    .build().toString();
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            // The link is the format argument of refer_invite_message, so it is placed into that
            // string's text.
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.refer_invite_message, link));
            intent.setType("text/plain");
            startActivity(intent);
        });
    }

    @OnClick(R.id.btnBack)
    public void OnClickBack() {
        finish();
    }

    @OnClick(R.id.btnFAQ)
    public void OnClickFAQ() {
        startActivity(new Intent(this, FaqActivity.class));
    }
}
