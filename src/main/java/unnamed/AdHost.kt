/*
 * Loads one ad through the SDK's AdWorker and passes control to the next node once that ad closes,
 * fails to load or fails to show. The worker is kept in a field so the load callback can show it
 * and finish can tear it down once.
 */
package unnamed

import android.app.Activity
import com.eltaria.callshow.StringDecryptor
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.adcore.core.IAdListener
import com.xm.ark.base.common.ad.SceneAdRequest

/**
 * 责任链节点：在引导链中展示一次插屏广告，广告关闭或失败后交给下一个节点
 */
class AdHost(private val activity: Activity) : ChainNode() {

    private var adWorker: AdWorker? = null

    override fun handle() {
        // Both ad checks resolve to the same AppSettings test; either one passes the chain
        // straight on without creating a worker.
        if (AppSettings.isAdBlocked() || AppSettings.isAdDisabled() || activity.isFinishing) {
            next?.handle()
            return
        }
        val worker = AdWorker(activity, SceneAdRequest(StringDecryptor.decrypt("")), AdWorkerParams(), object : IAdListener {
            override fun onAdLoaded() {
                // Reads the field, which is assigned only after the constructor returns; the safe
                // call skips the show if finish has already cleared it.
                adWorker?.show(activity)
            }

            override fun onAdFailed(msg: String?) {
                finish()
            }

            override fun onAdClicked() {}

            override fun onAdShowed() {}

            override fun onAdShowFailed() {
                finish()
            }

            override fun onAdClosed() {
                finish()
            }

            override fun onVideoFinish() {}

            override fun onRewardFinish() {}

            override fun onSkippedVideo() {}

            override fun onStimulateSuccess() {}
        })
        adWorker = worker
        worker.load()
    }

    private fun finish() {
        // Clearing the field first means a second callback returns here, so the worker is never
        // destroyed twice and the next node runs only once.
        val worker = adWorker ?: return
        adWorker = null
        worker.destroy()
        next?.handle()
    }
}
