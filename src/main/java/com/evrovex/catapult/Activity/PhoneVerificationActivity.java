/*
 * Verifies the signed-in user's phone number, either through an SMS code or through a Truecaller
 * profile. On the SMS path, an entry of ten or more characters gets a +91 prefix and goes to
 * PhoneVerificationHelper. The helper's completion callback passes the credential to
 * verifyPhoneCredential, which links it to the current Firebase user and saves the number and SMS
 * consent through mDataAccess. It then opens the dashboard or profile creation. The Truecaller
 * path saves the shared number directly and opens the dashboard. onActivityResult forwards results
 * to the Truecaller SDK so its callbacks can fire.
 */
package com.evrovex.catapult.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.evrovex.catapult.R;
import com.evrovex.catapult.Utility.PhoneVerificationHelper;
import com.truecaller.android.sdk.ITrueCallback;
import com.truecaller.android.sdk.TrueError;
import com.truecaller.android.sdk.TrueProfile;
import com.truecaller.android.sdk.TruecallerSDK;
import com.truecaller.android.sdk.TruecallerSdkScope;

import java.util.HashMap;
import java.util.Map;

public class PhoneVerificationActivity extends BaseActivity {

  private static final int MY_PERMISSIONS_REQUEST_SMS_PERMISSION = 1000;
  private View dialogView;

  @BindView(R.id.ssl)
  ImageView ivSsl;

  @BindView(R.id.oauth)
  ImageView ivOauth;

  @BindView(R.id.phone)
  TextInputLayout tilPhone;

  @BindView(R.id.sms_switch)
  SwitchMaterial smsSwitch;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTheme(R.style.Theme_WhiteStatusBarTheme);
    setContentView(R.layout.activity_phone_verification);
    ButterKnife.bind(this);

    Glide.with(this)
        .load(R.drawable.png_ssl)
        .into(ivSsl);

    Glide.with(this)
        .load(R.drawable.png_oauth)
        .into(ivOauth);

    // The SMS consent switch starts on, and its state is saved with the number on both paths.
    smsSwitch.setChecked(true);

    // Truecaller SDK option flags passed as raw values
    TruecallerSDK.init(new TruecallerSdkScope.Builder(this, new TrueCaller())
        .consentMode(128)
        .loginTextPrefix(0)
        .loginTextSuffix(0)
        .ctaTextPrefix(0)
        .buttonShapeOptions(1024)
        .privacyPolicyUrl("https://www.truecaller.com")
        .termsOfServiceUrl("https://www.truecaller.com")
        .footerType(64)
        .consentTitleOption(0)
        .sdkOptions(16)
        .build());
    // The Truecaller button is made visible only when the SDK reports it usable.
    if (TruecallerSDK.getInstance().isUsable()) {
      findViewById(R.id.truecaller).setVisibility(View.VISIBLE);
    }
  }

  @OnClick(R.id.logout)
  public void OnclickLogout() {
    mAuth.signOut();
    finish();
  }

  @OnClick(R.id.truecaller)
  public void OnclickTrueCaller() {
    TruecallerSDK.getInstance().getUserProfile(this);
  }

  @OnClick(R.id.btnNext)
  public void OnClickNext() {
    // A fresh dialog view is inflated on every tap, even when validation then fails.
    dialogView = getLayoutInflater().inflate(R.layout.layout_dialog_otp, null);

    // Only a lower length bound is checked: nine characters are rejected, and ten or more pass
    // unchanged.
    if (tilPhone.getEditText().getText().toString().length() < 10) {
      tilPhone.setError("Enter valid number");
    } else {
      tilPhone.setError(null);
      mDataAccess.registerEvent("Phone Number Entered", new HashMap<>());
      mDataAccess.registerEvent("OTP Send", new HashMap<>());

      String mobileNumber = tilPhone.getEditText().getText().toString();

      // The same +91-prefixed number goes both to the helper's constructor and to sendOtp.
      PhoneVerificationHelper phoneVerificationHelper = new PhoneVerificationHelper(this, false, dialogView, "+91" + mobileNumber);
      phoneVerificationHelper.setOnVerificationCompleteListener(this::verifyPhoneCredential);
      phoneVerificationHelper.sendOtp("+91" + mobileNumber);
    }
  }

  /**
   * Called by the helper once a credential exists, and called again by itself after a successful
   * unlink.
   */
  private void verifyPhoneCredential(PhoneAuthCredential phoneAuthCredential) {
    mAuth.getCurrentUser()
        .updatePhoneNumber(phoneAuthCredential)
        .addOnCompleteListener(task -> {
          if (task.isSuccessful()) {
            Toast.makeText(this, "Verification Success", Toast.LENGTH_LONG).show();
            Map<String, Object> updateMap = new HashMap<>();
            // Saves the raw field text, without the +91 prefix added for the OTP.
            updateMap.put("mobile", tilPhone.getEditText().getText().toString());
            updateMap.put("sms_permission", smsSwitch.isChecked());
            // Once the update completes, the user record is fetched again, and isProfileCreated
            // picks the next screen.
            mDataAccess.updateUser(updateMap, response -> {
              mDataAccess.getCurrentUser(false, user -> {
                Intent intent;
                if (user.isProfileCreated()) {
                  intent = new Intent(this, DashboardActivity.class);
                } else {
                  intent = new Intent(this, CreateProfileActivity.class);
                }
                startActivity(intent);
                finish();
              });
            });
          } else {
            // If the error message says "already associated", the current user's provider id is
            // unlinked and the same credential is retried, and a failed unlink shows a toast.
            // Other errors show their own message, and a failure with no exception shows nothing.
            if (task.getException() != null && task.getException().getMessage().contains("already associated")) {
              mAuth.getCurrentUser().unlink(mAuth.getCurrentUser().getProviderId())
                  .addOnCompleteListener(unlinkTask -> {
                    if (unlinkTask.isSuccessful()) {
                      verifyPhoneCredential(phoneAuthCredential);
                    } else {
                      Toast.makeText(this, "Please use different phone number.", Toast.LENGTH_LONG).show();
                    }
                  });
            } else if (task.getException() != null) {
              Toast.makeText(this, task.getException().getMessage(), Toast.LENGTH_LONG).show();
            }
          }
        });
  }

  private class TrueCaller implements ITrueCallback {
    @Override
    public void onSuccessProfileShared(@NonNull TrueProfile trueProfile) {
      // The phone provider unlink is started but not awaited before the number is saved.
      mAuth.getCurrentUser().unlink(PhoneAuthProvider.PROVIDER_ID);
      // Example: a 13-character shared number keeps characters 3 to 12, dropping the first three.
      Map<String, Object> updateMap = new HashMap<>();
      // keep only the last ten digits of the shared number
      updateMap.put("mobile", trueProfile.phoneNumber.substring(trueProfile.phoneNumber.length() - 10));
      updateMap.put("sms_permission", smsSwitch.isChecked());
      mDataAccess.updateUser(updateMap, response -> {
        Intent intent = new Intent(PhoneVerificationActivity.this, DashboardActivity.class);
        startActivity(intent);
        finish();
      });
    }

    @Override
    public void onFailureProfileShared(@NonNull TrueError trueError) {
      Toast.makeText(PhoneVerificationActivity.this, "True Caller verification failed. Try otp verification", Toast.LENGTH_LONG).show();
    }

    /**
     * Nothing is done when the SDK asks for further verification.
     */
    @Override
    public void onVerificationRequired() {

    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Hands the result to the Truecaller SDK, which then calls the TrueCaller callback methods.
    TruecallerSDK.getInstance().onActivityResultObtained(this, resultCode, data);
  }
}
