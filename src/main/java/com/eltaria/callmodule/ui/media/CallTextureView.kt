/*
 * Shows video on a TextureView and, once told the video's size, rescales the picture to fill the
 * view while keeping its aspect ratio, cropping the overflow evenly around the center.
 */
package com.eltaria.callmodule.ui.media

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.TextureView

class CallTextureView : TextureView {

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
        // 视图的宽度
        val viewWidth: Int = getWidth()
        // 视图的高度
        val viewHeight: Int = getHeight()
        val matrix = Matrix()
        val sx: Double = (viewWidth * 1.0f / videoWidth).toDouble()
        val sy: Double = (viewHeight * 1.0f / videoHeight).toDouble()

        // The larger ratio makes both axes cover the view. Example: a 1080x1920 view and 1920x1080
        // video give sx 0.5625 and sy 1.78, so x is scaled by 3.16, y by 1, and the sides are
        // cropped.
        val s = sx.coerceAtLeast(sy)

        matrix.setScale(
            (s / sx).toFloat(),
            (s / sy).toFloat(),
            (viewWidth / 2).toFloat(),
            (viewHeight / 2).toFloat()
        )
        setTransform(matrix)
    }
}
