/*
 * Shows a dialog tied to the automatic permission setup, playing a Lottie animation when its view
 * is set up. It also holds an optional banner AdWorker. showAd would create it and show it once
 * loaded, and dismiss destroys whatever worker exists.
 */
package com.eltaria.callmodule.ui.dialog

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.eltaria.callmodule.databinding.DialogGoAutopermissionBinding
import com.eltaria.callshow.StringDecryptor
import com.xm.ark.adcore.ad.listener.AdListener2
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest

class GoAutoPermissionDialog(private val context: FragmentActivity) :
    BindingDialog<DialogGoAutopermissionBinding>(context) {
    private var adWork: AdWorker? = null

    /**
     * Unlike the other ad helpers here, this one makes no AppSettings check and does not destroy
     * an earlier worker before assigning a new one. The container becomes visible only in
     * onAdLoaded, so a failed load leaves it as the layout declares.
     */
    private fun showAd() {
        val adWorkerParams = AdWorkerParams()
        adWorkerParams.setBannerContainer(binding.adContainer)
        adWork = AdWorker(context, SceneAdRequest(StringDecryptor.decrypt("")), adWorkerParams, object :
            AdListener2() {


            override fun onAdLoaded() {
                binding.adContainer.visibility = View.VISIBLE
                adWork?.show(context)
            }

            override fun onAdFailed(errMsg: String) {
                super.onAdFailed(errMsg)
            }

            override fun onAdShowFailed() {

            }

        })
        adWork?.load()
    }

    private fun startAnim() {

        binding.lottieView.setImageAssetsFolder(StringDecryptor.decrypt(""))
        binding.lottieView.setAnimation(StringDecryptor.decrypt(""))
        binding.lottieView.visibility = View.VISIBLE
        binding.lottieView.playAnimation()

    }

    /**
     * The safe call makes this a no-op when showAd never created a worker.
     */
    override fun dismiss() {
        super.dismiss()
        adWork?.destroy()
    }

    override fun initBinding() {
        binding = DialogGoAutopermissionBinding.inflate(layoutInflater)
    }

    override fun initView() {
        startAnim()
    }
}
