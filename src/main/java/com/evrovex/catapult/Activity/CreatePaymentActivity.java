/*
 * Lets the user create or edit a payment profile made of a name on the bank account, an optional
 * UPI ID, optional NEFT account number and IFSC, and an uploaded QR image. onCreate loads the
 * current user through mDataAccess and, if a profile already exists, prefills the form in edit
 * mode. The two switches show or hide their sections. OnClickProceed validates the form and writes
 * the fields through updateUser. The attachment button picks an image, and onActivityResult
 * uploads it and saves its URL. The shared isQRUploaded flag links these steps, because Proceed
 * refuses to save until it is true.
 */
package com.evrovex.catapult.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.evrovex.catapult.Application.Helper;
import com.evrovex.catapult.Database.Model.User;
import com.evrovex.catapult.R;

import java.util.HashMap;
import java.util.Map;

public class CreatePaymentActivity extends BaseActivity {

    @BindView(R.id.tvHeading)
    TextView tvHeading;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.switchUPI)
    SwitchMaterial switchUPI;
    @BindView(R.id.layoutUPI)
    LinearLayout layoutUPI;
    @BindView(R.id.etUPI)
    EditText etUPI;
    @BindView(R.id.switchNEFT)
    SwitchMaterial switchNEFT;
    @BindView(R.id.layoutNEFT)
    LinearLayout layoutNEFT;
    @BindView(R.id.etAccountNo)
    EditText etAccountNo;
    @BindView(R.id.etIFSC)
    EditText etIFSC;
    @BindView(R.id.ivQR)
    ImageView ivQr;
    @BindView(R.id.btnProceed)
    MaterialButton btnProceed;

    /**
     * Checked by OnClickProceed as a required step; set true when an existing profile loads or
     * once the uploaded QR URL has been written to the user record, and false for a user with no
     * profile.
     */
    boolean isQRUploaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.Theme_WhiteStatusBarTheme);
        setContentView(R.layout.activity_create_payment);
        ButterKnife.bind(this);

        // The user arrives in a callback, so the form may be filled after the switch listeners
        // below are registered; the callback sets each section's visibility itself, so the result
        // is the same whether or not setChecked fires those listeners.
        mDataAccess.getCurrentUser(false, new Helper.OnSuccessListener<User>() {
            @Override
            public void onSuccess(User data) {
                // An existing profile is treated as edit mode and the QR is counted as already
                // present, so Proceed can save without a new upload.
                if(data.isPaymentProfileCreated()){
                    isQRUploaded = true;

                    //set edit mode
                    tvHeading.setText("Edit Payment Profile");
                    btnProceed.setText("Save");

                    etName.setText(data.getNameBankAccount());

                    //UPI
                    if(data.isHas_upi()){
                        switchUPI.setChecked(true);
                        layoutUPI.setVisibility(View.VISIBLE);

                        etUPI.setText(data.getUpiId());
                    }else{
                        switchUPI.setChecked(false);
                        layoutUPI.setVisibility(View.GONE);
                    }

                    //NEFT
                    if(data.isHas_neft()){
                        switchNEFT.setChecked(true);
                        layoutNEFT.setVisibility(View.VISIBLE);

                        etAccountNo.setText(data.getBankAccountNo());
                        etIFSC.setText(data.getBankIFSC());
                    }else{
                        switchNEFT.setChecked(false);
                        layoutNEFT.setVisibility(View.GONE);
                    }
                }else{
                    // No profile yet: both methods start off with their sections hidden, and a QR
                    // upload is needed before saving.
                    isQRUploaded = false;

                    switchUPI.setChecked(false);
                    layoutUPI.setVisibility(View.GONE);

                    switchNEFT.setChecked(false);
                    layoutNEFT.setVisibility(View.GONE);
                }
            }
        });

        switchUPI.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Each switch only toggles its section's visibility; entered text stays in the
                // hidden fields and is just ignored by OnClickProceed while the switch is off.
                if(b){
                    layoutUPI.setVisibility(View.VISIBLE);
                }else{
                    layoutUPI.setVisibility(View.GONE);
                }
            }
        });

        switchNEFT.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    layoutNEFT.setVisibility(View.VISIBLE);
                }else{
                    layoutNEFT.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick(R.id.btnProceed)
    public void OnClickProceed(){

        // Every check runs instead of stopping at the first failure, so all problems show at once;
        // e.g. an empty name with UPI on and an empty UPI ID marks both fields.
        boolean isError = false;

        if(Helper.IsNullOrEmpty(etName.getText().toString())){
            etName.setError("Name on Bank Account is Required!");
            isError = true;
        }

        // A method's fields are required only while its switch is on; text left in a switched-off
        // section is not validated.
        if(switchUPI.isChecked()){
            if(Helper.IsNullOrEmpty(etUPI.getText().toString())){
                etUPI.setError("UPI ID is Required!");
                isError = true;
            }
        }

        if(switchNEFT.isChecked()){
            if(Helper.IsNullOrEmpty(etAccountNo.getText().toString())){
                etAccountNo.setError("Bank Account Number is Required!");
                isError = true;
            }

            if(Helper.IsNullOrEmpty(etIFSC.getText().toString())){
                etIFSC.setError("IFSC Code is Required!");
                isError = true;
            }
        }

        // At least one method must be enabled; this toast can appear together with field errors
        // from the checks above.
        if(!switchUPI.isChecked() && !switchNEFT.isChecked()){
            Toast.makeText(this, "Please Provide at least one payment method either UPI or NEFT!", Toast.LENGTH_SHORT).show();
            isError = true;
        }

        // Reports a missing QR separately as a toast, since the image has no text field to carry
        // an error.
        if(!isQRUploaded){
            Toast.makeText(this, "QR Code is Required!", Toast.LENGTH_SHORT).show();
            isError = true;
        }

        if(!isError){

            // Keys are user record field names. When a switch is off, only its has_ flag is
            // written as false, and its detail fields are left out of the map.
            Map<String, Object> params = new HashMap<>();
            params.put("paymentProfileCreated", true);

            params.put("nameBankAccount", etName.getText().toString());

            if(switchUPI.isChecked()){
                params.put("has_upi", true);

                params.put("upiId", etUPI.getText().toString());
            }else{
                params.put("has_upi", false);
            }

            if(switchNEFT.isChecked()){
                params.put("has_neft", true);

                params.put("bankAccountNo", etAccountNo.getText().toString());
                params.put("bankIFSC", etIFSC.getText().toString());
            }else{
                params.put("has_neft", false);
            }

            // Only after a successful update does it log the event with an empty parameter map,
            // confirm, and close the screen; the same toast text is shown in edit mode.
            mDataAccess.updateUser(params, new Helper.OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void data) {
                    //register event
                    mDataAccess.registerEvent("catapult_payment_profile_created", new HashMap<>());

                    Toast.makeText(CreatePaymentActivity.this, "Payment Profile Created", Toast.LENGTH_SHORT).show();

                    finish();
                }
            });


        }
    }

    @OnClick(R.id.btnAttachment)
    public void OnClickAddAttachment(){
        // ACTION_GET_CONTENT with an image MIME type lets any app that supplies images return a
        // content Uri, received in onActivityResult with request code 1.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent){
        super.onActivityResult(requestCode,resultCode,intent);
        // A cancelled pick leaves the preview and isQRUploaded unchanged; the progress dialog is
        // shown only for a real selection.
        if (resultCode == RESULT_OK) {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Uploading");
            progressDialog.show();
            Uri fullPhotoUri = intent.getData();
            // The preview is set from the local Uri right away, before the upload finishes.
            ivQr.setImageURI(fullPhotoUri);

            // The image is stored under the signed-in user's uid, and the callback receives the
            // stored file's URL as a string.
            mDataAccess.uploadPaymentQrCodeToStorage(mAuth.getCurrentUser().getUid(), fullPhotoUri, new Helper.OnSuccessListener<String>() {
                @Override
                public void onSuccess(String data) {
                    // A failed upload gives null: nothing is stored and Proceed stays blocked.
                    if (data == null) {
                        progressDialog.dismiss();
                        Toast.makeText(CreatePaymentActivity.this, "QR Code upload failed", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // A second write saves the URL on the user record; only when that succeeds
                    // does Proceed unlock and the dialog close.
                    Map<String, Object> params = new HashMap<>();
                    params.put("qrCodeUrl", data);
                    mDataAccess.updateUser(params, new Helper.OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void data) {
                            isQRUploaded= true;
                            Toast.makeText(CreatePaymentActivity.this, "QR Code Added", Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                        }
                    });
                }
            });

        }
    }

    @OnClick(R.id.btnBack)
    public void OnClickBack(){
        finish();
    }

    @OnClick(R.id.btnFAQ)
    public void OnClickFAQ(){
        // Opens the FAQ screen on top, so this form and its entered values stay in place
        // underneath.
        startActivity(new Intent(CreatePaymentActivity.this, FaqActivity.class));
    }

}
