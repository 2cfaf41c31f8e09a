/*
 * Profile tab screen reached through the ARouter path /mine/MineFragment. initView binds the
 * header and two menu rows to MineViewModel Live values and wires row clicks to tracking and
 * navigation, and initData then fills those values. A banner ad for scene 20019 is loaded into
 * mineAdContainer on the first data load and on each resume, unless AppSettings blocks or disables
 * ads. adWorker guards against a second worker. The worker is released and the container hidden
 * when the ad closes, fails, finishes its video, or the fragment is destroyed.
 */
package com.telderix.heartbeat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import callshow.common.mine.BaseMineFragment
import callshow.common.util.EventTracker
import callshow.heartbeat.databinding.FragmentMineBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.telravik.tool.utils.AppSystemHelper
import com.eltaria.base.ext.hideView
import com.eltaria.base.ext.live.bindImage
import com.eltaria.base.ext.live.bindText
import com.eltaria.base.ext.setOnClick
import com.eltaria.base.ext.showView
import com.xm.ark.adcore.ad.cache.AdCacheManager
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.adcore.core.IAdListener
import com.xm.ark.base.common.ad.SceneAdRequest
import unnamed.AppSettings

@Route(path = "/mine/MineFragment")
class MineFragment : BaseMineFragment() {

    /**
     * viewModels scopes the view model to this fragment, so its values outlive configuration
     * changes.
     */
    private val viewModel by viewModels<MineViewModel>()

    /**
     * Non-null while an ad is loading or showing. loadAd checks it to avoid a second worker, and
     * destroyAd clears it.
     */
    private var adWorker: AdWorker? = null

    override fun getBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): ViewBinding {
        // Inflated with no parent, so layout params from container are not applied here.
        return FragmentMineBinding.inflate(inflater)
    }

    override fun initView() {
        (binding as FragmentMineBinding).run {
            // 40 is added to whatever getStatusBarHeight returns, so a value of 72 gives the top
            // block a 112 top margin.
            val statusBarHeight: Int = AppSystemHelper.getStatusBarHeight(resources);

            (mineLayoutTop.layoutParams as ConstraintLayout.LayoutParams).run {
                this.setMargins(0,statusBarHeight+40,0,0);
            }

            // The bind helpers tie each view to its Live value, so the texts and icons appear once
            // loadValues runs in initData.
            mineTvAppName.bindText(viewModel.appName)
            mineTvVersion.bindText(viewModel.appVersion)


            mineLayoutCollect.mineIv.bindImage(viewModel.collectIcon)
            mineLayoutCollect.mineTv.bindText(viewModel.collectText)

            mineLayoutSetting.mineIv.bindImage(viewModel.settingIcon)
            mineLayoutSetting.mineTv.bindText(viewModel.settingText)

            mineLayoutFix.setOnClick {
                // 权限修复
                EventTracker.trackNamed(EventTracker.MINE_CLICK_EVENT, "我的", "权限修复")
                ARouter.getInstance().build("/callshow/FixToolActivity").navigation(requireContext())
            }

            mineLayoutCollect.root.setOnClick {
                EventTracker.trackNamed(EventTracker.MINE_CLICK_EVENT, "我的", "我的收藏")
                ARouter.getInstance().build("/callshow/CollectActivity")
                    .navigation(requireContext())
            }
            // Unlike the two rows above, the settings row navigates without sending a tracking
            // event.
            mineLayoutSetting.root.setOnClick {
                ARouter.getInstance().build("/common/SettingActivity").navigation(requireContext())

            }
        }
    }

    override fun initData() {
        viewModel.loadValues()
        // The same block and disable check is repeated in onResume and in loadAd.
        if (!AppSettings.isAdBlocked() && !AppSettings.isAdDisabled()) {
            loadAd()
        }
    }

    override fun onResume() {
        super.onResume()
        // Checking again on each resume lets a new ad load after destroyAd has cleared the
        // previous worker, for example after the ad was closed.
        if (!AppSettings.isAdBlocked() && !AppSettings.isAdDisabled()) {
            loadAd()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyAd()
    }

    private fun loadAd() {
        // Stops a second worker from being created when initData and onResume both call in on the
        // first show.
        if (adWorker != null) return
        if (!AppSettings.isAdBlocked() && !AppSettings.isAdDisabled()) {
            // AdCacheManager receives a load request for the same scene id that the worker uses.
            AdCacheManager.getInstance().loadAd(requireActivity(), SceneAdRequest("20019"));
            val adWorkerParams = AdWorkerParams()
            adWorkerParams.bannerContainer = (binding as FragmentMineBinding).mineAdContainer
            // activity?.run skips creating a worker when the fragment has no activity.
            activity?.run {
                adWorker = AdWorker(this, SceneAdRequest("20019"), adWorkerParams, object : IAdListener {
                    override fun onAdLoaded() {
                        (binding as FragmentMineBinding).mineAdContainer.showView();
                        adWorker?.show(activity)
                    }
                    override fun onAdShowed() {}
                    override fun onAdClicked() { }
                    // Each ending state releases the worker, so the next onResume can load a fresh
                    // ad.
                    override fun onAdClosed() {
                        destroyAd()
                    }
                    override fun onAdFailed(msg: String) {
                        destroyAd()
                    }
                    override fun onAdShowFailed() {
                        destroyAd()
                    }
                    override fun onRewardFinish() { }
                    override fun onVideoFinish() {
                        destroyAd()
                    }
                    override fun onSkippedVideo() { }
                    override fun onStimulateSuccess() { }
                })
                adWorker?.load()
            }
        }
    }

    /**
     * Works when adWorker is already null, and still hides the container.
     */
    private fun destroyAd() {
        adWorker?.destroy()
        adWorker = null
        (binding as FragmentMineBinding).mineAdContainer.hideView();
    }
}
