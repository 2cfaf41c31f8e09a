/*
 * Drives the launch progress bar: each tick adds one to the activity's stored progress, capped at
 * maxProgress, and shows it on the bar; when the timer ends, the activity's finishCountdown runs.
 */
package com.eltaria.callshow.module.launch

import android.os.CountDownTimer
import com.eltaria.callshow.StringDecryptor

class LaunchCountDownTimer internal constructor(
    millisInFuture: Long, countDownInterval: Long,
    private val activity: LaunchActivity,
    private val maxProgress: Int
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        // Ticks that arrive after the activity is destroyed are ignored, so no views are touched
        // after teardown.
        if (!activity.isDestroyed) {
            activity.setProgressValue(activity.getProgressValue() + 1)
            // Clamps overshoot, for example 101 becomes 100 when maxProgress is 100.
            if (activity.getProgressValue() > maxProgress) {
                activity.setProgressValue(maxProgress)
            }
            activity.getProgressBar()?.progress = activity.getProgressValue()
        }
    }

    override fun onFinish() {
        activity.finishCountdown()
        StringDecryptor.decrypt("")
    }
}
