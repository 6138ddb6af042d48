/*
 * Shows the bank-account screen, closing it from the back button and opening FaqActivity from the
 * FAQ button. Both clicks reach these methods through ButterKnife.bind(this), which needs
 * setContentView to have run first.
 */
package com.evrovex.catapult.Activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evrovex.catapult.R;

public class ManageBankAccount extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.Theme_WhiteStatusBarTheme);
        setContentView(R.layout.activity_manage_bank_account);
        ButterKnife.bind(this);
    }


    /**
     * finish() simply returns to whatever screen started this one.
     */
    @OnClick(R.id.btnBack)
    public void OnClickBack(){
        finish();
    }

    @OnClick(R.id.btnFAQ)
    public void OnClickFAQ(){
        startActivity(new Intent(this,FaqActivity.class));
    }
}
