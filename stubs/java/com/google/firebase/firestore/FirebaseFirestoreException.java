// Stand-in for the Cloud Firestore client's FirebaseFirestoreException. The in-memory store never
// fails a listener, so none is ever made.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

public class FirebaseFirestoreException extends FirebaseException {
    private FirebaseFirestoreException(String message) {
        super(message);
    }
}
