/*
 * Only a static helper. createDirPath passes straight to utilcode's FileUtils.createOrExistsDir.
 */
package unnamed;

import com.blankj.utilcode.util.FileUtils;

/**
 * 文件工具。
 */
public final class FileUtil {

    private FileUtil() {
    }

    /**
     * 目录不存在时创建（含上级目录）。
     *
     * @return 目录存在或已创建
     */
    public static boolean createDirPath(String dirPath) {
        return FileUtils.createOrExistsDir(dirPath);
    }
}
