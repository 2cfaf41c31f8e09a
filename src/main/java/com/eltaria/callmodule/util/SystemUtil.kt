/*
 * Collects the Android system helpers the call-screen module needs: checking and requesting the
 * default dialer role, dialing a number, reading contacts from the phone data table, and
 * installing audio files as the device or per-contact ringtone. Both ringtone setters first call
 * cacheDefaultRingtone, which records the system ringtone path in MmkvStore one time only. Each
 * setter then resolves the file to a MediaStore audio URI, reusing a matching row when there is
 * one, before writing that URI to system settings or to the contacts table. restoreToThemeRingtone
 * reapplies the ringtones stored through ThemeDao on the IO dispatcher and then reports back on
 * the main thread. Keys, column names, actions and permissions come from StringDecryptor at
 * runtime.
 */
package com.eltaria.callmodule.util

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.media.RingtoneManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Environment
import android.provider.ContactsContract
import android.provider.MediaStore
import android.provider.Settings
import android.telecom.TelecomManager
import android.text.TextUtils

import androidx.core.content.ContextCompat

import callshow.common.util.SettingsLauncher
import callshow.common.util.StringUtils2

import com.blankj.utilcode.util.RomUtils
import com.telravik.tool.utils.DebugLog
import com.telravik.tool.utils.KvStore
import com.eltaria.callmodule.data.local.dao.ThemeDao
import com.eltaria.callmodule.data.model.ContactInfo
import com.eltaria.callmodule.data.model.PhoneNumberInfo
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callshow.StringDecryptor
import com.imusic.ringshow.accessibilitysuper.util.PermissionHelper

import java.io.File
import java.lang.reflect.InvocationTargetException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import unnamed.AppStorage
import unnamed.Callback3
import unnamed.MmkvStore

object SystemUtil {
    /**
     * Preference key for the cached system ringtone path; only cacheDefaultRingtone reads or
     * writes it.
     */
    private val ringtoneKey = StringDecryptor.decrypt("")

