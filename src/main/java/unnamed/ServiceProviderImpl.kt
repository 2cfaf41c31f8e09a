package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.telravik.tool.bucket.AppContextHolder

/**
 * The app's [ServiceProvider]: product id, channel and mode from the BucketConfig given to BucketSdk.init; every server
 * host is the host setting ([HostOverride]), empty until it is set.
 */
@Route(path = "/base/provider/ServiceProvider")
class ServiceProviderImpl : ServiceProvider {

    override fun init(context: Context?) {}

    override fun getPrdId(): String = AppContextHolder.getInstance().config?.productId ?: ""

    override fun getNetMode(): Int = if (AppContextHolder.getInstance().config?.isDebug == true) 0 else 1

    override fun getProdHost(): String = HostOverride.getHost()

    override fun getTestHost(): String = HostOverride.getHost()

    override fun getPrimaryHost(): String = HostOverride.getHost()

    override fun getSecondaryHost(): String = HostOverride.getHost()

    override fun getChannel(): String = AppContextHolder.getInstance().config?.channel ?: ""

    override fun getSubChannel(): String = getChannel()

    /** No device-id SDK answers on this build (stubs/), so there is no OAID. */
    override fun getOaid(): String = ""

    /** No user id of its own: [UserIdHelper] then uses the device id. */
    override fun getUserId(): String = ""

    override fun getAppSource(): String = getChannel()

    override fun getAppVariant(): String = getChannel()
}
