/*
 * Runnable that opens the completed guide in PermissionGuideActivity with the boxCall context and
 * a message formatted from a template and the app name of the fragment's activity. It does the
 * same work as PermissionGuideLauncher, written as one nested call.
 */
package com.test.rommatch.fragment;

import com.eltaria.callshow.StringDecryptor;
import com.test.rommatch.activity.PermissionGuideActivity;
import com.test.rommatch.util.PermissionManager;

import java.util.Objects;

import unnamed.AppInfoUtils;

public final class PermissionGuideTask implements Runnable {
    public final PermissionListFragment mfragment;

    @Override
    public final void run() {
        PermissionListFragment fragment = mfragment;
        // A null fragment throws NullPointerException before anything is looked up or launched.
        Objects.requireNonNull(fragment);
        // When the fragment is detached, the activity is passed as null and an empty package name
        // is used.
        PermissionGuideActivity.launchCompletedGuide(
        PermissionManager.getInstance().boxCall(),
        String.format(
        StringDecryptor.decrypt(""),
        AppInfoUtils.getAppName(
        fragment.getActivity(),
        fragment.getActivity() == null ? "" : fragment.getActivity().getPackageName()
    )
        )
    );
    }

    public PermissionGuideTask(PermissionListFragment fragment) {
        this.mfragment = fragment;
    }
}
