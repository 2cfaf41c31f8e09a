package com.eltaria.callmodule.guide.setting

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import callshow.common.function.ab.CommonABTestManager
import callshow.common.util.videoringtone.MediaQueryHelper
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.airbnb.lottie.LottieDrawable
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ToastUtils
import com.telravik.tool.base.activity.AbstractActivity
import com.telravik.tool.core.bus.EventBus
import com.telravik.tool.utils.DebugLog
import com.eltaria.callmodule.R
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.databinding.ActivityNewUserSettingBinding
import com.eltaria.callmodule.guide.GuideManager
import com.eltaria.callmodule.guide.SettingCallShowManager
import com.eltaria.callmodule.ui.activity.SettingSuccessPreviewActivity
import com.eltaria.callmodule.ui.media.VideoPlayerView
import com.eltaria.callmodule.util.CallSettings
import com.eltaria.callmodule.util.SystemUtil
import com.eltaria.callshow.StringDecryptor
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import kotlin.jvm.JvmField
import unnamed.ActivityPageResolver
import unnamed.AnalyticsTracker
import unnamed.DebugConfigService
import unnamed.LogDispatcher
import unnamed.SpStore
import unnamed.gone
import unnamed.setInvisible
import unnamed.setModuleEnabled
import unnamed.visible

