// Stand-in for the Firebase Realtime Database client: one tree of nodes kept in memory for the life
// of the process (all of it reachable from the static instance, so a test can clear that field to
// start afresh). Value listeners are called on the main thread, as the real client calls them.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.BeanMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    /** The whole tree: nested maps keyed by child name, with plain values at the leaves; null when empty. */
    private Object root;
    private final List<Registration> registrations = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null)
            instance = new FirebaseDatabase();
        return instance;
    }

    /** "/" (or "") is the root; other paths are names separated by "/". */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, split(path));
    }

    static List<String> split(String path) {
        List<String> names = new ArrayList<>();
        for (String name : path.split("/"))
            if (!name.isEmpty())
                names.add(name);
        return names;
    }

    /** A copy of the value at the path, or null when no node is there. */
    synchronized Object read(List<String> path) {
        Object node = root;
        for (String name : path)
            node = node instanceof Map ? ((Map<?, ?>) node).get(name) : null;
        return BeanMapper.toPlain(node);
    }

    /** Writes each value at its path (null removes the node), then tells the listeners whose data changed. */
    synchronized void write(Map<List<String>, Object> values) {
        for (Map.Entry<List<String>, Object> entry : values.entrySet())
            root = put(root, entry.getKey(), 0, clean(BeanMapper.toPlain(entry.getValue())));
        for (Registration registration : registrations)
            registration.deliverIfChanged();
    }

    synchronized void listen(List<String> path, ValueEventListener listener, boolean once) {
        Registration registration = new Registration(path, listener);
        if (!once)
            registrations.add(registration);
        registration.deliver(read(path));
    }

    synchronized void unlisten(List<String> path, ValueEventListener listener) {
        registrations.removeIf(registration -> registration.path.equals(path) && registration.listener == listener);
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, List<String> path, int depth, Object value) {
        if (depth == path.size())
            return value;
        Map<String, Object> children = node instanceof Map ? (Map<String, Object>) node : new TreeMap<>();
        Object child = put(children.get(path.get(depth)), path, depth + 1, value);
        if (child == null)
            children.remove(path.get(depth));
        else
            children.put(path.get(depth), child);
        return children.isEmpty() ? null : children;
    }

    /** Nodes hold no nulls and no empty maps, as in the real database. */
    private static Object clean(Object value) {
        if (!(value instanceof Map))
            return value;
        Map<String, Object> children = new TreeMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            Object child = clean(entry.getValue());
            if (child != null)
                children.put(String.valueOf(entry.getKey()), child);
        }
        return children.isEmpty() ? null : children;
    }

    private final class Registration {
        final List<String> path;
        final ValueEventListener listener;
        Object last;

        Registration(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }

        void deliverIfChanged() {
            Object now = read(path);
            if (!Objects.equals(now, last))
                deliver(now);
        }

        void deliver(Object value) {
            last = value;
            mainHandler.post(() -> listener.onDataChange(new DataSnapshot(value)));
        }
    }
}
