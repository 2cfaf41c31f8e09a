/*
 * A pulsing tip view that inflates its own layout into itself. On showTip it fills in the text and
 * icon, then posts an AttachTipRunnable to the top activity's content view. That runnable uses the
 * class name as the tag, so any earlier tip found with that tag is replaced.
 */
package callshow.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import callshow.common.R
import callshow.common.databinding.ViewRewardVideoAdTipBinding
import com.blankj.utilcode.util.ActivityUtils

class RewardVideoAdTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private var scaleAnimation: Animation
    private var binding: ViewRewardVideoAdTipBinding

    init {
        // Infinite repeats with REVERSE mode make the scale grow and shrink back each cycle
        // instead of jumping back to the start.
        scaleAnimation = AnimationUtils.loadAnimation(context, R.anim.reward_tip_scale).apply {
            repeatCount = Animation.INFINITE
            interpolator = AccelerateDecelerateInterpolator()
            repeatMode = Animation.REVERSE
        }
        binding = ViewRewardVideoAdTipBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun hide() {
        binding.root.startAnimation(scaleAnimation)
        visibility = GONE
    }

    fun showTip(text: String, isPutIn: Boolean) {
        binding.tvContent.text = text
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL)
        // The forbid icon is set only when isPutIn is false; a true call keeps whatever icon the
        // view already shows.
        if (!isPutIn) {
            binding.ivIcon.setImageResource(R.mipmap.toast_ic_forbid)
        }

        // The attach is posted, so it runs on a later UI loop pass. If the content view is not a
        // ViewGroup, nothing is attached.
        val parentView:ViewGroup?=ActivityUtils.getTopActivity().findViewById<View>(android.R.id.content)as? ViewGroup
        parentView?.post(
            AttachTipRunnable(
                parentView,
                RewardVideoAdTipView::class.java.name,
                this@RewardVideoAdTipView,
                params
            )
        )

        binding.root.startAnimation(scaleAnimation)
        visibility = VISIBLE
    }

    companion object{
        const val DEFAULT_VALUE = 0
    }
}
