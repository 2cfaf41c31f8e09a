/*
 * Installs a local video file as the device's default ringtone using MediaStore and system
 * settings. isRomVersionSupported compares the RomUtils version against a fixed reference version.
 * setRingtoneFromFile requires that check and, on API 23 and above, the write-settings grant. It
 * then reuses a MediaStore video row whose size matches the file, or inserts a new row and copies
 * the file into it. Finally it points the ringtone settings at that URI, saves the file name to
 * KvStore and reports true to block.
 */
package callshow.common.util.videoringtone

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import com.blankj.utilcode.util.RomUtils
import com.telravik.tool.utils.KvStore
import com.eltaria.callshow.StringDecryptor
import java.io.File
import java.io.OutputStream
import java.lang.reflect.Field
import kotlin.math.min

object VideoRingtoneSetter {

    private val tag: String = StringDecryptor.decrypt("")
    private val externalContentUri: Uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI

    /**
     * Returns false when RomUtils gives no ROM info.
     */
    fun isRomVersionSupported(): Boolean {
        val romInfo = RomUtils.getRomInfo() ?: return false
        val curRomVersion = romInfo.version
        val sysRomVersion = StringDecryptor.decrypt("")
        val curVersionStrings = curRomVersion.split(StringDecryptor.decrypt("")).toTypedArray()
        val sysVersionStrings = sysRomVersion.split(StringDecryptor.decrypt("")).toTypedArray()
        val minLength = min(curVersionStrings.size, sysVersionStrings.size)
        //自定义 比较规则
        var difference = 0
        // Segments are compared at matching positions. A longer segment counts as larger; segments
        // of equal length are compared lexicographically. This orders digit-only segments without
        // leading zeros numerically without parsing them: for "10" against "9", 2 minus 1 gives 1,
        // so the result is true.
        for (i in 0..<minLength) {
            difference = curVersionStrings[i].length - sysVersionStrings[i].length
            if (difference != 0) {
                break
            }
            difference = curVersionStrings[i].compareTo(sysVersionStrings[i])
            if (difference != 0) {
                break
            }
        }
        if (difference != 0) {
            return difference >= 0
        } else {
            // If all shared segments are equal, the version with more segments wins. For example,
            // "3.0.1" against "3.0" gives 3 minus 2, which is 1, so the result is true; equal
            // counts also pass.
            difference = curVersionStrings.size - sysVersionStrings.size
            if (difference >= 0) {
                return true
            }
        }
        return false
    }

    fun setRingtoneFromFile(context: Context, filePath: String, block: (Boolean) -> Unit) {
        if (!isRomVersionSupported()) {
            StringDecryptor.decrypt("")
            block(false)
            return
        }

        // The Settings.System writes further down need this grant, so its absence is reported
        // before any MediaStore work starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(context)) {
            StringDecryptor.decrypt("")
            block(false)
            return
        }

        val f = File(filePath)
        val fileName = f.getName()
        val where = StringDecryptor.decrypt("")
        // The file name is bound as the only selection argument of the where clause.
        val cursor = context.getContentResolver().query(externalContentUri, null, where, arrayOf<String?>(f.name), null)
        StringDecryptor.decrypt("") + cursor?.count
        var newUri: Uri? = null
        var exist = false

        // The first row whose size column equals the file's length is reused. Its id is parsed
        // from the column that mDataColumn points at, and that id becomes the content URI. If no
        // row matches, exist stays false.
        if ((if (cursor == null) null else cursor) != null && cursor!!.moveToFirst()) {
            if (cursor.count > 0) {
                do {
                    val mDataColumn = cursor.getColumnIndex(StringDecryptor.decrypt(""))
                    val videoSize = cursor.getLong(cursor.getColumnIndex(StringDecryptor.decrypt("")))
                    if (videoSize == f.length()) {
                        exist = true
                        val id = cursor.getString(mDataColumn).toLong()
                        newUri = ContentUris.withAppendedId(externalContentUri, id)
                        break
                    }
                } while (cursor.moveToNext())
            }
        }
        if (cursor != null) {
            cursor.close()
        }
        //如果设置的视频铃声不存在，则插入到mediaStore
        if (!exist) {
            // Only one of the two paths goes into values: the relative path under Movies and the
            // package name on API 29 and above, the absolute path under external storage on older
            // releases.
            val externalPath = Environment.DIRECTORY_MOVIES + File.separator + context.packageName + "/"
            val internalPath = "" + Environment.getExternalStorageDirectory() + File.separator + context.packageName +
                    File.separator + StringDecryptor.decrypt("") + File.separator + fileName
            val values = ContentValues()
            values.put(StringDecryptor.decrypt(""), fileName)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(StringDecryptor.decrypt(""), externalPath)
            } else {
                values.put(StringDecryptor.decrypt(""), internalPath)
            }
            values.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))

            // The whole file is read into memory and written in one call. Failures are only
            // logged, so if the insert succeeds but the copy throws, newUri stays set and the
            // ringtone is still applied below.
            try {
                newUri = context.getContentResolver().insert(externalContentUri, values)
                var os: OutputStream? = null
                if (newUri != null) {
                    os = context.getContentResolver().openOutputStream(newUri)
                }
                if (os != null) {
                    os.use { it.write(f.readBytes()) }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        StringDecryptor.decrypt("") + newUri

        //如果插入成功，则设置铃声
        if (newUri != null) {
            // newUri comes either from a matched row or from a successful insert. It is first set
            // as the TYPE_RINGTONE default.
            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, newUri)
            try {
                Settings.System.putString(context.getContentResolver(), StringDecryptor.decrypt(""), newUri.toString())
                Settings.System.putString(context.getContentResolver(), StringDecryptor.decrypt(""), newUri.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // ringtone type read by reflection; 8 if the classes are missing, 0 if the field gives no Int
            var defaultRintoneType = 8
            try {
                // Field.get receives the interfaces array as its receiver, which is ignored for a
                // static field. For an instance field, get throws IllegalArgumentException, which
                // is swallowed and leaves typeObj null, so the type ends up as 0.
                val cls = Class.forName(StringDecryptor.decrypt(""))
                val fieldName = StringDecryptor.decrypt("")
                val interfaces = Class.forName(StringDecryptor.decrypt("")).getInterfaces()
                var mfiledindex: Field? = null
                try {
                    mfiledindex = cls.getDeclaredField(fieldName)
                    mfiledindex.isAccessible = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                var typeObj: Any? = null
                if (mfiledindex != null) {
                    try {
                        typeObj = mfiledindex.get(interfaces)
                    } catch (e: IllegalArgumentException) {
                    } catch (e: IllegalAccessException) {
                    }
                }

                defaultRintoneType = if (typeObj is Int) typeObj else 0
            } catch (e: ClassNotFoundException) {
            }
            // The same URI is set a second time, under whichever type the reflection step
            // produced.
            RingtoneManager.setActualDefaultRingtoneUri(context, defaultRintoneType, newUri)
            // The file name, not the URI, is stored in KvStore, and only on this success path
            // before block(true).
            KvStore.putString(StringDecryptor.decrypt(""), fileName)

            block(true)
        } else {
            block(false)
        }
    }
}
