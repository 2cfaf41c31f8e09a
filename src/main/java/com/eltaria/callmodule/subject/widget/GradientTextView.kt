/*
 * A TextView whose text is painted with a three-colour linear gradient running across the view's
 * bounds. The shader is rebuilt in onLayout whenever the bounds change.
 */
package com.eltaria.callmodule.subject.widget

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.eltaria.callshow.StringDecryptor

class GradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    private val gradientColors = intArrayOf(
        Color.parseColor(StringDecryptor.decrypt("")),
        Color.parseColor(StringDecryptor.decrypt("")),
        Color.parseColor(StringDecryptor.decrypt(""))
    )
    /**
     * The stops put the first colour at the start, the second at the midpoint and the third at the
     * end of the gradient line.
     */
    private val gradientStops = floatArrayOf(0.0f, 0.5f, 1.0f)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The gradient is tied to the current size, so it is only rebuilt when layout reports new
        // bounds; for a 200x50 view it runs diagonally from (0,0) to (200,50).
        if (changed) {
            val width = width
            val height = height
            val shader = LinearGradient(
                0F, 0F, width.toFloat(), height.toFloat(),
                gradientColors, gradientStops, Shader.TileMode.CLAMP
            )
            // Setting the shader on the text paint makes every glyph sample the gradient at its
            // own position.
            paint.shader = shader
        }
    }
}
