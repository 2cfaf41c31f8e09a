/*
 * One tab cell inflated from a layout that holds an icon, a name label, a count badge and a
 * spacer. It keeps the normal and selected text colours and hands icon resources or paths to its
 * ImageBottomView. setTabSelected later switches both the text colour and the icon between those
 * two states, while the count and spacing setters touch only the badge and the spacer.
 */
package com.eltaria.callmodule.simple.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.eltaria.callmodule.R
import kotlin.jvm.JvmOverloads

class BottomTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var normalRes = 0
    private var focusRes = 0
    private var iconView: ImageBottomView? = null
    private var nameText: AppCompatTextView? = null
    private var countText: AppCompatTextView? = null

    /**
     * Read by setTabSelected; both stay black until setTabTextColors is called.
     */
    private var normalTextColor = Color.BLACK
    private var selectedTextColor = Color.BLACK
    private var spacingView: View? = null

    init {
        View.inflate(context, R.layout.ui_view_bottom_tab, this).apply {
            iconView = this.findViewById(R.id.iv_icon)
            nameText = this.findViewById(R.id.tv_name)
            countText = this.findViewById(R.id.tv_count)
            spacingView = this.findViewById(R.id.view_spacing)
        }

    }

    /**
     * Only the normal colour is applied now; the selected colour waits for setTabSelected(true).
     */
    public fun setTabTextColors(normalTextColor: Int, selectedTextColor: Int) {
        nameText?.apply {
            this.setTextColor(normalTextColor)
        }
        this.normalTextColor = normalTextColor
        this.selectedTextColor = selectedTextColor
    }

    public fun setIconRes(startRes: Int, endRes: Int) {
        normalRes = startRes
        focusRes = endRes
        // Both ids are stored even when one is -1, but the icon view is updated only when neither
        // is -1.
        if (startRes == -1 || endRes == -1) return

        iconView?.apply {
            this.setNormalRes(startRes)
            this.setFocusRes(endRes)
        }
    }


    public fun setIconResPaths(startRes: String, endRes: String) {
        // An empty string for either path skips loading both.
        if (startRes.isEmpty() || endRes.isEmpty()) return

        iconView?.apply {
            this.setNormalRes(startRes)
            this.setFocusRes(endRes)
        }
    }

    public fun setBottomSpacing(height: Int) {
        // A zero height leaves the spacer's layout height as inflated.
        if (height == 0) return
        val params = spacingView?.layoutParams
        params?.height = height
        spacingView?.layoutParams = params
    }

    public fun setCountText(count: Int?) {
        // Zero hides the badge but keeps its space, since INVISIBLE still takes part in layout.
        if (count == 0) {
            countText?.visibility = View.INVISIBLE
            return
        }
        countText?.apply {
            this.text = count.toString()
            this.visibility = View.VISIBLE
        }
    }


    public fun setIconSize(targetSize: Int) {
        val params = iconView?.layoutParams
        params?.width = targetSize
        params?.height = targetSize
        iconView?.layoutParams = params
    }

    public fun setTabSelected(isSelect: Boolean) {
        if (isSelect) {
            nameText?.setTextColor(selectedTextColor)
            iconView?.applyFocusIcon()
        } else {
            iconView?.applyNormalIcon()

            nameText?.setTextColor(normalTextColor)
        }
    }

    public fun setTabText(tabText: String?) {
        // Null or empty text leaves the label as inflated.
        if (TextUtils.isEmpty(tabText)) return
        nameText?.visibility = View.VISIBLE
        nameText?.text = tabText
    }
}
