/*
 * Shows a full-screen preview after a theme has been set. It reads the theme and a source label
 * from the launching intent, logs analytics events and shows the app name. When a theme is
 * present, it plays it in a VideoPlayerView with a loading overlay. Playback follows the
 * lifecycle: the first onResume starts it, pause and resume follow, and onDestroy releases it. The
 * back key is swallowed, so the screen closes only through its close and confirm buttons, which
 * return RESULT_OK.
 */
package com.eltaria.callmodule.ui.activity

import android.app.Activity
import android.content.pm.PackageManager
import android.view.LayoutInflater

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.AppUtils
import com.telravik.tool.base.activity.AbstractActivity
import com.telravik.tool.utils.AppSystemHelper
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.databinding.ActivitySettingSuccessPreviewBinding
import com.eltaria.callmodule.ui.media.VideoPlayerView
import com.eltaria.callshow.StringDecryptor

import unnamed.AnalyticsTracker
import unnamed.AppUtils2

class SettingSuccessPreviewActivity : AbstractActivity<ActivitySettingSuccessPreviewBinding>() {

    /**
     * Keys for the intent extras; callers must build the launching intent with these same
     * constants, or the extras read in initView come back empty.
     */
    companion object {
        @JvmField
        val PARAMS_CURRENT_THEME_DATA = StringDecryptor.decrypt("")
        @JvmField
        val PARAMS_FROM_SOURCE = StringDecryptor.decrypt("")
    }

    /**
     * Stays null when the extra is missing, and then no player is created and nothing plays.
     */
    private var currentThemeData: ThemeData? = null
    private var fromSource = ""
    private var playerView: VideoPlayerView? = null
    /**
     * Lets onResume tell the first resume, which must start playback with the theme, from later
     * ones, which only continue it.
     */
    private var isFirst = true

    override fun getBinding(inflater: LayoutInflater): ActivitySettingSuccessPreviewBinding {
        return ActivitySettingSuccessPreviewBinding.inflate(inflater)
    }

    override fun initView() {
        AppSystemHelper.setImmersiveStatusBar(this, false)

        currentThemeData = intent.getParcelableExtra(PARAMS_CURRENT_THEME_DATA)
        fromSource = intent.getStringExtra(PARAMS_FROM_SOURCE) ?: ""

        // 埋点
        AnalyticsTracker.trackEventWithOptionalDefaults(
            StringDecryptor.decrypt(""),
            fromSource,
            StringDecryptor.decrypt("")
        )
        // This second event fires only when the permission is granted and AppUtils2 reports the
        // module enabled. Its middle argument keeps fromSource only when it equals one specific
        // value and otherwise sends a fixed value instead.
        if (ContextCompat.checkSelfPermission(this, StringDecryptor.decrypt("")) == PackageManager.PERMISSION_GRANTED) {
            if (AppUtils2.isModuleEnabled(StringDecryptor.decrypt(""))) {
                // Tracked only when the permission is granted and the flag is set
                AnalyticsTracker.trackEventWithOptionalDefaults(
                    StringDecryptor.decrypt(""),
                    if (fromSource == StringDecryptor.decrypt("")) fromSource else StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("")
                )
            }
        }

        binding.tvAppName.text = AppUtils.getAppName()

        // The overlay stays visible until the player reports that loading has finished through the
        // listener set below.
        if (currentThemeData != null) {
            binding.loadingView.show(StringDecryptor.decrypt(""))

            val player = VideoPlayerView(this)
            playerView = player
            binding.videoContainer.addView(player)
            playerView?.setLoadCompleteListener {
                binding.loadingView.hide()
            }
        }

        binding.closeButton.setOnClickListener {
            AnalyticsTracker.trackEventWithOptionalDefaults(
                StringDecryptor.decrypt(""),
                fromSource,
                StringDecryptor.decrypt("")
            )
            closeActivity()
        }

        binding.confirmButton.setOnClickListener {
            AnalyticsTracker.trackEventWithOptionalDefaults(
                StringDecryptor.decrypt(""),
                fromSource,
                StringDecryptor.decrypt("")
            )
            closeActivity()
        }

        binding.navigateButton.setOnClickListener {
            AppUtils2.navigateWithPairs(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("") to StringDecryptor.decrypt("")
            )
        }
    }

    override fun initData() {

    }

    /**
     * Both buttons end here, so the caller always gets RESULT_OK with no data intent, whichever
     * button was tapped.
     */
    private fun closeActivity() {
        setResult(Activity.RESULT_OK, null)
        finish()
    }

    override fun onDestroy() {
        // The player is released before super.onDestroy runs.
        playerView?.release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        playerView?.pause()
    }

    override fun onResume() {
        super.onResume()
        // start needs the theme data, so it runs only on the first resume. Later resumes call
        // onResume on the player to continue the paused video rather than restarting it.
        if (isFirst) {
            isFirst = false
            currentThemeData?.let { playerView?.start(it) }
        } else {
            playerView?.onResume()
        }
    }

    /**
     * Because super is not called, the back key never finishes the activity, and closeActivity is
     * the only way out.
     */
    override fun onBackPressed() {
        // 直接啥都不做，拦截返回事件，不允许返回
    }
}
