/*
 * Verifies a phone number by SMS code: a number typed without the +91 prefix is sent a code, the
 * code goes into a six-box dialog, and the outcome is checked on the Firebase user, the stored
 * record and the next screen. Another path installs a package under the Truecaller name so its
 * button shows, then returns a shared profile as an activity result.
 */
package com.evrovex.catapult.Activity;

import static com.evrovex.catapult.Activity.LoginTest.accountWithPhone;
import static com.evrovex.catapult.Activity.LoginTest.routedTo;
import static com.evrovex.catapult.Activity.LoginTest.storedUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.evrovex.catapult.R;
import com.evrovex.catapult.TestSupport;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthProvider;
import com.truecaller.android.sdk.TruecallerSDK;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Phone verification by SMS code or a shared Truecaller profile, and sign-out. */
public class PhoneVerificationTest extends TestSupport {

    /**
     * The six one-digit boxes of the code dialog, in the order a code's characters fill them.
     */
    private static final int[] OTP = {R.id.otp1, R.id.otp2, R.id.otp3, R.id.otp4, R.id.otp5, R.id.otp6};

    /**
     * Signs in with a profile that has no mobile and no created profile, then opens the
     * verification screen.
     */
    private static PhoneVerificationActivity screen() {
        signInWithProfile("mobile", null, "profileCreated", false);
        return launch(PhoneVerificationActivity.class);
    }

    private static void askCode(PhoneVerificationActivity a, String number) {
        ((TextInputLayout) a.findViewById(R.id.phone)).getEditText().setText(number);
        click(a, R.id.btnNext);
    }

    /**
     * Types one character per box into the newest alert dialog and presses verify; a code shorter
     * than six leaves the later boxes empty.
     */
    private static void enterCode(String code) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        for (int i = 0; i < code.length(); i++) {
            ((TextView) dialog.findViewById(OTP[i])).setText(code.substring(i, i + 1));
        }
        dialog.findViewById(R.id.verify).performClick();
        idle();
    }

    @Test
    public void smsCodeRefusesAWrongCodeThenStoresTheNumberAndOptIn() {
        PhoneVerificationActivity a = screen();
        // Toggling the SMS switch before asking for the code is what leaves sms_permission false
        // on the saved record.
        click(a, R.id.sms_switch);
        askCode(a, "9876543210");
        String code = PhoneAuthProvider.lastSentCode();
        // Swapping the first digit between 1 and 2 gives a code that differs from the sent one in
        // exactly one place.
        enterCode((code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
        assertEquals("The SMS verification code is invalid.", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertNull(storedUser().getMobile());

        askCode(a, "9876543210");
        enterCode(PhoneAuthProvider.lastSentCode());
        // The Firebase user gets the number with +91 prepended, while the record keeps the ten
        // digits as typed.
        assertEquals("+919876543210", FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber());
        assertEquals("9876543210", storedUser().getMobile());
        assertFalse(storedUser().isSms_permission());
        assertEquals("CreateProfileActivity", routedTo(a));
    }

    @Test
    public void aSharedTruecallerProfileStoresItsLastTenDigits() {
        PackageInfo truecaller = new PackageInfo();
        // The installed package is what makes the Truecaller button show; without it the button is
        // gone, as the sign-out test checks.
        truecaller.packageName = TruecallerSDK.TRUECALLER_PACKAGE;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(truecaller);
        PhoneVerificationActivity a = screen();
        assertEquals(View.VISIBLE, a.findViewById(R.id.truecaller).getVisibility());
        click(a, R.id.truecaller);
        Intent share = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(TruecallerSDK.ACTION_SHARE_PROFILE, share.getAction());
        // The shared number +919812345678 is stored as its last ten digits, 9812345678, with
        // sms_permission set.
        shadowOf(a).receiveResult(share, Activity.RESULT_OK, new Intent().putExtra(TruecallerSDK.EXTRA_PHONE_NUMBER, "+919812345678"));
        idle();
        assertEquals("9812345678", storedUser().getMobile());
        assertTrue(storedUser().isSms_permission());
        assertEquals("DashboardActivity", routedTo(a));

        // A second screen in the same test still sees the installed package; a cancelled share
        // raises a toast and the screen stays open.
        PhoneVerificationActivity failed = screen();
        click(failed, R.id.truecaller);
        shadowOf(failed).receiveResult(shadowOf(failed).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals("True Caller verification failed. Try otp verification", ShadowToast.getTextOfLatestToast());
        assertFalse(failed.isFinishing());
    }

    @Test
    public void signOutLeavesTheScreen() {
        PhoneVerificationActivity a = screen();
        assertEquals(View.GONE, a.findViewById(R.id.truecaller).getVisibility());
        click(a, R.id.logout);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(a.isFinishing());
    }

    @Test
    public void malformedNumbersSendNoCode() {
        PhoneVerificationActivity a = screen();
        // Five digits fail the screen's own check, which puts an error on the field and opens no
        // code dialog.
        askCode(a, "98765");
        assertEquals("Enter valid number", ((TextInputLayout) a.findViewById(R.id.phone)).getError().toString());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Ten characters with a hyphen pass the local check and clear the error, but Firebase
        // rejects +9198765-4321 and the latest dialog is not left showing.
        askCode(a, "98765-4321");
        assertNull(((TextInputLayout) a.findViewById(R.id.phone)).getError());
        assertEquals("The format of the phone number provided is incorrect: +9198765-4321", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aShortCodeIsRefusedAndAResentCodeVerifies() {
        PhoneVerificationActivity a = screen();
        askCode(a, "9876543210");
        // Three digits fill only three boxes, so the code is refused and the account gets no phone
        // number.
        enterCode("123");
        assertEquals("Enter code properly", ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber());

        askCode(a, "9876543210");
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        View resend = first.findViewById(R.id.resend);
        assertFalse(resend.isEnabled());
        // Resend stays disabled until 30 seconds of scheduler time pass; pressing it then closes
        // the first dialog and opens a new one whose freshly sent code verifies.
        idleFor(30000);
        assertTrue(resend.isEnabled());
        resend.performClick();
        idle();
        assertFalse(first.isShowing());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != first);
        enterCode(PhoneAuthProvider.lastSentCode());
        assertEquals("9876543210", storedUser().getMobile());
        assertTrue(a.isFinishing());
    }

    @Test
    public void aNumberHeldByAnotherAccountIsRefusedAndAProfileGoesToTheDashboard() {
        // Another account, uid-ravi, already holds +919876543210, so verifying that number here is
        // refused and nothing is stored.
        accountWithPhone("uid-ravi", "+919876543210");
        PhoneVerificationActivity a = screen();
        askCode(a, "9876543210");
        enterCode(PhoneAuthProvider.lastSentCode());
        assertEquals("Please use different phone number.", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertNull(storedUser().getMobile());

        askCode(a, "9876500000");
        // Re-storing the profile with only mobile null, before the code is entered, is what sends
        // this success to the dashboard instead of profile creation.
        signInWithProfile("mobile", null);
        enterCode(PhoneAuthProvider.lastSentCode());
        assertEquals("DashboardActivity", routedTo(a));
    }
}
