/*
 * Draws a horizontal bar as two round-capped strokes as thick as the view is tall: a flat
 * background line across the width and a gradient line whose length follows the progress. Colors
 * are parsed once in init. Each draw step recomputes the stroke width and geometry from the
 * current size, and setProgress stores a clamped fraction and asks for a redraw.
 */
package com.eltaria.callmodule.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.eltaria.callshow.StringDecryptor

/**
 * 横向进度条
 *
 */
class HorizontalProgressView : View {
    private var mStrokeWidth: Int = 0
    private var mBackgroundColor: Int = 0
    private var mForegroundColor: Int = 0
    private var mForegroundColorStart: Int = 0
    private var mForegroundColorEnd: Int = 0
    private lateinit var mBackgroundPaint: Paint
    private lateinit var mForegroundPaint: Paint
    private var mProgress: Float = 0f

    constructor(context: Context?) : super(context) {
        init(context, null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context?, attrs: AttributeSet?) {
        mBackgroundColor = Color.parseColor(StringDecryptor.decrypt(""))
        mForegroundColor = Color.parseColor(StringDecryptor.decrypt(""))
        mForegroundColorStart = Color.parseColor(StringDecryptor.decrypt(""))
        mForegroundColorEnd = Color.parseColor(StringDecryptor.decrypt(""))
        mBackgroundPaint = Paint()
        mBackgroundPaint!!.isAntiAlias = true
        mBackgroundPaint!!.isDither = true
        mBackgroundPaint!!.style = Paint.Style.STROKE
        mBackgroundPaint!!.strokeCap = Paint.Cap.ROUND
        mBackgroundPaint!!.color = mBackgroundColor
        mForegroundPaint = Paint()
        mForegroundPaint!!.isAntiAlias = true
        mForegroundPaint!!.isDither = true
        mForegroundPaint!!.style = Paint.Style.STROKE
        mForegroundPaint!!.strokeCap = Paint.Cap.ROUND
    }

    /**
     * 绘制背景
     */
    private fun drawBackground(canvas: Canvas) {
        val width = width
        mStrokeWidth = height
        val cy = height
        mBackgroundPaint!!.strokeWidth = mStrokeWidth.toFloat()

        // Round caps reach half the stroke width past each end, so the line is inset by that much:
        // with width 200 and height 10 it runs from 5 to 195, and the caps reach 0 and 200.
        val startX = mStrokeWidth / 2
        val endX = width - mStrokeWidth / 2
        canvas.drawLine(startX.toFloat(), (cy / 2).toFloat(),
            endX.toFloat(), (cy / 2).toFloat(), mBackgroundPaint!!)
    }

    /**
     * 绘制前景
     */
    private fun drawForeground(canvas: Canvas) {
        val width = width
        mStrokeWidth = height
        val cy = height
        mForegroundPaint!!.strokeWidth = mStrokeWidth.toFloat()

        // The gradient spans the whole width and not just the filled part, so each x position
        // keeps the same color and a short bar shows only colors near the start.
        val linearGradient =
            LinearGradient(0f, 0f, width.toFloat(), 0f, mForegroundColorStart, mForegroundColorEnd, Shader.TileMode.CLAMP)
        mForegroundPaint!!.shader = linearGradient

        val startX = mStrokeWidth / 2
        // The fill scales the inset span: width 200, height 10 and progress 0.5 give 190 × 0.5 + 5
        // = 100. At progress 0 the start equals the end, and the caps still draw a dot as wide as
        // the height.
        val endX = ((width - mStrokeWidth) * mProgress).toInt() + mStrokeWidth / 2
        canvas.drawLine(startX.toFloat(), (cy / 2).toFloat(),
            endX.toFloat(), (cy / 2).toFloat(), mForegroundPaint!!)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
    }

    /**
     * 设置进度
     * @param progress 进度（0~1）
     */
    fun setProgress(progress: Float) {
        // Values below 0 become 0 and values above 1 become 1, while NaN fails both checks and is
        // kept. invalidate then schedules a redraw.
        mProgress = progress
        if (progress < 0) {
            mProgress = 0f
        }
        if (mProgress > 1) {
            mProgress = 1f
        }
        invalidate()
    }
}
