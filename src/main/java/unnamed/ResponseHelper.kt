/*
 * Builds and sends two network requests through DeviceInfo: one carries a single integer and the
 * other carries six values. Each request resolves its endpoint from StringConfig and appends the
 * base URL. It then adds parameters under decrypted names and hands the built request to the given
 * IResponse, which receives the outcome.
 */
package unnamed

import com.telravik.tool.network.DeviceInfo
import com.telravik.tool.network.request.RequestBuilder
import com.telravik.tool.network.response.IResponse
import com.eltaria.callshow.StringDecryptor
import kotlin.jvm.JvmStatic

class ResponseHelper private constructor() {
    companion object {
        @JvmStatic
        fun postIntRequest(value: Int, iResponse: IResponse<*>) {
            // The cast assumes createRequest returns a RequestBuilder; any other type throws
            // ClassCastException before a parameter is added.
            var request = DeviceInfo.createRequest(DeviceInfo.appendBaseUrl(StringConfig.selectValue())) as RequestBuilder
            val str2: String = StringDecryptor.decrypt("")
            request.addParam(str2, value)
            request.execute(iResponse)
        }

        @JvmStatic
        fun postFlagsRequest(value: Int, displayMode: Boolean, summary: Int, full: Int, `short`: Int, includeTop: Int, iResponse: IResponse<*>) {
            var request = DeviceInfo.createRequest(DeviceInfo.appendBaseUrl(StringConfig.selectAltValue())) as RequestBuilder
            val str2: String = StringDecryptor.decrypt("")
            request.addParam(str2, value)
            val str3: String = StringDecryptor.decrypt("")
            request.addParam(str3, displayMode)

            val str4: String = StringDecryptor.decrypt("")
            request.addParam(str4, summary)

            val str5: String = StringDecryptor.decrypt("")
            // Parameters are added in the order value, displayMode, summary, short, includeTop,
            // full, which differs from the order of the method's arguments.
            request.addParam(str5, `short`)
            val str6: String = StringDecryptor.decrypt("")
            request.addParam(str6, includeTop)
            val str7: String = StringDecryptor.decrypt("")
            request.addParam(str7, full)
            request.execute(iResponse)
        }
    }
}
