/*
 * Draws a square circular progress ring: a full background circle, a gradient arc that sweeps
 * clockwise from the top by 360 degrees times progress, and a dot at the arc's leading end.
 * onSizeChanged computes the geometry and the gradient, and onDraw reuses them, so drawing relies
 * on a size having been set. Setting progress only invalidates; the next onDraw rebuilds both
 * paths from it.
 */
package com.eltaria.callmodule.ringtone.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.eltaria.callmodule.R
import com.eltaria.callshow.StringDecoder
import kotlin.math.max

class RingtonePlayProgressView: View {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val progressPath = Path()
    private val bgPath = Path()
    private val arcBounds = RectF()
    private val pathMeasure = PathMeasure()
    
    private val bgColor = Color.parseColor(StringDecoder.decode(""))
    private val dotColor = Color.parseColor(StringDecoder.decode(""))
    private val gradientStartColor = Color.parseColor(StringDecoder.decode(""))
    private val gradientEndColor = Color.parseColor(StringDecoder.decode(""))
 
    private var gradient: LinearGradient? = null
    private var dotPosition = FloatArray(2)
    private var tangent = FloatArray(2)

    private var strokeWidth = 0f
    private var dotRadius  = 0f

    private var centerX = 0f
    private var centerY = 0f

    /**
     * Read as a fraction of a full turn: 0.25 sweeps 90 degrees, from 12 o'clock to 3 o'clock.
     */
    var progress = 0f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * AT_MOST gives the smaller of the default and the spec size, EXACTLY gives the spec size, and
     * any other mode gives the default.
     */
    private fun measureSize(defaultSize: Int, measureSpec: Int): Int {
        val specMode: Int = MeasureSpec.getMode(measureSpec)
        val specSize: Int = MeasureSpec.getSize(measureSpec)
        return if (specMode != MeasureSpec.AT_MOST) {
            if (specMode != MeasureSpec.EXACTLY) {
                defaultSize
            } else {
                specSize
            }
        } else if (defaultSize > specSize) specSize else defaultSize
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Takes the larger side so the view is always square; for example, width EXACTLY 300 and
        // height AT_MOST 150 give 300 by 300.
        val size = max(measureSize(200, widthMeasureSpec), measureSize(200, heightMeasureSpec))
        setMeasuredDimension(size, size)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        strokeWidth = resources.getDimensionPixelOffset(R.dimen.base_dp_1).toFloat()
        dotRadius = strokeWidth
        val hStart = strokeWidth / 2f
        // Because dotRadius equals strokeWidth, the inset works out to one strokeWidth, e.g. 3px
        // when 1dp is 3px. A dot of that radius centred on the arc then just reaches the view's
        // edge.
        val hStop = dotRadius / 2f + hStart
        centerX = width/2f
        centerY = height/2f
        arcBounds.set(hStop, hStop, width-hStop, height-hStop)

        // The gradient runs vertically from the top of the view to the bottom of the arc bounds,
        // so the arc's colour changes with height, not with angle.
        gradient = LinearGradient(0f, 0f,0f, arcBounds.bottom,
            gradientStartColor, gradientEndColor, Shader.TileMode.REPEAT)
    }

    override fun onDraw(canvas: Canvas) {
        bgPaint.color = bgColor
        bgPaint.style = Paint.Style.STROKE
        bgPaint.strokeWidth = strokeWidth
        bgPath.reset()
        bgPath.moveTo(centerX, centerY)
        bgPath.addArc(arcBounds, -90f, 360f)
        canvas.drawPath(bgPath, bgPaint)

        progressPath.reset()
        progressPaint.shader = gradient
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeWidth = strokeWidth
        progressPath.addArc(arcBounds, -90f, 360*progress)
        canvas.drawPath(progressPath, progressPaint)

        pathMeasure.setPath(bgPath, true)
        // Places the dot at the same fraction of the background path's length as the arc's sweep,
        // so the dot follows the progress.
        pathMeasure.getPosTan(pathMeasure.length*progress, dotPosition, tangent)

        dotPaint.color = dotColor
        canvas.drawCircle(dotPosition[0], dotPosition[1], dotRadius, dotPaint)
    }

}
