// Stand-in for ObjectBox's io.objectbox.annotation.apihint.Internal (the JVM native library is x86-Linux only).
package io.objectbox.annotation.apihint;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks an element meant for ObjectBox's own (generated) code. */
@Retention(RetentionPolicy.CLASS)
public @interface Internal {
}
