/*
 * Runnable singleton that, when run, opens HosGuideActivity with the context from
 * PermissionManager's boxCall and the fixed argument 1.
 */
package com.test.rommatch.fragment;

import com.test.rommatch.activity.HosGuideActivity;
import com.test.rommatch.util.PermissionManager;

public final class HosGuideLauncher implements Runnable {
    public static final HosGuideLauncher INSTANCE = new HosGuideLauncher();

    @Override
    public final void run() {
        HosGuideActivity.start(PermissionManager.getInstance().boxCall(), 1);
    }

    private HosGuideLauncher() {
    }
}
