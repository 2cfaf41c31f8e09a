/*
 * Sends analytics events through the Sensors Data SDK's shared instance, with one public method
 * per event shape. Each method puts its arguments into a new JSONObject under property keys; all
 * event and key names are fields filled from StringDecryptor.decrypt when the object is first
 * used. Exceptions while building or sending an event are caught and logged as DebugLog warnings.
 * The duration sent by trackStringFlag depends on markStartTime having been called first.
 */
package callshow.common.util

import android.app.Activity
import com.blankj.utilcode.util.AppUtils
import com.telravik.tool.utils.DebugLog
import com.telravik.tool.utils.KvStore
import com.eltaria.callshow.StringDecryptor
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

object EventTracker {

    private val fallbackEventName: String = StringDecryptor.decrypt("")
    private val titleKey: String = StringDecryptor.decrypt("")

    private val simpleEventName: String = StringDecryptor.decrypt("")

    private val singleEventName: String = StringDecryptor.decrypt("")
    private val singleKey: String = StringDecryptor.decrypt("")

    private val pairEventName: String = StringDecryptor.decrypt("")
    private val nameKey: String = StringDecryptor.decrypt("")
    private val valueKey: String = StringDecryptor.decrypt("")

    private val extraKey: String = StringDecryptor.decrypt("")

    private val boolEventName: String = StringDecryptor.decrypt("")
    private val stringKey: String = StringDecryptor.decrypt("")
    private val flagKey: String = StringDecryptor.decrypt("")

    private val namedEventName: String = StringDecryptor.decrypt("")

    private val durationKey: String = StringDecryptor.decrypt("")
    /**
     * Written only by markStartTime and read only by trackStringFlag. It stays 0 until
     * markStartTime runs, so an earlier trackStringFlag reports the whole current epoch time in
     * milliseconds as its duration.
     */
    private var startTimeMillis: Long = 0L

    private val activityEventName: String = StringDecryptor.decrypt("")
    private val activityKey: String = StringDecryptor.decrypt("")
    private val classNameKey: String = StringDecryptor.decrypt("")
    private val versionKey: String = StringDecryptor.decrypt("")

    private val metricEventName: String = StringDecryptor.decrypt("")
    private val categoryKey: String = StringDecryptor.decrypt("")
    private val labelKey: String = StringDecryptor.decrypt("")
    private val longValueKey: String = StringDecryptor.decrypt("")
    private val longValue2Key: String = StringDecryptor.decrypt("")
    private val doubleValueKey: String = StringDecryptor.decrypt("")
    private val boolValueKey: String = StringDecryptor.decrypt("")

    private val fourArgEventName: String = StringDecryptor.decrypt("")
    private val subKey: String = StringDecryptor.decrypt("")
    private val optionalKey: String = StringDecryptor.decrypt("")

    private val primaryKey: String = StringDecryptor.decrypt("")

    /** Name of the click events of the "mine" tab, passed to [trackNamed]. */
    @JvmField
    val MINE_CLICK_EVENT: String = StringDecryptor.decrypt("")

    /**
     * Parameters do not map to keys of the same name: title goes under subKey and source under
     * titleKey. label shares labelKey with trackMetric. A null path makes JSONObject.put remove
     * that key instead of storing null.
     */
    fun trackDetailed(source: String = "", title: String = "", path: String? = "", label: String = "") {
        try {
            val props = JSONObject().apply {
                put(subKey, title)
                put(optionalKey, path)
                put(titleKey, source)
                put(labelKey, label)
            }
            SensorsDataAPI.sharedInstance().track(fourArgEventName, props)
        } catch (e: Exception) {
            val errorMsg = StringDecryptor.decrypt("")
            DebugLog.logWarning("$errorMsg${e.message}")
        }
    }

