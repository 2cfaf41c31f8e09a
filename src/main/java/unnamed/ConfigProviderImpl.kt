package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.telravik.tool.bucket.AppContextHolder

/**
 * The app's [ConfigProvider] for the statistics: the channel from the BucketConfig given to BucketSdk.init as the
 * common property; the report server is the host setting ([HostOverride]), as every server of [ServiceProviderImpl].
 */
@Route(path = "/base/provider/ConfigProvider")
class ConfigProviderImpl : ConfigProvider {

    override fun init(context: Context?) {}

    override fun getCommonProperty(): String = AppContextHolder.getInstance().config?.channel ?: ""

    override fun getDefaultServerUrl(): String = HostOverride.getHost()

    override fun getMatchedServerUrl(): String = HostOverride.getHost()
}
