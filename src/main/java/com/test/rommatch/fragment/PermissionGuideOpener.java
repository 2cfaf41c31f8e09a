/*
 * Runnable singleton that opens the completed guide in PermissionGuideActivity with the boxCall
 * context and the fixed IntentKeys.GUIDE_TEXT, so it needs no fragment or app-name lookup.
 */
package com.test.rommatch.fragment;

import com.test.rommatch.activity.PermissionGuideActivity;
import com.test.rommatch.entity.IntentKeys;
import com.test.rommatch.util.PermissionManager;

public final class PermissionGuideOpener implements Runnable {
    public static final PermissionGuideOpener INSTANCE = new PermissionGuideOpener();

    @Override
    public final void run() {
        PermissionGuideActivity.launchCompletedGuide(PermissionManager.getInstance().boxCall(), IntentKeys.GUIDE_TEXT);
    }

    private PermissionGuideOpener() {
    }
}
