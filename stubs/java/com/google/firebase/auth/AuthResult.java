// Stand-in for Firebase Auth's AuthResult: the outcome of a sign-in or unlink, holding the user.
package com.google.firebase.auth;

public class AuthResult {
    final FirebaseUser user;

    AuthResult(FirebaseUser user) {
        this.user = user;
    }
}
