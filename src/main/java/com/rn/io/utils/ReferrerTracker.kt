/*
 * Records the authority of the referrer that launched an activity. On API 22 and later it reads
 * the activity's referrer. When the authority is non-empty, it uploads it through DeviceReporter,
 * increments an int kept in KvStore and sends a SensorsData event holding the authority and a
 * KvStore count. Keys and the event name come from StringDecryptor.
 */
package com.rn.io.utils

import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import com.telravik.tool.utils.KvStore
import com.eltaria.callshow.StringDecryptor
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import kotlin.jvm.JvmStatic
import org.json.JSONException
import org.json.JSONObject
import unnamed.DeviceReporter

object ReferrerTracker {
    @JvmStatic
    fun trackReferrer(activity: AppCompatActivity) {
        val currentCount = KvStore.getInt(StringDecryptor.decrypt(""), 0)
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Without a referrer, or below API 22 where Activity.getReferrer is unavailable,
            // nothing is recorded.
            val referrer = activity.referrer ?: return
            val authority = referrer.authority
            StringDecryptor.decrypt("")
            StringDecryptor.decrypt("") + authority
            
            if (!authority.isNullOrEmpty()) {
                DeviceReporter.getInstance().uploadLog(authority)
                val defaultValue = StatisticsReporter.DEFAULT_VALUE
                
                val count = KvStore.getInt(StringDecryptor.decrypt(""), 0)
                // Read-increment-write on a KvStore int that starts from 0 when absent, so the
                // first recorded referrer stores 1.
                KvStore.putInteger(StringDecryptor.decrypt(""), count + 1)
                
                val json = JSONObject()
                try {
                    json.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                    json.put(StringDecryptor.decrypt(""), authority)
                    json.put(StringDecryptor.decrypt(""), KvStore.getInt(StringDecryptor.decrypt(""), 0))
                    SensorsDataAPI.sharedInstance().track(StringDecryptor.decrypt(""), json)
                    StringDecryptor.decrypt("")
                    StringDecryptor.decrypt("")
                    StringDecryptor.decrypt("")
                    KvStore.getInt(StringDecryptor.decrypt(""), 0)
                } catch (e: JSONException) {
                    // The upload and counter update above have already happened when a
                    // JSONException skips the event.
                    e.printStackTrace()
                }
            }
        }
    }
}
