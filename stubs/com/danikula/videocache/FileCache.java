// Stand-in for AndroidVideoCache's FileCache: what is cached of one URL, read from its cache files.
package com.danikula.videocache;

import java.io.File;

public class FileCache {
    private final File completeFile;
    private final File tempFile;

    FileCache(File completeFile, File tempFile) {
        this.completeFile = completeFile;
        this.tempFile = tempFile;
    }

    /** Whether the URL's content is cached completely. */
    public boolean isCompleted() {
        return completeFile.exists();
    }

    /** How many bytes of the URL's content are cached. */
    public long available() throws ProxyCacheException {
        if (completeFile.exists()) {
            return completeFile.length();
        }
        return tempFile.exists() ? tempFile.length() : 0;
    }
}
