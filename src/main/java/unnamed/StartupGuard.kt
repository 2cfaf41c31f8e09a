/*
 * A chain node that shows the card guide when it is enabled and not yet dismissed today. In that
 * case it subscribes to an event-bus key for this lifecycle, saves the current time and navigates
 * to a route. Otherwise it hands control to the next node.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner
import com.telravik.tool.core.bus.EventBus
import com.telravik.tool.utils.KvStore
import com.eltaria.callmodule.guide.GuideExpiryHelper
import com.eltaria.callmodule.guide.GuideManager
import com.eltaria.callshow.StringDecryptor

/**
 * 责任链节点：判定是否展示引导卡片，不展示时交给下一个节点处理
 */
class StartupGuard(private val lifecycleOwner: LifecycleOwner) : ChainNode() {

    override fun handle() {
        if (!shouldShowCard()) {
            next?.handle()
            return
        }

        EventBus.observe<String>(
            StringDecryptor.decrypt(""),
            lifecycleOwner,
            PresenterObserver(this@StartupGuard)
        )
        System.currentTimeMillis().also { KvStore.putLong(StringDecryptor.decrypt(""), it) }
        AppUtils2.navigateTo(StringDecryptor.decrypt(""))
    }

    private fun shouldShowCard(): Boolean {
        val today = GuideExpiryHelper.shouldShowGuide()
        // Counts as clicked when the stored flag is set or today's guide is not due, e.g. flag
        // false and shouldShowGuide true gives false.
        val clickedToday = KvStore.getBoolean(StringDecryptor.decrypt(""), false) || !today
        return GuideManager.cardGuideEnabled && !clickedToday
    }
}