    @JvmStatic
    fun trackStringFlag(str: String, flag: Boolean = true) {
        val event = boolEventName
        val keyString = stringKey
        val keyFlag = flagKey
        val keyDuration = durationKey
        try {
            // If markStartTime ran at 10,000 ms and this call runs at 12,500 ms, the duration
            // property is 2,500.
            val props = JSONObject().apply {
                put(keyString, str)
                put(keyFlag, flag)
                // Time elapsed since markStartTime()
                put(keyDuration, System.currentTimeMillis() - startTimeMillis)
            }
            SensorsDataAPI.sharedInstance().track(event, props)
        } catch (e: Exception) {
            val errorMsg = StringDecryptor.decrypt("")
            DebugLog.logWarning("$errorMsg${e.message}")
        }
    }

    /**
     * The event argument is not the tracked event name. It is stored as a property under
     * primaryKey, and every call is sent as namedEventName. key goes under nameKey, the same key
     * trackPair uses.
     */
    fun trackNamed(event: String, key: String, name: String) {
        try {
            val props = JSONObject().apply {
                put(primaryKey, event)
                put(nameKey, key)
                put(extraKey, name)
            }
            SensorsDataAPI.sharedInstance().track(namedEventName, props)
        } catch (e: Exception) {
            val errorMsg = StringDecryptor.decrypt("")
            DebugLog.logWarning("$errorMsg${e.message}")
        }
    }

    fun trackSingle(value: String) {
        val key = singleKey
        try {
            val props = JSONObject().apply {
                put(key, value)
            }
            SensorsDataAPI.sharedInstance().track(singleEventName, props)
        } catch (e: Exception) {
            DebugLog.logWarning(StringDecryptor.decrypt("") + e.message)
        }
    }

    fun trackEvent() {
        try {
            SensorsDataAPI.sharedInstance().track(simpleEventName, JSONObject())
        } catch (e: Exception) {
            val errorMsg = StringDecryptor.decrypt("")
            DebugLog.logWarning("$errorMsg${e.message}")
        }
    }

    fun trackPair(name: String, value: String) {
        // Sending stops only when the stored flag is explicitly false; a missing entry reads as
        // true. This lookup is outside the try block, so its errors are not caught here.
        val isEnabled = KvStore.getBoolean(StringDecryptor.decrypt(""), true)
        if (!isEnabled) return

        val event = pairEventName
        val keyName = nameKey
        val keyValue = valueKey
        try {
            val props = JSONObject().apply {
                put(keyName, name)
                put(keyValue, value)
            }
            SensorsDataAPI.sharedInstance().track(event, props)
        } catch (e: Exception) {
            val errorMsg = StringDecryptor.decrypt("")
            DebugLog.logWarning("$errorMsg${e.message}")
        }
    }

    /**
     * Sends the given string alongside the activity's package-relative class name and the app
     * version code from AppUtils.
     */
    fun trackActivityVisit(event: String, activity: Activity) {
        val key = activityKey
        try {
            val props = JSONObject().apply {
                put(key, event)
                put(classNameKey, activity.localClassName)
                put(versionKey, AppUtils.getAppVersionCode())
            }
            SensorsDataAPI.sharedInstance().track(activityEventName, props)
        } catch (e: Exception) {
            DebugLog.logWarning(StringDecryptor.decrypt("") + e.message)
        }
    }

    /**
     * Calling this again restarts the interval, since only one start time is kept.
     */
    fun markStartTime() {
        startTimeMillis = System.currentTimeMillis()
    }

    /**
     * The Long, Double and Boolean values are stored with their JSON number and boolean types, not
     * as strings.
     */
    fun trackMetric(category: String, label: String, longValue1: Long, longValue2: Long, doubleValue: Double, boolValue: Boolean) {
        StringDecryptor.decrypt("") + label
        try {
            val props = JSONObject().apply {
                put(categoryKey, category)
                put(labelKey, label)
                put(longValueKey, longValue1)
                put(longValue2Key, longValue2)
                put(doubleValueKey, doubleValue)
                put(boolValueKey, boolValue)
            }
            SensorsDataAPI.sharedInstance().track(metricEventName, props)
        } catch (e: Exception) {
            DebugLog.logWarning(StringDecryptor.decrypt("") + e.message)
        }
    }
}
