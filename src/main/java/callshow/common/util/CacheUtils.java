/*
 * Measures and clears the app's cache directories. getDirSize adds up file lengths recursively;
 * clearCache always deletes the internal cache directory and deletes the external one only when
 * the external storage state equals a decrypted constant, both through the recursive deleteDir.
 */
package callshow.common.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import com.eltaria.callshow.StringDecryptor;

public class CacheUtils {


    /**
     * 获取文件夹大小
     */
    public static long getDirSize(File dir) {
        long len = 0;
        try {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    // Subdirectories recurse, so nested file sizes count toward the total, while a
                    // directory whose listing is null adds zero.
                    len += file.isDirectory() ? getDirSize(file) : file.length();
                }
            }
        } catch (Exception e) {
            // An exception ends the walk early, and the total gathered so far is still returned.
            e.printStackTrace();
        }
        return len;
    }

    /**
     * 清除缓存
     */
    public static void clearCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(StringDecryptor.decrypt(""))) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * 删除指定文件夹
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    // Stops at the first child that cannot be deleted, so the remaining children
                    // and the parent stay in place.
                    if (!deleteDir(new File(dir, child))) {
                        return false;
                    }
                }
            }
        }
        if (dir == null) {
            return false;
        }
        // By this point a directory's children are gone, so this removes the emptied directory or
        // a plain file.
        return dir.delete();
    }
}
