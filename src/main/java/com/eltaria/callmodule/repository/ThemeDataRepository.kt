/*
 * Fetches theme pages and category lists from a remote service and turns the responses into model
 * objects. Each method builds a parameter map, appends a path to the base URL through DeviceInfo,
 * creates a request with EncodeManager, and suspends until a RequestBuilder callback fires. Theme
 * responses are decrypted with a public key, URL-decoded and parsed as one ThemeList, while
 * category responses are parsed directly as a JSON array. The two autoChange methods match their
 * counterparts except that their URL path comes from StringConfig.
 */
package com.eltaria.callmodule.repository

import com.alibaba.fastjson.JSON
import com.telravik.tool.network.request.RequestBuilder
import com.eltaria.callmodule.data.model.ThemeList
import com.eltaria.callmodule.ringtone.bean.CategoryBean
import com.eltaria.callshow.StringDecryptor
import com.xm.ark.encode.EncodeUtils
import java.net.URLDecoder
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import unnamed.EncodeManager
import unnamed.StringConfig

class ThemeDataRepository {

    // 真实数据请求 - 使用 blizzard-tool 框架
    suspend fun requestRealPageTheme(data: ThemeRequestData): ThemeList? {
        val params = EncodeManager.dataClassToMap(data)
        val url = com.telravik.tool.network.DeviceInfo.appendBaseUrl(StringDecryptor.decrypt(""))
        // The call is cast to RequestBuilder inside the suspend block below, so a call of another
        // type throws ClassCastException from this method.
        val call = EncodeManager.createRequest(url, params)
        // The coroutine resumes with the raw response on success; on failure it throws
        // IllegalArgumentException carrying the message, and this method does not catch it, so
        // callers receive it.
        val resource =
            suspendCoroutine<Any?> { continuation ->
                (call as RequestBuilder).execute(object : com.telravik.tool.network.response.IResponse<Any?> {
                    override fun onSuccess(response: Any?) {
                        continuation.resume(response)
                    }

                    override fun onFailure(code: String?, msg: String?) {
                        continuation.resumeWithException(IllegalArgumentException(msg))
                    }
                })
            }
        // A null response becomes the text "null" through toString before decryption. The
        // decrypted text is URL-decoded with the charset name from StringDecryptor, then parsed.
        return JSON.parseObject(
            URLDecoder.decode(EncodeUtils.decryptByPublic(resource.toString()), StringDecryptor.decrypt("")),
            ThemeList::class.java
        )
    }

    // 真实数据请求 - 使用 blizzard-tool 框架
    suspend fun requestRealPageCategory(
        pageSize: Int,
    ): MutableList<CategoryBean> {
        val params = mapOf(StringDecryptor.decrypt("") to pageSize)
        // Unlike the theme methods, any exception here yields an empty list instead of
        // propagating. This includes a failure resumed from the callback or a parse error.
        return try {
        val url = com.telravik.tool.network.DeviceInfo.appendBaseUrl(StringDecryptor.decrypt(""))
        val call = EncodeManager.createRequest(url, params)
        val resource =
            suspendCoroutine<Any?> { continuation ->
                (call as RequestBuilder).execute(object : com.telravik.tool.network.response.IResponse<Any?> {
                    override fun onSuccess(response: Any?) {
                        continuation.resume(response)
                    }

                    override fun onFailure(code: String?, msg: String?) {
                        continuation.resumeWithException(IllegalArgumentException(msg))
                    }
                })
            }
        // Category data is parsed as-is, with no decryption or URL decoding.
        JSON.parseArray(resource.toString(), CategoryBean::class.java)
        } catch (e: Exception) {
            mutableListOf<CategoryBean>()
        }
    }

    /**
     * This works like requestRealPageCategory, but the URL path is taken from
     * StringConfig.selectValue(). The same empty-list fallback applies to any exception.
     */
    suspend fun autoChangeUrlToRequestCategory(pageSize: Int): MutableList<CategoryBean> {
        val params = mapOf(StringDecryptor.decrypt("") to pageSize)
        return try {
        val url = com.telravik.tool.network.DeviceInfo.appendBaseUrl(StringConfig.selectValue())
        val call = EncodeManager.createRequest(url, params)
        val resource =
            suspendCoroutine<Any?> { continuation ->
                (call as RequestBuilder).execute(object : com.telravik.tool.network.response.IResponse<Any?> {
                    override fun onSuccess(response: Any?) {
                        continuation.resume(response)
                    }

                    override fun onFailure(code: String?, msg: String?) {
                        continuation.resumeWithException(IllegalArgumentException(msg))
                    }
                })
            }
        JSON.parseArray(resource.toString(), CategoryBean::class.java)
        } catch (e: Exception) {
            mutableListOf<CategoryBean>()
        }
    }

    // 真实数据请求 - 使用 blizzard-tool 框架
    suspend fun autoChangeUrlToRequestTheme(data: ThemeRequestData): ThemeList? {
        val params = EncodeManager.dataClassToMap(data)
        // This uses the alternate path from StringConfig.instance.selectAltValue(). Everything
        // else, including propagated failures, matches requestRealPageTheme.
        val url = com.telravik.tool.network.DeviceInfo.appendBaseUrl(
            StringConfig.instance.selectAltValue()
        )
        val call = EncodeManager.createRequest(url, params)
        val resource =
            suspendCoroutine<Any?> { continuation ->
                (call as RequestBuilder).execute(object : com.telravik.tool.network.response.IResponse<Any?> {
                    override fun onSuccess(response: Any?) {
                        continuation.resume(response)
                    }

                    override fun onFailure(code: String?, msg: String?) {
                        continuation.resumeWithException(IllegalArgumentException(msg))
                    }
                })
            }
        // The same decrypt, URL-decode and parse order as requestRealPageTheme applies here.
        return JSON.parseObject(
            URLDecoder.decode(EncodeUtils.decryptByPublic(resource.toString()), StringDecryptor.decrypt("")),
            ThemeList::class.java
        )
    }

}
