package com.test.rommatch.activity;

public final class GuideCallbackRunnable implements Runnable {
    public final PermissionGuideCallback callback;

    @Override
    public final void run() {
        this.callback.activity.handleGuideCallback();
    }

    public GuideCallbackRunnable(PermissionGuideCallback callback) {
        this.callback = callback;
    }
}
