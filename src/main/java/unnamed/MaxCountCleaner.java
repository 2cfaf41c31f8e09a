package unnamed;

import java.io.File;

/**
 * The cleaner that keeps files only while their count does not exceed the specified max count.
 */
public class MaxCountCleaner extends FileLimitCleaner {

    private final int maxCount;

    /**
     * @param maxCount maximum count of files
     */
    public MaxCountCleaner(int maxCount) {
        if (maxCount <= 0) {
            throw new IllegalArgumentException("Max count must be positive number!");
        }
        this.maxCount = maxCount;
    }

    @Override
    protected boolean shouldKeep(File file, long fileSize, int fileCount) {
        return fileCount <= maxCount;
    }
}
