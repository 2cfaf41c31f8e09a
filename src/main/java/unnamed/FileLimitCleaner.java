package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Cleans a cache folder: walks its files from the most recently used to the least and deletes each one
 * that {@link #shouldKeep} no longer keeps, given the size and count of the files kept before it.
 */
public abstract class FileLimitCleaner {

    /**
     * @param file      the file looked at
     * @param fileSize  total size of the files kept so far plus this one
     * @param fileCount number of the files kept so far plus this one
     */
    protected abstract boolean shouldKeep(File file, long fileSize, int fileCount);

    public void clean(File folder) {
        File[] files = folder == null ? null : folder.listFiles();
        if (files == null) {
            return;
        }
        List<File> sorted = new ArrayList<>(Arrays.asList(files));
        Collections.sort(sorted, new Comparator<File>() {
            @Override
            public int compare(File first, File second) {
                return Long.compare(second.lastModified(), first.lastModified());
            }
        });
        long totalSize = 0;
        int totalCount = 0;
        for (File file : sorted) {
            if (!file.isFile()) {
                continue;
            }
            long size = file.length();
            if (shouldKeep(file, totalSize + size, totalCount + 1)) {
                totalSize += size;
                totalCount++;
            } else {
                file.delete();
            }
        }
    }
}
