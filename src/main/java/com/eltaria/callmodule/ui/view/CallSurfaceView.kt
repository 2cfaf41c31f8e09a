package com.eltaria.callmodule.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView

/**
 * 来电视频的 SurfaceView，按视频尺寸铺满（居中裁剪）显示
 */
class CallSurfaceView : SurfaceView {

    private var videoWidth = 0
    private var videoHeight = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    /**
     * 显示视频的尺寸变化之后，调整视频的显示模式
     *
     * @param videoWidth  视频图像宽度
     * @param videoHeight 视频图像高度
     */
    fun onVideoSizeChanged(videoWidth: Int, videoHeight: Int) {
        if (videoWidth <= 0 || videoHeight <= 0) return
        this.videoWidth = videoWidth
        this.videoHeight = videoHeight
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (videoWidth <= 0 || videoHeight <= 0) return
        // 视图的宽度、高度
        val viewWidth = measuredWidth
        val viewHeight = measuredHeight
        if (viewWidth <= 0 || viewHeight <= 0) return
        val sx = viewWidth * 1.0 / videoWidth
        val sy = viewHeight * 1.0 / videoHeight
        val s = sx.coerceAtLeast(sy)
        setMeasuredDimension((videoWidth * s).toInt(), (videoHeight * s).toInt())
    }
}
