package com.eltaria.module_flash.fakepage

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout

/**
 * A seek bar in steps from 0 to [setMax]: the subclass gives the layout and, inside it, the progress view (clipped
 * to the thumb) and the thumb. The thumb snaps to the nearest step while dragged, and each change goes to the
 * listener.
 */
abstract class BaseFakeFlashSeekbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface OnProgressChangeListener {
        fun onProgressChanged(seekbar: BaseFakeFlashSeekbar?, progress: Int)
    }

    private var max = 10
    private var listener: OnProgressChangeListener? = null
    private val progressView: View
    private val thumbView: View

    private var current = 0

    /** The step shown; set from code, the thumb moves once the view is laid out. */
    var progress: Int
        get() = current
        set(value) {
            require(value <= max) { "progress $value is past $max" }
            current = value
            post { applyProgress() }
        }

    init {
        inflate(context, getLayoutId(), this)
        progressView = getProgressView()
        thumbView = getThumbView()
    }

    abstract fun getLayoutId(): Int

    abstract fun getProgressView(): View

    abstract fun getThumbView(): View

    fun setListener(listener: OnProgressChangeListener?) {
        this.listener = listener
    }

    fun setMax(max: Int) {
        this.max = max
    }

    private fun applyProgress() {
        val stepWidth = width / max
        moveThumb(stepWidth * progress - thumbView.width / 2)
        listener?.onProgressChanged(this, progress)
    }

    private fun moveThumb(x: Int) {
        val end = width - thumbView.width
        val position = x.coerceIn(0, maxOf(end, 0))
        thumbView.translationX = position.toFloat()
        progressView.clipBounds = Rect(0, 0, position, progressView.height)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
            val touchX = event.x.toInt()
            val stepWidth = width / max
            if (touchX in 0..width && stepWidth > 0) {
                // the step under the finger, or the next one when the finger is past its middle
                var step = touchX / stepWidth
                if (touchX - step * stepWidth >= stepWidth / 2) step++
                step = step.coerceIn(0, max)
                moveThumb(step * stepWidth - thumbView.width / 2)
                current = step
                listener?.onProgressChanged(this, step)
            }
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        return true
    }
}
