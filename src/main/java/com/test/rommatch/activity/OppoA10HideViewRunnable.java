/*
 * Returns the PermissionOppoA10AutoStartGuideActivity demo to its idle look: it hides the guide
 * finger (8 is View.GONE) and unchecks switches 2 and 3.
 */
package com.test.rommatch.activity;

public final class OppoA10HideViewRunnable implements Runnable {
    public final PermissionOppoA10AutoStartGuideActivity activity;

    @Override
    public final void run() {
        activity.guideFinger.setVisibility(8);
        activity.switchBtn2.setChecked(false);
        activity.switchBtn3.setChecked(false);
    }

    public OppoA10HideViewRunnable(PermissionOppoA10AutoStartGuideActivity activity) {
        this.activity = activity;
    }
}
