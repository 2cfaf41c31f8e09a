/*
 * Loads a feed ad into the given container on back press, and calls the exit callback if the ad
 * fails to load or show, or has not loaded after a fixed wait. A timeout coroutine and the ad
 * listener run side by side and share the adLoaded flag. The worker is kept so the listener can
 * show it once loaded and so it is destroyed when the view model is cleared.
 */
package com.eltaria.callshow.main.ad

import android.app.Activity
import android.app.Application
import android.view.ViewGroup
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.eltaria.callshow.StringDecryptor
import com.eltaria.callshow.main.MainBackPressed
import com.xm.ark.adcore.ad.listener.AdListener2
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import unnamed.AdConfig

class BackPressAdViewModel (application: Application) : AndroidViewModel(application) {

    private var adWorker: AdWorker? = null
    /**
     * Volatile because the timeout coroutine on Dispatchers.Default reads it while the ad listener
     * sets it.
     */
    @Volatile private var adLoaded = false
    private val delayMillis = 3000L

    fun loadBackPressFlowAd(activity: Activity, flAdInContainer: ViewGroup, exit :() -> Unit) {
        val loadAd = SceneAdRequest(StringDecryptor.decrypt(""))
        val adWorkerParams = AdWorkerParams()
        adWorkerParams.setBannerContainer(flAdInContainer)

        // 超时仍未加载到广告则直接退出
        viewModelScope.launch(Dispatchers.Default) {
            // After 3000 ms, the screen exits only if no load callback has arrived and the
            // activity is not finishing.
            AdConfig.delay(delayMillis)
            if (!adLoaded && !activity.isFinishing) {
                exit()
            }
        }

        adWorker = AdWorker(activity, loadAd, adWorkerParams, object : AdListener2() {
            override fun onAdLoaded() {
                adLoaded = true
                if (!activity.isFinishing) {
                    // A loaded ad is shown only while MainBackPressed.isAdShowing() is true;
                    // otherwise it stays loaded and nothing exits.
                    if (MainBackPressed.isAdShowing()) {
                        adWorker?.show(activity)
                    }
                }
            }

            override fun onAdFailed(message: String?) {
                exit()
            }

            override fun onAdShowed() {
            }

            override fun onAdShowFailed() {
                exit()
            }
        })
        adWorker?.load()
    }

    override fun onCleared() {
        super.onCleared()
        adWorker?.destroy()
    }

}
