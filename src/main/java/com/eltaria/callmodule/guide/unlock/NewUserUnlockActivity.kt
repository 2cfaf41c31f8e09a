/*
 * Full-screen unlock page that shows a countdown owned by NewUserUnlockViewModel and forwards taps
 * to it. initData subscribes two observers to the view model's LiveData and starts the countdown
 * with lambdas that draw each tick and the finish state. initView sizes the window and registers
 * this activity as the click listener for both the countdown label and cancel. The timer, the ads
 * and the unlock state all live in the view model, so this page only renders results and passes
 * clicks on.
 */
package com.eltaria.callmodule.guide.unlock

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.telravik.tool.base.activity.AbstractActivity
import com.telravik.tool.utils.DebugLog
import com.eltaria.base.ext.hide
import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.ActivityNewUserUnlockBinding
import com.eltaria.callmodule.guide.GuideManager
import com.eltaria.callshow.StringDecryptor
import unnamed.AnalyticsTracker

@Route(path = "/guide/NewUserUnlockActivity")
class NewUserUnlockActivity : AbstractActivity<ActivityNewUserUnlockBinding>(), View.OnClickListener {

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Scoped to this activity by viewModels, so the countdown job and ad workers outlive a
     * configuration change and are released in the view model's onCleared.
     */
    private val viewModel by viewModels<NewUserUnlockViewModel>()

    override fun getBinding(inflater: LayoutInflater): ActivityNewUserUnlockBinding {
        return ActivityNewUserUnlockBinding.inflate(inflater)
    }

    override fun initData() {
        // Both observers are registered before the countdown starts, so the first loading and
        // rewardGranted values reach them while the activity is live.
        viewModel.loading.observe(this, NewUserUnlockObserver)
        viewModel.rewardGranted.observe(this, UnlockDialogObserver(this))

        // Each tick logs and writes the remaining count into the countdown label. On finish the
        // reward card is hidden and the tip text is replaced. The view model runs this finish
        // lambda just before it starts the reward ad.
        viewModel.startCountDown(onTick = { millisUntilFinished ->
            DebugLog.logInfo(StringDecryptor.decrypt("") + millisUntilFinished)
            val timeText = StringDecryptor.decrypt("") + millisUntilFinished + StringDecryptor.decrypt("")
            binding.tvCountDown.text = timeText
        }, onFinish = {
            binding.rewardCard.hide()
            binding.tipView.text = StringDecryptor.decrypt("")
            DebugLog.logInfo(StringDecryptor.decrypt(""))
        })
    }

    override fun initView() {
        AnalyticsTracker.trackEventWithOptionalPair(StringDecryptor.decrypt(""))
        GuideManager.cardGuideEnabled = false
        // Removing the decor padding and setting both window attribute dimensions to MATCH_PARENT
        // stretch the page to the full screen. The attributes object is edited in place.
        window.decorView.setPadding(0, 0, 0, 0)
        val layoutParams = window.attributes
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        binding.tvCountDown.setOnClickListener(this)
        binding.tvCancel.setOnClickListener(this)
    }

    /**
     * Dispatches by view id, and a null view is ignored. Tapping the countdown skips the rest of
     * the timer and starts the reward ad at once. Cancel only stops the timer through the view
     * model and starts no ad itself.
     */
    override fun onClick(_v: View?) {
        _v?.let {
            when (_v.id) {
                R.id.tv_count_down -> {
                    AnalyticsTracker.trackEventWithRequiredPair(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                    viewModel.showRewardAd()
                }

                R.id.tv_cancel -> {
                    AnalyticsTracker.trackEventWithRequiredPair(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                    viewModel.cancelCountDown()
                }
            }
        }
    }

    //屏蔽返回键
    @Suppress("RedundantOverride")
    override fun onBackPressed() {

    }
}
