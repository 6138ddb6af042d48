// Stand-in for the Firebase Realtime Database client's DatabaseReference: a path into the in-memory
// tree of FirebaseDatabase. Writes complete at once; their Tasks call back on the main thread.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, concat(FirebaseDatabase.split(pathString)));
    }

    /** Accepted; everything here is local already. */
    public void keepSynced(boolean keepSynced) {
    }

    /** Replaces the node with the value; a bean is stored as its properties. */
    public Task<Void> setValue(Object value) {
        database.write(Collections.singletonMap(path, value));
        return Tasks.forResult(null);
    }

    /** Sets each given child (keys may be paths) and leaves the other children as they are. */
    public Task<Void> updateChildren(Map<String, Object> update) {
        Map<List<String>, Object> values = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : update.entrySet())
            values.put(concat(FirebaseDatabase.split(entry.getKey())), entry.getValue());
        database.write(values);
        return Tasks.forResult(null);
    }

    /** Called at once with the current value and again after every change under this node. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.listen(path, listener, true);
    }

    /** Stops the listener's calls for this node. */
    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(path, listener);
    }

    private List<String> concat(List<String> names) {
        List<String> result = new ArrayList<>(path);
        result.addAll(names);
        return result;
    }
}
