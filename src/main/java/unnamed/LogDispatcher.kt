/*
 * Logs each code and message through DebugLog, then, for codes outside a fixed set, asks
 * AttributionManager for a channel-based prejudge request.
 */
package unnamed

import android.os.Build
import com.telravik.tool.utils.DebugLog
import com.eltaria.callshow.StringDecryptor

object LogDispatcher {

    init {
        StringDecryptor.decrypt("")
    }

    @JvmStatic
    fun log(code: Int, message: String) {
        DebugLog.logInfo(StringDecryptor.decrypt("") + code + StringDecryptor.decrypt("") + message)
        when (code) {
            // These codes skip the attribution request: log(10, msg) only logs, while log(3, msg)
            // also calls requestPrejudgeByChannel(3, msg).
            5, 6, 7, 10, 10029, 10030 -> {
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }
            else -> {
                AttributionManager.getInstance().requestPrejudgeByChannel(code, message)

                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            }
        }
    }
}
