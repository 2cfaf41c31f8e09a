package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.TimeUtils
import com.telravik.tool.network.DeviceInfo
import com.telravik.tool.network.request.NetworkRequest
import com.telravik.tool.network.response.IResponse
import com.telravik.tool.utils.DebugLog
import com.eltaria.callshow.StringDecryptor

/**
 * Implementation of ToolLaunchService.
 */
@Route(path = "/toollaunch/provider/ToolLaunchService")
class ToolLaunchServiceImpl : AppGuideProvider {
    companion object {
        private var lastRequestTime = 0L

        /**
         * Set the timestamp of the last successful status request.
         * @param time Timestamp in milliseconds
         */
        @JvmStatic
        fun setLastRequestTime(time: Long) {
            lastRequestTime = time
        }
    }


    /**
     * Initialize the service.
     * @param context Application context
     */
    override fun init(context: Context?) {
        // No initialization required
    }

    /**
     * Delegates to DeviceReporter with the given callback.
     * @param context Application context
     * @param callback Callback passed to DeviceReporter
     */
    override fun requestConsent(context: Context, callback: () -> Unit) {
        DeviceReporter.getInstance().reportDeviceInfo(context, callback)
    }

    /**
     * Fetch the status from the server at most once every 15 seconds, otherwise use the cached value.
     * @param callback Callback invoked with the status
     */
    override fun setConsentListener(callback: (Boolean) -> Unit) {
        val current = TimeUtils.getNowMills()
        val interval = current - lastRequestTime

        // Check if cached consent can be used
        if (interval > 1000 * 15L) {
            DebugLog.logInfo(StringDecryptor.decrypt("") + lastRequestTime + StringDecryptor.decrypt("") + interval)

            // Fetch consent status from server
            DeviceReporter.getInstance()
            val request = DeviceInfo.createRequestWithBody(DeviceInfo.appendBaseUrl(StringDecryptor.decrypt(""))) as NetworkRequest
            request.execute(
                object : IResponse<Any> {
                    override fun onFailure(code: String, msg: String) {
                        callback(true)
                        AppSettings.cachedConsent = true
                    }

                    override fun onSuccess(data: Any?) {
                        val hasConsent = (data as Boolean)
                        setLastRequestTime(current)
                        AppSettings.cachedConsent = hasConsent
                        callback(hasConsent)
                    }
                })
        } else {
            DebugLog.logInfo(StringDecryptor.decrypt("")  + lastRequestTime + StringDecryptor.decrypt("") + interval)
            // Use cached consent value if within threshold
            callback(AppSettings.cachedConsent)
        }

    }
}
