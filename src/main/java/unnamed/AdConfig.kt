/*
 * Groups app-wide helpers behind static calls. The switches read keys from one MMKV settings
 * store, which is the store named by init or MMKV's default store until then. Each read falls back
 * to a fixed default when its key is absent. Ad checks and reports pass straight to AppSettings,
 * AdFrequencyRecorder and AnalyticsTracker. Colours derive from the app theme's colorAccent.
 * readChannelMap finds the ZIP end record, then the APK signing block, and parses one entry of
 * that block as JSON.
 */
package unnamed

import android.accessibilityservice.AccessibilityService
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.os.Handler
import android.os.HandlerThread
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.json.JSONObject
import java.io.File
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.coroutines.CoroutineContext

/**
 * App-wide helpers: dp conversion, MMKV stores, coroutine scopes, ad and permission switches
 * (kept in the settings store opened by [init]), event reports and the APK channel block.
 */
object AdConfig {

    private const val TAG = "AdConfig"
    /**
     * These keys are only read here, each with the default its getter supplies.
     */
    private const val KEY_UI_MODE = "ad_config_ui_mode"
    private const val KEY_PERMISSION_MODE = "ad_config_permission_mode"
    private const val KEY_SPECIAL_PERMISSION = "ad_config_special_permission"
    private const val KEY_REPEAT_REQUEST = "ad_config_repeat_request"
    private const val KEY_TOAST_ON_DENIED = "ad_config_toast_on_denied"
    private const val KEY_DENIED_INTERVAL = "ad_config_denied_interval"
    private const val KEY_SKIP_NATIVE_DENIED = "ad_config_skip_native_denied"
    private const val KEY_GUIDE_ENFORCED = "ad_config_guide_enforced"
    private const val KEY_NEW_STYLE_USER = "ad_config_new_style_user"
    private const val KEY_STYLE_DISABLED = "ad_config_style_disabled"
    private const val KEY_AUTO_JUMP = "ad_config_auto_jump"
    private const val KEY_WALLPAPER_GUIDE = "ad_config_wallpaper_guide"
    private const val KEY_FLASH_GUIDE = "ad_config_flash_guide"
    private const val KEY_HOT_WORD_NOTIFY = "ad_config_hot_word_notify"
    private const val KEY_HAS_UPDATE = "ad_config_has_update"

    /** UI modes stored under [KEY_UI_MODE]. */
    private const val MODE_NORMAL = 0
    private const val MODE_FULL = 1
    private const val MODE_CUSTOM = 2

    /** Permission-request modes stored under [KEY_PERMISSION_MODE]. */
    private const val PERMISSION_MODE_DEFAULT = 0
    private const val PERMISSION_MODE_PERSISTENT = 1
    private const val PERMISSION_MODE_FORCE = 2

    /** ID of the APK signing block entry that carries the channel map. */
    private const val CHANNEL_BLOCK_ID = 0x71777777
    /**
     * Both values must equal the second and third longs of the 24-byte footer that ends the
     * signing block.
     */
    private const val APK_SIG_BLOCK_MAGIC_LO = 0x20676953204b5041L
    private const val APK_SIG_BLOCK_MAGIC_HI = 0x3234206b636f6c42L

    /**
     * Marked volatile so that an id written by init on one thread is seen by settings() on
     * another.
     */
    @Volatile
    private var settingsId: String? = null

    @Volatile
    private var configReady = false

    /**
     * The store is looked up on every call. With no id, or with an empty id passed to init, reads
     * go to the default store.
     */
    private fun settings(): MMKV =
        settingsId?.let { MMKV.mmkvWithID(it) } ?: MMKV.defaultMMKV()

    /** Opens the settings store the switches below read. */
    @JvmStatic
    fun init(storeId: String) {
        settingsId = if (TextUtils.isEmpty(storeId)) null else storeId
    }

    // ---- stores ----

    @JvmStatic
    fun getStore(name: String): MMKV = MMKV.mmkvWithID(name)

