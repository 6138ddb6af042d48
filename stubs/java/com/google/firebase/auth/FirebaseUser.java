// Stand-in for Firebase Auth's FirebaseUser: an in-memory account. A phone number is linked by a
// credential whose code matches the one PhoneAuthProvider sent, and is refused when another user
// already holds it.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

public class FirebaseUser {
    private final String uid;
    String displayName;
    String email;
    Uri photoUrl;
    private String phoneNumber;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getProviderId() {
        return "firebase";
    }

    public Task<Void> updatePhoneNumber(PhoneAuthCredential credential) {
        String number = PhoneAuthProvider.verifiedNumber(credential);
        if (number == null) {
            return Tasks.forException(new FirebaseException("The SMS verification code is invalid."));
        }
        for (FirebaseUser other : FirebaseAuth.getInstance().users.values()) {
            if (other != this && number.equals(other.phoneNumber)) {
                return Tasks.forException(new FirebaseException("This credential is already associated with a different user account."));
            }
        }
        phoneNumber = number;
        // This task is already complete when returned, unlike Firebase, which completes only after
        // its server checks the code.
        return Tasks.forResult(null);
    }

    public Task<AuthResult> unlink(String provider) {
        if (PhoneAuthProvider.PROVIDER_ID.equals(provider) && phoneNumber != null) {
            phoneNumber = null;
            return Tasks.forResult(new AuthResult(this));
        }
        return Tasks.forException(new FirebaseException("User was not linked to an account with the given provider: " + provider));
    }
}
