// Stand-in for ObjectBox's io.objectbox.query.QueryBuilder (the JVM native library is x86-Linux only).
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** Collects conditions on stored property values; all conditions must hold. */
public class QueryBuilder<T> {
    public enum StringOrder {
        CASE_INSENSITIVE,
        CASE_SENSITIVE
    }

    private final Box<T> box;
    private final List<Predicate<Object[]>> conditions = new ArrayList<>();

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    public QueryBuilder<T> equal(Property<T> property, boolean value) {
        conditions.add(values -> values[property.ordinal] instanceof Boolean
                && (Boolean) values[property.ordinal] == value);
        return this;
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        conditions.add(values -> values[property.ordinal] instanceof Number
                && ((Number) values[property.ordinal]).longValue() == value);
        return this;
    }

    public QueryBuilder<T> equal(Property<T> property, String value, StringOrder order) {
        conditions.add(values -> {
            Object stored = values[property.ordinal];
            if (!(stored instanceof String) || value == null) {
                return false;
            }
            return order == StringOrder.CASE_INSENSITIVE
                    ? ((String) stored).equalsIgnoreCase(value)
                    : stored.equals(value);
        });
        return this;
    }

    /** Joins the conditions before and after with AND (which is also what two conditions in a row mean). */
    public QueryBuilder<T> and() {
        if (conditions.isEmpty()) {
            throw new IllegalStateException("No previous condition. Use operators like and() and or() only between two conditions.");
        }
        return this;
    }

    /**
     * build() turns the conditions into a Java predicate that the box tests against each stored
     * row's values. ObjectBox instead builds a native query.
     */
    public Query<T> build() {
        List<Predicate<Object[]>> all = new ArrayList<>(conditions);
        return new Query<>(box, values -> {
            for (Predicate<Object[]> condition : all) {
                if (!condition.test(values)) {
                    return false;
                }
            }
            return true;
        });
    }
}
