package com.evrovex.catapult.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evrovex.catapult.R;

/**
 * Shows the user's payment profile (account name, UPI ID, bank account, QR code) for clients to
 * pay into, or offers to create one. Both buttons open CreatePaymentActivity.
 */
public class ReceivePaymentActivity extends BaseActivity {

    @BindView(R.id.layoutProfile)
    LinearLayout layoutProfile;
    @BindView(R.id.layoutNoProfile)
    LinearLayout layoutNoProfile;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.layoutUPI)
    LinearLayout layoutUPI;
    @BindView(R.id.tvUPI)
    TextView tvUPI;
    @BindView(R.id.layoutNEFT)
    LinearLayout layoutNEFT;
    @BindView(R.id.tvAccountNo)
    TextView tvAccountNo;
    @BindView(R.id.tvIFSC)
    TextView tvIFSC;
    @BindView(R.id.ivQR)
    ImageView ivQR;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.Theme_WhiteStatusBarTheme);
        setContentView(R.layout.activity_receive_payment);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloaded on every resume, so a profile saved in CreatePaymentActivity shows on return.
        mDataAccess.getCurrentUser(false, user -> {
            if (user.isPaymentProfileCreated()) {
                layoutProfile.setVisibility(View.VISIBLE);
                layoutNoProfile.setVisibility(View.GONE);

                tvName.setText(user.getNameBankAccount());
                // Switching a method off in CreatePaymentActivity keeps its old values stored, so
                // the has_ flags decide what is shown.
                if (user.isHas_upi()) {
                    layoutUPI.setVisibility(View.VISIBLE);
                    tvUPI.setText(user.getUpiId());
                } else {
                    layoutUPI.setVisibility(View.GONE);
                }
                if (user.isHas_neft()) {
                    layoutNEFT.setVisibility(View.VISIBLE);
                    tvAccountNo.setText(user.getBankAccountNo());
                    tvIFSC.setText(user.getBankIFSC());
                } else {
                    layoutNEFT.setVisibility(View.GONE);
                }
                Glide.with(this).load(user.getQrCodeUrl()).into(ivQR);
            } else {
                layoutProfile.setVisibility(View.GONE);
                layoutNoProfile.setVisibility(View.VISIBLE);
            }
        });
    }

    @OnClick({R.id.btnEdit, R.id.btnCreate})
    public void OnClickPaymentProfile() {
        startActivity(new Intent(this, CreatePaymentActivity.class));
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
