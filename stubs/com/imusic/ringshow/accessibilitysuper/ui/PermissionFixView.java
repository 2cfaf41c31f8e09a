// Stand-in for the imusic "accessibilitysuper" permission-fix SDK's PermissionFixView, the view the SDK tells about its
// auto-fix progress. The item type is a parameter (ITEM: the SDK's permission item), so that this file does not depend
// on the app's classes.
package com.imusic.ringshow.accessibilitysuper.ui;

import android.view.View;

public interface PermissionFixView<ITEM> {

    void onFixStart(int type);

    void onPermissionFixing(ITEM item);

    void onPermissionFixResult(ITEM item, boolean granted, int type);

    void onFixStop(int type);

    void onAllFixFinished(boolean enabled);

    void attachView(View view);

    void release();

    void setOnCloseListener(OnCloseListener listener);

    /** Marks who hosts the fix view. */
    interface FixCallback {
    }

    interface OnCloseListener {
        void onClose();
    }
}
