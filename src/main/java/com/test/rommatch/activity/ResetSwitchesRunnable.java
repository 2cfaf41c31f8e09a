package com.test.rommatch.activity;

import android.view.View;

public final class ResetSwitchesRunnable implements Runnable {
    public final VivoGuideAnimatorListener listener;

    @Override
    public final void run() {
        VivoGuideAnimatorListener listener = this.listener;
        listener.outer3.outer2.outer1.activity.switchHost.switchBtn3.setChecked(true);
        listener.outer3.outer2.outer1.activity.switchHost.switchBtn1.setChecked(false);
        listener.outer3.outer2.outer1.activity.switchHost.switchBtn2.setChecked(false);
        listener.outer3.outer2.outer1.activity.switchHost.switchBtn4.setChecked(false);
        listener.outer3.outer2.outer1.activity.switchHost.hintView.setVisibility(View.GONE);
    }

    public ResetSwitchesRunnable(VivoGuideAnimatorListener listener) {
        this.listener = listener;
    }
}
