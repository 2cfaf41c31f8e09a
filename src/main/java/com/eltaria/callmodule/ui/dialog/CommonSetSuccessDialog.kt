/*
 * Shows a success dialog after a setting is applied, with a title chosen by the type code, a
 * Lottie animation and, unless AppSettings reports ads disabled or restricted, a banner ad in the
 * ad container. initView starts the ad and animation, sets the title and then wires the confirm
 * button. The adWork field is shared by showAd and dismiss. dismiss runs any block given through
 * setDismissBlock and destroys the ad worker.
 */
package com.eltaria.callmodule.ui.dialog

import android.view.View
import androidx.fragment.app.FragmentActivity
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.telravik.tool.core.bus.EventBus
import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.DialogCommonSetSuccessBinding
import com.eltaria.callmodule.util.CallSettings
import com.eltaria.callshow.StringDecryptor
import com.xm.ark.adcore.ad.listener.AdListener2
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import unnamed.AppSettings

class CommonSetSuccessDialog(val type: Int, private val context: FragmentActivity) :
    BindingDialog<DialogCommonSetSuccessBinding>(context) {

    private var adWork: AdWorker? = null
    private var dismissBlock: (() -> Unit)? = null

    /**
     * Returns early when either AppSettings check says ads are off. Any earlier worker is
     * destroyed before a new one replaces it, so repeated calls keep one live AdWorker. The
     * container is made visible only once a load succeeds.
     */
    private fun showAd() {
        if (AppSettings.isAdDisabled() || AppSettings.isAdRestricted()) {
            return
        }
        val adWorkerParams = AdWorkerParams()
        adWorkerParams.setBannerContainer(binding.adContainer)
        adWork?.destroy()
        adWork = AdWorker(context, SceneAdRequest(StringDecryptor.decrypt("")), adWorkerParams, object : AdListener2() {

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
     * Codes expected in type. Any other value matches no branch in initView, so the title keeps
     * whatever the layout gives it.
     */
    companion object {
        const val TYPE_CALL = 3
        const val TYPE_WALLPAPER = 4
        const val TYPE_RING = 5
        const val TYPE_WX_SHOW = 6
        const val TYPE_DOWNLOAD = 7
    }

    fun setDismissBlock(block: () -> Unit) {
        dismissBlock = block
    }

    /**
     * The caller's block runs after the dialog is dismissed but before the ad is destroyed. The
     * field is never reset, so every dismiss invokes it again.
     */
    override fun dismiss() {
        super.dismiss()
        dismissBlock?.invoke()
        adWork?.destroy()
    }

    override fun initBinding() {
        binding = DialogCommonSetSuccessBinding.inflate(layoutInflater)
    }

    override fun initView() {
        showAd()
        startAnim()
        when (type) {
            TYPE_CALL -> {
                binding.tvTitle.text = StringDecryptor.decrypt("")
            }
            TYPE_WALLPAPER -> {
                binding.tvTitle.text = StringDecryptor.decrypt("")
            }
            TYPE_RING -> {
                binding.tvTitle.text = StringDecryptor.decrypt("")
            }
            TYPE_WX_SHOW -> {
                binding.tvTitle.text = StringDecryptor.decrypt("")
                binding.btnConfirm.setBackgroundResource(R.drawable.bg_btn_wx_call_gradient_trial_horizontal)
            }
            TYPE_DOWNLOAD -> {
                binding.tvTitle.text = StringDecryptor.decrypt("")
            }
        }
        binding.btnConfirm.setOnClickListener {
            // The click sets the flag and posts the event only while the flag is still false and
            // VideoRingtoneHelper.isSupported returns false. Once the flag is true, later clicks
            // skip this branch, and every path ends in dismiss.
            if (!CallSettings.getFlagTen()) {   //来电秀按钮的首次点击
             if (!VideoRingtoneHelper.isSupported(context)) {
                    CallSettings.setFlagTen(true)
                    EventBus.post(StringDecryptor.decrypt(""),"")
                }
            }
            dismiss()
        }
        if (!(AppSettings.isAdDisabled() || AppSettings.isAdRestricted())) {
            showAd()
        }
    }
}
