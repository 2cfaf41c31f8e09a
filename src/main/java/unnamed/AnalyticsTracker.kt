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
     * @param entry Optional fourth string property value
     */
    @JvmStatic
    fun trackEventWithThreeStrings(eventName: String, value: String, activity: String, entry: String? = null) {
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
     * @param value Optional string property value
     * @param keyValuePair Optional string property value
     */
    @JvmStatic
    fun trackEventWithOptionalPair(eventName: String, value: String? = null, keyValuePair: String? = null) {
        try {
            val json = JSONObject()
            json.put(StringDecryptor.decrypt(""), eventName)
            value?.let {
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
     * @param type Second string property value
     * @param value Optional string property value
     * @param scene Optional string property value
     */
    @JvmStatic
    fun trackEventWithRequiredPair(
        eventName: String,
        type: String,
        value: String? = null,
        scene: String? = null
    ) {
        try {
            val json = JSONObject()
            json.put(StringDecryptor.decrypt(""), eventName)
            json.put(StringDecryptor.decrypt(""), type)

            value?.let {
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

    /**
     * Puts each property whose value is given and reports the event to Sensors Data.
     * @param eventName Name of the event
     * @param properties Properties as key-value pairs; null values are left out
     */
    private fun trackValues(eventName: String, vararg properties: Pair<String, Any?>) {
        try {
            val json = JSONObject()
            properties.forEach { (key, value) ->
                value?.let {
                    json.put(key, it)
                }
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
     * Track event with a page, and optional content, event, button position and number.
     * @param page Page property value
     * @param content Optional content property value
     * @param event Optional event property value
     * @param button_position Optional button position property value
     * @param number Optional number property value
     */
    @JvmStatic
    @JvmOverloads
    fun trackEventWithOptionalDefaults(
        page: String,
        content: String? = null,
        event: String? = null,
        button_position: String? = null,
        number: Int? = null
    ) {
        trackValues(StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("") to page,
            StringDecryptor.decrypt("") to content,
            StringDecryptor.decrypt("") to event,
            StringDecryptor.decrypt("") to button_position,
            StringDecryptor.decrypt("") to number)
    }

    /**
     * Track event with a name and optional content, event, source and page.
     * @param eventName String property value
     * @param content Optional content property value
     * @param event Optional event property value
     * @param source Optional source property value
     * @param page Optional page property value
     */
    @JvmStatic
    @JvmOverloads
    fun track(
        eventName: String,
        content: String? = null,
        event: String? = null,
        source: String? = null,
        page: String? = null
    ) {
        trackValues(StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("") to eventName,
            StringDecryptor.decrypt("") to content,
            StringDecryptor.decrypt("") to event,
            StringDecryptor.decrypt("") to source,
            StringDecryptor.decrypt("") to page)
    }

    /**
     * Track event with a page and optional content, event and source.
     * @param page Page property value
     * @param content Optional content property value
     * @param event Optional event property value
     * @param source Optional source property value
     */
    @JvmStatic
    @JvmOverloads
    fun trackEvent(page: String, content: String? = null, event: String? = null, source: String? = null) {
        trackValues(StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("") to page,
            StringDecryptor.decrypt("") to content,
            StringDecryptor.decrypt("") to event,
            StringDecryptor.decrypt("") to source)
    }

    /**
     * Track event reported by hand, with optional content, event and source.
     * @param page Page property value
     * @param content Optional content property value
     * @param event Optional event property value
     * @param source Optional source property value
     */
    @JvmStatic
    @JvmOverloads
    fun trackEventManual(page: String, content: String? = null, event: String? = null, source: String? = null) {
        trackValues(StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("") to page,
            StringDecryptor.decrypt("") to content,
            StringDecryptor.decrypt("") to event,
            StringDecryptor.decrypt("") to source)
    }

    /**
     * Track event with any number of key-value pairs.
     * @param eventName Event name to report to Sensors Data
     * @param params Key-value pairs as properties
     */
    @JvmStatic
    fun trackEventWithParams(eventName: String, vararg params: Pair<String, Any?>) {
        trackEventWithPairs(eventName, *params)
    }

    /**
     * Track a click on a button of a page.
     * @param page Page property value
     * @param button Button property value
     */
    @JvmStatic
    fun trackClick(page: String, button: String) {
        trackValues(StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("") to page,
            StringDecryptor.decrypt("") to button)
    }

    /**
     * Track the setting of a theme.
     * @param page Page property value
     * @param title Theme title property value
     * @param event Event property value
     * @param source Source property value
     */
    @JvmStatic
    fun trackSet(page: String, title: String?, event: String, source: String?) {
        trackValues(StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("") to page,
            StringDecryptor.decrypt("") to title,
            StringDecryptor.decrypt("") to event,
            StringDecryptor.decrypt("") to source)
    }

    /**
     * Track the time spent on a page and the videos watched there.
     * @param page Page property value
     * @param stayTime Time on the page
     * @param watchVideoNum Count of videos watched
     */
    @JvmStatic
    fun trackStay(page: String, stayTime: Long, watchVideoNum: Int) {
        trackValues(StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("") to page,
            StringDecryptor.decrypt("") to stayTime,
            StringDecryptor.decrypt("") to watchVideoNum)
    }

    /**
     * Track a handling of a video ringtone.
     * @param page Page property value
     * @param title Theme title property value
     * @param event Event property value
     * @param result Result property value
     */
    @JvmStatic
    fun trackVideoRingtoneHandle(page: String, title: String?, event: String, result: String) {
        trackValues(StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("") to page,
            StringDecryptor.decrypt("") to title,
            StringDecryptor.decrypt("") to event,
            StringDecryptor.decrypt("") to result)
    }

    /**
     * Track the showing of the auto-pop guide.
     * @param button Button text property value
     * @param activityName Activity property value
     */
    @JvmStatic
    fun trackAutoPopShow(button: String, activityName: String) {
        trackValues(StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("") to button,
            StringDecryptor.decrypt("") to activityName)
    }

    /**
     * Track a click on a function of the auto-pop guide.
     * @param button Button text property value
     * @param event Event property value
     * @param activityName Activity property value
     */
    @JvmStatic
    fun trackAutoPopFuncClick(button: String, event: String, activityName: String) {
        trackValues(StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("") to button,
            StringDecryptor.decrypt("") to event,
            StringDecryptor.decrypt("") to activityName)
    }

    /**
     * Track an operation of an active user.
     * @param page Page property value
     * @param event Event property value
     * @param content Content property value
     */
    @JvmStatic
    fun trackActiveOperation(page: String, event: String, content: String) {
        trackValues(StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("") to page,
            StringDecryptor.decrypt("") to event,
            StringDecryptor.decrypt("") to content)
    }
}
