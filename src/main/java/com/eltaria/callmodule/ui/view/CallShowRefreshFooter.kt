/*
 * Supplies a SmartRefreshLayout load-more footer that plays a looping Lottie animation while
 * loading. Once the layout reports there is no more data, the animation is swapped for a "no more"
 * text view. The layout drives the footer: onStartAnimator starts the animation, and setNoMoreData
 * chooses which of the two child views to show. onFinish returns 0, so the footer retracts with no
 * pause. Horizontal drag is refused, automatic opening is declined and the footer translates with
 * the content. The remaining callbacks are left empty.
 */
package com.eltaria.callmodule.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.eltaria.callmodule.R
import com.eltaria.callshow.StringDecryptor
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import unnamed.hide
import unnamed.show

class CallShowRefreshFooter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), RefreshFooter {

    private val lottieAnimationView: LottieAnimationView
    private val tvNoMore: TextView
    init {
        // Inflates with attachToRoot true, so the footer itself becomes the parent and the
        // findViewById calls below find its children.
        LayoutInflater.from(context).inflate(R.layout.view_refresh_footer, this, true)
        lottieAnimationView = findViewById(R.id.lottieAnimationView)
        lottieAnimationView.setAnimation(StringDecryptor.decrypt(""))
        // The animation loops with no end once onStartAnimator starts it.
        lottieAnimationView.repeatCount = ValueAnimator.INFINITE
        tvNoMore = findViewById(R.id.tv_no_more)
    }

    override fun getView(): View {
        return this
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Translate
    }

    override fun setPrimaryColors(vararg colors: Int) {
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        lottieAnimationView.playAnimation()
    }

    /**
     * Remembers the last applied state, so a repeated call with the same value skips the show and
     * hide toggling.
     */
    private var mNoMoreData = false
    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData
            if (noMoreData) {
                tvNoMore.show()
                lottieAnimationView.hide()
            } else {
                lottieAnimationView.show()
                tvNoMore.hide()
            }
        }
        // Returns true whether or not the state actually changed.
        return true
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false // 是否支持水平拖动
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        return 0 // 返回一个整数，表示自定义的停留时间（毫秒），0 表示立即恢复
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
    }

    /**
     * Returning false declines the layout's request to open the footer automatically.
     */
    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean = false

}