    /*
     * 通过判断当前APP是否是默认拨号软件*/
    @JvmStatic
    fun isDefaultDialer(context: Context): Boolean {
        // TelecomManager.getDefaultDialerPackage exists only from API 23, so older devices always
        // report false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A missing system service raises an exception rather than giving false, so callers
            // must be ready for a crash instead of a plain answer.
            val telecomManager = context.getSystemService(
                    StringDecryptor.decrypt(""))
                    ?: throw NullPointerException(StringDecryptor.decrypt(""))
            // A null default dialer never equals this app's non-null package name, so "no dialer
            // set" reads as false.
            return TextUtils.equals((telecomManager as TelecomManager).defaultDialerPackage, context.packageName)
        }
        return false
    }

    @JvmStatic
    fun queryPhoneNumberInfo(context: Context, phoneNumber: String, callback: Callback3<PhoneNumberInfo>) {
        val phoneNumberInfo = PhoneNumberInfo()
        // Empty numbers, or numbers outside 7 to 11 characters, are answered at once on the
        // caller's thread with a blank PhoneNumberInfo. For example "13800138000" (11) goes on to
        // the lookup, while "12345" (5) returns straight away.
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length > 11 || phoneNumber.length < 7) {
            callback.accept(phoneNumberInfo)
            return
        }
        // Wraps the caller's callback so that, whichever pool thread the loader finishes on,
        // accept runs on the main thread through ContextCompat.getMainExecutor.
        val mainCallback = Callback3<PhoneNumberInfo> { info -> ContextCompat.getMainExecutor(context).execute { callback.accept(info) } }
        // The loader runs on the shared AsyncTask pool and receives the same PhoneNumberInfo
        // instance to fill in.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(PhoneNumberLoader(context, phoneNumber, mainCallback, phoneNumberInfo))
    }

    @JvmStatic
    fun callPhone(context: Context, phoneNum: String) {
        try {
            // The intent uses a decrypted action, and its URI is a decrypted scheme prefix
            // followed by the raw number. FLAG_ACTIVITY_NEW_TASK is needed because context may not
            // be an Activity. Any failure is only printed, so the call then does nothing.
            val intent = Intent(StringDecryptor.decrypt(""),
                    Uri.parse(StringDecryptor.decrypt("") + phoneNum))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /*
     * <p>加载系统默认铃声的路径并缓存
     */
    private fun cacheDefaultRingtone(context: Context) {
        // The path is cached only while the key is still empty. The first ringtone seen is
        // therefore kept, and later calls made after this app has replaced the ringtone do not
        // overwrite it.
        if (TextUtils.isEmpty(MmkvStore.getStringOrDefault(ringtoneKey))) {
            val contentUri: Uri? = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE)
            val ringtonePath = contentUri?.let {
                val tempPath = AppStorage.getStorageDir()
                try {
                    // Two URI schemes are handled. For the first, the path is read from a single
                    // column of the provider row. For the second, the URI's own path is used. Any
                    // other scheme, a missing row or an exception gives null.
                    if (StringDecryptor.decrypt("").equals(it.scheme, ignoreCase = true)) {
                        val proj = arrayOf(StringDecryptor.decrypt(""))
                        val cursor: Cursor? = context.contentResolver.query(it, proj, null, null, null)
                        if (cursor != null && cursor.moveToNext()) {
                            return@let cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt("")))
                        }
                    } else if (StringDecryptor.decrypt("").equals(it.scheme, ignoreCase = true)) {
                        return@let it.path
                    }
                } catch (ex: Exception) {
                }
                null
            }
            // Nothing is stored when no path was found, so the next ringtone change tries the
            // lookup again.
            if (!ringtonePath.isNullOrEmpty())
                MmkvStore.putString(ringtoneKey, ringtonePath!!)
        }
    }

    /*
     * <p>通过电话号码查询联系人姓名
     * @param phoneNumber
     * @return java.lang.String 联系人名字
     */
    @JvmStatic
    @SuppressLint("Recycle")
    fun findContactName(phoneNumber: String?, context: Context): String? {
        var name: String? = null
        //1.判断是否有权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context.checkSelfPermission(StringDecryptor.decrypt("")) != PackageManager.PERMISSION_GRANTED) {
            // The runtime check applies only from API 23; on older versions the query runs
            // straight away.
            return null
        }
        //2.查询联系人
        val projection = arrayOf(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
        val cursor = context.contentResolver
                .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection,
                        null, null, null)
        // Every row of the phone data table is scanned, and spaces are stripped from each stored
        // number but not from phoneNumber. So "13800138000" matches a stored "138 0013 8000",
        // while an argument with spaces never matches. A null argument or no match returns null.
        while (cursor != null && cursor.moveToNext()) {
            val phoneNum = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt("")))
            if (!TextUtils.isEmpty(phoneNum)) {
                val s_phone = phoneNum.replace(" ", "")
                if (TextUtils.equals(phoneNumber, s_phone)) {
                    name = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt("")))
                    break
                }
            }
        }
        return name
    }

    /**
     * Caches the system ringtone first. It then looks for an existing external audio row to reuse,
     * or otherwise inserts a new row and copies the file into it. Finally it sets the resulting
     * URI as the default TYPE_RINGTONE. Returns false for an empty path, when no URI was obtained,
     * or when setting the ringtone fails.
     */
    fun setRingtone(context: Context, filePath: String?): Boolean {
        if (TextUtils.isEmpty(filePath))
            return false
        cacheDefaultRingtone(context)
        var file = File(filePath!!)
        val fileName = file.name//文件名
        val newUri: Uri? = null
        val where = StringDecryptor.decrypt("")
        val columns = arrayOf(fileName)
        // The file name is the only selection argument, so more than one row can come back.
        val cursor = context.contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, where
                , columns, null)
        DebugLog.logError(StringDecryptor.decrypt("") + cursor?.count)
        var newUri2 = newUri
        var wait_set = false
        // Rows are compared by size to pick the right one. For example, if two returned rows hold
        // 204800 and 512000 bytes and the local file holds 512000, the second row's id is reused.
        if (cursor != null && cursor.moveToFirst() && cursor.count > 0) {
            do {
                val colum_Id_index = cursor.getColumnIndex(StringDecryptor.decrypt(""))
                val colum_size_index = cursor.getColumnIndex(StringDecryptor.decrypt(""))
                val size = cursor.getLong(colum_size_index)
                if (size == file.length()) {
                    val ringUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    newUri2 = ContentUris.withAppendedId(ringUri, cursor.getString(colum_Id_index).toLong())
                    wait_set = true
                    break
                }
            } while (cursor.moveToNext())
        }
        cursor?.close()
        if (!wait_set) {
            // From API 29 the new row gets the relative directory "Music/<package>/". Earlier
            // versions get the absolute path under external storage, ending in a decrypted folder
            // and the file name.
            val dir = (Environment.DIRECTORY_MUSIC + File.separator + context.packageName + "/")
            val path = (Environment.getExternalStorageDirectory().toString() + File.separator + context.packageName +
                    File.separator + StringDecryptor.decrypt("") + File.separator + fileName)
            val contentValues = ContentValues().apply {
                put(StringDecryptor.decrypt(""), fileName)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    put(StringDecryptor.decrypt(""), dir)
                else
                    put(StringDecryptor.decrypt(""), path)
                put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            }
            try {
                // The whole file is read into memory and written to the new row's output stream in
                // one call. Failures here are only printed.
                newUri2 = context.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        , contentValues)
                newUri2?.also {
                    context.contentResolver.openOutputStream(it)?.use { outputStream ->
                        val inputBytes = file.readBytes()
                        outputStream.write(inputBytes)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        DebugLog.logError(StringDecryptor.decrypt("") + newUri2)
        // If setting the ringtone throws, false is stored under a decrypted key in
        // PermissionHelper's store and the method returns false.
        newUri2?.also {
            try {
                // 把它设置成默认铃声
                RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, it)
            } catch (e: Exception) {
                PermissionHelper.getInstance(context).putBoolean(StringDecryptor.decrypt(""), false)
                return false
            }
            var ringId: String? = null
            // On Oppo, Vivo and Huawei ROMs the URI is also written under a ROM-specific system
            // setting. Other ROMs skip this step, and a failure here is only printed.
            if (RomUtils.isOppo() || RomUtils.isVivo())
                ringId = StringDecryptor.decrypt("")
            else if (RomUtils.isHuawei()) {
                ringId = StringDecryptor.decrypt("")
            }
            if (!TextUtils.isEmpty(ringId)) {
                try {
                    Settings.System.putString(context.getContentResolver(), ringId, it.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The file name goes into KvStore only after the system ringtone was set.
            KvStore.putString(StringDecryptor.decrypt(""), fileName)
            return true
        }
        return false
    }

    suspend fun restoreToThemeRingtone(context: Context, inSuccess: () -> Unit) {
        // All MediaStore, settings and contacts work runs on Dispatchers.IO. The current theme's
        // ringtone is reapplied when set, then each contact whose state is 1 and which has a
        // ringtone. False results from the setters are ignored, but an exception stops the method
        // before inSuccess.
        withContext(Dispatchers.IO) {
            val currentSettingTheme = ThemeDao.getCurrentSettingTheme()
            currentSettingTheme?.run {
                if (!TextUtils.isEmpty(currentSettingTheme.ringtone))
                    setRingtone(context, currentSettingTheme.ringtone)
            }
            val contactInfoList = getContactInfoList(context)
            contactInfoList.forEach {
                if (it.state == 1 && !TextUtils.isEmpty(it.ringtone))
                    setContactRingtone(context, it.ringtone, it.contactId)
            }
        }
        withContext(Dispatchers.Main) { inSuccess() }
    }

    /**
     * Returns the title of the first theme whose phoneNumber equals phone without spaces, or an
     * empty string. getContactInfoList takes an empty result to mean the number has no theme.
     */
    private fun findTitleByNumber(phone: String, contactThemeList: List<ThemeData>): String {
        contactThemeList.forEach {
            if (TextUtils.equals(it.phoneNumber, phone.replace(" ", "")))
                return it.title
        }
        return ""
    }

    /**
     * ThemeDao is queried even when the contacts permission is missing; in that case the list
     * comes back empty.
     */
    fun getContactInfoList(context: Context): MutableList<ContactInfo> {
        val contactRingtoneList = ThemeDao.getContactThemeList()
        val contactInfoList = mutableListOf<ContactInfo>()
        val projection = arrayOf(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
        if (ContextCompat.checkSelfPermission(context, StringDecryptor.decrypt("")) == PackageManager.PERMISSION_GRANTED) {
            val cursor = context.contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    projection, null, null, null)
            // Each phone data row with the expected MIME type and a non-empty contact id, name and
            // number gives one ContactInfo. A contact with two numbers therefore appears twice.
            while (cursor != null && cursor.moveToNext()) {
                val mimeType = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt("")))
                if(TextUtils.equals(mimeType,StringDecryptor.decrypt(""))) {
                    val contactId = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt("")))
                    val name = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt("")))
                    val number = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt("")))
                    if (!TextUtils.isEmpty(contactId) && !TextUtils.isEmpty(number) && !TextUtils.isEmpty(name)) {
                        val phoneNum = number.replace(" ", "")
                        val theme = findTitleByNumber(number, contactRingtoneList)
                        val hasTheme = findTitleByNumber(number, contactRingtoneList).isNotEmpty()
                        val tag = StringUtils2.getFirstChar(StringUtils2.toUpperCase(name))
                        // The lookup uses the number without spaces, so a stored "138 0013 8000"
                        // finds a theme saved as "13800138000". When nothing matches, the ringtone
                        // is an empty string.
                        val ringtone = contactRingtoneList.find { themeData -> TextUtils.equals(themeData.phoneNumber, number.replace(" ", "")) }?.ringtone ?: ""
                        // The fifth argument is 1 exactly when a theme title was found for the
                        // number.
                        val contactInfo = ContactInfo(contactId, name, phoneNum, theme, if (hasTheme) 1 else 0, false, tag, ringtone)
                        contactInfoList.add(contactInfo)
                    }
                }
            }
            cursor?.close()
        }
        return contactInfoList
    }

    fun notifyDefaultDialer(context: Context): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val tm = context.getSystemService(
                    StringDecryptor.decrypt(""))
                    ?: throw NullPointerException(StringDecryptor.decrypt(""))
            val telecomManager = tm as TelecomManager
            try {
                // A TelecomManager method named by a decrypted string is called reflectively, and
                // its result is cast to String and passed as an intent extra. Only the three
                // reflection exceptions are caught and give false. A null result or a failed cast
                // propagates to the caller.
                val getDefaultDialerMethod = telecomManager.javaClass.getMethod(StringDecryptor.decrypt(""))
                val result = getDefaultDialerMethod.invoke(telecomManager)
                        ?: throw NullPointerException(StringDecryptor.decrypt(""))
                val defaultDialer = result as String
                val intent = Intent(StringDecryptor.decrypt(""))
                intent.putExtra(StringDecryptor.decrypt(""),
                        defaultDialer)
                // The result is whatever SettingsLauncher.startActivitySafely reports for
                // launching the intent.
                return (SettingsLauncher.startActivitySafely(context, intent))
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }
            return false
        } else {
            // Below API 23 nothing is launched and the method reports true.
            return true
        }
    }

    fun setContactRingtone(context: Context, filePath: String?, contactId: String): Boolean {
        if (TextUtils.isEmpty(filePath))
            return false
        cacheDefaultRingtone(context)
        var file = File(filePath!!)
        val newUri: Uri?

        val values = ContentValues().apply {
            // The row stores the absolute path, the display name, a fixed decrypted value, then
            // one true flag and three false flags. The same values serve for both update and
            // insert.
            put(StringDecryptor.decrypt(""), file.absolutePath)
            put(StringDecryptor.decrypt(""), file.name)
            put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            put(StringDecryptor.decrypt(""), true)
            put(StringDecryptor.decrypt(""), false)
            put(StringDecryptor.decrypt(""), false)
            put(StringDecryptor.decrypt(""), false)
        }
        // getContentUriForPath picks the external or internal audio table depending on whether the
        // path lies under external storage. The !! turns a null result into an exception.
        val contentMusic = MediaStore.Audio.Media.getContentUriForPath(file.absolutePath)!!
        var where = StringDecryptor.decrypt("")
        var where_values = arrayOf(file.absolutePath)
        val cursor = context.contentResolver.query(contentMusic, null, where, where_values, null)
        // An existing row is updated in place and its id is appended to the table URI. Otherwise a
        // new row is inserted, and the insert result becomes the URI.
        if (cursor != null && cursor.moveToFirst()) {
            val id = cursor.getLong(cursor.getColumnIndex(StringDecryptor.decrypt("")))
            cursor.close()
            context.contentResolver.update(contentMusic, values, where, where_values)
            newUri = ContentUris.withAppendedId(contentMusic, id)
        } else {
            newUri = context.contentResolver.insert(contentMusic, values)
        }
        if (newUri != null) {
            val newValues = ContentValues().apply {
                // The audio URI string is written into a decrypted column of the
                // ContactsContract.Contacts rows selected by contactId.
                put(StringDecryptor.decrypt(""), newUri.toString())
            }
            where = StringDecryptor.decrypt("")
            where_values = arrayOf(contactId)
            val contactUri = ContactsContract.Contacts.CONTENT_URI
            val row = context.contentResolver.update(contactUri, newValues, where, where_values)
            // True only when at least one contact row changed; an unknown contact id updates 0
            // rows and gives false.
            return row > 0
        }
        return false
    }
}
