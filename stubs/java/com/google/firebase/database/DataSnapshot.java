// Stand-in for the Firebase Realtime Database client's DataSnapshot: a copy of one node's value.
package com.google.firebase.database;

import com.google.firebase.BeanMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** The node rebuilt as the given type (a bean from its properties); null when the node is absent. */
    public <T> T getValue(Class<T> valueType) {
        return BeanMapper.toBean(value, valueType);
    }

    /** The child nodes in key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map)
            for (Object child : ((Map<?, ?>) value).values())
                children.add(new DataSnapshot(child));
        return children;
    }
}
