/*
 * Builds file paths for the app's cached, temporary, downloaded, picture and theme files by
 * joining AppStorage.getStorageDir() or the external pictures folder with decrypted folder names
 * and suffixes. Some builders create the target folder first with mkdirs or mkdir, while others
 * only return the string, so a caller writing to one of the latter needs the folder made
 * elsewhere. Many public methods are one-line aliases that forward to these builders. The object
 * also holds shared theme state: a concurrent theme list, the current theme, and the last theme
 * file path written to MmkvStore.
 */
package unnamed

import com.blankj.utilcode.util.PathUtils
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callshow.StringDecryptor
import java.io.File
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.concurrent.CopyOnWriteArrayList

object StoragePaths {
    init {
        // The decrypted values are discarded
        StringDecryptor.decrypt("")
        StringDecryptor.decrypt("")
        StringDecryptor.decrypt("")
        StringDecryptor.decrypt("")
        StringDecryptor.decrypt("")
        StringDecryptor.decrypt("")
    }

    val baseDir = StringDecryptor.decrypt("")
    /**
     * Key under which createThemeFilePath stores the most recently built theme file path.
     */
    private val 缓存Key = StringDecryptor.decrypt("")
    /**
     * Copy-on-write list: each add or remove copies the backing array and iterators work on a
     * snapshot, so one thread can iterate while another modifies it.
     */
    val themeList = CopyOnWriteArrayList<ThemeData>()
    /**
     * HALF_UP rounds a tie at the last kept digit away from zero, where DecimalFormat would
     * otherwise use HALF_EVEN; the pattern itself comes from a decrypted string.
     */
    val decimalFormat = DecimalFormat(StringDecryptor.decrypt("")).apply {
        roundingMode = RoundingMode.HALF_UP
    }

    /**
     * Creates the storage root and its subfolder if absent, but not the file itself. mkdirs on the
     * root builds any missing parents, which lets the single-level mkdir on the subfolder succeed.
     */
    fun getCacheFilePath(fileName: String): String {
        val rootPath: String = AppStorage.getStorageDir()
        val rootFile = File(rootPath)
        if (!rootFile.exists()) {
            rootFile.mkdirs()
        }
        val 缓存 = rootPath + File.separator + StringDecryptor.decrypt("")
        val 缓存文件 = File(缓存)
        if (!缓存文件.exists()) {
            缓存文件.mkdir()
        }
        return "" + 缓存 + File.separator + fileName
    }

    /**
     * Same shape as getCacheFilePath, but the root is made with mkdir, which creates only the last
     * path level, and neither creation result is checked.
     */
    fun getTempFilePath(fileName: String): String {
        val rootPath = AppStorage.getStorageDir()
        val rootFile = File(rootPath)
        if (!rootFile.exists()) {
            rootFile.mkdir()
        }
        val 缓存 = rootPath + File.separator + StringDecryptor.decrypt("")
        val 缓存文件 = File(缓存)
        if (!缓存文件.exists()) {
            缓存文件.mkdir()
        }
        return "" + 缓存 + File.separator + fileName
    }

    fun getPicturePath(fileName: String): String {
        val picturePath = PathUtils.getExternalPicturesPath() + File.separator + StringDecryptor.decrypt("")
        val pictureDir = File(picturePath)
        pictureDir.mkdirs()
        // The decrypted suffix is appended right after fileName, so callers pass fileName without
        // that suffix.
        return pictureDir.absolutePath + File.separator + fileName + StringDecryptor.decrypt("")
    }

    @JvmStatic
    fun getDownloadFilePath(fileName: String): String {
        return AppStorage.getStorageDir() + File.separator + StringDecryptor.decrypt("") + fileName + StringDecryptor.decrypt("")
    }

    /**
     * Creates nothing, so a caller must make this folder before writing into it.
     */
    @JvmStatic
    fun getDownloadDirPath(): String {
        return AppStorage.getStorageDir() + File.separator + StringDecryptor.decrypt("")
    }

    /**
     * Calls ensureRootDir first, so the root subfolder exists before the path is returned.
     */
    @JvmStatic
    fun getRootDownloadFilePath(fileName: String): String {
        return ensureRootDir() + File.separator + StringDecryptor.decrypt("") + fileName + StringDecryptor.decrypt("")
    }

    @JvmStatic
    fun getRootDownloadDirPath(): String {
        return ensureRootDir() + File.separator + StringDecryptor.decrypt("")
    }

    /**
     * Null until a caller assigns a theme; no method in this object reads or writes it.
     */
    var currentTheme: ThemeData? = null

    @JvmStatic
    fun buildFilePath(fileName: String): String {
        return AppStorage.getStorageDir() + File.separator + StringDecryptor.decrypt("") + fileName + StringDecryptor.decrypt("")
    }

    /**
     * Creates the base subfolder, with any missing parents, on every call and returns its path. It
     * is shared by createThemeFilePath, buildRootFilePath and buildBaseFilePath.
     */
    fun ensureBaseDir(): String {
        val baseDir = AppStorage.getStorageDir() + File.separator + StringDecryptor.decrypt("")
        File(baseDir).mkdirs()
        return baseDir
    }

    fun createThemeFilePath(fileName: String): String {
        val filePath = ensureBaseDir() + File.separator + fileName + StringDecryptor.decrypt("")
        // Side effect: each call overwrites the stored value, so MmkvStore keeps only the last
        // path built here.
        MmkvStore.putString(缓存Key, filePath)
        return filePath
    }

    fun ensureRootDir(): String {
        val private根目录 = AppStorage.getStorageDir() + File.separator + StringDecryptor.decrypt("")
        File(private根目录).mkdirs()
        return private根目录
    }

    fun buildRootFilePath(fileName: String): String {
        return "" + ensureBaseDir() + File.separator + StringDecryptor.decrypt("") + fileName + StringDecryptor.decrypt("")
    }

    @JvmStatic
    fun buildDirFilePath(fileName: String): String {
        // If the storage dir is relative, absolutePath resolves it against the process working
        // directory.
        val private目录 = File(AppStorage.getStorageDir() + File.separator + StringDecryptor.decrypt(""))
        private目录.mkdirs()
        return private目录.absolutePath + File.separator + fileName + StringDecryptor.decrypt("")
    }

    // The global video file sits in the cache root, where callers look for it after splitting
    @JvmStatic
    fun getDirPath(): String = getRootDownloadDirPath()

    /**
     * Forwards to getDownloadDirPath, so the folder is not created.
     */
    @JvmStatic
    fun getRootDirPath(): String = getDownloadDirPath()

    fun ensureDirExists(): String = ensureRootDir()

    fun buildBaseFilePath(fileName: String): String {
        return ensureBaseDir() + File.separator + fileName + StringDecryptor.decrypt("")
    }

    /**
     * Each alias from here on forwards unchanged, so it creates folders exactly when its target
     * does. getThemeFilePathByName also writes to MmkvStore.
     */
    fun getCacheBaseVideoPathByTheme(fileName: String): String = buildBaseFilePath(fileName)

    fun getCacheDownloadPathByTheme(fileName: String): String = getCacheFilePath(fileName)

    fun getVideoDownloadPath(fileName: String): String = getCacheFilePath(fileName)

    fun getTempOutputPath(fileName: String): String = getTempFilePath(fileName)

    fun getCurrentCacheFilePath(fileName: String): String = buildDirFilePath(fileName)

    fun getThemeFilePathByName(fileName: String): String = createThemeFilePath(fileName)

    fun buildSubDirFile(fileName: String): String = getRootDownloadFilePath(fileName)
}
