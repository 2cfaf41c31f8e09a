// Stand-in for ObjectBox's Kotlin extensions (io.objectbox.kotlin; the JVM native library is x86-Linux only).
package io.objectbox.kotlin

import io.objectbox.Box
import io.objectbox.query.Query
import io.objectbox.query.QueryBuilder

/** Builds a query on this box with the conditions set in [block]. */
inline fun <T> Box<T>.query(block: QueryBuilder<T>.() -> Unit): Query<T> {
    val builder = query()
    block(builder)
    return builder.build()
}
