package com.test.rommatch.fragment;

import com.imusic.ringshow.accessibilitysuper.ui.PermissionFixView;

/**
 * Links fix events handled by {@link PermissionGrantCallback} to the hosting {@link PermissionListFragment}.
 */
class ListFragmentCallback implements PermissionFixView.FixCallback {
    final PermissionListFragment fragment;

    ListFragmentCallback(PermissionListFragment fragment) {
        this.fragment = fragment;
    }
}
