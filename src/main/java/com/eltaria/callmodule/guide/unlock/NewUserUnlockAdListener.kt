/*
 * Shows the view model's interstitial ad once it loads, on the current top activity. Every close,
 * show failure or load failure marks the reward as granted on the same view model.
 */
package com.eltaria.callmodule.guide.unlock

import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils
import com.telravik.tool.utils.DebugLog
import com.eltaria.callshow.StringDecryptor
import com.xm.ark.adcore.ad.listener.SimpleAdListener
import com.xm.ark.adcore.core.bean.ErrorInfo
import unnamed.AdConfig

class NewUserUnlockAdListener internal constructor(
    private val viewModel: NewUserUnlockViewModel
) : SimpleAdListener() {
    override fun onAdLoaded() {
        val worker = viewModel.interstitialAdWorker
        if (worker != null) {
            val activity: Activity = ActivityUtils.getTopActivity()
            // The ad is shown only if AdConfig allows it and the top activity is neither destroyed
            // nor finishing. Otherwise this callback does nothing and marks no reward.
            if (AdConfig.isShowAllowed() && !activity.isDestroyed && !activity.isFinishing) {
                worker.show(activity)
            }
        }
    }

    override fun onAdShowFailed(info: ErrorInfo?) {
        viewModel.markRewardGranted()
    }

    override fun onAdShowFailed() {
        viewModel.markRewardGranted()
    }

    override fun onAdClosed() {
        DebugLog.logInfo(StringDecryptor.decrypt(""))
        viewModel.markRewardGranted()
    }

    override fun onAdFailed(message: String?) {
        viewModel.markRewardGranted()
    }
}
