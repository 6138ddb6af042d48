/*
 * Exercises Google sign-in: a crafted ID token is handed to the login screen as the account
 * chooser's result. The checks then cover the Firebase user, the user record read back through
 * getCurrentUser, and the screen the login screen starts as it finishes. PhoneVerificationTest
 * reuses the static helpers here to read the stored user and the route and to give an account a
 * phone number.
 */
package com.evrovex.catapult.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.evrovex.catapult.Database.Model.User;
import com.evrovex.catapult.R;
import com.evrovex.catapult.TestSupport;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

/** The Google account's token signs in, the user record is written, the user is routed. */
public class LoginTest extends TestSupport {

    /**
     * Builds an unsigned three-part token: a fixed header segment, the claims as URL-safe Base64
     * with no padding or line breaks, and a literal signature. The claims always carry sub as UID,
     * a name and an email; extraClaims is pasted in before the closing brace, so it must start
     * with a comma, and an empty string leaves the picture claim out.
     */
    static String jwt(String extraClaims) {
        String payload = "{\"sub\":\"" + UID + "\",\"name\":\"Asha Rao\",\"email\":\"asha@example.com\"" + extraClaims + "}";
        return "e30." + Base64.encodeToString(payload.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP) + ".sig";
    }

    /** Taps Google sign-in and hands back what the account chooser returns for this token (null: cancelled). */
    private static LoginActivity chooseAccount(String idToken) {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.googleSignin);
        // The chooser's intent comes from the started-for-result record so the result is sent back
        // to that very request.
        Intent chooser = shadowOf(login).getNextStartedActivityForResult().intent;
        Intent result = new Intent();
        if (idToken == null) {
            result.putExtra("googleSignInStatus", new Status(12501));
        } else {
            result.putExtra("googleSignInStatus", Status.RESULT_SUCCESS).putExtra("googleSignInAccount", GoogleSignInAccount.zaa(
                    "g-1", idToken, "asha@example.com", "Asha Rao", null, null, null, 0L, "g-1", new HashSet<>()));
        }
        // The result code follows the token: cancelled with a non-success status for null, OK with
        // the built account otherwise.
        shadowOf(login).receiveResult(chooser, idToken == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
        idle();
        return login;
    }

    /**
     * Reads the signed-in user's record; the one-slot array and idle() let the asynchronous
     * callback land before the value is returned.
     */
    static User storedUser() {
        User[] out = new User[1];
        data().getCurrentUser(false, user -> out[0] = user);
        idle();
        return out[0];
    }

    /**
     * Asserts the screen is closing and returns the next screen's short class name with .Activity.
     * removed, so .Activity.DashboardActivity comes back as DashboardActivity.
     */
    static String routedTo(Activity activity) {
        assertTrue(activity.isFinishing());
        return nextStarted(activity).getComponent().getShortClassName().replace(".Activity.", "");
    }

    @Test
    public void googleAccountSignsInWritesTheUserAndAsksForThePhone() {
        String token = jwt(",\"picture\":\"https://photos.example/a/asha.png\"");
        LoginActivity login = chooseAccount(token);
        assertEquals(UID, FirebaseAuth.getInstance().getCurrentUser().getUid());
        User user = storedUser();
        assertEquals(UID, user.getUid());
        assertEquals("Asha Rao", user.getName());
        assertEquals("asha@example.com", user.getEmail());
        // Only the path of the picture URL is stored, and google_id holds the whole token.
        assertEquals("/a/asha.png", user.getPic());
        assertEquals(token, user.getGoogle_id());
        assertTrue(user.isIs_verified());
        assertNull(user.getMobile());
        assertEquals("PhoneVerificationActivity", routedTo(login));
    }

    /** Gives this Firebase account a verified phone number, as an earlier sign-in would have, then signs out. */
    static void accountWithPhone(String uid, String number) {
        signIn(uid, "Asha Rao", "asha@example.com");
        String[] id = new String[1];
        // A null activity is passed; only the verification id from onCodeSent is needed, and
        // idle() lets that callback run before the credential is built from the last code sent.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(number, 30, TimeUnit.SECONDS, null,
                new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                    @Override
                    public void onVerificationCompleted(PhoneAuthCredential c) {
                    }

                    @Override
                    public void onVerificationFailed(FirebaseException e) {
                    }

                    @Override
                    public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken t) {
                        id[0] = verificationId;
                    }
                });
        idle();
        FirebaseAuth.getInstance().getCurrentUser().updatePhoneNumber(PhoneAuthProvider.getCredential(id[0], PhoneAuthProvider.lastSentCode()));
        // Signing out keeps the number on the account while the next sign-in starts with no user.
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void anAccountWithAPhoneGoesToProfileCreationOrTheDashboard() {
        accountWithPhone(UID, "+919876543210");
        String token = jwt(",\"picture\":\"https://photos.example/p.png\"");
        assertEquals("CreateProfileActivity", routedTo(chooseAccount(token)));
        assertEquals("+919876543210", storedUser().getMobile());
        // A repeat sign-in routes the same way; only once a profile exists does the account reach
        // the dashboard.
        assertEquals("CreateProfileActivity", routedTo(chooseAccount(token)));
        signInWithProfile();
        assertEquals("DashboardActivity", routedTo(chooseAccount(token)));
    }

    @Test
    public void anAccountWithoutAPhotoSignsIn() {
        assertEquals("PhoneVerificationActivity", routedTo(chooseAccount(jwt(""))));
        assertNull(storedUser().getPic());
    }

    @Test
    public void aCancelledChooserOrARefusedTokenLeavesTheUserOnLogin() {
        LoginActivity cancelled = chooseAccount(null);
        assertFalse(cancelled.isFinishing());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        // A string that is not a three-part token is refused: no Firebase user is set and the
        // login screen stays up with a failure toast.
        LoginActivity refused = chooseAccount("not-a-token");
        assertFalse(refused.isFinishing());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals("SignIn Failed Please try again!!", ShadowToast.getTextOfLatestToast());
    }
}
