// Stand-in for ObjectBox's io.objectbox.BoxStore (the JVM native library is x86-Linux only):
// the store keeps its boxes in memory for the life of the process.
package io.objectbox;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/** The store: one {@link Box} per entity class registered by the builder. */
public class BoxStore {
    private final Map<Class<?>, EntityInfo<?>> entityInfos = new HashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();

    BoxStore(BoxStoreBuilder builder) {
        for (EntityInfo<?> info : builder.entityInfoList) {
            entityInfos.put(info.getEntityClass(), info);
        }
    }

    /** The box of an entity class registered with the builder. */
    @SuppressWarnings("unchecked")
    public <T> Box<T> boxFor(Class<T> entityClass) {
        synchronized (boxes) {
            Box<T> box = (Box<T>) boxes.get(entityClass);
            if (box == null) {
                EntityInfo<T> info = (EntityInfo<T>) entityInfos.get(entityClass);
                if (info == null) {
                    throw new IllegalArgumentException(entityClass + " is not a known entity");
                }
                box = new Box<>(this, info);
                boxes.put(entityClass, box);
            }
            return box;
        }
    }

    /** Runs the runnable as one transaction: no other transaction of this store runs meanwhile. */
    public void runInTx(Runnable runnable) {
        synchronized (this) {
            runnable.run();
        }
    }

    /** Calls the callable as one transaction and returns its result. */
    public <R> R callInTx(Callable<R> callable) throws Exception {
        synchronized (this) {
            return callable.call();
        }
    }
}
