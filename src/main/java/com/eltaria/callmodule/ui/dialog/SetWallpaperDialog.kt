/*
 * Shows a dialog with HTML-formatted text from StringDecryptor, a Lottie animation and a close
 * button. showAd builds an AdWorker that loads a banner into adContainer. When the banner loads,
 * the container is made visible and the ad is shown on the host activity. Dismissing the dialog
 * destroys that worker.
 */
package com.eltaria.callmodule.ui.dialog

import android.view.View
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import com.eltaria.callmodule.databinding.DialogSetWallpaperBinding
import com.eltaria.callshow.StringDecryptor
import com.xm.ark.adcore.ad.listener.AdListener2
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest

class SetWallpaperDialog(private val context: FragmentActivity)
    : BindingDialog<DialogSetWallpaperBinding>(context) {
    private var adWork: AdWorker? = null

    /**
     * This exposes the constructor's activity so the anonymous ad listener can pass it to show.
     */
    val hostActivity: FragmentActivity
        get() = context

    override fun initBinding() {
        binding = DialogSetWallpaperBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.tvContent.text = HtmlCompat.fromHtml(
            StringDecryptor.decrypt(""),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        startAnim()
        binding.btnClose.setOnClickListener {
            dismiss()
        }
    }

    private fun showAd() {
        val adWorkerParams = AdWorkerParams().apply {
            setBannerContainer(binding.adContainer)
        }
        adWork = AdWorker(
            context,
            SceneAdRequest(StringDecryptor.decrypt("")),
            adWorkerParams,
            object : AdListener2() {
                override fun onAdLoaded() {
                    binding.adContainer.visibility = View.VISIBLE
                    // The container is made visible before show, so the banner has visible space
                    // when it is drawn.
                    adWork?.show(hostActivity)
                }

                override fun onAdFailed(msg: String) {
                    super.onAdFailed(msg)
                }

                override fun onAdShowFailed() {}
            })
        adWork?.load()
    }

    private fun startAnim() {
        // The asset folder is set before setAnimation, so the animation's image references resolve
        // against that folder.
        binding.lottieView.imageAssetsFolder = StringDecryptor.decrypt("")
        binding.lottieView.setAnimation(StringDecryptor.decrypt(""))
        binding.lottieView.visibility = View.VISIBLE
        binding.lottieView.playAnimation()
    }

    override fun dismiss() {
        super.dismiss()
        // This runs after super.dismiss. When no worker was ever created, adWork is null and this
        // call does nothing.
        adWork?.destroy()
    }
}
