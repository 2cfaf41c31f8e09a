/*
 * When run, calls onVersionChecked on the PermissionListActivity only if VersionUtil.getVersion()
 * returns at least 2. For lower values it does nothing, and a null activity fails at once.
 */
package com.test.rommatch.activity;

import com.test.rommatch.util.VersionUtil;

import java.util.Objects;

public final class VersionCheckRunnable implements Runnable {
    public final PermissionListActivity activity;

    @Override
    public final void run() {
        PermissionListActivity activity = this.activity;
        Objects.requireNonNull(activity);
        if (VersionUtil.getVersion() >= 2) {
            activity.onVersionChecked();
        }
    }

    public VersionCheckRunnable(PermissionListActivity activity) {
        this.activity = activity;
    }
}
