package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.blankj.utilcode.util.DeviceUtils

/** ARouter provider of the ad module. */
interface AdServiceProvider : IProvider {

    fun isAdEnabled(): Boolean

    fun initSdk(context: Context)

    fun isPrivacyGranted(): Boolean

    /** The user has just agreed to the privacy policy: the SDK may start now. */
    fun onPrivacyAgreed(context: Context) {
        initSdk(context)
    }

    fun isEmulator(): Boolean = DeviceUtils.isEmulator()

    fun isRooted(): Boolean = DeviceUtils.isDeviceRooted()
}
