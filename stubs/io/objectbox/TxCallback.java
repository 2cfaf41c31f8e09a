// Stand-in for ObjectBox's io.objectbox.TxCallback (the JVM native library is x86-Linux only).
package io.objectbox;

/** Told when an asynchronous transaction has finished, with its result or its error. */
public interface TxCallback<T> {
    void txFinished(T result, Throwable error);
}
