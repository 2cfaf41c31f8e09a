// Stand-in for ObjectBox's io.objectbox.annotation.Entity (the JVM native library is x86-Linux only).
package io.objectbox.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a class whose objects are kept in a {@link io.objectbox.Box}. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Entity {
}
