/*
 * Shows a full-screen guide dialog that places actionSet and controlIv relative to the top of a
 * two-column grid, then animates controlIv. The caller passes the grid top to
 * setAnimationPosition, which lays out the views and starts the animation. iv stays hidden until
 * the animation ends. Tapping controlIv logs an event, runs the block from setSettingBlock and
 * dismisses the dialog.
 */
package com.eltaria.callmodule.ui.dialog.newprocess

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.res.Resources
import androidx.constraintlayout.widget.ConstraintLayout
import callshow.common.util.EventTracker
import com.eltaria.base.ext.hide
import com.eltaria.base.ext.show
import com.eltaria.callmodule.databinding.DialogNewProcessABinding
import com.eltaria.callshow.StringDecryptor
import unnamed.dpToPxInt

class NewPeopleADialog(activity: Activity) : NewPeopleDialog<DialogNewProcessABinding>(activity) {

    /**
     * Uses the system display metrics, not the activity's. The sizes below scale from this width
     * and are computed once, on first use.
     */
    private val screenWidth by lazy { Resources.getSystem().displayMetrics.widthPixels }
    /**
     * This is 140/360 of the width, e.g. 420 px on a 1080 px screen.
     */
    private val fingerStartMargin by lazy { screenWidth * 140 / 360 }
    /**
     * Each item is half of the width left after 44 dp, at a 158:210 ratio. At 1080 px and density
     * 3 this gives a width of (1080-132)/2 = 474 and a height of 474*210/158 = 630.
     */
    private val itemSize by lazy {
        val itemWidth = (screenWidth - 44.dpToPxInt()) / 2
        val itemHeight = itemWidth * 210 / 158
        itemWidth to itemHeight
    }

    private var setCallShowBlock: (() -> Unit)? = null
    /**
     * Grid top in pixels, which stays 0 until setAnimationPosition runs.
     */
    private var rvTop = 0

    override fun initBinding() {
        binding = DialogNewProcessABinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        binding.iv.hide()
        binding.controlIv.setOnClickListener {
            EventTracker.trackSingle(StringDecryptor.decrypt(""))
            // The block is null if setSettingBlock was never called, so the tap then only logs and
            // dismisses.
            setCallShowBlock?.invoke()
            dismiss()
        }
    }

    private fun layoutAllView() {
        val actionSetParams = binding.actionSet.layoutParams as ConstraintLayout.LayoutParams
        // One item height below the grid top, which puts actionSet under the first row.
        actionSetParams.topMargin = rvTop + itemSize.second
        actionSetParams.marginStart = fingerStartMargin
        binding.actionSet.layoutParams = actionSetParams

        binding.controlIv.locationShadeView(
            20.dpToPxInt().toFloat(),
            (itemSize.first + 18.dpToPxInt()).toFloat(),
            (rvTop + itemSize.second + 38.dpToPxInt()).toFloat(),
            (rvTop + 32.dpToPxInt()).toFloat()
        )
    }

    /**
     * Layout happens here because rvTop is only known once this is called. Both animators then run
     * together for 1500 ms.
     */
    fun setAnimationPosition(position: Int) {
        rvTop = position
        layoutAllView()

        val moveAnimatorY =
            ObjectAnimator.ofFloat(
                binding.controlIv,
                StringDecryptor.decrypt(""),
                0f,
                (rvTop + 32.dpToPxInt()).toFloat()
            )
        val moveAnimatorX =
            ObjectAnimator.ofFloat(
                binding.controlIv,
                StringDecryptor.decrypt(""),
                0f,
                ((itemSize.first + 16.dpToPxInt()) * 0.5).toFloat()
            )

        val animatorSet = AnimatorSet()
        with(animatorSet) {
            playTogether(moveAnimatorY, moveAnimatorX)
            duration = 1500
            start()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    binding.iv.show()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
    }

    fun setSettingBlock(block: () -> Unit) {
        this.setCallShowBlock = block
    }

    override fun show() {
        super.show()
        EventTracker.trackSingle(StringDecryptor.decrypt(""))
    }
}
