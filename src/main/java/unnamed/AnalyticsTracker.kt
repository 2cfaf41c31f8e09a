package unnamed

import com.eltaria.callshow.StringDecryptor
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONException
import org.json.JSONObject

object AnalyticsTracker {
    private val decodedTag = StringDecryptor.decrypt("")

    /**
     * Track event with a string, a long and an int property.
     * @param eventName String property value
     * @param number Long property value
     * @param count Int property value
     */
    @JvmStatic
    fun trackEventWithNumbers(eventName: String, number: Long, count: Int) {
        try {
            val json = JSONObject()
            json.put(StringDecryptor.decrypt(""), eventName)
            json.put(StringDecryptor.decrypt(""), number)
            json.put(StringDecryptor.decrypt(""), count)
            logTrackedEvent(json, StringDecryptor.decrypt(""))
            // Report to Sensors Data
            SensorsDataAPI.sharedInstance()
                .track(StringDecryptor.decrypt(""), json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Track event with three string-valued properties.
     * @param eventName First string property value
     * @param value Second string property value
     * @param activity Third string property value
     * @param entry Fourth string property value
     */
    @JvmStatic
    fun trackEventWithThreeStrings(eventName: String, value: String, activity: String, entry: String) {
        try {
            val json = JSONObject()
            json.put(StringDecryptor.decrypt(""), eventName)
            json.put(StringDecryptor.decrypt(""), value)
            json.put(StringDecryptor.decrypt(""), activity)
            json.put(StringDecryptor.decrypt(""), entry)
            logTrackedEvent(json, StringDecryptor.decrypt(""))
            // Report to Sensors Data
            SensorsDataAPI.sharedInstance()
                .track(StringDecryptor.decrypt(""), json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Track event with two string-valued properties.
     * @param eventName First string property value
     * @param value Second string property value
     */
    @JvmStatic
    fun trackEventWithTwoStrings(eventName: String, value: String) {
        try {
            val json = JSONObject()
            json.put(StringDecryptor.decrypt(""), eventName)
            json.put(StringDecryptor.decrypt(""), value)
            logTrackedEvent(json, StringDecryptor.decrypt(""))
            // Report to Sensors Data
            SensorsDataAPI.sharedInstance()
                .track(StringDecryptor.decrypt(""), json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Track event with any number of key-value pairs.
     * @param eventName Event name to report to Sensors Data
     * @param properties Variable count of key-value pairs as properties
     */
    @JvmStatic
    fun trackEventWithPairs(eventName: String, vararg properties: Pair<String, Any?>) {
        try {
            val json = JSONObject()
            // Add all key-value pair properties
            properties.forEach { (key, value) ->
                json.put(key, value)
            }
            logTrackedEvent(json, eventName)
            // Report to Sensors Data
            SensorsDataAPI.sharedInstance()
                .track(eventName, json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Track event with a string property and up to three optional string properties.
     * @param eventName String property value
     * @param value Optional string property value
     * @param categoryId Optional string property value
     * @param presetName Optional string property value
     */
    @JvmStatic
    @JvmOverloads
    fun trackEventWithOptionalProps(eventName: String, value: String? = null, categoryId: String? = null, presetName: String? = null) {
        try {
            val json = JSONObject()
            json.put(StringDecryptor.decrypt(""), eventName)
            value?.let {
                json.put(StringDecryptor.decrypt(""), it)
            }
            categoryId?.let {
                json.put(StringDecryptor.decrypt(""), it)
            }
            presetName?.let {
                json.put(StringDecryptor.decrypt(""), it)
            }
            logTrackedEvent(json, StringDecryptor.decrypt(""))
            // Report to Sensors Data
            SensorsDataAPI.sharedInstance()
                .track(StringDecryptor.decrypt(""), json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Track event with a string property and up to two optional string properties.
     * @param eventName String property value
     * @param firstValue Optional string property value
     * @param keyValuePair Optional string property value
     */
    @JvmStatic
    fun trackEventWithOptionalPair(eventName: String, firstValue: String? = null, keyValuePair: String? = null) {
        try {
            val json = JSONObject()
            json.put(StringDecryptor.decrypt(""), eventName)
            firstValue?.let {
                json.put(StringDecryptor.decrypt(""), it)
            }
            keyValuePair?.let {
                json.put(StringDecryptor.decrypt(""), it)
            }
            logTrackedEvent(json, StringDecryptor.decrypt(""))
            // Report to Sensors Data
            SensorsDataAPI.sharedInstance()
                .track(StringDecryptor.decrypt(""), json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a debug string for the tracked event; the result is not used.
     * @param json The JSON object of properties
     * @param eventName The name of the event
     */
    private fun logTrackedEvent(json: JSONObject, eventName: String) {
        val ignored = "$eventName:$json"
    }

    /**
     * Track event with a single string property.
     * @param eventName String property value
     */
    @JvmStatic
    fun trackEventWithName(eventName: String) {
        try {
            val json = JSONObject()
            json.put(StringDecryptor.decrypt(""), eventName)
            logTrackedEvent(json, StringDecryptor.decrypt(""))
            // Report to Sensors Data
            SensorsDataAPI.sharedInstance()
                .track(StringDecryptor.decrypt(""), json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Track event with two required string properties and up to two optional string properties.
     * @param eventName First string property value
     * @param value Second string property value
     * @param keyValuePair Optional string property value
     * @param scene Optional string property value
     */
    @JvmStatic
    fun trackEventWithRequiredPair(
        eventName: String,
        value: String,
        keyValuePair: String? = null,
        scene: String? = null
    ) {
        try {
            val json = JSONObject()
            json.put(StringDecryptor.decrypt(""), eventName)
            json.put(StringDecryptor.decrypt(""), value)

            keyValuePair?.let {
                json.put(StringDecryptor.decrypt(""), it)
            }

            scene?.let {
                json.put(StringDecryptor.decrypt(""), it)
            }

            logTrackedEvent(json, StringDecryptor.decrypt(""))
            // Report to Sensors Data
            SensorsDataAPI.sharedInstance()
                .track(StringDecryptor.decrypt(""), json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Track event with a string property and an optional string property.
     * @param eventName String property value
     * @param keyValuePair Optional string property value
     */
    @JvmStatic
    @JvmOverloads
    fun trackEventWithOptionalValue(eventName: String, keyValuePair: String? = null) {
        trackEventWithOptionalProps(eventName, keyValuePair)
    }
}
