// Stand-in for Firebase Authentication's client: users live in memory, keyed by uid. Signing in
// with a Google credential reads the ID token's JWT payload (sub, email, name, picture); the
// signature is not checked, since Google's keys cannot be fetched here.
package com.google.firebase.auth;

import android.net.Uri;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FirebaseAuth {
    private static FirebaseAuth sInstance;

    final Map<String, FirebaseUser> users = new HashMap<>();
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseAuth();
        }
        return sInstance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        JSONObject claims;
        try {
            String[] parts = credential.idToken.split("\\.", -1);
            if (parts.length != 3) {
                throw new IllegalArgumentException("not a JWT");
            }
            byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            claims = new JSONObject(new String(payload, StandardCharsets.UTF_8));
            if (claims.optString("sub").isEmpty()) {
                throw new IllegalArgumentException("no sub claim");
            }
        } catch (Exception e) {
            return Tasks.forException(new FirebaseException("The supplied auth credential is malformed: " + e.getMessage()));
        }
        String uid = claims.optString("sub");
        FirebaseUser user = users.get(uid);
        if (user == null) {
            user = new FirebaseUser(uid);
            users.put(uid, user);
        }
        user.email = claims.optString("email", null);
        user.displayName = claims.optString("name", null);
        String picture = claims.optString("picture", null);
        user.photoUrl = picture == null ? null : Uri.parse(picture);
        currentUser = user;
        // The task is already complete when returned, unlike Firebase, whose sign-in finishes
        // later after a network call.
        return Tasks.forResult(new AuthResult(user));
    }
}
