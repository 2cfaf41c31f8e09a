package unnamed

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider

interface DebugConfigService : IProvider {
    fun isDebug(): Boolean
    fun setDebugMode(isDebug: Boolean)
    fun setUp(context: Activity)
    val versionName: String
    val channelName: String
}
