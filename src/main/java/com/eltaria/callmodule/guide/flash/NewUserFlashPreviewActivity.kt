/*
 * Presents a guide screen to a new user, logs analytics events while setting up, and two seconds
 * after the screen is resumed opens NewUserFlashTipDialog. A boolean from the launching intent
 * selects the dialog's text variant and one analytics value. The dialog's dismiss callback marks
 * the guide completed, sets RESULT_OK and finishes the activity.
 */
package com.eltaria.callmodule.guide.flash

import android.app.Activity
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.telravik.tool.base.activity.AbstractActivity
import com.telravik.tool.utils.AppSystemHelper
import com.eltaria.callmodule.databinding.ActivityNewUserFlashPreviewBinding
import com.eltaria.callshow.StringDecryptor
import unnamed.AnalyticsTracker
import unnamed.EventTracker
import kotlinx.coroutines.delay

class NewUserFlashPreviewActivity : AbstractActivity<ViewBinding>() {
    // Flag passed in by the launching intent
    private val tipFlag: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        intent.getBooleanExtra(StringDecryptor.decrypt(""), false)
    }

    override fun getBinding(inflater: LayoutInflater): ViewBinding {
        return ActivityNewUserFlashPreviewBinding.inflate(inflater)
    }

    override fun initData() {
        AppSystemHelper.setImmersiveStatusBar(this, true)
        EventTracker.trackEvent(StringDecryptor.decrypt(""))

        // launchWhenResumed suspends the block while the activity is not resumed, so the delay and
        // the dialog wait for a visible screen.
        lifecycleScope.launchWhenResumed {
            delay(2000)
            NewUserFlashTipDialog().apply {
                setUseAltText(tipFlag)
                setDismissCallback {
                    EventTracker.markGuideCompleted()
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                show(supportFragmentManager, StringDecryptor.decrypt(""))
            }
        }
    }

    /**
     * Back is ignored, so the dialog's dismiss callback is what finishes this screen.
     */
    override fun onBackPressed() {
        // do nothing
    }

    override fun initView() {
        AnalyticsTracker.trackEventWithPairs(
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("") to StringDecryptor.decrypt(if (tipFlag) "" else ""),
            StringDecryptor.decrypt("") to StringDecryptor.decrypt("")
        )
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
