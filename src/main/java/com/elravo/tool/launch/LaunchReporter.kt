/*
 * Sends launch reports and periodic syncs to the server. Each request is built through DeviceInfo
 * and run by RequestApi.execute with an IResponse callback. reportEvent first records a timed
 * statistic, then posts encrypted JSON holding from, enabled, the current time and a 0/1 value for
 * silent. fetchReviewStatus hands a ReviewStatusCallback to the provider from ProviderRouter.
 * syncStatistics and syncFlag read a last-run time from KvStore and call the server only when more
 * than twelve hours have passed. Their success handlers push the returned tag list or data-consent
 * flag into AnalyticsManager.
 */
package com.elravo.tool.launch

import android.os.Build
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.TimeUtils
import com.telravik.tool.network.DeviceInfo
import com.telravik.tool.network.request.RequestApi
import com.telravik.tool.network.request.RequestBuilder
import com.telravik.tool.network.response.IResponse
import com.telravik.tool.router.ProviderRouter
import com.telravik.tool.statistics.AnalyticsManager
import com.telravik.tool.utils.KvStore
import com.eltaria.callshow.StringDecryptor
import com.rn.io.utils.StatisticsReporter
import com.xm.ark.adcore.core.AdCoreSdk
import java.util.Objects
import kotlin.jvm.JvmStatic
import org.json.JSONException
import org.json.JSONObject
import unnamed.AppGuideProvider
import unnamed.DeviceReporter

object LaunchReporter {
    /**
     * Sends one report per call. If any step in the try throws JSONException, the request is
     * skipped and only the stack trace is printed.
     */
    fun reportEvent(
        enabled: Boolean,
        from: String?,
        silent: Boolean,
        response: IResponse<Any?>?
    ) {
        val enable: String
        // The event name given to reportWithElapsedTime is chosen by enabled.
        enable = if (enabled) {
            StringDecryptor.decrypt("")
        } else {
            StringDecryptor.decrypt("")
        }
        StatisticsReporter.reportWithElapsedTime(enable, StringDecryptor.decrypt(""))

        val reporter = DeviceReporter.getInstance()
        // A null response falls back to LaunchCallback, so execute always receives a non-null
        // callback.
        val callback: IResponse<Any?> = response ?: LaunchCallback()
        // Throws NullPointerException when getInstance returns null, before any parameter is
        // built.
        Objects.requireNonNull(reporter)
        val params = JSONObject()
        try {
            params.put(StringDecryptor.decrypt(""), from)
            params.put(StringDecryptor.decrypt(""), enabled)
            params.put(StringDecryptor.decrypt(""), System.currentTimeMillis())
            // silent is sent inverted as a number: true becomes 0 and false becomes 1.
            params.put(StringDecryptor.decrypt(""), if (silent) 0 else 1)
            // The whole JSON text is encrypted by AdCoreSdk and added as a single request
            // parameter, not as separate fields.
            val encrypted = AdCoreSdk.encryptParams(params.toString())
            // The result is cast to RequestBuilder and then to RequestApi. Any other runtime type
            // throws ClassCastException, which the JSONException catch does not handle.
            val request: RequestBuilder =
                DeviceInfo.createRequest(DeviceInfo.appendBaseUrl(StringDecryptor.decrypt(""))) as RequestBuilder
            val paramKey = StringDecryptor.decrypt("")
            val requestApi = request as RequestApi
            requestApi.addParam(paramKey, encrypted)
            requestApi.execute(callback)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Only registers the callback, and the result arrives later through ReviewStatusCallback. When
     * ProviderRouter returns no provider, the ?. call skips registration and response is never
     * invoked.
     */
    fun fetchReviewStatus(response: IResponse<Any?>?) {
        StatisticsReporter.reportWithElapsedTime(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))

        // 向服务端拉取审核状态
        val guideProvider: AppGuideProvider? =
            ProviderRouter.getInstance().getPushProvider()
        guideProvider?.setConsentListener(ReviewStatusCallback(response))
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }


    @JvmStatic
    fun syncStatistics() {
        val startTime = KvStore.getLong(StringDecryptor.decrypt(""), 0)
        val now = TimeUtils.getNowMills()
        // The limit is 12 * 60 * 60 * 1000 = 43,200,000 ms. For example, a run stored at 08:00
        // blocks further calls until just after 20:00.
        if (now - startTime > 12 * 60 * 60 * 1000) {
            // The time is stored before the request is sent, so a failed request still counts as a
            // run for the next twelve hours.
            KvStore.putLong(StringDecryptor.decrypt(""), now)

            val reporter = DeviceReporter.getInstance()
            val callback: IResponse<Any?> = object : IResponse<Any?> {
                override fun onSuccess(data: Any?) {

                    // The cast expects a fastjson JSONObject. Any other body type throws
                    // ClassCastException inside onSuccess.
                    val json: com.alibaba.fastjson.JSONObject? = data as com.alibaba.fastjson.JSONObject?
                    if (json == null) {
                        for (pointerId in 0..9) {
                        }
                    } else {
                        // The array is serialized again and parsed as a List of String, which
                        // replaces the tag list held by AnalyticsManager.
                        AnalyticsManager.setTagList(
                            JSON.parseArray(
                                json.getJSONArray(StringDecryptor.decrypt("")).toJSONString(),
                                String::class.java
                            )
                        )
                        StringDecryptor.decrypt("") + (StringDecryptor.decrypt("") + AnalyticsManager.getTagList())
                        if (Math.floorDiv(12, 10) < 0) {
                            println("no, I am going to eat launch")
                        }
                    }
                    if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("code to eat roast chicken")
                    }
                }

                override fun onFailure(errorCode: String, errorMsg: String) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("i am a java")
                    }
                }
            }

            Objects.requireNonNull(reporter)
            (DeviceInfo.createRequestWithBody(DeviceInfo.appendBaseUrl(StringDecryptor.decrypt(""))) as RequestApi)
                .execute(callback)
        }

        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * Uses the same twelve-hour check as syncStatistics. The success handler reads one boolean and
     * passes it to AnalyticsManager.setDataConsent.
     */
    fun syncFlag() {
        val startTime = KvStore.getLong(StringDecryptor.decrypt(""), 0)
        val now = TimeUtils.getNowMills()
        if (now - startTime > 12 * 60 * 60 * 1000) {
            KvStore.putLong(StringDecryptor.decrypt(""), now)

            val reporter = DeviceReporter.getInstance()
            val callback: IResponse<Any?> = object : IResponse<Any?> {
                override fun onSuccess(data: Any?) {

                    val json: com.alibaba.fastjson.JSONObject? = data as com.alibaba.fastjson.JSONObject?
                    if (json == null) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            println("i am a java")
                        }
                    } else {
                        val flag = json.getBoolean(StringDecryptor.decrypt(""))

                        AnalyticsManager.setDataConsent(flag)

                        if (67108864L > System.currentTimeMillis()) {
                            println("i will go to cinema but not a kfc")
                        }
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("i am a java")
                    }
                }

                override fun onFailure(errorCode: String, errorMsg: String) {
                    for (pointerId in 0..9) {
                    }
                }
            }

            Objects.requireNonNull(reporter)
            (DeviceInfo.createRequestWithBody(DeviceInfo.appendBaseUrl(StringDecryptor.decrypt(""))) as RequestApi)
                .execute(callback)
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }
}
