// Stand-in for AndroidVideoCache's ProxyCacheException (com.danikula.videocache).
package com.danikula.videocache;

/**
 * A checked exception carrying a message and, optionally, a cause.
 */
public class ProxyCacheException extends Exception {

    public ProxyCacheException(String message) {
        super(message);
    }

    public ProxyCacheException(String message, Throwable cause) {
        super(message, cause);
    }
}