@Route(path = "/guide/NewUserSettingActivity")
class NewUserSettingActivity : AbstractActivity<ActivityNewUserSettingBinding>(),
    View.OnClickListener {

    private val viewModel by viewModels<NewUserSettingViewModel>()
    private var videoPlayer: VideoPlayerView? = null
    private var themeData: ThemeData? = null
    private var settingResultLauncher: ActivityResultLauncher<Intent>? = null

    @Autowired
    @JvmField
    var countDownMode: Boolean = true

    @Autowired
    @JvmField
    var shouldShowAnimation: Boolean = false

    private var needsSetting = true

    override fun getBinding(inflater: LayoutInflater): ActivityNewUserSettingBinding {
        return ActivityNewUserSettingBinding.inflate(inflater)
    }

    override fun initView() {
        AnalyticsTracker.trackAutoPopShow(
            if (countDownMode) StringDecryptor.decrypt("") else getButtonText(),
            activityName = getSourceTag()
        )

        window.decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT

        settingResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                viewModel.loadPromoAd(this)
            }
        }
        GuideManager.setCardGuideEnabled(false)
        binding.loadingView.show(StringDecryptor.decrypt(""))
        binding.llCountDown.setOnClickListener(this)
        binding.tvCancel.setOnClickListener(this)

        val text = StringDecryptor.decrypt("")
        val spannableString = SpannableString(text)
        val highlightColor = Color.parseColor(StringDecryptor.decrypt(""))
        val colorSpan = ForegroundColorSpan(highlightColor)
        spannableString.setSpan(colorSpan, 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.tvDesc.text = spannableString

        if (countDownMode) {
            GuideManager.setTimedGuide(false)
        }

        if (shouldShowAnimation) {
            startButtonAnimation()
        }

        if (StringDecryptor.decrypt("") == ActivityPageResolver.resolve(this)) {
            binding.tvHint.visible()
            binding.ivClose.visible()
            binding.ivHint.visible()
            binding.ivClose.setOnClickListener(this)
        }

        binding.cbSetting.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.lottieCheck.visible()
            } else {
                binding.lottieCheck.setInvisible()
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }
    }

    private fun startButtonAnimation() {
        if (!countDownMode || !needsSetting) {
            val anim: Animation = AnimationUtils.loadAnimation(this, R.anim.new_user_setting_btn_scale)
            anim.repeatCount = Animation.INFINITE
            val interpolator = AccelerateDecelerateInterpolator()
            anim.interpolator = interpolator
            anim.repeatMode = Animation.REVERSE
            binding.llCountDown.startAnimation(anim)
        }

        binding.btnSetNow.setOnClickListener {
            if (!SettingCallShowManager.hasCurrentTheme()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            } else {
                if (countDownMode && !needsSetting) {
                    AnalyticsTracker.trackAutoPopFuncClick(
                        StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt(""),
                        activityName = getSourceTag()
                    )
                } else {
                    AnalyticsTracker.trackAutoPopFuncClick(
                        getButtonText(),
                        StringDecryptor.decrypt(""),
                        activityName = getSourceTag()
                    )
                }

                binding.btnSetNow.gone()
                applySettings()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }

        }
        binding.btnSetNow.visible()
    }

    private fun getButtonText() = if (shouldShowAnimation) {
        StringDecryptor.decrypt("")
    } else {
        StringDecryptor.decrypt("")
    }

    private fun getSourceTag() = if (GuideManager.isGuideEnabled()) {
        StringDecryptor.decrypt("")
    } else {
        StringDecryptor.decrypt("")
    }

    override fun initData() {
        viewModel.adShown = countDownMode
        viewModel.loadBannerAd(binding.flAd)

        viewModel.getSingleData()

        CommonABTestManager.fetchTestGroup(392) { code, value ->
            needsSetting = value != StringDecryptor.decrypt("")

            if (countDownMode && needsSetting) {
                viewModel.startCountDown(this@NewUserSettingActivity, sourceName = getSourceTag(), {
                    DebugLog.logInfo(StringDecryptor.decrypt("") + it)
                    val text = StringDecryptor.decrypt("") + it + StringDecryptor.decrypt("")
                    binding.tvCountDown.text = text
                }) {
                    showLottieAnimation()
                }
            } else if (countDownMode) {
                binding.tvCountDown.text = StringDecryptor.decrypt("")
            } else {
                binding.tvCountDown.text = StringDecryptor.decrypt("")
            }

            if (countDownMode && !needsSetting) {
                startButtonAnimation()
            }
        }

        viewModel.themeLiveData.observe(this) { data ->
            themeData = data

            videoPlayer = VideoPlayerView(this)
            binding.flVideo.addView(videoPlayer)

            videoPlayer?.setLoadCompleteListener {
                binding.loadingView.hide()
            }

            videoPlayer?.start(data)
        }
        viewModel.settingLiveData.observe(this) { success ->
            DebugConfigService.getInstance().getCallback()?.onSettingResult(true)

            if (binding.lottieSetting.visibility == View.VISIBLE) {
                binding.lottieSetting.cancelAnimation()
                binding.vMask.visibility = View.GONE
                binding.lottieSetting.visibility = View.GONE
            }

            binding.statusView.show(StringDecryptor.decrypt(""))

            if (success) {
                AnalyticsTracker.trackVideoRingtoneHandle(
                    StringDecryptor.decrypt(""),
                    SettingCallShowManager.currentTheme.title,
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""),
                )
                if (SettingCallShowManager.shouldSetRingtone) {
                    CallSettings.putString(
                        StringDecryptor.decrypt(""),
                        SettingCallShowManager.currentTheme.title
                    )
                    val ringtoneSet = SystemUtil.setRingtone(
                        this, SettingCallShowManager.currentTheme.ringtone
                    )
                    if (ringtoneSet) {
                        SpStore.save(SettingCallShowManager.currentTheme.videoUrl)
                    }
                }

                LogDispatcher.log(10739, StringDecryptor.decrypt(""))

                val intent = Intent(this@NewUserSettingActivity, SettingSuccessPreviewActivity::class.java)
                intent.putExtra(StringDecryptor.decrypt(""), themeData)
                intent.putExtra(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                settingResultLauncher?.launch(intent)
            } else {
                if (SettingCallShowManager.hasCurrentTheme()) {
                    AnalyticsTracker.trackVideoRingtoneHandle(
                        StringDecryptor.decrypt(""),
                        SettingCallShowManager.currentTheme.title,
                        StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("")
                    )
                } else {
                    AnalyticsTracker.trackVideoRingtoneHandle(
                        StringDecryptor.decrypt(""),
                        "",
                        StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("")
                    )
                }

                viewModel.loadExitAd(this@NewUserSettingActivity)
                ToastUtils.showLong(StringDecryptor.decrypt(""))
            }

            SettingCallShowManager.videoRingtoneApplied = true
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        if (v != null) {
            if (v.id == R.id.ll_count_down) {
                if (countDownMode) {
                    AnalyticsTracker.trackAutoPopFuncClick(
                        StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt(""),
                        activityName = getSourceTag()
                    )
                } else {
                    AnalyticsTracker.trackAutoPopFuncClick(
                        getButtonText(),
                        StringDecryptor.decrypt(""),
                        activityName = getSourceTag()
                    )
                }
                if (countDownMode) {
                    viewModel.cancelCountDown()
                } else {
                    applySettings()
                }
            } else if (v.id == R.id.tv_cancel) {
                if (countDownMode) {
                    AnalyticsTracker.trackAutoPopFuncClick(
                        StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt(""),
                        activityName = getSourceTag()
                    )
                } else {
                    AnalyticsTracker.trackAutoPopFuncClick(
                        getButtonText(),
                        StringDecryptor.decrypt(""),
                        activityName = getSourceTag()
                    )
                }
                if (countDownMode) {
                    viewModel.cancelCountDown()
                } else {
                    EventBus.post(StringDecryptor.decrypt(""), "")
                    finish()
                }
            } else if (v.id == R.id.iv_close) {
                if (countDownMode) {
                    viewModel.finishAfterAd(this@NewUserSettingActivity)
                } else {
                    EventBus.post(StringDecryptor.decrypt(""), "")
                    finish()
                }
            }
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun showLottieAnimation() {
        binding.clContent.gone()

        binding.ivClose.gone()
        videoPlayer?.pause()
        binding.lottieSetting.imageAssetsFolder = StringDecryptor.decrypt("")
        binding.lottieSetting.setAnimation(StringDecryptor.decrypt(""))
        binding.lottieSetting.repeatCount = LottieDrawable.INFINITE
        binding.lottieSetting.visibility = View.VISIBLE
        binding.vMask.visibility = View.VISIBLE
        // Swallow touches on the mask while the animation plays
        binding.vMask.setOnClickListener { }
        binding.lottieSetting.playAnimation()
    }

    private fun applySettings() {
        if (binding.cbSetting.isChecked) {
            AnalyticsTracker.trackActiveOperation(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
            )

            val permissionResult = ContextCompat.checkSelfPermission(
                this, StringDecryptor.decrypt("")
            )
            if (permissionResult == PackageManager.PERMISSION_GRANTED) {
                AnalyticsTracker.trackActiveOperation(
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""),
                )
            }

            setModuleEnabled(StringDecryptor.decrypt(""), true)
        } else {
            setModuleEnabled(StringDecryptor.decrypt(""), false)
        }

        showLottieAnimation()
        viewModel.applyCallShow(this)
    }

    override fun onBackPressed() {
        // Back press is intentionally ignored on this page
    }

    override fun onResume() {
        super.onResume()
        if (pendingPermissionCheck && RomUtils.isXiaomi() && VideoRingtoneHelper.isSupported(this)) {
            pendingPermissionCheck = false
            MediaQueryHelper.queryRingtone(this) { success, currentUri ->
                if (currentUri == null) {
                    viewModel.settingLiveData.postValue(false)
                    return@queryRingtone
                }

                if (lastValue.isEmpty()) {
                    viewModel.settingLiveData.postValue(false)
                    lastValue = currentUri
                } else {
                    if (lastValue != currentUri) {
                        SettingCallShowManager.resetCurrentThemeState()
                        SettingCallShowManager.videoRingtoneApplied = false
                        viewModel.settingLiveData.postValue(true)

                        lastValue = currentUri
                    } else {
                        if (SettingCallShowManager.videoRingtoneApplied) {
                            viewModel.settingLiveData.postValue(false)
                        }
                    }
                }

                SettingCallShowManager.shouldSetRingtone = false
            }
        }
    }

    private var lastValue: String = ""

    companion object {
        const val ZERO_CODE = 0
        private var pendingPermissionCheck = false

        @JvmStatic
        fun setPendingPermissionCheck(pendingPermissionCheck: Boolean) {
            this.pendingPermissionCheck = pendingPermissionCheck
        }
    }

}