    /**
     * Every store getter opens the MMKV instance with the given id, so equal names share one
     * store.
     */
    @JvmStatic
    fun getMmkv(name: String): MMKV = MMKV.mmkvWithID(name)

    @JvmStatic
    fun getPrefs(name: String): MMKV = MMKV.mmkvWithID(name)

    @JvmStatic
    fun getPreferences(name: String): MMKV = MMKV.mmkvWithID(name)

    @JvmStatic
    fun getStorage(name: String): MMKV = MMKV.mmkvWithID(name)

    @JvmStatic
    fun getValue(key: String): String? = settings().decodeString(key, null)

    /** Loads the stored settings so that [isConfigReady] answers true. */
    @JvmStatic
    fun preloadConfig() {
        // The flag is set only after the store opens, so a throw here leaves isConfigReady false.
        settings()
        configReady = true
    }

    @JvmStatic
    fun isConfigReady(): Boolean = configReady

    // ---- sizes ----

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = dp2px(context, dp)

    @JvmStatic
    fun dpToPx(dp: Int): Int = dp2px(dp)

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 10 dp at density 2.75 gives
     * 27.5 + 0.5 = 28 px, and -10 dp gives -27 px.
     */
    @JvmStatic
    fun dp2px(context: Context, dp: Int): Int =
        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics) + 0.5f).toInt()

    /**
     * Uses the system resources' display metrics, so no context is needed.
     */
    @JvmStatic
    fun dp2px(dp: Int): Int =
        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics) + 0.5f).toInt()

    /** Height of the navigation bar, added to the overlay window height. */
    @JvmStatic
    fun getExtraHeight(context: Context): Int {
        val res = context.resources
        // getIdentifier returns 0 when the platform dimension is missing, and the height is then
        // 0.
        val id = res.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    // ---- coroutines and threads ----

    @JvmStatic
    fun createScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * With SupervisorJob, a failing child does not cancel its siblings or the scope.
     */
    @JvmStatic
    fun createScope(context: CoroutineContext): CoroutineScope = CoroutineScope(SupervisorJob() + context)

    @JvmStatic
    fun cancelScope(scope: CoroutineScope) {
        scope.cancel()
    }

    suspend fun delay(millis: Long) = kotlinx.coroutines.delay(millis)

    suspend fun delayMillis(millis: Long) = kotlinx.coroutines.delay(millis)

    suspend fun waitMillis(millis: Long) = kotlinx.coroutines.delay(millis)

    @JvmStatic
    fun newHandler(name: String, callback: Handler.Callback): Handler {
        // Each call starts a new named thread, and the handler runs the callback on that thread's
        // looper.
        val thread = HandlerThread(name)
        thread.start()
        return Handler(thread.looper, callback)
    }

    @JvmStatic
    fun logDebug() {
        Log.d(TAG, Thread.currentThread().name)
    }

    // ---- ad switches ----

    @JvmStatic
    fun isAdEnabled(): Boolean = !AppSettings.isAdDisabled() && !AppSettings.isRestrictedMode()

    /**
     * These aliases answer exactly what isAdEnabled does: true only when ads are neither disabled
     * nor restricted.
     */
    @JvmStatic
    fun canShowAd(): Boolean = isAdEnabled()

    @JvmStatic
    fun isShowAllowed(): Boolean = isAdEnabled()

    @JvmStatic
    fun isAdAllowed(): Boolean = isAdEnabled()

    @JvmStatic
    fun isReady(): Boolean = isAdEnabled()

    /**
     * Also requires that AppSettings.shouldSkipAd is false.
     */
    @JvmStatic
    fun isSplashAdEnabled(): Boolean = isAdEnabled() && !AppSettings.shouldSkipAd()

    @JvmStatic
    fun isAuditMode(): Boolean = AppSettings.isAuditMode()

    /** 0 when the request may go on, otherwise the code of the frequency rule that stops it. */
    @JvmStatic
    fun checkRequest(positionId: String?, sourceType: String?, crowdId: String?, multiLevel: Boolean, noEcpm: Boolean): Int =
        AdFrequencyRecorder.getInstance().check(positionId, sourceType, crowdId, multiLevel, noEcpm)

    @JvmStatic
    fun reportLoadResult(sessionId: String?, positionId: String?, sourceType: String?, code: Int, message: String?) {
        // Records the outcome of a load with AdFrequencyRecorder, the same recorder that
        // checkRequest consults before a request.
        AdFrequencyRecorder.getInstance().recordResult(sessionId, positionId, sourceType, code, message)
    }

    // ---- UI and permission switches ----

    private fun uiMode(): Int = settings().decodeInt(KEY_UI_MODE, MODE_NORMAL)

    /**
     * An absent key gives mode 0, so the persistent and force modes both answer false until a mode
     * is stored.
     */
    private fun permissionMode(): Int = settings().decodeInt(KEY_PERMISSION_MODE, PERMISSION_MODE_DEFAULT)

    /**
     * With no stored value, only isNormalMode is true. A stored value outside 0 to 2 makes all
     * three mode checks false.
     */
    @JvmStatic
    fun isNormalMode(): Boolean = uiMode() == MODE_NORMAL

    @JvmStatic
    fun isFullMode(): Boolean = uiMode() == MODE_FULL

    @JvmStatic
    fun isCustomMode(): Boolean = uiMode() == MODE_CUSTOM

    @JvmStatic
    fun isPersistentRequestMode(): Boolean = permissionMode() == PERMISSION_MODE_PERSISTENT

    @JvmStatic
    fun isForcePermissionMode(): Boolean = permissionMode() == PERMISSION_MODE_FORCE

    @JvmStatic
    fun isSpecialPermissionEnabled(): Boolean = settings().decodeBool(KEY_SPECIAL_PERMISSION, false)

    /**
     * Unlike the other switches, this one defaults to true when its key is absent.
     */
    @JvmStatic
    fun isRepeatRequestAllowed(): Boolean = settings().decodeBool(KEY_REPEAT_REQUEST, true)

    @JvmStatic
    fun shouldToastOnDenied(): Boolean = settings().decodeBool(KEY_TOAST_ON_DENIED, false)

    @JvmStatic
    fun isDeniedIntervalEnabled(): Boolean = settings().decodeBool(KEY_DENIED_INTERVAL, false)

    @JvmStatic
    fun skipNativeDeniedCheck(): Boolean = settings().decodeBool(KEY_SKIP_NATIVE_DENIED, false)

    @JvmStatic
    fun isGuideEnforced(): Boolean = settings().decodeBool(KEY_GUIDE_ENFORCED, false)

    @JvmStatic
    fun isNewStyleUser(): Boolean = settings().decodeBool(KEY_NEW_STYLE_USER, false)

    @JvmStatic
    fun isStyleDisabled(): Boolean = settings().decodeBool(KEY_STYLE_DISABLED, false)

    @JvmStatic
    fun isAutoJumpEnabled(): Boolean = settings().decodeBool(KEY_AUTO_JUMP, false)

    @JvmStatic
    fun isWallpaperGuideEnabled(): Boolean = settings().decodeBool(KEY_WALLPAPER_GUIDE, false)

    @JvmStatic
    fun isFlashGuide(): Boolean = settings().decodeBool(KEY_FLASH_GUIDE, false)

    @JvmStatic
    fun isHotWordNotifyEnabled(): Boolean = settings().decodeBool(KEY_HOT_WORD_NOTIFY, false)

    @JvmStatic
    fun hasUpdate(): Boolean = settings().decodeBool(KEY_HAS_UPDATE, false)

    // ---- permission-guide colours (the accent of the permission style) ----

    /** Html colour (#RRGGBB) of the accent in progress texts: the app theme's colorAccent. */
    @JvmStatic
    fun getAccentColor(style: Int): String {
        // Resolves colorAccent against the application's theme, not against an activity's theme.
        val array = com.blankj.utilcode.util.Utils.getApp().theme.obtainStyledAttributes(intArrayOf(android.R.attr.colorAccent))
        val color = try {
            // Gives 0 when the theme lacks the attribute, which formats as #000000. The finally
            // block recycles the array even if the read throws.
            array.getColor(0, 0)
        } finally {
            array.recycle()
        }
        // Drops alpha and pads to six hex digits, so 0xFF3F51B5 becomes #3F51B5.
        return String.format(java.util.Locale.ROOT, "#%06X", 0xFFFFFF and color)
    }

    /**
     * Parsing the six-digit string always yields an opaque colour. getStyleColor,
     * getHighlightColor and toColor return the same value.
     */
    @JvmStatic
    fun getThemeColor(style: Int): Int = Color.parseColor(getAccentColor(style))

    @JvmStatic
    fun getStyleColor(style: Int): Int = getThemeColor(style)

    @JvmStatic
    fun getHighlightColor(style: Int): Int = getThemeColor(style)

    @JvmStatic
    fun toColor(style: Int): Int = getThemeColor(style)

    /** Track colour of the guide switch: the accent when on, the accent dimmed to 30 % when off. */
    @JvmStatic
    fun getSwitchColor(style: Int, checked: Boolean): Int {
        val accent = getThemeColor(style)
        // Keeps the RGB part and sets alpha to 0x4D (77 of 255), so an accent of 0xFF3F51B5
        // becomes 0x4D3F51B5 when the switch is off.
        return if (checked) accent else (accent and 0x00FFFFFF) or (0x4D shl 24)
    }

    // ---- system state ----

    @JvmStatic
    fun isPermissionGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun isAccessibilityEnabled(context: Context, service: Class<out AccessibilityService>): Boolean {
        // The setting lists enabled services as flattened component names separated by colons.
        val enabled = Settings.Secure.getString(context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES)
        if (TextUtils.isEmpty(enabled)) return false
        val target = ComponentName(context, service)
        val splitter = TextUtils.SimpleStringSplitter(':')
        splitter.setString(enabled)
        for (item in splitter) {
            // Compares whole component names, so another app's class with the same name does not
            // match. An entry that fails to parse becomes null, which never matches.
            if (target == ComponentName.unflattenFromString(item)) return true
        }
        return false
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun isServiceRunning(context: Context, className: String?): Boolean {
        if (className == null) return false
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Matches on class name alone, ignoring the package.
        return manager.getRunningServices(Int.MAX_VALUE).any { it.service.className == className }
    }

    // ---- event reports ----

    @JvmStatic
    fun report(eventName: String, value: String) {
        AnalyticsTracker.trackEventWithTwoStrings(eventName, value)
    }

    @JvmStatic
    fun reportEvent(eventName: String, value: String) {
        AnalyticsTracker.trackEventWithTwoStrings(eventName, value)
    }

    @JvmStatic
    fun showAd(eventName: String, value: String) {
        AnalyticsTracker.trackEventWithTwoStrings(eventName, value)
    }

    @JvmStatic
    fun reportOption(eventName: String, option: String, value: String) {
        AnalyticsTracker.trackEventWithOptionalProps(eventName, option, value)
    }

    @JvmStatic
    fun trackEvent(eventName: String, option: String, value: String) {
        AnalyticsTracker.trackEventWithOptionalProps(eventName, option, value)
    }

    @JvmStatic
    fun logEvent(eventName: String, action: Int, module: String) {
        AnalyticsTracker.trackEventWithOptionalProps(eventName, action.toString(), module)
    }

    @JvmStatic
    fun logEventWithData(eventName: String, data: JSONObject) {
        // Flattens only the top level: each key becomes one pair holding its raw value, so a
        // nested object is sent as that object.
        val properties = ArrayList<Pair<String, Any?>>()
        val keys = data.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            properties.add(key to data.opt(key))
        }
        AnalyticsTracker.trackEventWithPairs(eventName, *properties.toTypedArray())
    }

    // ---- channel block of the APK ----

    /** Reads the key/value map kept as JSON in the channel entry of the APK signing block. */
    @JvmStatic
    fun readChannelMap(apk: File): Map<String, String>? {
        // Returns null when the APK has no entry with this id.
        val payload = readSigningBlockEntry(apk, CHANNEL_BLOCK_ID) ?: return null
        return try {
            val json = JSONObject(String(payload, Charsets.UTF_8))
            val map = HashMap<String, String>()
            val keys = json.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                // A parse error or an unreadable value falls into the catch, and the whole map is
                // null, never a partly filled one.
                map[key] = json.getString(key)
            }
            map
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Finds the end-of-central-directory record, reads the central directory offset from it,
     * checks the signing block footer just before that offset, then walks the block's id/value
     * pairs. Any mismatch or I/O error returns null.
     */
    private fun readSigningBlockEntry(apk: File, id: Int): ByteArray? {
        try {
            RandomAccessFile(apk, "r").use { file ->
                val channel = file.channel
                val fileSize = channel.size()
                // End of central directory: 22 bytes plus a comment of up to 65535 bytes
                val maxCommentSize = minOf(0xFFFFL, fileSize - 22)
                var eocdOffset = -1L
                val eocd = ByteBuffer.allocate(22).order(ByteOrder.LITTLE_ENDIAN)
                var commentSize = 0L
                while (commentSize <= maxCommentSize) {
                    val pos = fileSize - 22 - commentSize
                    eocd.clear()
                    channel.read(eocd, pos)
                    // A match needs the record signature and a comment-length field equal to the
                    // bytes that follow the record. This rejects signature bytes that happen to
                    // lie inside a comment.
                    if (eocd.getInt(0) == 0x06054b50 && (eocd.getShort(20).toLong() and 0xFFFF) == commentSize) {
                        eocdOffset = pos
                        break
                    }
                    commentSize++
                }
                if (eocdOffset < 0) return null
                // Bytes 16 to 19 of the record hold the central directory's start offset, read as
                // unsigned.
                val centralDirOffset = eocd.getInt(16).toLong() and 0xFFFFFFFFL
                // A smaller offset cannot fit the 24-byte footer plus the block's leading 8-byte
                // size field.
                if (centralDirOffset < 32) return null
                val footer = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN)
                channel.read(footer, centralDirOffset - 24)
                if (footer.getLong(8) != APK_SIG_BLOCK_MAGIC_LO || footer.getLong(16) != APK_SIG_BLOCK_MAGIC_HI) return null
                val blockSize = footer.getLong(0)
                // The size excludes only the leading size field. With the central directory at
                // 10,000 and a size of 100, the block starts at 9,892.
                val blockStart = centralDirOffset - blockSize - 8
                if (blockSize < 24 || blockStart < 0) return null
                // The buffer holds the leading size field and the pairs but not the footer. A size
                // of 100 gives 84 bytes, from 9,892 up to 9,976, where the footer begins.
                val block = ByteBuffer.allocate((blockSize - 24 + 8).toInt()).order(ByteOrder.LITTLE_ENDIAN)
                channel.read(block, blockStart)
                block.position(8)
                // Each pair is an 8-byte length, a 4-byte id and the value. Fewer than 12
                // remaining bytes cannot hold another pair.
                while (block.remaining() >= 12) {
                    val entrySize = block.long
                    // The length counts the id and the value, so it must be at least 4 and fit in
                    // what remains. A length of 20 means a 16-byte value.
                    if (entrySize < 4 || entrySize > block.remaining()) return null
                    val entryId = block.int
                    val valueSize = (entrySize - 4).toInt()
                    // The first pair with the wanted id wins.
                    if (entryId == id) {
                        val value = ByteArray(valueSize)
                        block.get(value)
                        return value
                    }
                    block.position(block.position() + valueSize)
                }
                return null
            }
        } catch (e: Exception) {
            return null
        }
    }

    /** Picture of the finger on the permission guide pages (one picture serves every style). */
    @JvmStatic
    fun getFingerImageRes(style: Int): Int = com.test.rommatch.R.drawable.permission_guide_finger
}
