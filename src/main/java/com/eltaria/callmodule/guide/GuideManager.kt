/*
 * Decides which guide screen to open and reports the outcome through the event bus. The companion
 * object holds flags that every instance shares. applyFunctionConfigs sets those flags from a
 * network config. startGuideFlow reads them and either navigates to a guide screen or posts
 * guideResultEvent when two stored booleans are both true. On its first call for an instance,
 * startGuide fetches the config on the IO dispatcher and then starts the flow. It also registers
 * observers, so trigger events rerun the primary or secondary runner and result events reach
 * GuideChangeObserver.
 */
package com.eltaria.callmodule.guide

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import callshow.common.bean.TablePlaqueConfigBean
import com.telravik.tool.core.bus.EventBus
import com.telravik.tool.utils.KvStore
import com.eltaria.callshow.StringDecryptor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppUtils2
import unnamed.SdkState

class GuideManager  {

    private var firstRun = true

    /**
     * Config code only ever sets forceGuide, configGuideEnabled, cardGuideEnabled and timedGuide
     * to true. primaryGuide and guideShowLimit keep the value from the last matching config.
     */
    companion object GuideHelper {
        // 引导功能标志
        var timedGuide = false
        var cardGuideEnabled = false
        private var configGuideEnabled = false
        var forceGuide = false
            private set
        var primaryGuide = true
            private set
        var guideEnabled = true
        var guideShowPending = true
        /**
         * Stays 0 until a 600 to 602 config arrives.
         */
        var guideShowLimit = 0
            private set

        @JvmField
        val guideTriggerEvent = StringDecryptor.decrypt("")
        @JvmField
        val guideResultEvent = StringDecryptor.decrypt("")

        fun getGuideChannel(): String {
            return if (SdkState.isDomesticBuild()) {
                StringDecryptor.decrypt("")
            } else {
                StringDecryptor.decrypt("")
            }
        }

        /**
         * A missing count reads as 0, so the first call stores 1.
         */
        fun recordGuideShow(currentTime: Long) {
            KvStore.putLong(StringDecryptor.decrypt(""), currentTime)
            val count = KvStore.getInt(StringDecryptor.decrypt(""), 0) + 1
            KvStore.putInteger(StringDecryptor.decrypt(""), count)
        }

        @JvmStatic
        fun show(completed: Boolean) {
            if (completed) {
                if (forceGuide) {
                    EventBus.post(StringDecryptor.decrypt(""), "")
                } else if (primaryGuide) {
                    EventBus.post(StringDecryptor.decrypt(""), "")
                } else {
                    EventBus.post(StringDecryptor.decrypt(""), "")
                }
            } else {
                EventBus.post(StringDecryptor.decrypt(""), "")
            }
        }
    }

    /**
     * A null or empty list changes nothing, and unknown types are ignored. Configs apply in list
     * order, so for types 600 then 602, guideShowLimit ends at Int.MAX_VALUE.
     */
    internal fun applyFunctionConfigs(configs: List<TablePlaqueConfigBean>?) {
        configs?.takeIf { it.isNotEmpty() }?.forEach { config ->
            when (config.functionType) {
                500 -> primaryGuide = true
                501 -> primaryGuide = false
                502 -> forceGuide = true
                503 -> configGuideEnabled = true
                504 -> cardGuideEnabled = true
                600 -> { timedGuide = true; guideShowLimit = 1 }
                601 -> { timedGuide = true; guideShowLimit = 2 }
                602 -> { timedGuide = true; guideShowLimit = Int.MAX_VALUE }
            }
        }
    }

    /**
     * Reads primaryGuide as it is when the trigger event arrives.
     */
    private fun dispatchGuide(guideManager: GuideManager, event: String) {
        if (primaryGuide) {
            guideManager.runPrimaryGuide()
        } else {
            guideManager.runSecondaryGuide()
        }
    }

