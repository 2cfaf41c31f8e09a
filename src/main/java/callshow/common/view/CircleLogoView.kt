/*
 * Draws the host app's launcher icon clipped to a circle, optionally ringed by a filled background
 * circle. Attributes read at construction set the ring color and the gap between the ring and the
 * icon. onMeasure forces a square size, and onSizeChanged then loads the app icon, scales it to
 * the new size and installs it as a clamped bitmap shader on logoPaint. onDraw only paints
 * circles, so the icon appears only after onSizeChanged has set that shader.
 */
package callshow.common.view

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.drawable.toBitmap

import callshow.common.R
import callshow.common.util.ext.dpToPx

/**
 * 圆形logo控件
 */
class CircleLogoView : View {

    private val logoPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val backgroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Default gap in pixels between the outer edge and the icon circle; a logo_padding attribute
     * overrides it, and at 0 or below no background circle is drawn.
     */
    private var logoPadding = resources.getDimensionPixelOffset(R.dimen.base_dp_2)
    private var logoShader: BitmapShader? = null
    private var logoBitmap: Bitmap? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttributes(attrs)
    }

    /**
     * Picks a size from a measure spec: UNSPECIFIED keeps the default, AT_MOST caps it at the spec
     * size (a 200px default under a 150px spec gives 150), and EXACTLY takes the spec size.
     */
    private fun measureSize(defaultSize: Int, measureSpec: Int): Int {
        var result = defaultSize
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        if (specMode == MeasureSpec.UNSPECIFIED) {
            result = defaultSize
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = if (defaultSize > specSize) specSize else defaultSize
        } else if (specMode == MeasureSpec.EXACTLY) {
            result = specSize
        }
        return result
    }


    /**
     * 按要求的宽高计算采样率并解码资源图片
     *
     * @param res   资源
     * @param resId 资源Id
     * @param reqWidth  要求的宽度像素
     * @param reqHeight 要求的高度像素
     *
     * @return 构造后的图片
     */
    private fun decodeScaledBitmap(res: Resources, resId: Int, reqWidth: Int, reqHeight: Int): Bitmap {
        // 原始的Options
        val options = BitmapFactory.Options()
        // The first pass reads only the image bounds into options without allocating pixels.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeResource(res, resId, options)
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1

        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2
            // Doubles the sample size while halving both sides still meets the request; for
            // example, 1024x1024 requested at 200x200 gives halves of 512, and the loop goes 1→2→4
            // (512/4 = 128 < 200 stops), so the decode is 256x256.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }

        options.inSampleSize = inSampleSize
        options.inJustDecodeBounds = false
        // When the resource cannot be decoded as a bitmap, the code falls back to drawing the
        // drawable into a bitmap of exactly the requested size.
        return BitmapFactory.decodeResource(res, resId, options)
            ?: res.getDrawable(resId, null).toBitmap(reqWidth, reqHeight)
    }

    private fun initAttributes(attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleLogoView)
        backgroundPaint.color = typedArray.getColor(R.styleable.CircleLogoView_bgColor, Color.WHITE)
        logoPadding = typedArray.getDimensionPixelSize(R.styleable.CircleLogoView_logo_padding, logoPadding)
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (logoPadding > 0) {
            // The background circle spans the full width; it shows as a ring only because the icon
            // circle below is smaller by logoPadding.
            canvas.drawCircle(width / 2f, height / 2f, width / 2f, backgroundPaint)
        }

        // The radius comes from width alone, which relies on onMeasure requesting a square.
        canvas.drawCircle(width / 2f, height / 2f, width / 2f - logoPadding, logoPaint)
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val defaultWidth = dpToPx(200)
        val defaultHeight = dpToPx(200)
        val width = measureSize(defaultWidth, widthMeasureSpec)
        val height = measureSize(defaultHeight, heightMeasureSpec)
        // Uses the larger side for both dimensions, so an exact 100x300 request measures as
        // 300x300.
        val size = width.coerceAtLeast(height)
        setMeasuredDimension(size, size)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val pm = context.packageManager
        try {
            val info = pm.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            val res = pm.getResourcesForApplication(info)
            // 强制缩放为 w x h
            val options = decodeScaledBitmap(res, info.icon, w, h)
            // These factors stretch the decoded, possibly subsampled bitmap to exactly w x h; for
            // example, 256px wide into 200 gives 0.78125.
            val scaleWidth = w.toFloat() / options.width
            val scaleHeight = h.toFloat() / options.height
            // 创建矩阵对象
            val matrix = Matrix()
            // 缩放Bitmap
            matrix.postScale(scaleWidth, scaleHeight)
            logoBitmap = Bitmap.createBitmap(options, 0, 0, options.width, options.height, matrix, true)
            logoBitmap?.let {
                // The shader sits at the view origin and matches the view size, so the circle
                // drawn in onDraw cuts the round icon out of the w x h bitmap.
                logoShader = BitmapShader(it, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                logoPaint.shader = logoShader
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }
}
