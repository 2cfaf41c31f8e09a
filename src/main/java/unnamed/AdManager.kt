/*
 * Implementations supply the thirteen abstract steps, and the five default methods map the launch
 * flow's names onto them, forwarding every argument unchanged.
 */
package unnamed

import android.app.Application
import android.content.Context
import com.telravik.tool.network.response.IResponse

/** The app's launch and ad set-up steps, run by [AdLaunchController] and [LaunchFlow]. */
interface AdManager {

    fun requestConfig(response: IResponse<Any?>)

    /**
     * AdLaunchController.init calls preInit and then postInitTask on every init, while initAds,
     * initPush and initDelayed run only once after consent.
     */
    fun preInit(context: Application)

    fun initCore(context: Context)

    fun fetchConfig(context: Context, response: IResponse<Any?>)

    fun prepareLaunch()

    fun postInitTask(context: Application)

    /**
     * initSdk forwards its channel argument as page and its fastStart flag as enabled, so
     * implementations receive those launch values under these names.
     */
    fun requestAdConfig(context: Context, isPreInit: Boolean, page: String, enabled: Boolean, response: IResponse<Any?>)

    fun initAds(context: Application?, isPreInit: Boolean)

    fun startLaunchTasks()

    fun initDelayed(context: Application, isPreInit: Boolean)

    fun initRouter(context: Application?)

    fun initPush(context: Application)

    fun reportResponse(response: IResponse<Any?>)

    // The launch flow calls the same steps under these names.

    fun initSdk(context: Context, isPreInit: Boolean, channel: String, fastStart: Boolean, response: IResponse<Any?>) =
        requestAdConfig(context, isPreInit, channel, fastStart, response)

    /**
     * The aliases add no work, so overriding only an alias leaves the primary step unchanged for
     * callers that use the primary name.
     */
    fun preload(context: Context) = initCore(context)

    fun requestRemoteConfig(response: IResponse<Any?>) = requestConfig(response)

    fun refreshUserState() = prepareLaunch()

    fun requestUserFlag(context: Context, response: IResponse<Any?>) = fetchConfig(context, response)
}
