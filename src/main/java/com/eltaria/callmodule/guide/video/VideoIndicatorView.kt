package com.eltaria.callmodule.guide.video

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.eltaria.callmodule.R
import com.eltaria.callshow.StringDecryptor
import unnamed.TextHelper

class VideoIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val activePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val inactivePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Faint alpha of the side dots; 102 plus the 153 used in onDraw gives 255, so a dot fades
     * fully between faint and opaque.
     */
    private val inactiveAlpha = 102
    /**
     * Changed only by setProgress when progress is nonzero, so a reset to 0 keeps the last
     * direction.
     */
    private var movingForward = false

    private val radius: Float

    private var progress: Float = 0f

    init {
        activePaint.color = Color.parseColor(StringDecryptor.decrypt(""))
        inactivePaint.color = Color.parseColor(StringDecryptor.decrypt(""))
        // Radius is half of base_dp_5, the same dimension onMeasure uses for the default height,
        // so a dot fills that height.
        radius = context.resources.getDimensionPixelOffset(R.dimen.base_dp_5).toFloat() / 2
    }

    // Shifts a dot's x position according to the current scroll progress and direction
    private fun computeCenterX(defaultCenterX: Float): Float {
        val center = width / 2f
        return if (movingForward) {
            // At progress 1 the dot moves left by center - radius; with width 50 and radius 2.5,
            // the middle dot goes from 25 to 2.5, the left slot.
            defaultCenterX - (center - radius) * progress
        } else {
            TextHelper.lerpScale(
                center,
                radius,
                if (progress == 0f) 0f else 1 - progress,
                defaultCenterX
            )
        }
    }

    override fun onDraw(c: Canvas) {
        super.onDraw(c)
        // Forward at progress 0.5 gives 255 - 76.5, truncated to 178; progress 0 keeps it at 255
        // in either direction.
        activePaint.alpha = (255 - 153 * ((if (movingForward) progress else if (progress == 0f) 0f else 1 - progress))).toInt()
        c.drawCircle(computeCenterX(width / 2f), height / 2f, radius, activePaint)

        if (!movingForward) {
            // When moving backward, the left dot brightens as 1 - progress grows.
            inactivePaint.alpha = (inactiveAlpha + 153 * if (progress == 0f) 0f else 1 - progress).toInt()
        } else {
            inactivePaint.alpha = inactiveAlpha
        }
        c.drawCircle(computeCenterX(radius), height / 2f, radius, inactivePaint)

        if (movingForward) {
            // When moving forward, the right dot brightens instead.
            inactivePaint.alpha = (inactiveAlpha + 153 * progress).toInt()
        } else {
            inactivePaint.alpha = inactiveAlpha
        }
        c.drawCircle(computeCenterX(width - radius), height / 2f, radius, inactivePaint)

        // While scrolling, two more dots start one slot beyond each edge and are shifted inward by
        // computeCenterX.
        if (progress != 0f) {
            inactivePaint.alpha = inactiveAlpha
            var d = computeCenterX(radius - width / 2f)
            c.drawCircle(d, height / 2f, radius, inactivePaint)
            d = computeCenterX(width / 2f + width - radius)
            c.drawCircle(d, height / 2f, radius, inactivePaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = context.resources.getDimensionPixelOffset(R.dimen.base_dp_25)
        val height = context.resources.getDimensionPixelOffset(R.dimen.base_dp_5)
        setMeasuredDimension(resolveMeasuredSize(width, widthMeasureSpec), resolveMeasuredSize(height, heightMeasureSpec))
    }

    private fun resolveMeasuredSize(defaultSize: Int, measureSpec: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)
        // AT_MOST takes the spec size only when the default exceeds it (default 50, limit 40 gives
        // 40), EXACTLY always takes the spec size, and UNSPECIFIED keeps the default.
        return if (if (mode != MeasureSpec.AT_MOST) mode == MeasureSpec.EXACTLY else defaultSize > size) {
            size
        } else {
            defaultSize
        }
    }

    fun setProgress(progress: Float) {
        if (progress != 0f) {
            // An equal nonzero value counts as backward.
            if (this.progress >= progress) {
                movingForward = false
            } else if (this.progress < progress) {
                movingForward = true
            }
        }
        this.progress = progress
        // Redraws through onDraw with the new progress and direction.
        invalidate()
    }
}
