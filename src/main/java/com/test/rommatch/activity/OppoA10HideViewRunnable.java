package com.test.rommatch.activity;

public final class OppoA10HideViewRunnable implements Runnable {
    public final OppoA10GuideAnimatorHolder listener;

    @Override
    public final void run() {
        OppoA10GuideAnimatorHolder listener = this.listener;
        listener.this$1.this$0.guideFinger.setVisibility(8);
        listener.this$1.this$0.switchBtn2.setChecked(false);
        listener.this$1.this$0.switchBtn1.setChecked(false);
    }

    public OppoA10HideViewRunnable(OppoA10GuideAnimatorHolder listener) {
        this.listener = listener;
    }
}
