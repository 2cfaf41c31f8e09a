package com.eltaria.callmodule.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager

import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.telravik.tool.base.activity.AbstractActivity
import com.telravik.tool.core.bus.EventBusHelper
import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.ActivityDialogInsidePushBinding
import com.eltaria.callshow.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import kotlin.jvm.JvmField

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import unnamed.AnalyticsTracker
import unnamed.Delays

@Route(path = "/callshow/InsidePushDialog")
class InsidePushDialog : AbstractActivity<ActivityDialogInsidePushBinding>() {

    @Autowired
    @JvmField
    var pushStyle: Int = -1

    private val pushSource: String
        get() = StringDecoder.decode(if (pushStyle == 1) "" else "")

    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.pull_out)
    }

    override fun getBinding(inflater: LayoutInflater): ActivityDialogInsidePushBinding {
        return ActivityDialogInsidePushBinding.inflate(inflater)
    }

    override fun initView() {
        window.decorView.setPadding(
            resources.getDimensionPixelOffset(R.dimen.base_dp_13),
            resources.getDimensionPixelOffset(R.dimen.base_dp_24),
            resources.getDimensionPixelOffset(R.dimen.base_dp_13),
            0
        )
        val params = window.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.TOP
        window.attributes = params
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )

        binding.ivClose.setOnClickListener {
            AnalyticsTracker.track(StringDecoder.decode(""), pushSource, StringDecoder.decode(""))
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        AnalyticsTracker.track(StringDecoder.decode(""), pushSource, StringDecoder.decode(""))
        if (pushStyle == 1) {
            binding.ivIcon.setImageResource(R.mipmap.ic_inside_push_style1)
            binding.tvTitle.setText(StringDecoder.decode(""))
            binding.tvContent.text = StringDecoder.decode("")
        } else {
            binding.ivIcon.setImageResource(R.mipmap.ic_inside_push_style2)
            binding.tvTitle.setText(StringDecoder.decode(""))
            binding.tvContent.text = StringDecoder.decode("")
        }

        binding.root.setOnClickListener {
            AnalyticsTracker.track(StringDecoder.decode(""), pushSource, StringDecoder.decode(""))
            EventBusHelper.post(StringDecoder.decode(""), "")
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        // Closes the push automatically after 10 seconds.
        lifecycleScope.launch(Dispatchers.Main) {
            Delays.delay(10000)
            AnalyticsTracker.track(
                StringDecoder.decode(""),
                pushSource,
                StringDecoder.decode("")
            )
            finish()
        }
    }

    // Back presses are ignored while the push is shown.
    override fun onBackPressed() {
    }
}
