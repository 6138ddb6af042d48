/*
 * Shows the signed-in user's business card, reloading it from DataAccess each time the screen
 * resumes, and lets the user export that card as a PDF, edit the profile, open the FAQ or leave.
 * The layout bound to cardProfile is both what is displayed and the view handed to
 * SharableGenerator, so the exported PDF matches what is on screen.
 */
package com.evrovex.catapult.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evrovex.catapult.R;
import com.evrovex.catapult.Utility.SharableGenerator;

import java.util.HashMap;

public class BusinessProfileActivity extends BaseActivity {

    @BindView(R.id.cardProfile) RelativeLayout cardProfile;
    @BindView(R.id.tvName) TextView tvName;
    @BindView(R.id.tvDesignation) TextView tvDesignation;
    @BindView(R.id.tvCity2) TextView tvCity2;
    @BindView(R.id.tvCity) TextView tvCity;
    @BindView(R.id.tvCompany) TextView tvCompany;
    @BindView(R.id.tvExperience) TextView tvExperience;
    @BindView(R.id.tvMobile) TextView tvMobile;
    @BindView(R.id.tvEmail) TextView tvEmail;
    @BindView(R.id.ivProfile) ImageView ivProfile;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTheme(R.style.Theme_WhiteStatusBarTheme);
        setContentView(R.layout.activity_business_profile);

        ButterKnife.bind(this);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Loading in onResume rather than onCreate means that returning from the edit screen shows
        // the updated details.
        mDataAccess.getCurrentUser(false, user -> {
            tvName.setText(user.getName());
            tvDesignation.setText(user.getTitle());
            // The city is shown twice with the country appended, e.g. "Pune" becomes "Pune, India"
            // in both tvCity and tvCity2.
            tvCity.setText(user.getCity() + ", India");
            tvCity2.setText(user.getCity() + ", India");
            tvMobile.setText(user.getMobile());
            tvEmail.setText(user.getEmail());
            // Years and months are joined into one label, e.g. 3 and 4 give "3 Years 4 months".
            tvExperience.setText(user.getExpYears() + " Years " + user.getExpMonths() + " months");
            tvCompany.setText(user.getCompanyName());

            // The photo comes from the Firebase Auth account rather than from the loaded user
            // object, so a signed-in user is required here; the default avatar shows while loading
            // and the image is cropped to a circle.
            Glide.with(this)
                    .load(mAuth.getCurrentUser().getPhotoUrl())
                    .placeholder(R.drawable.png_default_avatar)
                    .apply(new RequestOptions().circleCrop())
                    .into(ivProfile);
        });
    }

    @OnClick(R.id.btnShareProfile)
    public void OnClickShareProfile() {
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
            // Writing the PDF needs storage permission on API 23 and above; without it, this click
            // only requests the permission with code 100, so the user must tap share again after
            // granting it.
            if( ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)  != PackageManager.PERMISSION_GRANTED ) {
                // this will request for permission when user has not granted permission for the app
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            } else {
                // Storage permission granted: export the profile card as a PDF.
                SharableGenerator.generatePdf(cardProfile, "CatapultBusinessProfile", BusinessProfileActivity.this);

                // The share event is logged with no parameters, and only on the branch that
                // actually generated the PDF.
                mDataAccess.registerEvent("catapult_business_profile_shared", new HashMap<>());

            }
        }
    }

    @OnClick(R.id.btnEditProfile)
    public void OnClickEditProfile() {
        Intent editProfileIntent = new Intent(BusinessProfileActivity.this, CreateProfileActivity.class);
        // Sets editMode to true for the profile screen; ClearTaxITRActivity starts the same screen
        // without this extra.
        editProfileIntent.putExtra("editMode", true);
        startActivity(editProfileIntent);
    }

    @OnClick(R.id.btnBack)
    public void OnClickBack() {
        finish();
    }

    @OnClick(R.id.btnFAQ)
    public void OnClickFAQ() {
        Intent intent = new Intent(BusinessProfileActivity.this, FaqActivity.class);
        startActivity(intent);
    }
}
