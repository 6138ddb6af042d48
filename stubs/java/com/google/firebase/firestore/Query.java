// Stand-in for the Cloud Firestore client's Query: filters and orders the documents of one
// collection of the in-memory FirebaseFirestore. Values compare as Firestore compares them: numbers
// by value, text and Timestamps by their order, and values of different kinds never match a filter.
package com.google.firebase.firestore;

import com.google.firebase.BeanMapper;
import com.google.firebase.Timestamp;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class Query {
    public enum Direction {
        ASCENDING, DESCENDING
    }

    final FirebaseFirestore firestore;
    final String path;
    private final List<Predicate<DocumentSnapshot>> filters;
    private final List<Comparator<DocumentSnapshot>> orders;
    /** Ties are broken by document id, in the direction of the last orderBy. */
    private final Direction lastDirection;

    Query(FirebaseFirestore firestore, String path) {
        this(firestore, path, new ArrayList<>(), new ArrayList<>(), Direction.ASCENDING);
    }

    private Query(FirebaseFirestore firestore, String path, List<Predicate<DocumentSnapshot>> filters,
                  List<Comparator<DocumentSnapshot>> orders, Direction lastDirection) {
        this.firestore = firestore;
        this.path = path;
        this.filters = filters;
        this.orders = orders;
        this.lastDirection = lastDirection;
    }

    public Query whereEqualTo(String field, Object value) {
        Object wanted = BeanMapper.toPlain(value);
        return with(doc -> doc.has(field) && compare(doc.field(field), wanted) == 0, null, lastDirection);
    }

    public Query whereLessThan(String field, Object value) {
        Object bound = BeanMapper.toPlain(value);
        return with(doc -> doc.has(field) && rank(doc.field(field)) == rank(bound)
                && compare(doc.field(field), bound) < 0, null, lastDirection);
    }

    /** Documents without the field are left out, as in Firestore. */
    public Query orderBy(String field, Direction direction) {
        Comparator<DocumentSnapshot> order = (a, b) -> compare(a.field(field), b.field(field));
        return with(doc -> doc.has(field), direction == Direction.DESCENDING ? order.reversed() : order, direction);
    }

    /** Called at once with the current results and again whenever they change. */
    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return firestore.listen(this::get, listener);
    }

    private Query with(Predicate<DocumentSnapshot> filter, Comparator<DocumentSnapshot> order, Direction direction) {
        List<Predicate<DocumentSnapshot>> newFilters = new ArrayList<>(filters);
        newFilters.add(filter);
        List<Comparator<DocumentSnapshot>> newOrders = new ArrayList<>(orders);
        if (order != null)
            newOrders.add(order);
        return new Query(firestore, path, newFilters, newOrders, direction);
    }

    private QuerySnapshot get() {
        List<DocumentSnapshot> results = new ArrayList<>();
        for (DocumentSnapshot doc : firestore.documentsIn(path))
            if (filters.stream().allMatch(filter -> filter.test(doc)))
                results.add(doc);
        Comparator<DocumentSnapshot> byId = Comparator.comparing(DocumentSnapshot::getId);
        Comparator<DocumentSnapshot> order = lastDirection == Direction.DESCENDING ? byId.reversed() : byId;
        for (int i = orders.size() - 1; i >= 0; i--)
            order = orders.get(i).thenComparing(order);
        results.sort(order);
        return new QuerySnapshot(results);
    }

    /** Kinds of value in Firestore's order: null, booleans, numbers, Timestamps, text, the rest. */
    private static int rank(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return 1;
        if (value instanceof Number) return 2;
        if (value instanceof Timestamp) return 3;
        if (value instanceof String) return 4;
        return 5;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (rank(a) != rank(b))
            return Integer.compare(rank(a), rank(b));
        if (a instanceof Number)
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof Comparable)
            return ((Comparable) a).compareTo(b);
        // Maps and lists: only equality is told apart.
        return Objects.equals(a, b) ? 0 : 1;
    }
}
