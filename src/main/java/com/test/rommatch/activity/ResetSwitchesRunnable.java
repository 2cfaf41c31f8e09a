/*
 * Puts the activity's four switches into one fixed state when run: switchBtn3 checked and
 * switchBtn1, 2 and 4 unchecked, whatever they showed before.
 */
package com.test.rommatch.activity;

public final class ResetSwitchesRunnable implements Runnable {
    public final PermissionHwGuideActivity activity;

    @Override
    public final void run() {
        PermissionHwGuideActivity activity = this.activity;
        activity.switchBtn3.setChecked(true);
        activity.switchBtn1.setChecked(false);
        activity.switchBtn2.setChecked(false);
        activity.switchBtn4.setChecked(false);
    }

    public ResetSwitchesRunnable(PermissionHwGuideActivity activity) {
        this.activity = activity;
    }
}
