/*
 * Supplies a SmartRefreshLayout pull-down header with three parts: a looping Lottie animation, a
 * status text that follows the refresh state, and a last-update time kept in SharedPreferences.
 * Construction inflates the layout, builds the date format, and loads the saved time under a key
 * that ends with the context's class name, falling back to now. onStateChanged sets the status
 * text for four states. onFinish sets a success or failure text, saves the current time and asks
 * the layout to keep the header shown for 500 ms. setLastUpdateTime displays a given time and
 * persists it.
 */
package com.eltaria.callmodule.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.content.SharedPreferences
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
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout

class CallShowRefreshHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), RefreshHeader {

    private val lottieAnimationView: LottieAnimationView
    private val mDateTv: TextView
    private val mStateTv: TextView

    // 最后更新时间
    private var mLastTime: Date? = null
    private val mShared: SharedPreferences?
    private val mLastUpdateFormat: SimpleDateFormat
    /**
     * init appends the context's full class name to this key, so each context class keeps its own
     * last-update time.
     */
    protected var KEY_LAST_UPDATE_TIME: String =
        StringDecryptor.decrypt("")

    init {
        LayoutInflater.from(context).inflate(R.layout.view_refresh_header, this, true)
        lottieAnimationView = findViewById(R.id.lottieAnimationView)
        mDateTv = findViewById(R.id.date)
        mStateTv =  findViewById(R.id.state)

        lottieAnimationView.setAnimation(StringDecryptor.decrypt(""))
        lottieAnimationView.repeatCount = ValueAnimator.INFINITE

        mLastUpdateFormat = SimpleDateFormat(StringDecryptor.decrypt(""),
            Locale.getDefault())
        KEY_LAST_UPDATE_TIME += context.javaClass.name
        mShared = context.getSharedPreferences(
            StringDecryptor.decrypt(""),
            Context.MODE_PRIVATE)
        // A missing key falls back to the current time, and setLastUpdateTime writes that value
        // back, so the key exists after the first construction.
        setLastUpdateTime(Date(mShared.getLong(KEY_LAST_UPDATE_TIME, System.currentTimeMillis())))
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

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false // 是否支持水平拖动
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
    }

    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean = false

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        if (success) {
            mStateTv.text = StringDecryptor.decrypt("")
        } else {
            mStateTv.text = StringDecryptor.decrypt("")
        }

        // Stores the finish time without updating mDateTv; the shown date changes only on a later
        // setLastUpdateTime call or construction.
        if (mShared != null) {
            val editor = mShared.edit()?.putLong(KEY_LAST_UPDATE_TIME, System.currentTimeMillis())
            editor?.apply()
        }
        // Keeps the header with its finish text for 500 ms before it retracts; the footer returns
        // 0 for no pause.
        return 500
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState,
    ) {
        // Any state not listed leaves the current status text unchanged.
        when (newState) {
            RefreshState.PullDownToRefresh -> {
                mStateTv.text = StringDecryptor.decrypt("")
            }

            RefreshState.None -> {
                mStateTv.text = StringDecryptor.decrypt("")
            }

            RefreshState.Refreshing -> {
                mStateTv.text = StringDecryptor.decrypt("")
            }

            RefreshState.ReleaseToRefresh -> {
                mStateTv.text = StringDecryptor.decrypt("")
            }

            else -> {

            }
        }
    }

    /**
     * 设置最后更新时间
     */
    fun setLastUpdateTime(time: Date):CallShowRefreshHeader {
        mLastTime = time
        mDateTv.text = mLastUpdateFormat.format(time)
        // isInEditMode skips the preference write when the view is rendered in the layout editor
        // preview.
        if (mShared != null && !this.isInEditMode) {
            mShared.edit().putLong(KEY_LAST_UPDATE_TIME, time.time).apply()
        }
        // Returns this so calls can be chained after setting the time.
        return this
    }
}
