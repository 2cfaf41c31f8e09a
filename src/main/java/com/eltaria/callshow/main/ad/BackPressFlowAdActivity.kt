/*
 * Hosts the back press ad in a full-width window pinned to the top of the screen. It finishes when
 * the view model reports a timeout or failure, or when the bus event arrives.
 */
package com.eltaria.callshow.main.ad

import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import com.telravik.tool.base.activity.AbstractActivity
import com.telravik.tool.core.bus.EventBus
import com.telravik.tool.utils.AppSystemHelper
import com.eltaria.callshow.StringDecryptor
import com.eltaria.callshow.databinding.ActivityBackPressFlowAdBinding

class BackPressFlowAdActivity : AbstractActivity<ViewBinding>() {

    private val viewModel: BackPressAdViewModel by viewModels()

    override fun getBinding(inflater: LayoutInflater): ViewBinding {
        return ActivityBackPressFlowAdBinding.inflate(inflater)
    }

    override fun initData() {
        // Every exit path in the view model runs this finish().
        viewModel.loadBackPressFlowAd(this, (binding as ActivityBackPressFlowAdBinding).flContainer) {
            finish()
        }
        // This activity is passed as the lifecycle owner, and any posted value finishes the
        // screen.
        EventBus.observe(StringDecryptor.decrypt(""), this, FinishObserver(this))
    }

    override fun initView() {
        // 1. 设置系统栏状态
        AppSystemHelper.setImmersiveStatusBar(
            this, false
        )

        // 2. 美化弹窗参数
        window.attributes = window.attributes.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.TOP
        }

        // 3. 窗口外的触摸事件交给下层窗口处理
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )
    }

}
