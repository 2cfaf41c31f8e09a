/*
 * Counts down on a PermissionVivoGuideActivity's countDownView, showing whole seconds left on each
 * tick. When time runs out it enables the view and sets a final label from StringDecryptor.
 */
package com.test.rommatch.activity;

import android.os.CountDownTimer;

import com.eltaria.callshow.StringDecryptor;

class ButtonCountdownTimer extends CountDownTimer {
    final PermissionVivoGuideActivity activity;

    ButtonCountdownTimer(PermissionVivoGuideActivity this$0, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = this$0;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Counting 500 ms units and then halving them gives whole seconds, truncated: 4700 ms
        // becomes 9 and then 4.
        int semicolons = (int) (millisUntilFinished / 500);
        this.activity.countDownView.setText(String.valueOf(semicolons / 2));
    }

    @Override
    public void onFinish() {
        this.activity.countDownView.setEnabled(true);
        this.activity.countDownView.setText(StringDecryptor.decrypt(""));
    }
}
