// Stand-in for ObjectBox's io.objectbox.internal.IdGetter (the JVM native library is x86-Linux only).
package io.objectbox.internal;

/** Reads the id of an entity. */
public interface IdGetter<T> {
    long getId(T object);
}
