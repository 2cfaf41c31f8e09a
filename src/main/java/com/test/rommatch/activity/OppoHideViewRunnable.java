package com.test.rommatch.activity;

public final class OppoHideViewRunnable implements Runnable {
    public final OppoGuideAnimatorHolder listener;

    @Override
    public final void run() {
        OppoGuideAnimatorHolder listener = this.listener;
        listener.this$1.this$0.guideFinger.setVisibility(8);
        listener.this$1.this$0.switchBtn2.setChecked(false);
        listener.this$1.this$0.switchBtn1.setChecked(false);
    }

    public OppoHideViewRunnable(OppoGuideAnimatorHolder listener) {
        this.listener = listener;
    }
}