    /**
     * forceGuide is checked before configGuideEnabled. Each of those branches navigates while the
     * first stored flag is false. It posts guideResultEvent only when both flags are true.
     */
    internal fun startGuideFlow() {
        when {
            forceGuide -> {
                val startKey = StringDecryptor.decrypt("")
                val prefs = KvStore.getBoolean(startKey, false)
                if (!prefs) {
                    AppUtils2.navigateTo(StringDecryptor.decrypt(""))
                    return
                }
                val endKey = StringDecryptor.decrypt("")
                if (KvStore.getBoolean(endKey, false)) {
                    EventBus.post(guideResultEvent, "")
                    return
                } else {
                    AppUtils2.navigateTo(StringDecryptor.decrypt(""))
                    return
                }
            }

            configGuideEnabled -> {
                val startKey = StringDecryptor.decrypt("")
                if (!KvStore.getBoolean(startKey, false)) {
                    AppUtils2.navigateWithPairs(getGuideChannel(), StringDecryptor.decrypt("") to true)
                    return
                }
                if (KvStore.getBoolean(StringDecryptor.decrypt(""), false)) {
                    EventBus.post(guideResultEvent, "")
                    return
                } else {
                    AppUtils2.navigateWithPairs(getGuideChannel(), StringDecryptor.decrypt("") to true)
                    return
                }
            }

            else -> {
                // Trace with primaryGuide true: runSecondaryGuide runs first and hands off to
                // runPrimaryGuide only once its own two flags are true. runPrimaryGuide then posts
                // the result or navigates.
                if (primaryGuide) {
                    runSecondaryGuide()
                    return
                } else {
                    runPrimaryGuide()
                    return
                }
            }
        }
    }

    /**
     * For any fixed primaryGuide value, only one of the two runners hands off to the other, so the
     * calls stop after at most one hop.
     */
    private fun runPrimaryGuide() {
        val startKey = StringDecryptor.decrypt("")
        if (KvStore.getBoolean(startKey, false) && KvStore.getBoolean(StringDecryptor.decrypt(""), false)) {
            if (!primaryGuide) {
                runSecondaryGuide()
            } else {
                EventBus.post(guideResultEvent, "")
            }
        } else {
            AppUtils2.navigateWithPairs(getGuideChannel(), StringDecryptor.decrypt("") to true)
            return
        }
    }

    private fun runSecondaryGuide() {
        val startKey = StringDecryptor.decrypt("")
        if (KvStore.getBoolean(startKey, false) && KvStore.getBoolean(StringDecryptor.decrypt(""), false)) {
            if (primaryGuide) {
                runPrimaryGuide()
            } else {
                EventBus.post(guideResultEvent, "")
            }
        } else {
            AppUtils2.navigateTo(StringDecryptor.decrypt(""))
            return
        }
    }

    /**
     * Passing immediate as true re-arms guideShowPending, so a call can run again after an earlier
     * one consumed the flag. Returning early while the SDK isn't ready leaves the flag set for a
     * later call.
     */
    fun startGuide(lifecycleOwner: LifecycleOwner, immediate: Boolean) {
        StringDecryptor.decrypt("")
        StringDecryptor.decrypt("") + immediate
        if (immediate) {
            guideShowPending = true
        }
        if (!SdkState.isSdkReady()) {
            return
        }
        if (!guideShowPending) {
            return
        }
        guideShowPending = false
        // firstRun belongs to the instance, so each new manager fetches the config and registers
        // both observers once.
        if (firstRun) {
            firstRun = false
            // 拉取网络配置后开始引导
            lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                val result = DatabaseManager.getConfigByNet()
                if (result != null) {
                    applyFunctionConfigs(result.tablePlaqueConfig)
                }
                startGuideFlow()
            }
            EventBus.observe<String>(guideTriggerEvent, lifecycleOwner) { event ->
                dispatchGuide(this, event)
            }
            EventBus.observe(guideResultEvent, lifecycleOwner, GuideChangeObserver(this, lifecycleOwner))
            return
        }
        // Later calls skip the fetch and reuse the flags already applied.
        startGuideFlow()
    }
}
