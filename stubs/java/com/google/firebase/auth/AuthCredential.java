// Stand-in for Firebase Auth's AuthCredential: here only the Google ID token made by
// GoogleAuthProvider.getCredential, which FirebaseAuth.signInWithCredential reads.
package com.google.firebase.auth;

public class AuthCredential {
    final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }
}
