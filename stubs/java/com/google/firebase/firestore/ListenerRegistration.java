// Stand-in for Cloud Firestore's ListenerRegistration: what addSnapshotListener returns; remove()
// stops the listener's calls.
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
