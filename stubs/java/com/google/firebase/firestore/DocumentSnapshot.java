// Stand-in for the Cloud Firestore client's DocumentSnapshot: a copy of one document (or of its
// absence) from the in-memory FirebaseFirestore.
package com.google.firebase.firestore;

import androidx.annotation.Nullable;

import com.google.firebase.BeanMapper;

import java.util.Map;
import java.util.Objects;

public class DocumentSnapshot {
    private final String id;
    /** Null when the document does not exist. */
    private final Map<String, Object> fields;

    DocumentSnapshot(String id, Map<String, Object> fields) {
        this.id = id;
        this.fields = fields;
    }

    public String getId() {
        return id;
    }

    /** The document rebuilt as the given bean; null when the document does not exist. */
    @Nullable
    public <T> T toObject(Class<T> valueType) {
        return BeanMapper.toBean(fields, valueType);
    }

    boolean has(String field) {
        return fields != null && fields.containsKey(field);
    }

    Object field(String field) {
        return fields.get(field);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DocumentSnapshot && id.equals(((DocumentSnapshot) other).id)
                && Objects.equals(fields, ((DocumentSnapshot) other).fields);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, fields);
    }
}
