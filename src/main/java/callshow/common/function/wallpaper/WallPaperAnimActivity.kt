/*
 * Plays a slide animation and then opens a dynamic-wallpaper shortcut before closing. initView may
 * move the notice block using a Y offset from the intent and makes a tap on the slide view launch
 * right away. initData waits for layout before starting the slide, whose end listener leads to
 * launchShortcut. onDestroy stops the spinner and detaches and cancels the animator.
 */
package callshow.common.function.wallpaper

import android.animation.ObjectAnimator
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintSet

import callshow.common.R
import callshow.common.databinding.ActivityWallpaperAnimBinding
import callshow.common.function.shortcut.ShortcutIntentHelper
import callshow.common.function.shortcut.ShortcutParcel
import callshow.common.function.shortcut.ShortcutType

import com.blankj.utilcode.util.ScreenUtils
import com.telravik.tool.base.activity.AbstractActivity
import com.eltaria.callshow.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import unnamed.AnalyticsTracker

class WallPaperAnimActivity : AbstractActivity<ActivityWallpaperAnimBinding>() {

    /**
     * Null until the posted start runs; kept so onDestroy can detach and cancel it.
     */
    private var animator: ObjectAnimator? = null

    init {
        StringDecoder.decode("")
    }

    override fun getBinding(inflater: LayoutInflater): ActivityWallpaperAnimBinding {
        return ActivityWallpaperAnimBinding.inflate(inflater)
    }

    override fun initView() {
        // A missing extra reads as 0 and leaves the layout as inflated.
        val topY = intent.getFloatExtra(StringDecoder.decode(""), 0f)
        if (topY != 0f){
            val set = ConstraintSet()
            set.clone(binding.clContainer)
            // Bias is the offset's share of screen height plus 0.10, e.g. topY 600 on a 2000 px
            // screen gives 0.3 + 0.10 = 0.4.
            set.setVerticalBias(
                R.id.ll_notice,
                topY / ScreenUtils.getAppScreenHeight() + 0.10f
            )
            set.applyTo(binding.clContainer)
        }

        binding.slideView.setOnClickListener {
            // A tap skips the rest of the animation and launches at once.
            launchShortcut()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun launchShortcut() {
        AnalyticsTracker.trackEventWithTwoStrings(StringDecoder.decode(""), StringDecoder.decode(""))
        val shortcut = ShortcutIntentHelper.buildParcelIntent(
            this,
            ShortcutParcel(
                ShortcutType.WALLPAPER_DYNAMIC,
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                ""
            )
        )
        // The helper can return null; then nothing is started, but the activity still finishes.
        shortcut?.let { startActivity(it) }
        finish()
    }

    override fun initData() {
        // Posting defers the start until after layout, so the view width read below is measured
        // rather than 0.
        binding.slideView.post {
            startSlideAnimation()
        }
    }

    private fun startSlideAnimation() {
        // Slides left by the view's full width, e.g. a 300 px view animates from 0 to -300 over
        // 1.5 s.
        val target = -binding.slideView.width.toFloat()
        animator = ObjectAnimator.ofFloat(binding.slideView, StringDecoder.decode(""), 0f, target).apply {
            duration = 1500
            start()
        }
        // Opens the shortcut once the slide has played through.
        animator?.addListener(WallPaperAnimEndListener(this))
        AnalyticsTracker.trackEventWithTwoStrings(StringDecoder.decode(""), StringDecoder.decode(""))
        binding.animView.startSpinning()
    }

    /**
     * Public path into the same launch-and-finish step that a tap uses.
     */
    fun onWallpaperAnimEnd() {
        launchShortcut()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.animView.stopSpinning()
        // Listeners go first because cancel() also fires the end callback, which would otherwise
        // launch the shortcut during teardown.
        animator?.removeAllListeners()
        animator?.cancel()
    }
}
