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
    private val 缓存Key = StringDecryptor.decrypt("")
    val themeList = CopyOnWriteArrayList<ThemeData>()
    val decimalFormat = DecimalFormat(StringDecryptor.decrypt("")).apply {
        roundingMode = RoundingMode.HALF_UP
    }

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
        return pictureDir.absolutePath + File.separator + fileName + StringDecryptor.decrypt("")
    }

    @JvmStatic
    fun getDownloadFilePath(fileName: String): String {
        return AppStorage.getStorageDir() + File.separator + StringDecryptor.decrypt("") + fileName + StringDecryptor.decrypt("")
    }

    @JvmStatic
    fun getDownloadDirPath(): String {
        return AppStorage.getStorageDir() + File.separator + StringDecryptor.decrypt("")
    }

    @JvmStatic
    fun getRootDownloadFilePath(fileName: String): String {
        return 预先创建缓存根目录() + File.separator + StringDecryptor.decrypt("") + fileName + StringDecryptor.decrypt("")
    }

    @JvmStatic
    fun getRootDownloadDirPath(): String {
        return 预先创建缓存根目录() + File.separator + StringDecryptor.decrypt("")
    }

    var currentTheme: ThemeData? = null

    fun 构建文件路径(fileName: String): String {
        return AppStorage.getStorageDir() + File.separator + StringDecryptor.decrypt("") + fileName + StringDecryptor.decrypt("")
    }

    fun 预先创建基础目录(): String {
        val baseDir = AppStorage.getStorageDir() + File.separator + StringDecryptor.decrypt("")
        File(baseDir).mkdirs()
        return baseDir
    }

    fun 生成主题文件路径(fileName: String): String {
        val str = 预先创建基础目录() + File.separator + fileName + StringDecryptor.decrypt("")
        MmkvStore.putString(缓存Key, str)
        return str
    }

    fun 预先创建缓存根目录(): String {
        val private根目录 = AppStorage.getStorageDir() + File.separator + StringDecryptor.decrypt("")
        File(private根目录).mkdirs()
        return private根目录
    }

    fun 构建根目录文件路径(fileName: String): String {
        return "" + 预先创建基础目录() + File.separator + StringDecryptor.decrypt("") + fileName + StringDecryptor.decrypt("")
    }

    fun 仅生成目录文件(fileName: String): String {
        val private目录 = File(AppStorage.getStorageDir() + File.separator + StringDecryptor.decrypt(""))
        private目录.mkdirs()
        return private目录.absolutePath + File.separator + fileName + StringDecryptor.decrypt("")
    }
}
