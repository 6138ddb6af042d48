// Stand-in for Cloud Functions for Firebase's client: the app only obtains the instance.
package com.google.firebase.functions;

public class FirebaseFunctions {
    private static FirebaseFunctions sInstance;

    public static synchronized FirebaseFunctions getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseFunctions();
        }
        return sInstance;
    }
}
