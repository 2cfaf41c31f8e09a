/*
 * Runs a new-user flow that loads reward, interstitial, fullscreen and banner ads through
 * AdLoader2 and asks for a list of runtime permissions behind a tips dialog. When a reward ad
 * closes or fails, showPermissionDialog opens on the current page, and the permission outcome is
 * posted to resultData. Every interstitial or fullscreen callback ends in closeAfterAd, which
 * passes rewarded to GuideManager.show and finishes the activity. Each loader keeps its AdWorker
 * in a field so onCleared can destroy it. page must be set before the reward ad callbacks run,
 * because they read it.
 */
package com.eltaria.callmodule.guide.flash

import android.annotation.SuppressLint
import android.app.Application
import android.os.Build
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import callshow.common.util.BrandChecker
import callshow.common.util.ext.withArguments
import callshow.common.util.videoringtone.VideoRingtoneHelper
import callshow.common.view.RewardVideoAdTipView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.RomUtils
import com.telravik.tool.core.bus.EventBus
import com.telravik.tool.utils.KvStore
import com.eltaria.callmodule.guide.GuideManager
import com.eltaria.callmodule.ui.permission.PermissionTipsDialog
import com.eltaria.callshow.StringDecryptor
import com.permissionx.guolindev.PermissionMediator
import com.xm.ark.adcore.ad.listener.AdListener2
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import unnamed.ActionReporter
import unnamed.AdConfig
import com.eltaria.callmodule.util.AdLoader2
import unnamed.AnalyticsTracker
import unnamed.AppUtils2
import unnamed.TextHelper

class NewUserFlashViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Set only by setFirstLaunch. In onAdShowed it chooses between storing a KvStore flag and
     * recording the guide show time, and closeAfterAd passes it to GuideManager.show.
     */
    var rewarded = false

    /**
     * Kept so the permission request callback can dismiss the dialog whatever the outcome.
     */
    private var permissionTipsDialog: PermissionTipsDialog? = null

    private var fullscreenAd: AdWorker? = null

    private var interstitialAd: AdWorker? = null

    /**
     * onAdLoaded reads this field when the load finishes, so it must be assigned before load()
     * runs; like the other ad fields, onCleared destroys it.
     */
    private var rewardAd: AdWorker? = null

    /** The page as it is now: a configuration change makes it anew while the reward ad loads or shows. */
    @SuppressLint("StaticFieldLeak")
    lateinit var page: FragmentActivity

    private var bannerAd: AdWorker? = null

    /**
     * Created on the top activity when the reward ad shows. onAdClosed hides it and drops it,
     * while onCleared only drops the reference.
     */
    @SuppressLint("StaticFieldLeak")
    private var rewardVideoAdTipView: RewardVideoAdTipView? = null

    /**
     * Receives true only when every entry in permissions was granted, and false otherwise; values
     * come through postValue from the request callback.
     */
    private val mutableResult = MutableLiveData<Boolean>()
    val resultData: LiveData<Boolean> = mutableResult

    /**
     * Built at construction, where getApplication() already works because the superclass
     * constructor has run. It has one entry, plus one from API 26 on. On Huawei, main-brand or
     * Xiaomi ROMs two more are added only when video ringtones are unsupported, and on other ROMs
     * those two are always added, giving one to four entries. For example, an API 26 Xiaomi device
     * with video ringtone support asks for two.
     */
    private val permissions = mutableListOf<String>(StringDecryptor.decrypt("")).apply {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            add(StringDecryptor.decrypt(""))
        }

        when {
            RomUtils.isHuawei() || BrandChecker.isMainBrand() || RomUtils.isXiaomi() -> {
                if (!VideoRingtoneHelper.isSupported(getApplication())) {
                    addAll(
                        arrayListOf(
                            StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt("")
                        )
                    )
                }
            }

            else -> addAll(arrayListOf(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")))
        }
    }

    /**
     * Attaches the tips dialog, logs an event, then requests permissions. Results arrive in the
     * callback, so the method returns before any answer.
     */
    fun showPermissionDialog(activity: FragmentActivity) {
        val dialog = PermissionTipsDialog()
        dialog.withArguments(
            StringDecryptor.decrypt("") to StringDecryptor.decrypt("")
        )
        val transaction = activity.supportFragmentManager.beginTransaction()
        transaction.add(dialog, PermissionTipsDialog::class.java.simpleName)
        // Commits immediately so the dialog is attached before the request starts. Allowing state
        // loss avoids an exception if the activity has already saved its state.
        transaction.commitNowAllowingStateLoss()
        permissionTipsDialog = dialog
        AnalyticsTracker.trackEventWithPairs(
            StringDecryptor.decrypt(""),
            Pair(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")),
            Pair(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")),
            Pair(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")),
            Pair(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
        )
        // Only allGranted is used; the two lists of granted and denied permissions are ignored.
        PermissionMediator(activity).permissions(permissions).request { allGranted, _, _ ->
            permissionTipsDialog?.dismissAllowingStateLoss()
            if (allGranted) {
                AnalyticsTracker.trackEventWithPairs(
                    StringDecryptor.decrypt(""),
                    Pair(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")),
                    Pair(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")),
                    Pair(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")),
                    Pair(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                )
                ActionReporter.report(
                    StringDecryptor.decrypt(""),
                    8
                )
                // On full grant the code reports the action, posts a bus event and enables a
                // module before publishing true.
                EventBus.post(StringDecryptor.decrypt(""), "")
                AppUtils2.setModuleEnabled(StringDecryptor.decrypt(""), true)
                mutableResult.postValue(true)
            } else {
                AnalyticsTracker.trackEventWithPairs(
                    StringDecryptor.decrypt(""),
                    Pair(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")),
                    Pair(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")),
                    Pair(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")),
                    Pair(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                )
                mutableResult.postValue(false)
            }
        }
    }

    /**
     * Called from every interstitial and fullscreen outcome, so the activity finishes whether the
     * ad closed normally or failed.
     */
    fun closeAfterAd(activity: FragmentActivity) {
        GuideManager.show(rewarded)
        activity.finish()
    }

    /**
     * All four callbacks lead to closeAfterAd, so the page closes whether the ad closes or fails
     * to load or show.
     */
    fun loadInterstitialAd(activity: FragmentActivity) {
        AdLoader2.loadInterstitialAd(
            activity,
            StringDecryptor.decrypt("")
            ,
            object : AdLoader2.LoadCallback {
                override fun onAdClosed() {
                    closeAfterAd(activity)
                }

                override fun onAdFailed(message: String?) {
                    closeAfterAd(activity)
                }

                override fun onAdShowFailed() {
                    closeAfterAd(activity)
                }

                override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                    closeAfterAd(activity)
                }
            }
        ).also {
            interstitialAd = it
        }
    }

    /**
     * Uses the same interstitial loader with its own position string and the same closing
     * behaviour, but stores its worker separately.
     */
    fun loadFullscreenAd(activity: FragmentActivity) {
        AdLoader2.loadInterstitialAd(
            activity,
            StringDecryptor.decrypt("")
            ,
            object : AdLoader2.LoadCallback {
                override fun onAdClosed() {
                    closeAfterAd(activity)
                }

                override fun onAdFailed(message: String?) {
                    closeAfterAd(activity)
                }

                override fun onAdShowFailed() {
                    closeAfterAd(activity)
                }

                override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                    closeAfterAd(activity)
                }
            }
        ).also {
            fullscreenAd = it
        }
    }

    /**
     * Writes a KvStore flag before loading. The worker goes into rewardAd first and is loaded only
     * if it is non-null and TextHelper.canLoad allows it.
     */
    fun loadRewardAd(activity: FragmentActivity) {
        KvStore.putBoolean(StringDecryptor.decrypt(""), true)
        AdLoader2.loadRewardVideoAd(
            getApplication(),
            SceneAdRequest(StringDecryptor.decrypt("")),
            null,
            object : AdListener2() {
                override fun onAdClosed() {
                    rewardVideoAdTipView?.hide()
                    rewardVideoAdTipView = null
                    // Uses page rather than the activity argument, so the dialog goes to the page
                    // as it is now.
                    showPermissionDialog(page)
                }

                override fun onAdFailed(message: String?) {
                    showPermissionDialog(page)
                }

                override fun onAdLoaded() {
                    // The ad is shown only when AdConfig allows it and the page is neither
                    // destroyed nor finishing.
                    rewardAd?.takeIf {
                        AdConfig.canShowAd() &&
                                !page.isDestroyed &&
                                !page.isFinishing
                    }?.run { show(page) }
                }

                override fun onAdShowed() {
                    if (rewarded) {
                        KvStore.putBoolean(StringDecryptor.decrypt(""), true)
                    } else {
                        GuideManager.recordGuideShow(System.currentTimeMillis())
                    }
                    // Built on ActivityUtils.getTopActivity(), which is the activity in front when
                    // the ad shows and may differ from page.
                    rewardVideoAdTipView =
                        RewardVideoAdTipView(ActivityUtils.getTopActivity()).apply {
                            showTip(StringDecryptor.decrypt(""), true)
                        }
                }
            }
        ).also {
            rewardAd = it
            if (it != null && TextHelper.canLoad("", it)) {
                it.load()
            }
        }
    }

    /**
     * The banner is loaded straight into adContainer; the worker is kept only so onCleared can
     * destroy it.
     */
    fun loadBannerAd(adContainer: ViewGroup) {
        AdLoader2.loadBannerAd(getApplication(), StringDecryptor.decrypt("")
            , adContainer).also {
            bannerAd = it
        }
    }

    override fun onCleared() {
        super.onCleared()
        rewardVideoAdTipView = null
        fullscreenAd?.destroy()
        bannerAd?.destroy()
        rewardAd?.destroy()
        interstitialAd?.destroy()
    }

    /**
     * Copies the flag into rewarded, so call it before the ads show for onAdShowed and
     * closeAfterAd to see it.
     */
    fun setFirstLaunch(firstLaunch: Boolean) {
        rewarded = firstLaunch
    }
}
