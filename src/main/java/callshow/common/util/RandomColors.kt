/*
 * Picks from six fixed colors: getColor wraps any index by modulo, and randomDrawable wraps a
 * randomly chosen one in a ColorDrawable.
 */
package callshow.common.util

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import kotlin.random.Random

/**
 * 根据索引或随机返回预设颜色。
 *
 * 支持按 [getColor] 取颜色，或按 [randomDrawable] 取随机纯色 Drawable。
 */
object RandomColors {
    private val colors = intArrayOf(
        0xFFECB3FF.toInt(), 0xFFFFDE8C.toInt(), 0xFFA4E3EA.toInt(), 0xFFFFB2EA.toInt(),
        0xFFFFADBB.toInt(), 0xFF98CEFE.toInt()
    )


    @JvmStatic
    fun getColor(index: Int): Int {
        // Index 7 gives 7 % 6 = 1, the second color.
        return colors[index % colors.size]
    }

    @JvmStatic
    fun randomDrawable(): Drawable {
        val index = getColor(Random.nextInt(colors.size))
        return ColorDrawable(index)
    }
}
