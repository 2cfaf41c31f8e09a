/*
 * Receives permission-fix progress events and passes them to a PermissionListFragment through the
 * callback given to setCallback. That callback is cast to ListFragmentCallback, so it must be that
 * type or the handlers throw ClassCastException. While no callback is set, the handlers leave the
 * fragment alone, though onFixStop still disables PermissionManager. onPermissionFixing marks an
 * item as in progress (status 2). onPermissionFixResult records the outcome in the fragment's
 * accessibility controller, the host PermissionListActivity, the list row and SdkState tracking.
 * onAllFixFinished tears the guide down and sends one summary event.
 */
package com.test.rommatch.fragment;

import android.os.Build;
import android.view.View;

import com.eltaria.callshow.StringDecryptor;
import com.imusic.ringshow.accessibilitysuper.ui.PermissionFixView;
import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.util.AutoPermissionManager;
import com.test.rommatch.util.RomDetector;
import com.test.rommatch.util.PermissionManager;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CloneableItem;
import unnamed.SdkState;
import unnamed.SupportChecker;

public class PermissionGrantCallback implements PermissionFixView<CloneableItem> {
    /**
     * Link to the hosting fragment; null until setCallback runs, and each handler reads it into a
     * local before checking it.
     */
    private PermissionFixView.FixCallback callback = null;
    /**
     * Notified only by clearPermissionState.
     */
    private PermissionFixView.OnCloseListener listener = null;

    @Override
    public void onFixStart(int type) {
        PermissionFixView.FixCallback fixCallback = callback;
        if (fixCallback != null) {
            Objects.requireNonNull((ListFragmentCallback) fixCallback);
        }
    }

    @Override
    public void onPermissionFixResult(CloneableItem item, boolean granted, int type) {
        PermissionFixView.FixCallback fixCallback = callback;
        if (fixCallback != null) {
            ListFragmentCallback host = (ListFragmentCallback) fixCallback;
            // A null item is ignored entirely, so no status changes and pendingIndex does not
            // advance.
            if (item != null) {
                StringDecryptor.decrypt("");
                // The fragment is told accessibility is ready only when SupportChecker reports
                // both device support and auto-fix enabled, and this happens before any status is
                // written.
                if (SupportChecker.isDeviceSupported() && SupportChecker.isAutoFixEnabled()) {
                    host.fragment.onAccessibilityReady();
                }
                // The controller and the activity get 1 for granted and 0 otherwise; the activity
                // update is skipped when the fragment is detached.
                host.fragment.accessibilityController.updateStatus(item.getPermissionType(), granted ? 1 : 0);
                if (host.fragment.getActivity() != null) {
                    ((PermissionListActivity) host.fragment.getActivity()).updateProgress(item.getPermissionType(), granted ? 1 : 0);
                }
                // indexOfPermission returns -1 when the type is not in the fragment's list; that
                // row is then neither updated nor redrawn.
                int index = PermissionListFragment.indexOfPermission(host.fragment, item.getPermissionType());
                if (index != -1) {
                    // 1 marks the permission as granted, 3 as failed
                    ((AutoPermission) host.fragment.permissionList.get(index)).setStatus(granted ? 1 : 3);
                    host.fragment.adapter.notifyItemChanged(index);
                }
                // A stat code of 0 means the type is not reported to SdkState.
                int statCode = SdkState.getStatCode(item.getPermissionType());
                if (statCode != 0) {
                    SdkState.trackPermissionResult(StringDecryptor.decrypt(""), statCode, granted);
                }
                // Advances once per non-null result, granted or failed, for example from 2 to 3.
                host.fragment.pendingIndex++;
            }
        }
    }

    /**
     * Disables PermissionManager, then notifies the close listener if one was registered; the fix
     * callback plays no part here.
     */
    public void clearPermissionState() {
        PermissionManager.setEnabled(false);
        if (listener != null) {
            listener.onClose();
        }
    }

    @Override
    public void onFixStop(int type) {
        // PermissionManager is disabled first, even when no callback is set.
        PermissionManager.setEnabled(false);
        PermissionFixView.FixCallback fixCallback = callback;
        if (fixCallback != null) {
            Objects.requireNonNull((ListFragmentCallback) fixCallback);
        }
    }

    @Override
    public void onPermissionFixing(CloneableItem item) {
        PermissionFixView.FixCallback fixCallback = callback;
        if (fixCallback != null) {
            ListFragmentCallback host = (ListFragmentCallback) fixCallback;
            // The item's type is read without a null check, so item must be non-null; status 2
            // goes to both the controller and the host activity.
            host.fragment.accessibilityController.updateStatus(item.getPermissionType(), 2);
            if (host.fragment.getActivity() != null) {
                ((PermissionListActivity) host.fragment.getActivity()).updateProgress(item.getPermissionType(), 2);
            }
        }
    }

    @Override
    public void release() {

    }

    @Override
    public void attachView(View view) {

    }

    @Override
    public void onAllFixFinished(boolean enabled) {
        PermissionFixView.FixCallback fixCallback = callback;
        if (fixCallback != null) {
            ListFragmentCallback host = (ListFragmentCallback) fixCallback;
            // The guide is stopped and the fragment finished with result true before the
            // controller is marked completed and the summary event is built.
            host.fragment.stopAccessibilityGuide();
            host.fragment.finishWithResult(true);
            host.fragment.accessibilityController.markCompleted();
            // The summary holds whether all permissions are granted, a fixed false, the ROM value,
            // device model and Android release, then either true plus the device tag or false plus
            // an empty string.
            boolean isAllPermissionGranted = AutoPermissionManager.areAllPermissionsGranted();
            JSONObject jo = new JSONObject();
            try {
                jo.put(StringDecryptor.decrypt(""), isAllPermissionGranted);
                jo.put(StringDecryptor.decrypt(""), false);
                jo.put(StringDecryptor.decrypt(""), RomDetector.getRomValue());
                jo.put(StringDecryptor.decrypt(""), Build.MODEL);
                jo.put(StringDecryptor.decrypt(""), Build.VERSION.RELEASE);
                String deviceTag = PermissionManager.getInstance().getDeviceTag();
                if (deviceTag != null) {
                    jo.put(StringDecryptor.decrypt(""), true);
                    jo.put(StringDecryptor.decrypt(""), deviceTag);
                } else {
                    jo.put(StringDecryptor.decrypt(""), false);
                    jo.put(StringDecryptor.decrypt(""), "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SdkState.trackEvent(StringDecryptor.decrypt(""), jo);
            // Reset only after the event is tracked, and only when a callback is set.
            host.fragment.settingsReturned = false;
        }
    }

    @Override
    public void setOnCloseListener(PermissionFixView.OnCloseListener listener) {
        this.listener = listener;
    }

    /**
     * Pass a ListFragmentCallback; passing null makes the handlers that reach the fragment do
     * nothing.
     */
    public void setCallback(PermissionFixView.FixCallback callback) {
        this.callback = callback;
    }
}
