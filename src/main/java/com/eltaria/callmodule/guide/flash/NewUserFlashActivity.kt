/*
 * Runs a full-window onboarding screen that shows a looping animation, requests a reward ad, and
 * opens a preview screen when the ad reports a reward. initView sets up analytics, window sizing,
 * listeners and the initial UI; initData fills the title, passes the launch flag to
 * NewUserFlashViewModel and loads a banner. Tapping the page or the countdown, or cancel on first
 * launch, calls setupViews, which starts the animation and asks the view model for a reward ad.
 * The view model's resultData then drives handlePreviewResult, and an OK result from the preview
 * asks for a fullscreen ad. The router-injected isFirstLaunch and shouldAnimate choose the branch
 * at each step.
 */
package com.eltaria.callmodule.guide.flash

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels

import com.airbnb.lottie.LottieDrawable
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.telravik.tool.base.activity.AbstractActivity
import com.telravik.tool.core.bus.EventBusHelper
import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.ActivityNewUserFlashBinding
import com.eltaria.callmodule.guide.GuideManager
import com.eltaria.callshow.StringDecryptor

import kotlin.jvm.JvmField

import unnamed.ActivityPageResolver
import unnamed.AnalyticsTracker
import unnamed.AppUtils2

@Route(path = "/guide/NewUserFlashActivity")
class NewUserFlashActivity : AbstractActivity<ActivityNewUserFlashBinding>(), View.OnClickListener {
    
    companion object {
        const val STATE_IDLE = 0

        /**
         * Hides the animation and mask only if the animation is visible, so a result that arrives
         * before setupViews has run leaves the views alone. A true result opens the preview; false
         * loads an interstitial ad and shows a toast.
         */
        @JvmStatic
        private fun handlePreviewResult(activity: NewUserFlashActivity, isRewarded: Boolean) {
            if (activity.binding.lottieView.visibility == View.VISIBLE) {
                activity.binding.lottieView.cancelAnimation()
                activity.binding.flashMask.visibility = View.GONE
                activity.binding.lottieView.visibility = View.GONE
            }
            if (isRewarded) {
                // 跳转预览页
                val intent = Intent(activity, NewUserFlashPreviewActivity::class.java)
                // Forwards isFirstLaunch to the preview screen so it can branch the same way; the
                // launch is skipped if previewLauncher is still null.
                AppUtils2.putExtras(intent, StringDecryptor.decrypt("") to activity.isFirstLaunch)
                activity.previewLauncher?.launch(intent)
            } else {
                activity.viewModel.loadInterstitialAd(activity)
                ToastUtils.showLong(StringDecryptor.decrypt(""))
            }
        }

        /**
         * Only RESULT_OK leads to a fullscreen ad; a cancelled or other result does nothing.
         */
        @JvmStatic
        private fun handleActivityResult(activity: NewUserFlashActivity, result: ActivityResult) {
            if (result.resultCode == Activity.RESULT_OK) {
                activity.viewModel.loadFullscreenAd(activity)
            }
        }
    }

    @Autowired
    @JvmField
    var shouldAnimate: Boolean = false

    /**
     * Defaults to true when no extra is supplied, so a bare launch takes the first-launch branches
     * everywhere.
     */
    @Autowired
    @JvmField
    var isFirstLaunch: Boolean = true

    private val viewModel: NewUserFlashViewModel by viewModels()

    /**
     * Stays null until initListeners registers the contract.
     */
    private var previewLauncher: ActivityResultLauncher<Intent>? = null

    // 窗口全屏及引导配置
    private fun setupConfig() {
        // 设置全屏效果
        val window = window
        window.decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT

        // Switches the global guide flag off for as long as this screen is used; nothing here
        // turns it back on.
        GuideManager.guideEnabled = false
    }
    
    private fun checkAndInitPreviewLockViews() {
        // The close button and hint views appear only when the resolved page matches the constant;
        // otherwise ivClose gets no listener and onClick never sees iv_close.
        val lastPage = ActivityPageResolver.resolve(this)
        if (StringDecryptor.decrypt("") == lastPage) {
            AppUtils2.show(binding.tvHint)
            AppUtils2.show(binding.ivClose)
            AppUtils2.show(binding.ivHint)
            binding.ivClose.setOnClickListener(this)
        }
    }
    
    // 基础配置设置
    private fun setupBasicConfig() {
        // 埋点
        AnalyticsTracker.trackEventWithParams(
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("") to getSourceTag()
        )
    }
    
