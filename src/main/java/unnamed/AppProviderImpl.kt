/*
 * Registers under an ARouter path as a DebugConfigService. It returns decrypted constants for
 * version and channel, forwards the debug flag to ActivityLifecycle's ad check, and starts an ad
 * load in setUp. init does nothing, and isDebug always reports false.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.eltaria.callshow.StringDecryptor
import com.eltaria.callshow.application.part.ActivityLifecycle
import com.eltaria.callshow.main.ad.MainAdViewModel

@Route(
    path = "/app/callShowAppProvider"
)
class AppProviderImpl : DebugConfigService {
    override val versionName: String
        get() = StringDecryptor.decrypt("")
    override val channelName: String
        get() = StringDecryptor.decrypt("")
    override fun setDebugMode(debug: Boolean) {
        ActivityLifecycle.setAdCheckEnabled(debug)
    }

    override fun setUp(context: Activity) {
        // Each call builds a new MainAdViewModel from the activity's application and does not keep
        // it.
        MainAdViewModel(context.application).loadAd(context)
    }

    override fun init(context: Context?) = Unit

    override fun isDebug(): Boolean = false
}
