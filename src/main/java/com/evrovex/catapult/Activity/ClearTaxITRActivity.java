/*
 * Presents a ClearTax tax-filing offer: banner and screenshot images, four struck-through list
 * prices, a coupon and FAQ section filled from remote config, and four buy buttons. onResume
 * decides whether the user sees the offer or a prompt to complete their profile, and hides the
 * progress overlay once that answer arrives. A buy button records an APPLIED product through
 * DataAccess and, once that call reports back, opens the partner page in the browser. The coupon
 * text and FAQ list appear only after the remote-config fetch completes and its JSON parses.
 */
package com.evrovex.catapult.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.firebase.Timestamp;
import com.evrovex.catapult.Adapter.FaqListAdapter;
import com.evrovex.catapult.Application.Helper;
import com.evrovex.catapult.Database.Model.Product;
import com.evrovex.catapult.Model.FaqModelClass;
import com.evrovex.catapult.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ClearTaxITRActivity extends BaseActivity {
    @BindView(R.id.itr_info_recycler) RecyclerView recyclerView;
    @BindView(R.id.screenshot) ImageView ivScreenShot;
    @BindView(R.id.banner) ImageView ivBanner;
    @BindView(R.id.layoutCompleteProfile) LinearLayout layoutCompleteProfile;
    @BindView(R.id.layoutTax) LinearLayout layoutTax;
    @BindView(R.id.layoutProgress) RelativeLayout layoutProgress;
    @BindView(R.id.tvCoupon) TextView tvCoupon;

    /**
     * Built inside the remote-config callback, so it stays null until that callback parses its
     * JSON successfully.
     */
    List<FaqModelClass> itrInfoList;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTheme(R.style.Theme_WhiteStatusBarTheme);
        setContentView(R.layout.activity_clear_tax_itr);

        ButterKnife.bind(this);

        Glide.with(this)
                .load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/imgs%2Fcleartax.png?alt=media&token=YOUR_DOWNLOAD_TOKEN")
                .into(ivBanner);

        Glide.with(this)
                .load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/imgs%2Fcleartax-screenschot.jpeg?alt=media&token=YOUR_DOWNLOAD_TOKEN")
                .into(ivScreenShot);

        initializeData();

        // These are the list prices before the coupon; each amount passed to buyPlan is about 85%
        // of its matching price, e.g. 587 × 0.85 = 498.95, charged as 499.00, which agrees with
        // the 15% discount stated in the FAQ text.
        SpannableString plan1 = new SpannableString("587/-");
        plan1.setSpan(new StrikethroughSpan(), 0, plan1.length(), 0);
        ((TextView)findViewById(R.id.strike_amt_plan1)).setText(plan1);
        SpannableString plan2 = new SpannableString("799/-");
        plan2.setSpan(new StrikethroughSpan(), 0, plan2.length(), 0);
        ((TextView)findViewById(R.id.strike_amt_plan2)).setText(plan2);
        SpannableString plan3 = new SpannableString("4999/-");
        plan3.setSpan(new StrikethroughSpan(), 0, plan3.length(), 0);
        ((TextView)findViewById(R.id.strike_amt_plan3)).setText(plan3);
        SpannableString plan4 = new SpannableString("2999/-");
        plan4.setSpan(new StrikethroughSpan(), 0, plan4.length(), 0);
        ((TextView)findViewById(R.id.strike_amt_plan4)).setText(plan4);
    }

    @Override
    protected void onResume() {
        super.onResume();

        mDataAccess.getCurrentUser(false, user -> {
            // Users without a created profile see only the complete-profile prompt, so the buy
            // buttons inside layoutTax cannot be reached until the profile exists.
            if ( user.isProfileCreated() ) {
                layoutCompleteProfile.setVisibility(View.GONE);
                layoutTax.setVisibility(View.VISIBLE);
            } else {
                layoutCompleteProfile.setVisibility(View.VISIBLE);
                layoutTax.setVisibility(View.GONE);
            }

            // The progress overlay stays visible until the user-data callback has run.
            layoutProgress.setVisibility(View.GONE);
        });
    }

    @OnClick(R.id.btnBuyPlan1)
    public void OnClickBuyPlan1() {
        buyPlan( 499.00, "Salary Single Form-16" );
    }

    @OnClick(R.id.btnBuyPlan2)
    public void OnClickBuyPlan2() {
        buyPlan( 679.00, "House Property or Multiple Form-16" );
    }

    @OnClick(R.id.btnBuyPlan3)
    public void OnClickBuyPlan3() {
        buyPlan( 4249.00, "Residents with Global Income or NRI" );
    }

    @OnClick(R.id.btnBuyPlan4)
    public void OnClickBuyPlan4() {
        buyPlan( 2549.00, "Capital gains Income" );
    }

    private void buyPlan( double amt, String productName ) {
        // The record is stamped with the current time, status APPLIED, mode ONLINE and category
        // ITR, and tied to the signed-in user's uid, so a user must be signed in when a plan is
        // bought.
        Product product = new Product();
        product.setId(Helper.md5(new Date().toString()));
        product.setStatus("APPLIED");
        product.setPurchased_on(new Timestamp(new Date()));
        product.setAmount(amt);
        product.setProductName("ClearTax " + productName);
        product.setMode("ONLINE");
        product.setUid(mAuth.getCurrentUser().getUid());
        product.setCategory("ITR");

        // The partner page opens only from the completion callback, so the browser is launched
        // after addProduct reports back; the result value is not inspected.
        mDataAccess.addProduct(product, "Eligible", result -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://cleartax.in/s/partner-evrovex-2021/"));
            startActivity(intent);
        });
    }

    private void initializeData() {
        // fetchAndActivate obeys the one-hour minimum interval set in BaseActivity, and this
        // listener runs on both success and failure, reading whatever values are active at that
        // moment.
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, task -> {

                    try {
                        // clearTaxCoupon must hold a JSON object with string keys coupon and
                        // validTill; if parsing fails the exception is only printed and nothing is
                        // shown, and if just validTill is missing the coupon text is set but the
                        // FAQ list is never built.
                        JSONObject configObj = new JSONObject(mFirebaseRemoteConfig.getString("clearTaxCoupon"));

                        tvCoupon.setText("USE EXCLUSIVE COUPON CODE:\n" + configObj.getString("coupon"));

                        itrInfoList = new ArrayList<>();
                        itrInfoList.add(new FaqModelClass("How it Works?",
                                "1. Click on Cleartax Packages Link. \n" +
                                        "2. Choose the package type depending on your salary structure and profession. \n" +
                                        "3. Enter exclusive Catapult Coupon code via Checkout. \n" +
                                        "4. Make payment to Cleartax.",
                                false));
                        itrInfoList.add(new FaqModelClass("Why Catapult?",
                                "Apply through Catapult and get exclusive discount of 15% via Coupon Code.",
                                false));
                        itrInfoList.add(new FaqModelClass("Terms and Conditions",
                                "1. Offer is valid till " + configObj.getString("validTill") + ". \n" +
                                        "2. User can only avail the offer by using Coupon Codes.\n" +
                                        "3. In case of any query, kindly reach support@cleartax.in",
                                false));

                        // The adapter and list are built once per callback, so each onCreate
                        // yields one list that later resumes do not rebuild.
                        FaqListAdapter adapter = new FaqListAdapter(itrInfoList, getApplicationContext());
                        recyclerView.setLayoutManager(new LinearLayoutManager(this));
                        recyclerView.setAdapter(adapter);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                });
    }

    @OnClick(R.id.btnCompleteProfile)
    public void OnClickCreateProfile() {
        Intent intent = new Intent(ClearTaxITRActivity.this, CreateProfileActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.btnBack)
    public void OnClickBack() {
        finish();
    }

    @OnClick(R.id.btnFAQ)
    public void OnClickFAQ() {
        Intent intent = new Intent(ClearTaxITRActivity.this, FaqActivity.class);
        startActivity(intent);
    }
}
