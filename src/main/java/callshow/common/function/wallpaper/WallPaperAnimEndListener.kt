/*
 * Forwards only the end of an animation to onWallpaperAnimEnd; start, repeat and cancel do nothing
 * here. A cancelled animator still reports its end, so cancelling also triggers the forward.
 */
package callshow.common.function.wallpaper

import android.animation.Animator

class WallPaperAnimEndListener internal constructor(private val activity: WallPaperAnimActivity) : Animator.AnimatorListener {

    override fun onAnimationEnd(animation: Animator?) {
        activity.onWallpaperAnimEnd()
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationRepeat(animation: Animator?) {
    }

    override fun onAnimationStart(animation: Animator?) {
    }
}
