package unnamed

import com.alibaba.fastjson.JSON
import com.telravik.tool.network.DeviceInfo
import com.telravik.tool.network.request.RequestApi

/** Builds the content-server requests: a POST to the address carrying the given parameters. */
object EncodeManager {

    @JvmStatic
    fun createRequest(url: String, params: Map<String, Any?>): RequestApi {
        val request = DeviceInfo.createRequest(url)
        for ((key, value) in params) {
            request.addParam(key, value)
        }
        return request
    }

    /** The properties of a data object as name/value pairs. */
    @JvmStatic
    fun dataClassToMap(data: Any): Map<String, Any?> {
        val json = JSON.parseObject(JSON.toJSONString(data)) ?: return emptyMap()
        return LinkedHashMap<String, Any?>(json)
    }
}
