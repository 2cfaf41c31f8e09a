// Stand-in for the ZX device-id SDK's StreamUtils: closes a stream, ignoring a failure to close.
package com.zx.network;

import java.io.Closeable;

public final class StreamUtils {
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
