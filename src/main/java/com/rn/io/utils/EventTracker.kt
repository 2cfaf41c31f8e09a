/*
 * Sends one analytics event through AnalyticsManager.track2 carrying a boolean status and an
 * optional reason string, under keys produced by StringDecryptor. A JSONException while building
 * the payload is printed and the event is dropped.
 */
package com.rn.io.utils

import com.telravik.tool.statistics.AnalyticsManager
import com.eltaria.callshow.StringDecryptor
import org.json.JSONException
import org.json.JSONObject

object EventTracker {
    private val TAG = StringDecryptor.decrypt("")

    @JvmStatic
    fun trackEvent(tracker: EventTracker, status: Boolean, reason: String?) {
        StringDecryptor.decrypt("")
        val json = JSONObject()
        try {
            json.put(StringDecryptor.decrypt(""), status)
            json.put(StringDecryptor.decrypt(""), reason)
            AnalyticsManager.track2(StringDecryptor.decrypt(""), json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
