/*
 * Runs Firebase phone-number verification from an Activity and hands the resulting credential to a
 * listener supplied by the caller. sendOtp starts verification behind a progress dialog. Firebase
 * then either verifies automatically and the credential goes straight to the listener, or sends a
 * code. In that case the verification id and resend token are stored before showOtpBottomSheet
 * opens a six-box code dialog. Submitting the dialog builds a credential from the stored id and
 * the typed code, while the resend button, enabled after a 30-second countdown, calls sendOtp
 * again with the stored token. The context must be an Activity because several calls cast it.
 */
package com.evrovex.catapult.Utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.evrovex.catapult.R;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class PhoneVerificationHelper {
    private final Context context;
    /**
     * Set in onCodeSent, and the verify button needs it to build a credential, so codes can only
     * be checked after Firebase has sent one.
     */
    private String mVerificationId;
    /**
     * Once stored, later sendOtp calls pass it so Firebase treats the request as a resend.
     */
    private PhoneAuthProvider.ForceResendingToken mResendingToken;
    private BottomSheetDialog bottomSheetDialogVerification,bottomSheetDialogEditProfile;
    private OnVerificationComplete verificationListener;
    /**
     * Assigned only when the code dialog is built, and read by the verify button on click, which
     * happens after that.
     */
    private TextInputEditText etotp1,etotp2,etotp3,etotp4,etotp5,etotp6;
    private MaterialButton btnResend;
    boolean value;
    private View dialogView;
    String number;
    /**
     * The dialogView given here is replaced when showOtpBottomSheet inflates the code layout.
     */
    public PhoneVerificationHelper(Context context, boolean value, View dialogView, String number) {
        this.context = context;
        this.value = value;
        this.dialogView = dialogView;
        this.number = number;
    }

    /**
     * Set this before sendOtp. Both result paths call the listener without a null check.
     */
    public void setOnVerificationCompleteListener(OnVerificationComplete verificationListener) {
        this.verificationListener = verificationListener;
    }

    /**
     * Each call shows its own progress dialog, which the completed, failed and code-sent callbacks
     * dismiss.
     */
    public void sendOtp(String number) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Sending OTP...");
        progressDialog.show();

        PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            @Override
            public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
                progressDialog.dismiss();
                // Instant or automatic verification delivers a credential with no user input, and
                // this can also happen after onCodeSent has opened the code dialog.
                verificationListener.OnComplete(phoneAuthCredential);
            }

            @Override
            public void onVerificationFailed(FirebaseException e) {
                progressDialog.dismiss();
                // On failure only the error text is shown and the listener is not called.
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
                // The progress dialog may already be gone here, so the dismiss is guarded and any
                // exception from it is ignored.
                try{
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                }catch (Exception ignored){}
                mVerificationId = verificationId;
                mResendingToken = token;
                showOtpBottomSheet();
                super.onCodeSent(verificationId, token);
            }

            @Override
            public void onCodeAutoRetrievalTimeOut(String s) {
                super.onCodeAutoRetrievalTimeOut(s);
            }
        };

        // The 30-second timeout matches the countdown that holds back the resend button.
        if (mResendingToken != null) {
            PhoneAuthProvider.getInstance().verifyPhoneNumber(
                    number, 30, TimeUnit.SECONDS, (Activity) context, callbacks, mResendingToken);
        } else {
            PhoneAuthProvider.getInstance().verifyPhoneNumber(
                    number, 30, TimeUnit.SECONDS, (Activity) context, callbacks);
        }
    }
    public void showOtpBottomSheet() {
        // Each call inflates a new dialog and starts a new countdown.
        dialogView = ((Activity)context).getLayoutInflater().inflate(R.layout.layout_dialog_otp, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setView(dialogView);

        AlertDialog alertDialog = dialogBuilder.create();
        Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        // The dialog is shown only while the activity is alive, but its views are wired up either
        // way.
        if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
            alertDialog.show();
        }
        // The click listener is attached before the fields are looked up, which works because it
        // reads them only when clicked.
        MaterialButton btnContinue = dialogView.findViewById(R.id.verify);
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String digit1 = etotp1.getText().toString();
                String digit2 = etotp2.getText().toString();
                String digit3 = etotp3.getText().toString();
                String digit4 = etotp4.getText().toString();
                String digit5 = etotp5.getText().toString();
                String digit6 = etotp6.getText().toString();
                String code = digit1+digit2+digit3+digit4+digit5+digit6;
                // Only the total length is checked: six one-character boxes such as 1,2,3,4,5,6
                // give "123456" and pass.
                if(code.length()==6) {
                    PhoneAuthCredential credential = PhoneAuthProvider.getCredential(mVerificationId, code);
                    verificationListener.OnComplete(credential);
                }else{
                    Toast.makeText(context, "Enter code properly", Toast.LENGTH_LONG).show();
                }
                alertDialog.dismiss();
            }
        });
        etotp1 = dialogView.findViewById(R.id.otp1);
        etotp2 = dialogView.findViewById(R.id.otp2);
        etotp3 = dialogView.findViewById(R.id.otp3);
        etotp4 = dialogView.findViewById(R.id.otp4);
        etotp5 = dialogView.findViewById(R.id.otp5);
        etotp6 = dialogView.findViewById(R.id.otp6);
        // Box 1 has no previous field and box 6 has no next one, so typing walks focus forward
        // through the chain and clearing walks it back.
        etotp1.addTextChangedListener(new CustomTextWatcher(etotp2,etotp1,null));
        etotp2.addTextChangedListener(new CustomTextWatcher(etotp3,etotp2,etotp1));
        etotp3.addTextChangedListener(new CustomTextWatcher(etotp4,etotp3,etotp2));
        etotp4.addTextChangedListener(new CustomTextWatcher(etotp5,etotp4,etotp3));
        etotp5.addTextChangedListener(new CustomTextWatcher(etotp6,etotp5,etotp4));
        etotp6.addTextChangedListener(new CustomTextWatcher(null,etotp6,etotp5));
        btnResend = dialogView.findViewById(R.id.resend);
        btnResend.setEnabled(false);
        // Resending closes this dialog, and a new one opens when Firebase reports that the next
        // code was sent.
        btnResend.setOnClickListener(view -> {
            if(bottomSheetDialogVerification!=null){
                bottomSheetDialogVerification.dismiss();
            }
            alertDialog.dismiss();
            // Resends to the number given to the constructor, not the one last passed to sendOtp.
            sendOtp(number);
        });
        // The label shows whole seconds left, so with 15400 ms remaining, integer division gives
        // "Resend in 15s".
        new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnResend.setText("Resend in " + millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // The button is enabled only here, which keeps resends at least 30 seconds apart.
                btnResend.setEnabled(true);
                btnResend.setText("Resend");
            }
        }.start();
    }

    /**
     * Receives the credential from either automatic verification or the code typed into the
     * dialog.
     */
    public interface OnVerificationComplete {
        void OnComplete(PhoneAuthCredential phoneAuthCredential);
    }
}