    // 初始化点击监听器
    private fun initListeners() {
        binding.llCountDown.setOnClickListener(this)
        binding.viewPage.setOnClickListener(this)
        binding.tvCancel.setOnClickListener(this)

        // 先初始化，再注册结果回调
        previewLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            handleActivityResult(this, result)
        }
    }
    
    // 初始化UI组件
    private fun initUI() {
        val title = StringDecryptor.decrypt("")
        val spannableString = SpannableString(title)
        val sourceColor = Color.parseColor(StringDecryptor.decrypt(""))
        // The colour covers the first five characters; setSpan throws if the title is shorter than
        // five.
        spannableString.setSpan(ForegroundColorSpan(sourceColor), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.tvTip.text = spannableString

        if (isFirstLaunch) {
            GuideManager.timedGuide = false
        }

        // 既不需要动画也非首次启动时不做处理
        if (!shouldAnimate && !isFirstLaunch) {
            return
        }

        // 仅在非首次启动时执行动画
        if (!isFirstLaunch) {
            val animation = AnimationUtils.loadAnimation(this, R.anim.new_user_setting_btn_scale)
            // INFINITE with REVERSE makes the scale grow and shrink back without end while the
            // screen is shown.
            animation.repeatCount = Animation.INFINITE
            animation.interpolator = AccelerateDecelerateInterpolator()
            animation.repeatMode = Animation.REVERSE
            binding.llCountDown.startAnimation(animation)
        }

        // 无论是否首次启动，都显示该元素
        AppUtils2.show(binding.tvCancel)
    }
    
    // 获取来源标签
    private fun getSourceTag(): String {
        // Picks one of two tags by isFirstLaunch; every analytics event here reports it as the
        // source.
        return StringDecryptor.decrypt(if (isFirstLaunch) "" else "")
    }

    override fun getBinding(inflater: LayoutInflater): ActivityNewUserFlashBinding {
        return ActivityNewUserFlashBinding.inflate(inflater)
    }

    /**
     * Can run once per tap, and each call restarts the animation and requests another reward ad.
     * The empty mask listener consumes taps so the buttons underneath cannot fire while it shows.
     */
    private fun setupViews() {
        // 隐藏特定视图
        AppUtils2.hide(binding.clContent)
        AppUtils2.hide(binding.ivClose)
        
        // 初始化Lottie动画
        binding.lottieView.imageAssetsFolder = StringDecryptor.decrypt("")
        binding.lottieView.setAnimation(StringDecryptor.decrypt(""))
        binding.lottieView.repeatCount = LottieDrawable.INFINITE
        binding.lottieView.visibility = View.VISIBLE
        binding.flashMask.visibility = View.VISIBLE
        // 遮罩层拦截点击
        binding.flashMask.setOnClickListener { }
        
        // 启动Lottie动画
        binding.lottieView.playAnimation()
        viewModel.loadRewardAd(this)
    }

    /**
     * Gives the view model the launch flag and this page before loading the banner, so the ad
     * calls have both available.
     */
    override fun initData() {
        if (isFirstLaunch) {
            binding.tvTitle.text = StringDecryptor.decrypt("")
        } else {
            binding.tvTitle.text = StringDecryptor.decrypt("")
        }
        viewModel.setFirstLaunch(isFirstLaunch)
        viewModel.page = this
        viewModel.loadBannerAd(binding.flAdContainer)

        // 处理激励广告结果
        viewModel.resultData.observe(this) { isRewarded: Boolean ->
            handlePreviewResult(this, isRewarded)
        }
    }

    /**
     * initListeners runs before initUI and checkAndInitPreviewLockViews, so previewLauncher is
     * registered before any ad result can use it.
     */
    override fun initView() {
        setupBasicConfig()

        setupConfig()

        initListeners()

        initUI()

        checkAndInitPreviewLockViews()
    }
    
    
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.view_page -> {
                // 埋点
                AnalyticsTracker.trackEventWithParams(
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("") to getSourceTag(),
                    StringDecryptor.decrypt("") to StringDecryptor.decrypt("")
                )
                setupViews()
            }

            R.id.ll_count_down -> {
                // 埋点
                AnalyticsTracker.trackEventWithParams(
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("") to getSourceTag(),
                    StringDecryptor.decrypt("") to StringDecryptor.decrypt("")
                )
                setupViews()
            }

            R.id.tv_cancel -> {
                // 埋点
                AnalyticsTracker.trackEventWithParams(
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("") to getSourceTag(),
                    StringDecryptor.decrypt("") to StringDecryptor.decrypt("")
                )
                
                // On first launch, cancel continues into the animation and reward ad like the
                // other taps; otherwise it posts an event and closes the screen.
                if (isFirstLaunch) {
                    setupViews()
                } else {
                    EventBusHelper.post(StringDecryptor.decrypt(""), "")
                    finish()
                }
            }

            R.id.iv_close -> {
                // 埋点 - 关闭按钮点击
                AnalyticsTracker.trackEventWithParams(
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("") to getSourceTag(),
                    StringDecryptor.decrypt("") to StringDecryptor.decrypt("")
                )
                
                // On first launch, close is handed to the view model's ad-then-close flow;
                // otherwise it posts an event and finishes at once.
                if (isFirstLaunch) {
                    viewModel.closeAfterAd(this)
                } else {
                    EventBusHelper.post(StringDecryptor.decrypt(""), "")
                    finish()
                }
            }
        }
    }
}
