/*
 * Shows a looping loading animation with a tip text: it inflates view_loading into itself, and
 * show and hide toggle visibility and start or pause three animators. The animators are created
 * lazily on the first startAnimations call and kept for reuse. Later calls resume them when the
 * circle animator is paused and start them otherwise. A circle image animates from 0 to 360 over
 * 1600 ms, repeating from the start, while each of the two dialer images runs an AnimatorSet of
 * two properties that swing back and forth.
 */
package callshow.common.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import callshow.common.R
import com.eltaria.callshow.StringDecryptor

class LoadingView : FrameLayout {
    private lateinit var circleView: ImageView
    private lateinit var dialer1: ImageView
    private lateinit var dialer2: ImageView
    private lateinit var coinTipView:TextView
    private lateinit var circleAnimator:ObjectAnimator
    private lateinit var dialer1Animator:AnimatorSet
    private lateinit var dialer2Animator:AnimatorSet

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    private fun initViews() {
        // The layout is inflated without a parent, so its root layout params are ignored, and is
        // then added as the only child; the findViewById calls below search this subtree.
        val rootView = LayoutInflater.from(context).inflate(R.layout.view_loading, null)
        addView(rootView)
        circleView = findViewById(R.id.iv_circle)
        dialer1 = findViewById(R.id.iv_dialer1)
        dialer2 = findViewById(R.id.iv_dialer2)
        coinTipView = findViewById(R.id.tv_coin_tip)
    }

    fun pauseAnimations(){
        // These guards let hide run before any show without touching uninitialized lateinit
        // fields.
        if (this::circleAnimator.isInitialized){
            circleAnimator.pause()
            circleAnimator.pause()
        }
        if (this::dialer2Animator.isInitialized){
            dialer2Animator.pause()
        }
    }

    fun startAnimations() {
        // Each animator is built once; later calls reuse the same instances.
        if (!this::circleAnimator.isInitialized){
            circleAnimator= ObjectAnimator.ofFloat(circleView, StringDecryptor.decrypt(""), 0f, 360f).apply {
                interpolator= LinearInterpolator()
                repeatCount= ValueAnimator.INFINITE
                repeatMode= ValueAnimator.RESTART
                duration= 1600
            }
        }
        if (!this::dialer1Animator.isInitialized){
            dialer1Animator= AnimatorSet()
            // Both animators repeat forever in REVERSE mode, so the first swings from 0 to -12 and
            // back while the second swings from 1 to 0.5 and back in step.
            val leadAnimator = ObjectAnimator.ofFloat(dialer1, StringDecryptor.decrypt(""), 0f, -12f).run {
                repeatCount= ValueAnimator.INFINITE
                repeatMode= ValueAnimator.REVERSE
                this
            }
            val pairedAnimator = ObjectAnimator.ofFloat(dialer1, StringDecryptor.decrypt(""), 1f, 0.5f).run {
                repeatCount= ValueAnimator.INFINITE
                repeatMode= ValueAnimator.REVERSE
                this
            }
            dialer1Animator.interpolator= LinearInterpolator()
            // The set's duration and interpolator are applied to its child animators, so each leg
            // of both runs linearly for 1600 ms.
            dialer1Animator.duration=1600
            dialer1Animator.play(leadAnimator).with(pairedAnimator)
        }
        if (!this::dialer2Animator.isInitialized){
            dialer2Animator= AnimatorSet()
            val leadAnimator = ObjectAnimator.ofFloat(dialer2, StringDecryptor.decrypt(""), 0f, -12f).run {
                repeatCount= ValueAnimator.INFINITE
                repeatMode= ValueAnimator.REVERSE
                this
            }
            // This runs from 0.5 to 1, the opposite of dialer1's 1 to 0.5, so the two dialers
            // alternate.
            val pairedAnimator = ObjectAnimator.ofFloat(dialer2, StringDecryptor.decrypt(""), 0.5f, 1f).run {
                repeatCount= ValueAnimator.INFINITE
                repeatMode= ValueAnimator.REVERSE
                this
            }
            dialer2Animator.interpolator= LinearInterpolator()
            dialer2Animator.duration=1600
            dialer2Animator.play(leadAnimator).with(pairedAnimator)
        }
        // Only the circle animator's paused state decides whether all three are resumed or
        // started.
        if (circleAnimator.isPaused){
            circleAnimator.resume()
            dialer1Animator.resume()
            dialer2Animator.resume()
        }else{
            circleAnimator.start()
            dialer1Animator.start()
            dialer2Animator.start()
        }
    }


    fun show(tip: String?) {
        visibility = View.VISIBLE
        coinTipView.visibility=View.VISIBLE
        // A null tip leaves the visible text view empty.
        coinTipView.text=tip
        startAnimations()
    }

    fun hide() {
        // GONE removes the view from layout; the animations are paused rather than cancelled, so
        // the next show resumes them.
        visibility = View.GONE
        coinTipView.visibility=View.GONE
        pauseAnimations()
    }

}
