/*
 * Posting this Runnable defers one call to playGuideAnimation on the given PermissionGuideActivity
 * until the queue runs it.
 */
package com.test.rommatch.activity;

public final class GuideCallbackRunnable implements Runnable {
    public final PermissionGuideActivity activity;

    @Override
    public final void run() {
        this.activity.playGuideAnimation();
    }

    public GuideCallbackRunnable(PermissionGuideActivity activity) {
        this.activity = activity;
    }
}
