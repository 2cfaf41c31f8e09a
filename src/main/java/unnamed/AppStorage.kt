package unnamed

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import com.telravik.tool.utils.KvStore
import java.io.File

/** The app's storage root (its external files folder when there is one) and folder helpers. */
object AppStorage {

    private const val KEY_LAST_DOWNLOAD_PATH = "app_storage_last_download_path"

    /** Set by [ApplicationHolder.setUp]. */
    @JvmStatic
    var externalFilesDir: File? = null

    @JvmStatic
    fun getStorageDir(): String {
        val dir = externalFilesDir ?: Utils.getApp().getExternalFilesDir(null) ?: Utils.getApp().filesDir
        return dir.absolutePath
    }

    /** Creates the folder that will hold the file at [filePath]. */
    @JvmStatic
    fun createDir(filePath: String) {
        File(filePath).parentFile?.mkdirs()
    }

    @JvmStatic
    fun ensureDir(filePath: String) {
        createDir(filePath)
    }

    /** Makes room for a new file at [filePath]: its folder exists and no old file is left there. */
    @JvmStatic
    fun preparePath(filePath: String) {
        val file = File(filePath)
        file.parentFile?.mkdirs()
        if (file.exists()) file.delete()
    }

    /** Deletes everything inside the folder, keeping the folder. */
    @JvmStatic
    fun clearDir(dirPath: String) {
        FileUtils.deleteAllInDir(dirPath)
    }

    @JvmStatic
    fun setLastDownloadPath(path: String) {
        KvStore.putString(KEY_LAST_DOWNLOAD_PATH, path)
    }
}
