/*
 * Runnable that opens the completed guide in PermissionGuideActivity, using the boxCall context
 * and a message made by formatting a template with the app name looked up for the fragment's
 * activity.
 */
package com.test.rommatch.fragment;

import com.eltaria.callshow.StringDecryptor;
import com.test.rommatch.activity.PermissionGuideActivity;
import com.test.rommatch.util.PermissionManager;

import java.util.Objects;

import unnamed.AppInfoUtils;

public final class PermissionGuideLauncher implements Runnable {
    public final PermissionListFragment mfragment;

    @Override
    public final void run() {
        PermissionListFragment fragment = mfragment;
        // A null fragment throws here, before any lookup or launch.
        Objects.requireNonNull(fragment);
        // When the fragment is detached, getActivity() is passed as null and the package name
        // becomes an empty string.
        String format = String.format(StringDecryptor.decrypt(""), AppInfoUtils.getAppName(fragment.getActivity(), fragment.getActivity() == null ? "" : fragment.getActivity().getPackageName()));
        PermissionGuideActivity.launchCompletedGuide(PermissionManager.getInstance().boxCall(), format);
    }

    public PermissionGuideLauncher(PermissionListFragment fragment) {
        this.mfragment = fragment;
    }
}
