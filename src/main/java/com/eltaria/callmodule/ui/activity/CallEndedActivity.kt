/*
 * Shows the screen after a call ends, an IdleView with call, message and close actions for the
 * number in the CallEndedData passed through the intent. The companion flag isShow lets only one
 * instance claim the display. initView finishes the new screen if another instance has already
 * claimed it or if a lock-screen activity is in the activity list. Otherwise it claims the flag,
 * records that in shown and calls AdConfig.showAd. onDestroy releases the flag only in the
 * instance that claimed it. canShow lets callers gate the screen: on Huawei, Oppo and Xiaomi ROMs
 * it requires the accessibility permission status to equal 3, and on other ROMs it returns true.
 */
package com.eltaria.callmodule.ui.activity

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.Utils
import com.eltaria.callmodule.R
import com.eltaria.callmodule.call.IdleView
import com.eltaria.callmodule.data.model.CallEndedData
import com.eltaria.callmodule.databinding.ActivityCallEndedBinding
import com.eltaria.callmodule.simple.base.SimpleActivity
import com.eltaria.callmodule.util.SystemUtil
import com.eltaria.callshow.StringDecryptor
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.test.rommatch.entity.IntentKeys
import unnamed.AdConfig

class CallEndedActivity : SimpleActivity<ActivityCallEndedBinding>(R.layout.activity_call_ended) {

    companion object {

        /**
         * Static, so it is shared by every instance in the process.
         */
        private var isShow = false

        fun canShow(): Boolean {
            var canShow = false
            if (RomUtils.isHuawei() || RomUtils.isOppo() || RomUtils.isXiaomi()) {
                canShow =
                    AccessibilityPermissionChecker.getPermissionStatus(Utils.getApp(), 100, 1) == 3
            } else {
                canShow = true
            }

            return canShow
        }
    }

    private var data: CallEndedData? = null

    /** Whether this page is the one shown (and holds isShow) */
    private var shown = false

    /**
     * The call and message actions do nothing when data is null; closing and an ad click both
     * finish the screen.
     */
    private fun getOnUserActionListener(): IdleView.IdleActionListener {
        return object : IdleView.IdleActionListener {
            override fun actionCall() {
                data?.run {
                    SystemUtil.callPhone(this@CallEndedActivity, phoneNumber)
                }
            }

            override fun actionSms() {
                data?.run {
                    // startActivity can throw when no app handles the intent; the exception is
                    // printed and the screen stays open.
                    try {
                        this@CallEndedActivity.startActivity(
                            Intent(
                                StringDecryptor.decrypt(""),
                                Uri.parse(StringDecryptor.decrypt("") + phoneNumber)
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun actionClose() {
                finish()
            }

            override fun onAdClick() {
                finish()
            }

        }
    }

    /**
     * 锁屏页面 显示着不要弹广告弹窗和来电秀
     */
    private fun isShowLockScreen(): Boolean {
        // This local variable shadows the companion's isShow.
        var isShow = false
        ActivityUtils.getActivityList().forEach {
            val className = it.localClassName
            // Class names are matched case-sensitively, and a match on either string counts.
            if (className.contains(StringDecryptor.decrypt(""), false) || className.contains(StringDecryptor.decrypt(""), false)) {
                isShow = true
                // return@forEach moves on to the next activity rather than ending the loop; isShow
                // stays true once it is set.
                return@forEach
            }
        }
        return isShow
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding = ActivityCallEndedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The flag check comes first, so a second instance finishes without looking at the
        // activity list.
        if (!Companion.isShow && !isShowLockScreen()) {
            Companion.isShow = true
            shown = true
            AdConfig.showAd(StringDecryptor.decrypt(""), "")
        } else {
            // finish() does not return from initView, so the window and listener setup below still
            // runs.
            finish()
        }

        val window = window
        // ColorDrawable(0) is fully transparent, so the content behind the window shows through
        // around the layout.
        window.setBackgroundDrawable(ColorDrawable(0))
        // data stays null if the extra is missing, and the call and message actions then do
        // nothing.
        data = intent.getParcelableExtra(IntentKeys.EXTRA_DATA)
        binding.idleView.setOnUserActionListener(getOnUserActionListener())
    }

    override fun onDestroy() {
        super.onDestroy()
        if (shown) Companion.isShow = false
    }

}
