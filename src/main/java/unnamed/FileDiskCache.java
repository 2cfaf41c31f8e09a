/*
 * Adds nothing to UnlimitedDiskCache: images go to cacheDir, with reserveCacheDir as the other
 * directory, under names from fileNameGenerator.
 */
package unnamed;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

import java.io.File;

/**
 * 图片的磁盘缓存（不限大小）。
 */
public class FileDiskCache extends UnlimitedDiskCache {

    public FileDiskCache(File cacheDir, File reserveCacheDir, FileNameGenerator fileNameGenerator) {
        super(cacheDir, reserveCacheDir, fileNameGenerator);
    }
}
