/*
 * A view that fills its bounds with one rounded rectangle. Its color and corner radius come from
 * XML attributes. Each axis measures to a 200dp default unless the parent's measure spec
 * constrains it.
 */
package callshow.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import callshow.common.R
import callshow.common.util.ext.ACommon

class RoundLineView : View {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * These defaults hold only for the one-argument constructor; once attrs are read, a missing
     * radius attribute gives 0 rather than 2dp.
     */
    private var radius = ACommon.dp(2f)
    private var backgroundColor = Color.BLACK

    constructor(context: Context): super(context)
    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        initAttributes(attrs)
    }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        initAttributes(attrs)
    }

    private fun initAttributes(attrs: AttributeSet) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.RoundLineView)
        backgroundColor = ta.getColor(R.styleable.RoundLineView_round_background_color, Color.BLACK)
        radius = ta.getDimensionPixelSize(R.styleable.RoundLineView_round_radius, 0).toFloat()
        ta.recycle()
        paint.color = backgroundColor
        paint.style = Paint.Style.FILL
    }

    private fun resolveMeasuredSize(defaultSize: Int, measureSpec: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)
        // EXACTLY takes the spec size. AT_MOST takes it only when it is smaller than the default:
        // a 600 px default against a 450 px limit gives 450, and against 800 gives 600.
        // UNSPECIFIED keeps the default.
        return if ((if (mode != MeasureSpec.AT_MOST) mode == MeasureSpec.EXACTLY else defaultSize > size)) {
            size
        } else defaultSize
    }

    override fun onDraw(canvas: Canvas) {
        // The same radius is used on both axes, so a zero radius draws a plain square-cornered
        // rectangle.
        canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), radius, radius, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val defaultWidth = ACommon.dpInt(200)
        val defaultHeight = ACommon.dpInt(200)
        setMeasuredDimension(
            resolveMeasuredSize(defaultWidth, widthMeasureSpec),
            resolveMeasuredSize(defaultHeight, heightMeasureSpec)
        )
    }
}
