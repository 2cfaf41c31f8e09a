/*
 * Fetches push settings from the server through RequestApi. fetchPushConfigs hands a non-empty
 * config list to its callback and caches it as JSON under key_push_config. fetchPushInterval
 * stores the returned timestamp under key_push_interval. The two calls are independent and share
 * only KvStore.
 */
package unnamed

import com.alibaba.fastjson.JSON
import com.telravik.tool.network.DeviceInfo
import com.telravik.tool.network.request.RequestApi
import com.telravik.tool.network.response.IResponse
import com.telravik.tool.utils.KvStore
import com.eltaria.push.bean.PushConfig
import com.eltaria.push.bean.PushInterval

/**
 * Loads push notification configurations from the server.
 */
object PushConfigLoader {

    /**
     * Fetch push notification configuration list from the server.
     * @param callback onSuccess invoked with the configuration list
     */
    @JvmStatic
    fun fetchPushConfigs(callback: (List<PushConfig>) -> Unit) {
        (DeviceInfo.createRequestWithBody(DeviceInfo.appendBaseUrl("tool-appbase-service/api/push/list")) as RequestApi)
            .execute(object : IResponse<Any> {
                override fun onSuccess(configList: Any?) {
                    // The cast is unchecked, and a null or empty list neither reaches the callback
                    // nor overwrites the cached JSON.
                    val typedConfigList = configList as List<PushConfig>?
                    if (typedConfigList?.isNotEmpty() == true) {
                        callback(typedConfigList)
                        KvStore.putString("key_push_config", JSON.toJSONString(typedConfigList))
                    }

                }

                override fun onFailure(code: String?, message: String?) {
                    // Failure passes an empty list, but an empty successful response never calls
                    // the callback at all.
                    callback(ArrayList<PushConfig>())
                }

            })
    }

    /**
     * Fetch push notification interval configuration from the server.
     */
    @JvmStatic
    fun fetchPushInterval() {
        (DeviceInfo.createRequest(
            DeviceInfo.appendBaseUrl("tool-appbase-service/api/commonAppConfig/frameViewTimeConfig")
        ) as RequestApi).execute(object : IResponse<Any> {
            override fun onFailure(code: String?, message: String?) {

            }

            override fun onSuccess(data: Any?) {
                // A null result leaves the stored interval unchanged, and failures are ignored as
                // well.
                val config = data as PushInterval?
                config?.let {
                    KvStore.putLong("key_push_interval", it.timestamp)
                }

            }
        })
    }
}
