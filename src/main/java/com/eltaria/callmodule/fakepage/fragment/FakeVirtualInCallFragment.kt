/*
 * Shows a simulated incoming-call screen. initData fills the caller name, subtitle and number from
 * CallConfig, and initView may start a looping system ringtone and a repeating vibration,
 * depending on CallConfig flags, before it wires the three buttons. Answering stops the sound and
 * vibration, swaps the incoming group for the answered group and starts the call timer. Declining
 * or hanging up finishes the host activity, and demo mode turns answer and decline into click
 * tracking only. onDestroy releases the player, cancels vibration and stops the event tracker, so
 * nothing keeps ringing after the screen closes.
 */
package com.eltaria.callmodule.fakepage.fragment

import android.annotation.SuppressLint
import android.media.RingtoneManager
import android.net.Uri
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import callshow.common.function.player.AudioPlayer
import com.telravik.tool.base.fragment.AbstractFragment
import com.eltaria.callmodule.databinding.FragmentFakeVirtualInCallBinding
import com.eltaria.callshow.StringDecryptor
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import kotlin.LazyThreadSafetyMode
import unnamed.AppUtils2
import unnamed.EventTracker

class FakeVirtualInCallFragment : AbstractFragment<FragmentFakeVirtualInCallBinding>() {

    /**
     * Both flags are read once from the fragment arguments on first access and then cached;
     * LazyThreadSafetyMode.NONE adds no synchronization, so first access belongs on a single
     * thread.
     */
    private val isDemoMode: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(StringDecryptor.decrypt("")) as Boolean
    }
    private val isPreview: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(StringDecryptor.decrypt("")) as Boolean
    }

    /**
     * Kept so that answering and onDestroy can cancel the vibration started in initView; it stays
     * null when CallConfig.isReady() is false.
     */
    private var vibrator: Vibrator? = null


    /**
     * One player is shared: initView starts it, and both answering and onDestroy release it.
     */
    private val ringtonePlayer = AudioPlayer()

    override fun getBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentFakeVirtualInCallBinding {
        return FragmentFakeVirtualInCallBinding.inflate(inflater)
    }
    @SuppressLint("")
    override fun initData() {
        // The event tracker starts only for previews, but onDestroy stops it in every case.
        if (isPreview) EventTracker.start(StringDecryptor.decrypt(""))
        binding.tvName.setText(BaseFakeVirtualCallFragment.CallConfig.getCallerName())
        binding.tvSubTitle.setText(BaseFakeVirtualCallFragment.CallConfig.getRingtoneUrl())
        binding.tvNumber.setText(BaseFakeVirtualCallFragment.CallConfig.getCallerNumber())
    }

    override fun initView() {

        // 播放系统默认来电铃声
        if (!BaseFakeVirtualCallFragment.CallConfig.isEnabled()) {
            // Runs only when CallConfig.isEnabled() returns false.
            val ringtoneUri: Uri = RingtoneManager.getValidRingtoneUri(requireContext())
            ringtonePlayer.play(requireContext(), ringtoneUri, true)
        }


        if (BaseFakeVirtualCallFragment.CallConfig.isReady()) {
            val service = requireContext().getSystemService(StringDecryptor.decrypt("")) as Vibrator?
            vibrator = service
            if (service != null && service.hasVibrator()) {
                // The pattern {500, 500} with repeat index 0 waits 500 ms, vibrates for 500 ms,
                // then loops from the start until cancel() is called.
                service.vibrate(longArrayOf(500L, 500L), 0)
            }
        }

        binding.btnAnswer.setOnClickListener { 
            onAnswerClick(it)
        }
        binding.btnDecline.setOnClickListener { 
            onDeclineClick(it)
        }
        // Hang-up is not gated by demo mode, unlike decline.
        binding.btnHangUp.setOnClickListener(VirtualInCallCloseClickListener(this))
    }

    fun onAnswerClick(view: View) {
        // In demo mode the click is only tracked, and the screen stays in the incoming state.
        if (!isDemoMode) {
            vibrator?.cancel()
            // Sound and vibration stop before the answered group appears, so the simulated call
            // does not keep ringing while the timer runs.
            ringtonePlayer.release()
            AppUtils2.hide(binding.groupIncoming)
            AppUtils2.show(binding.groupAnswered)
            binding.callTimer.start()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun onDeclineClick(view: View) {
        if (!isDemoMode) {
            requireActivity().finish()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun onDestroy() {
        EventTracker.stop()
        // This covers the path where the call was never answered; after an answer, the player is
        // released here a second time.
        ringtonePlayer.release()
        vibrator?.cancel()
        
        super.onDestroy()
    }

    companion object {
        const val defaultValue = 0
    }
}
