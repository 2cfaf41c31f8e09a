package unnamed

import androidx.lifecycle.LifecycleOwner
import callshow.common.function.ab.CommonABTestManager
import callshow.common.util.ext.CalendarExt
import com.telravik.tool.core.bus.EventBus
import com.telravik.tool.utils.KvStore
import com.eltaria.callmodule.guide.GuideExpiryHelper
import com.eltaria.callmodule.guide.GuideManager
import com.eltaria.callshow.StringDecryptor
import java.util.Calendar

class DailyGuideChecker(
    private val lifecycleOwner: LifecycleOwner, private val isDayFirst: Boolean
) : ChainNode() {

    override fun handle() {
        val isTimedGuide = GuideManager.isTimedGuide
        if (GuideExpiryHelper.shouldShowGuide() || !isTimedGuide) {
            // 条件不满足时交给下一个节点处理
            nextNode()?.handle()
            return
        }

        EventBus.observe<Any?>(StringDecryptor.decrypt(""), lifecycleOwner) {
            AppUtils2.navigateTo(StringDecryptor.decrypt(""))
        }

        EventBus.observe(StringDecryptor.decrypt(""), lifecycleOwner) { adShow: Boolean ->
            if (adShow) {
                if (KvStore.getInt(StringDecryptor.decrypt(""), 0) < GuideManager.guideShowLimit) {
                    scheduleCheck()
                } else {
                    nextNode()?.handle()
                }
            }
        }

        val lastDayTimeStamp = KvStore.getLong(StringDecryptor.decrypt(""), 0)
        val todayTimeStamp = CalendarExt.startOfDay(Calendar.getInstance())
        if (lastDayTimeStamp < todayTimeStamp) {
            KvStore.putInteger(StringDecryptor.decrypt(""), 0)
            scheduleCheck()
        } else {
            if (KvStore.getInt(StringDecryptor.decrypt(""), 0) < GuideManager.guideShowLimit) {
                scheduleCheck()
            } else {
                nextNode()?.handle()
            }
        }
    }

    private fun scheduleCheck() {
        KvStore.putLong(StringDecryptor.decrypt(""), System.currentTimeMillis())
        CommonABTestManager.fetchTestGroup(
            388,
        ) { _, result ->
            val isMatched = StringDecryptor.decrypt("").equals(result, true)
            if (!isDayFirst && isMatched) {
                AppUtils2.navigateTo(StringDecryptor.decrypt(""))
            } else {
                AppUtils2.navigateWithPairs(
                    GuideManager.guideChannel,
                    StringDecryptor.decrypt("") to false,
                    StringDecryptor.decrypt("") to isDayFirst
                )
            }
        }
    }
}
