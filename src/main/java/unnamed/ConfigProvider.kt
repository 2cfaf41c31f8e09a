package unnamed

import com.alibaba.android.arouter.facade.template.IProvider

/** ARouter provider of the statistics settings: the common property and the report server addresses. */
interface ConfigProvider : IProvider {

    fun getCommonProperty(): String

    fun getDefaultServerUrl(): String

    fun getMatchedServerUrl(): String
}
