package unnamed

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider

interface DebugConfigService : IProvider {
    fun isDebug(): Boolean
    fun setDebugMode(isDebug: Boolean)
    fun setUp(context: Activity)
    fun getVersionName(): String
    fun getChannelName(): String
}
