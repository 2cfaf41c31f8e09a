/*
 * Attaches a tip view to a parent, first removing any other view carrying the same tag and
 * detaching the tip from its previous parent.
 */
package callshow.common.view

import android.view.ViewGroup
import android.widget.FrameLayout

class AttachTipRunnable(
    val parentView: ViewGroup,
    val tag: String,
    val tipView: RewardVideoAdTipView,
    val layoutParams: FrameLayout.LayoutParams
) :
    Runnable {
    override fun run() {
        parentView.findViewWithTag<RewardVideoAdTipView?>(tag)?.let {
            // The same instance is already attached here, so nothing is removed, re-added or
            // reordered.
            if (it === tipView) return
            parentView.removeView(it)
        }
        tipView.tag = tag
        (tipView.parent as? ViewGroup)?.removeView(tipView)
        try {
            parentView.addView(tipView, layoutParams)
        } catch (e: Exception) {
        }
        tipView.bringToFront()
    }
}
