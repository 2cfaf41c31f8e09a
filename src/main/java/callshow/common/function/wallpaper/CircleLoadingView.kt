/*
 * Draws a circular spinner: a white ring with a gradient arc on top that grows clockwise from the
 * top as progress runs from 0 to 1. startSpinning drives progress with a ValueAnimator and redraws
 * on each frame. onSizeChanged builds the sweep gradient once the size is known, and onDraw turns
 * progress into the arc's sweep angle.
 */
package callshow.common.function.wallpaper

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import callshow.common.R
import callshow.common.util.ext.dpToPx
import com.eltaria.callshow.StringDecryptor
import java.util.Random

class CircleLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val arcPath = Path()

    private var animator: ValueAnimator? = null

    /**
     * Both paints use this width, and onDraw insets the shapes by half of it so the stroke is not
     * clipped by the view bounds.
     */
    private val strokeWidth = context.resources.getDimensionPixelOffset(R.dimen.base_dp_2).toFloat()

    private var progress = 0f

    private var shader: Shader? = null

    init {

        trackPaint.color = Color.WHITE
        trackPaint.style = Paint.Style.STROKE
        trackPaint.strokeWidth = strokeWidth
        trackPaint.strokeCap = Paint.Cap.ROUND

        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeWidth = strokeWidth
        progressPaint.strokeCap = Paint.Cap.ROUND

    }

    /**
     * Uses the 200dp default from onMeasure as the fallback. EXACTLY takes the parent's size,
     * AT_MOST takes the smaller of the two (a 600px default against a 400px limit gives 400), and
     * UNSPECIFIED keeps the default.
     */
    private fun measureSize(size: Int, measureSpec: Int): Int {

        return when (MeasureSpec.getMode(measureSpec)) {
            MeasureSpec.EXACTLY -> MeasureSpec.getSize(measureSpec)
            MeasureSpec.AT_MOST -> if (size > MeasureSpec.getSize(measureSpec)) MeasureSpec.getSize(measureSpec) else size
            else -> size
        }
    }

    fun startSpinning() {

        val animator = ValueAnimator.ofFloat(0f, 1f)
        // nextInt(500) returns 0..499, so each run lasts 1500 to 1999 ms and goes once from 0 to
        // 1.
        animator.duration = 1500L + Random().nextInt(500)
        animator.start()
        animator.addUpdateListener {
            progress = it.animatedValue as Float
            invalidate()
        }
        this.animator = animator
    }

    fun stopSpinning() {

        animator?.removeAllListeners()
        animator?.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.drawCircle(width / 2f, height / 2f, width / 2f - strokeWidth / 2, trackPaint)

        arcPath.reset()

        val arcValue = strokeWidth / 2f

        // The arc starts at -90 degrees, which is 12 o'clock, and sweeps clockwise. For example,
        // progress 0.25 gives a 90-degree sweep that ends at 3 o'clock. The path is reset first
        // because addArc appends to it.
        arcPath.addArc(arcValue, arcValue, width - arcValue, height - arcValue, -90f, 360 * progress)

        canvas.drawPath(arcPath, progressPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(measureSize(200.dpToPx(), widthMeasureSpec), measureSize(200.dpToPx(), heightMeasureSpec))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        shader = SweepGradient(width / 2f, height / 2f, Color.parseColor(StringDecryptor.decrypt("")), Color.parseColor(StringDecryptor.decrypt("")))

        val matrix = Matrix()

        // 450 degrees is a full turn plus 90, so the gradient's start moves a quarter turn
        // clockwise from 3 o'clock to 6 o'clock.
        matrix.setRotate(450f, width / 2f, height / 2f)

        shader?.setLocalMatrix(matrix)

        progressPaint.shader = shader
    }
}
