package unnamed

import android.graphics.Color
import android.view.View
import androidx.annotation.Size
import com.telravik.tool.utils.DebugLog
import com.eltaria.callshow.StringDecryptor
import com.noober.background.drawable.DrawableCreator

/**
 * 背景工具类：封装多种背景样式。
 * 用于简化 View 的圆角、渐变、描边背景设置。
 */

object ViewBackgroundUtils {

    /**
     * 设置带描边的背景样式。
     *
     * @param view 目标 View。
     * @param strokeColor 描边颜色，交给 Color.parseColor 解析，例如 "#FFAABB"。
     * @param radius1 第一个圆角半径（字符串）。
     * @param radius2 第二个圆角半径（字符串）。
     * @param radius3 第三个圆角半径（字符串）。
     * @param radius4 第四个圆角半径（字符串）。
     * @param width 描边宽度（字符串）。
     */
    @JvmStatic
    fun applyStrokeBackground(
        view: View,
        strokeColor: String,
        radius1: String,
        radius2: String,
        radius3: String,
        radius4: String,
        width: String = StringDecryptor.decrypt("")
    ) {
        try {
            val builder = DrawableCreator.Builder().apply {
                setCornersRadius(
                    AppUtils2.parseDpValue(radius1),
                    AppUtils2.parseDpValue(radius2),
                    AppUtils2.parseDpValue(radius3),
                    AppUtils2.parseDpValue(radius4)
                )
                setStrokeWidth(AppUtils2.parseDpValue(width))
                setStrokeColor(Color.parseColor(strokeColor))
            }
            view.background = builder.build()
        } catch (e: Exception) {
            DebugLog.logWarning("${StringDecryptor.decrypt("")}${e.message}")
        }
    }

    /**
     * 设置纯色背景样式。
     *
     * @param view 目标 View。
     * @param solidColor 填充颜色，交给 Color.parseColor 解析。
     * @param radius1 第一个圆角半径（字符串）。
     * @param radius2 第二个圆角半径（字符串）。
     * @param radius3 第三个圆角半径（字符串）。
     * @param radius4 第四个圆角半径（字符串）。
     */
    @JvmStatic
    fun applySolidBackground(
        view: View,
        @Size(min = 1) solidColor: String,
        radius1: String,
        radius2: String,
        radius3: String,
        radius4: String
    ) {
        try {
            val builder = DrawableCreator.Builder().apply {
                setCornersRadius(
                    AppUtils2.parseDpValue(radius1),
                    AppUtils2.parseDpValue(radius2),
                    AppUtils2.parseDpValue(radius3),
                    AppUtils2.parseDpValue(radius4)
                )
                setSolidColor(Color.parseColor(solidColor))
            }
            view.background = builder.build()
        } catch (e: Exception) {
            DebugLog.logWarning("${StringDecryptor.decrypt("")}${e.message}")
        }
    }

    /**
     * 显示指定的 View。
     *
     * @param view 目标 View（若为空则忽略）。
     */
    @JvmStatic
    fun showView(view: View?) {
        if (view != null && view.visibility != View.VISIBLE) {
            view.visibility = View.VISIBLE
        }
    }

    /**
     * 隐藏指定的 View。
     *
     * @param view 目标 View（若为空则忽略）。
     */
    @JvmStatic
    fun hideView(view: View?) {
        if (view != null && view.visibility != View.GONE) {
            view.visibility = View.GONE
        }
    }

    /**
     * 设置渐变背景样式。
     *
     * @param view 目标 View。
     * @param startColor 渐变起始颜色，交给 Color.parseColor 解析。
     * @param endColor 渐变结束颜色，交给 Color.parseColor 解析。
     * @param radius1 第一个圆角半径（字符串）。
     * @param radius2 第二个圆角半径（字符串）。
     * @param radius3 第三个圆角半径（字符串）。
     * @param radius4 第四个圆角半径（字符串）。
     * @param width 描边宽度（字符串）。
     */
    @JvmStatic
    fun applyGradientBackground(
        view: View,
        startColor: String,
        endColor: String,
        radius1: String,
        radius2: String,
        radius3: String,
        radius4: String,
        width: String = StringDecryptor.decrypt("")
    ) {
        try {
            val builder = DrawableCreator.Builder().apply {
                setCornersRadius(
                    AppUtils2.parseDpValue(radius1),
                    AppUtils2.parseDpValue(radius2),
                    AppUtils2.parseDpValue(radius3),
                    AppUtils2.parseDpValue(radius4)
                )
                setStrokeWidth(AppUtils2.parseDpValue(width))
                setGradientColor(Color.parseColor(startColor), Color.parseColor(endColor))
            }
            view.background = builder.build()
        } catch (e: Exception) {
            DebugLog.logWarning("${StringDecryptor.decrypt("")}${e.message}")
        }
    }
}
