package unnamed

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider

interface DebugConfigService : IProvider {
    fun isDebug(): Boolean
    fun setDebugMode(isDebug: Boolean)
    fun setUp(context: Activity)
    val versionName: String
    val channelName: String

    /** Listener a debug build registers for the new-user setting result; the app's provider has none. */
    fun getCallback(): SettingResultCallback? = null

    interface SettingResultCallback {
        fun onSettingResult(success: Boolean)
    }

    companion object {
        @JvmStatic
        fun getInstance(): DebugConfigService = ConfigManager.getInstance().getDebugConfigService()
    }
}
