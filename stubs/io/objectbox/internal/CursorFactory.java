// Stand-in for ObjectBox's io.objectbox.internal.CursorFactory (the JVM native library is x86-Linux only).
package io.objectbox.internal;

import io.objectbox.Box;
import io.objectbox.Cursor;

/** Creates the cursor that moves an entity's properties in and out of its box. */
public interface CursorFactory<T> {
    Cursor<T> createCursor(Box<T> box);
}
