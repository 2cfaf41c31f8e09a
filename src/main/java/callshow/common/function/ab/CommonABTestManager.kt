/*
 * Keeps A/B test group settings keyed by experiment code in a concurrent map, with a JSON copy in
 * KvStore. fetchTestGroup answers from the map, which findConfig refills from the stored copy only
 * while the map is empty. On a miss it requests the whole list from the server and answers once
 * that request ends. A successful response adds or overwrites entries and rewrites the stored
 * copy; entries are never removed.
 */
package callshow.common.function.ab

import com.alibaba.fastjson.JSON
import com.eltaria.callshow.StringDecryptor
import com.telravik.tool.network.DeviceInfo
import com.telravik.tool.network.response.IResponse
import com.telravik.tool.utils.KvStore
import java.util.concurrent.ConcurrentHashMap

/**
 * A/B 测试分组：从服务端拉取各实验（按 code 区分）的分组配置并缓存，按 code 查询分组值
 */
object CommonABTestManager {

    private val KEY_CACHE = StringDecryptor.decrypt("")

    private val configs = ConcurrentHashMap<Int, ListGroupingConfigInfo>()

    /**
     * 拉取全部分组配置
     */
    @JvmStatic
    fun requestConfig() {
        requestConfig(null)
    }

    /**
     * 查询实验 code 的分组值；本地没有时先拉取配置，拉取失败时回调空字符串
     */
    @JvmStatic
    fun fetchTestGroup(code: Int, callback: (code: Int, value: String) -> Unit) {
        val cached = findConfig(code)
        if (cached != null) {
            callback(code, cached.abValue)
            return
        }
        // A code still missing after the request, whether the request failed or the list lacked
        // it, is reported as an empty string.
        requestConfig {
            callback(code, findConfig(code)?.abValue ?: "")
        }
    }

    private fun findConfig(code: Int): ListGroupingConfigInfo? {
        if (configs.isEmpty()) {
            val json = KvStore.getString(KEY_CACHE, "")
            if (!json.isNullOrEmpty()) {
                try {
                    // A stored copy that does not parse is logged and skipped, so the map stays
                    // empty and the lookup returns null.
                    JSON.parseArray(json, ListGroupingConfigInfo::class.java)?.forEach { configs[it.code] = it }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return configs[code]
    }

    private fun requestConfig(onDone: (() -> Unit)?) {
        DeviceInfo.createRequest(DeviceInfo.appendBaseUrl(StringDecryptor.decrypt("")))
            .execute(object : IResponse<MutableList<ListGroupingConfigInfo>> {
                override fun onSuccess(data: MutableList<ListGroupingConfigInfo>?) {
                    if (data != null) {
                        data.forEach { configs[it.code] = it }
                        KvStore.putString(KEY_CACHE, JSON.toJSONString(data))
                    }
                    // Runs on success even when data is null, as on failure, so a waiting
                    // fetchTestGroup hears back whichever way the request ends.
                    onDone?.invoke()
                }

                override fun onFailure(code: String?, msg: String?) {
                    onDone?.invoke()
                }
            })
    }
}
