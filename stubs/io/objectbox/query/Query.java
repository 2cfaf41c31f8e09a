// Stand-in for ObjectBox's io.objectbox.query.Query (the JVM native library is x86-Linux only).
package io.objectbox.query;

import io.objectbox.Box;

import java.util.List;
import java.util.function.Predicate;

/** A built query over one box: finds, counts or removes the objects matching its conditions. */
public class Query<T> {
    private final Box<T> box;
    private final Predicate<Object[]> matcher;

    Query(Box<T> box, Predicate<Object[]> matcher) {
        this.box = box;
        this.matcher = matcher;
    }

    /** All matching objects, in id order. */
    public List<T> find() {
        return box.findRows(matcher);
    }

    /** The matching object with the lowest id, or null. */
    public T findFirst() {
        List<T> found = box.findRows(matcher);
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        return box.countRows(matcher);
    }

    /** Removes the matching objects and returns how many were removed. */
    public long remove() {
        return box.removeRows(matcher);
    }
}
