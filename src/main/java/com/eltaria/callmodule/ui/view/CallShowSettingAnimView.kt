/*
 * Shows an overlay with a looping Lottie animation and optional text. startSettingAnim sets the
 * text when one is given, loads the animation assets, makes the view visible, swallows clicks and
 * starts playback. stopSettingAnim cancels the animation and hides the whole view with GONE.
 */
package com.eltaria.callmodule.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.eltaria.callmodule.databinding.LayoutCallShowSettingAnimBinding
import com.eltaria.callshow.StringDecryptor

class CallShowSettingAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Inflated with this as parent but attachToRoot false, so the root gets layout params from
     * this FrameLayout, and init then adds it once.
     */
    private val mRootViewBinding: LayoutCallShowSettingAnimBinding =
        LayoutCallShowSettingAnimBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(mRootViewBinding.root)
    }

    fun startSettingAnim(content: String? = null) {
        // A null content keeps whatever text was shown before.
        content?.let {
            mRootViewBinding.textView.text = it
        }
        mRootViewBinding.animView.setImageAssetsFolder(StringDecryptor.decrypt(""))
        mRootViewBinding.animView.setAnimation(StringDecryptor.decrypt(""))
        // Loops until stopSettingAnim cancels it.
        mRootViewBinding.animView.repeatCount = ValueAnimator.INFINITE
        mRootViewBinding.animView.visibility = View.VISIBLE
        visibility = View.VISIBLE
        // 拦截点击，避免点击穿透到下层
        setOnClickListener { }
        mRootViewBinding.animView.playAnimation()
    }

    fun stopSettingAnim() {
        mRootViewBinding.animView.cancelAnimation()
        visibility = View.GONE
    }
}
