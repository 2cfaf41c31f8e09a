// Stand-in for ObjectBox's io.objectbox.Box (the JVM native library is x86-Linux only):
// keeps the objects of one entity class in memory.
package io.objectbox;

import io.objectbox.annotation.apihint.Internal;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

/** The stored objects of one entity class, by id. */
public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> entityInfo;
    private final Cursor<T> cursor;
    /** id → stored property values (indexed by Property.ordinal), in id order. */
    private final TreeMap<Long, Object[]> rows = new TreeMap<>();
    private long lastId;

    Box(BoxStore store, EntityInfo<T> entityInfo) {
        this.store = store;
        this.entityInfo = entityInfo;
        this.cursor = entityInfo.getCursorFactory().createCursor(this);
    }

    /** Puts the entity (a new one when its id is 0) and returns its id, which is also set on the entity. */
    public long put(T entity) {
        synchronized (rows) {
            return cursor.put(entity);
        }
    }

    /** The entity stored under id, or null. */
    public T get(long id) {
        synchronized (rows) {
            Object[] values = rows.get(id);
            return values == null ? null : cursor.read(values.clone());
        }
    }

    /** All stored entities, in id order. */
    public List<T> getAll() {
        return findRows(values -> true);
    }

    /** Removes the entity stored under the entity's id; false if none was. */
    public boolean remove(T entity) {
        long id = entityInfo.getIdGetter().getId(entity);
        synchronized (rows) {
            return rows.remove(id) != null;
        }
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    long storeRow(long id, int idOrdinal, Object[] values) {
        synchronized (rows) {
            if (id == 0) {
                id = ++lastId;
            } else if (id > lastId) {
                lastId = id;
            }
            Object[] copy = values.clone();
            copy[idOrdinal] = id;
            rows.put(id, copy);
            return id;
        }
    }

    /** The entities whose stored values match, in id order (used by Query). */
    @Internal
    public List<T> findRows(Predicate<Object[]> matcher) {
        synchronized (rows) {
            List<T> result = new ArrayList<>();
            for (Object[] values : rows.values()) {
                if (matcher.test(values)) {
                    result.add(cursor.read(values.clone()));
                }
            }
            return result;
        }
    }

    /** How many stored entities match (used by Query). */
    @Internal
    public long countRows(Predicate<Object[]> matcher) {
        synchronized (rows) {
            long count = 0;
            for (Object[] values : rows.values()) {
                if (matcher.test(values)) {
                    count++;
                }
            }
            return count;
        }
    }

    /** Removes the stored entities that match and returns how many (used by Query). */
    @Internal
    public long removeRows(Predicate<Object[]> matcher) {
        synchronized (rows) {
            long count = 0;
            for (Iterator<Map.Entry<Long, Object[]>> it = rows.entrySet().iterator(); it.hasNext(); ) {
                if (matcher.test(it.next().getValue())) {
                    it.remove();
                    count++;
                }
            }
            return count;
        }
    }
}
