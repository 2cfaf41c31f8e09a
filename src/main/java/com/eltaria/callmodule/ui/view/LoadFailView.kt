/*
 * Inflates the load-failure layout into this frame, centered and filling it, wires the refresh
 * button to an optional listener, and starts a looping Lottie animation. Each button click also
 * goes to the Sensors Data auto-track helper. show and hide only toggle visibility.
 */
package com.eltaria.callmodule.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.eltaria.callmodule.R
import com.eltaria.callshow.StringDecryptor
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 页面加载失败
 */
class LoadFailView : FrameLayout {
    private var mBtnRefresh: TextView? = null
    private var mOnRefreshListener: OnRefreshListener? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {

        init()
    }

    private fun init() {

        // 创建 xml相当于将xml布局转为View
        val loadFailView = LayoutInflater.from(context).inflate(
            R.layout.load_fail_view, null
        )
        // 添加到当前视图里
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        layoutParams.gravity = Gravity.CENTER
        addView(loadFailView, layoutParams)

        // The lookup works only after addView, since findViewById searches the inflated child; a
        // layout without this button simply gets no click handling.
        mBtnRefresh = findViewById<View>(R.id.btn_refresh) as TextView?
        if (mBtnRefresh != null) {
            // When no listener is set, a click is still tracked but triggers nothing else.
            mBtnRefresh!!.setOnClickListener { v: View? ->
                if (mOnRefreshListener != null) {
                    mOnRefreshListener!!.onRefresh()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
        val laRefresh = findViewById<View>(R.id.la_refresh) as LottieAnimationView
        // The image folder is set before setAnimation, so the composition's images resolve from
        // that folder.
        laRefresh.setImageAssetsFolder(StringDecryptor.decrypt(""))

        laRefresh.setAnimation(StringDecryptor.decrypt(""))
        laRefresh.repeatCount = -1 // 无限循环
        laRefresh.playAnimation()
    }

    fun show() {
        visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
    }

    fun setOnRefreshListener(listener: OnRefreshListener?) {
        mOnRefreshListener = listener
    }

    interface OnRefreshListener {
        fun onRefresh()
    }
}
