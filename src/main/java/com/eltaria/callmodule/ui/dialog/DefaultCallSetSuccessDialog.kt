/*
 * Shows a confirmation after the default call app is set, plays a Lottie animation and closes on
 * the close button or after a short countdown. The countdown subscription lives in a
 * CompositeDisposable that dismiss clears and disposes, so no tick reaches the binding after the
 * dialog closes.
 */
package com.eltaria.callmodule.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.eltaria.callmodule.databinding.DialogDefaultCallSetSuccessBinding
import com.eltaria.callshow.StringDecryptor
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class DefaultCallSetSuccessDialog(val activity: Activity) :
    BindingDialog<DialogDefaultCallSetSuccessBinding>(activity) {
    private val compositeDisposable = CompositeDisposable()
    private fun startAnim() {

        binding.lottieView.setImageAssetsFolder(StringDecryptor.decrypt(""))
        binding.lottieView.setAnimation(StringDecryptor.decrypt(""))
        binding.lottieView.playAnimation()

    }

    override fun dismiss() {
        super.dismiss()
        compositeDisposable.clear()
        compositeDisposable.dispose()
    }

    override fun initBinding() {
        binding = DialogDefaultCallSetSuccessBinding.inflate(layoutInflater)
    }

    @SuppressLint("", "CheckResult")
    override fun initView() {
        startAnim()
        binding.btnClose.setOnClickListener {
            dismiss()
        }
        // intervalRange emits 0 to 3: the first after a 4-second delay, then one per second. The
        // label shows 4 minus the value, so it reads 4 at four seconds and 3 at five seconds, when
        // value 1 dismisses the dialog and cancels the rest.
        compositeDisposable.add(Observable.intervalRange(0, 4, 4, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                binding.tvCountdown.text =
                    (4 - it.toInt()).toString() + StringDecryptor.decrypt("")
                if (it.toInt() == 1) {
                    dismiss()
                }
            })
    }
}
