// Stand-in for the Cloud Firestore client: documents (collections, documents and sub-collections)
// kept in memory for the life of the process, all reachable from the static instance so a test can
// clear that field to start afresh. Snapshot listeners are called on the main thread, at once and
// again whenever what they cover changes, as the real client calls them.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.BeanMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Supplier;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    /** Each document's fields by its full path ("collection/id/sub-collection/id"). */
    private final Map<String, Map<String, Object>> documents = new TreeMap<>();
    private final List<Registration<?>> registrations = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private FirebaseFirestore() {
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null)
            instance = new FirebaseFirestore();
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    /** Replaces the document's fields, or removes the document when fields is null. */
    @SuppressWarnings("unchecked")
    synchronized void write(String path, Object fields) {
        if (fields == null)
            documents.remove(path);
        else
            documents.put(path, (Map<String, Object>) BeanMapper.toPlain(fields));
        for (Registration<?> registration : registrations)
            registration.deliverIfChanged();
    }

    synchronized DocumentSnapshot read(String path) {
        return new DocumentSnapshot(path.substring(path.lastIndexOf('/') + 1), copy(documents.get(path)));
    }

    /** The documents directly in the collection, in id order. */
    synchronized List<DocumentSnapshot> documentsIn(String collectionPath) {
        List<DocumentSnapshot> result = new ArrayList<>();
        String prefix = collectionPath + "/";
        for (Map.Entry<String, Map<String, Object>> entry : documents.entrySet()) {
            String id = entry.getKey().startsWith(prefix) ? entry.getKey().substring(prefix.length()) : "/";
            if (!id.contains("/"))
                result.add(new DocumentSnapshot(id, copy(entry.getValue())));
        }
        return result;
    }

    synchronized <S> ListenerRegistration listen(Supplier<S> snapshot, EventListener<S> listener) {
        Registration<S> registration = new Registration<>(snapshot, listener);
        registrations.add(registration);
        registration.deliver(snapshot.get());
        return registration;
    }

    private synchronized boolean isRegistered(Registration<?> registration) {
        return registrations.contains(registration);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> copy(Map<String, Object> fields) {
        return (Map<String, Object>) BeanMapper.toPlain(fields);
    }

    private final class Registration<S> implements ListenerRegistration {
        final Supplier<S> snapshot;
        final EventListener<S> listener;
        S last;

        Registration(Supplier<S> snapshot, EventListener<S> listener) {
            this.snapshot = snapshot;
            this.listener = listener;
        }

        void deliverIfChanged() {
            S now = snapshot.get();
            if (!now.equals(last))
                deliver(now);
        }

        void deliver(S now) {
            last = now;
            mainHandler.post(() -> {
                if (isRegistered(this))
                    listener.onEvent(now, null);
            });
        }

        @Override
        public void remove() {
            synchronized (FirebaseFirestore.this) {
                registrations.remove(this);
            }
        }
    }
}
