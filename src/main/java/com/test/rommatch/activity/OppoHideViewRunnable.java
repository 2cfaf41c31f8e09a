/*
 * Puts the PermissionOppoAutoStartGuideActivity demo back to rest by hiding its guide finger (8 is
 * View.GONE) and unchecking switches 2 and 3.
 */
package com.test.rommatch.activity;

public final class OppoHideViewRunnable implements Runnable {
    public final PermissionOppoAutoStartGuideActivity activity;

    @Override
    public final void run() {
        activity.guideFinger.setVisibility(8);
        activity.switchBtn2.setChecked(false);
        activity.switchBtn3.setChecked(false);
    }

    public OppoHideViewRunnable(PermissionOppoAutoStartGuideActivity activity) {
        this.activity = activity;
    }
}
