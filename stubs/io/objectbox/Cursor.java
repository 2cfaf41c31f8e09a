// Stand-in for ObjectBox's io.objectbox.Cursor (the JVM native library is x86-Linux only).
package io.objectbox;

/**
 * Moves one entity class's objects in and out of its {@link Box}. A generated subclass per entity
 * (the app's XxxCursor) lays an object out as an array of its stored property values, indexed by
 * {@link Property#ordinal}, and makes a new object from such an array.
 */
public abstract class Cursor<T> {
    protected final Box<T> box;
    protected final EntityInfo<T> entityInfo;

    protected Cursor(Box<T> box, EntityInfo<T> entityInfo) {
        this.box = box;
        this.entityInfo = entityInfo;
    }

    /** The id of the entity; 0 if it was never put. */
    public abstract long getId(T entity);

    /** Stores the entity (new if its id is 0), sets its assigned id and returns it. */
    public abstract long put(T entity);

    /** Makes a new entity object from stored property values. */
    protected abstract T read(Object[] values);

    /** Stores the values under id, or under a newly assigned id when id is 0; returns the id. */
    protected long collect(long id, Object[] values) {
        return box.storeRow(id, entityInfo.getIdProperty().ordinal, values);
    }
}
