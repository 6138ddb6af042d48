/*
 * Shows the splash artwork, slides two of its images in from above, and after one second routes
 * the user according to account state. gotoMainActivity asks mDataAccess for the current user.
 * proceedToLogin chooses the next screen and finishes the splash, so the splash is not left on the
 * back stack.
 */
package com.evrovex.catapult.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evrovex.catapult.Application.Helper;
import com.evrovex.catapult.Database.Model.User;
import com.evrovex.catapult.R;

public class SplashScreenActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.Theme_PrimaryStatusBarTheme);
        setContentView(R.layout.activity_splash_screen);
        ButterKnife.bind(this);

        Glide.with(this)
                .load(R.drawable.splash_background)
                .into((ImageView) findViewById(R.id.splash_background));

        Glide.with(this)
                .load(R.drawable.splash_path)
                .into((ImageView) findViewById(R.id.path));

        Glide.with(this)
                .load(R.drawable.splash_man)
                .into((ImageView) findViewById(R.id.man));

        animate();
        // The one-second delay runs alongside the animations, so the path's 1000 ms slide ends
        // about when routing starts. Navigation then also waits for getCurrentUser's callback.
        new Handler().postDelayed(this::gotoMainActivity, 1000L);
    }

    private void gotoMainActivity() {
        mDataAccess.getCurrentUser(false, this::proceedToLogin);
    }

    /**
     * Checks run in order: no user goes to login, a missing mobile number to phone verification,
     * an unfinished profile to profile creation, and anything else to the dashboard.
     */
    private void proceedToLogin(User user) {
        if (user != null) {
            if (Helper.IsNullOrEmpty(user.getMobile())) {
                startActivity(new Intent(this, PhoneVerificationActivity.class));
            } else {
                if (!user.isProfileCreated()) {
                    startActivity(new Intent(this, CreateProfileActivity.class));
                } else {
                    startActivity(new Intent(this, DashboardActivity.class));
                }
            }
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            // Started second, so OnboardingActivity appears on top and LoginActivity lies beneath
            // it.
            startActivity(new Intent(this, OnboardingActivity.class));
        }

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        finish();
    }

    private void animate() {
        // An offset of -3000 pixels puts the images well above the visible area before they slide
        // to their layout position. The man lands in 500 ms and the path in 1000 ms.
        findViewById(R.id.man).setTranslationY(-3000f);
        findViewById(R.id.path).setTranslationY(-3000f);

        findViewById(R.id.man).animate().translationY(0f).setDuration(500L).start();
        findViewById(R.id.path).animate().translationY(0f).setDuration(1000L).start();
    }
}
