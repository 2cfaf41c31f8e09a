/*
 * Shows a list of permissions and repairs them one at a time by opening the matching system
 * settings page. The list comes from the fragment arguments: either a given list, or one
 * permission id looked up through findPermission. The flow walks permissionList from pendingIndex.
 * A granted entry gets status 1 and is skipped. Any other entry gets status 2, its settings page
 * opens and a guide is posted 500 ms later. onPause and onResume then detect the return, mark the
 * entry 1 or 3 and continue, and once the index passes the end the host activity finishes with a
 * result.
 */
package com.test.rommatch.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltaria.callshow.StringDecryptor;
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker;
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityHelper;
import com.test.rommatch.R;
import com.test.rommatch.activity.PermissionGuideActivity;
import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.adapters.PermissionListAdapter;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.entity.IntentKeys;
import com.test.rommatch.util.AutoPermissionManager;
import com.test.rommatch.util.GuideToast;
import com.test.rommatch.util.PermissionManager;

import java.util.ArrayList;
import java.util.Map;

/**
 * The list page of the permission repair: shows the permissions to repair and, once started,
 * opens the system settings page of each one in turn (with its guide on top), reading its state
 * again when the user comes back.
 */
public class PermissionListFragment extends Fragment {

    /**
     * Bundle keys written by the two factory methods and read back in onCreate; each write and
     * read must use the same constant or the value is lost.
     */
    private static final String ARG_TYPE = StringDecryptor.decrypt("");
    private static final String ARG_PERMISSIONS = StringDecryptor.decrypt("");
    private static final String ARG_SHOW_TIPS = StringDecryptor.decrypt("");

    /** Time for the system settings page to come up before its guide opens. */
    private static final long GUIDE_DELAY = 500L;

    /**
     * Filled only in onCreate, and its order is the repair order. It is handed to the adapter in
     * onCreateView, and every status change is followed by an adapter notify call so the rows stay
     * current.
     */
    final ArrayList<AutoPermission> permissionList = new ArrayList<>();
    PermissionListAdapter adapter;
    /**
     * Every status change from the flow goes through this controller, which finds the row by
     * permission id.
     */
    final AccessibilityController accessibilityController = new AccessibilityController();
    /** Index in {@link #permissionList} of the permission being repaired. */
    int pendingIndex;
    /** Set when the settings page of the pending permission has been opened and not yet come back from. */
    boolean settingsReturned;
    /** Set when the page went to the background while that settings page was open. */
    boolean leftForSettings;

    /**
     * Runs the delayed guide launches on the main thread; onDestroy and stopAccessibilityGuide
     * clear it so a pending launch cannot fire after the page is gone.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stays false when the fragment has no arguments, because onCreate returns before reading it.
     */
    private boolean showTips;
    /**
     * True from startRepairFlow until the list is exhausted; onResume only resumes the flow while
     * this is set.
     */
    private boolean repairing;

    /**
     * Stores no permission list, so onCreate falls back to resolving this single type through
     * findPermission.
     */
    public static PermissionListFragment newInstanceForType(int type, boolean showTips) {
        PermissionListFragment fragment = new PermissionListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putBoolean(ARG_SHOW_TIPS, showTips);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * When this list is present, onCreate uses it and ignores any type.
     */
    public static PermissionListFragment newInstanceWithPermissions(ArrayList<AutoPermission> permissions, boolean showTips) {
        PermissionListFragment fragment = new PermissionListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_PERMISSIONS, permissions);
        args.putBoolean(ARG_SHOW_TIPS, showTips);
        fragment.setArguments(args);
        return fragment;
    }

    /** Index of the permission of the given id in the fragment's list, or -1. */
    static int indexOfPermission(PermissionListFragment fragment, int type) {
        // Linear scan that returns the first match, so with duplicate ids only the first row is
        // ever updated.
        for (int i = 0; i < fragment.permissionList.size(); i++) {
            if (fragment.permissionList.get(i).getPermissionType() == type) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        showTips = args.getBoolean(ARG_SHOW_TIPS, true);
        ArrayList<AutoPermission> permissions = args.getParcelableArrayList(ARG_PERMISSIONS);
        if (permissions != null) {
            permissionList.addAll(permissions);
        } else {
            // A missing type reads as 0 and is still resolved through findPermission.
            int type = args.getInt(ARG_TYPE, 0);
            permissionList.add(findPermission(type));
        }
    }

    /**
     * Lookup order is AutoPermissionManager's full list, then the configured map, then a new entry
     * named from permissionNames. For example, an id found in neither source becomes new
     * AutoPermission(id), and its name is null if permissionNames has no entry for it.
     */
    private static AutoPermission findPermission(int type) {
        for (AutoPermission permission : AutoPermissionManager.getAllPermissions()) {
            if (permission.getPermissionType() == type) {
                return permission;
            }
        }
        Map<Integer, AutoPermission> configured = PermissionManager.getInstance().getPermissions();
        if (configured.containsKey(type)) {
            return configured.get(type);
        }
        AutoPermission permission = new AutoPermission(type);
        permission.setName(PermissionManager.permissionNames.get(type));
        return permission;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_permission_list, container, false);
        RecyclerView list = view.findViewById(R.id.permission_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PermissionListAdapter(permissionList, true);
        list.setAdapter(adapter);
        view.findViewById(R.id.repair_btn).setOnClickListener(v -> {
            // Resetting first puts pendingIndex back to 0; otherwise a second tap after a finished
            // run would start at the end of the list and finish at once.
            resetState();
            startRepairFlow();
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() instanceof PermissionListActivity
                && ((PermissionListActivity) getActivity()).isFromSettings()) {
            // Starts without resetState, so it begins at the current pendingIndex, which is 0 on a
            // new fragment.
            startRepairFlow();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // All three flags must hold. settingsReturned alone is already true before the page
        // leaves, and leftForSettings proves that an onPause happened after the settings page
        // opened. The flags are cleared before repairNext because that call may set
        // settingsReturned again for the next entry.
        if (repairing && settingsReturned && leftForSettings) {
            settingsReturned = false;
            leftForSettings = false;
            GuideToast.stop();
            checkPendingPermission();
            repairNext();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Copies the flag rather than setting true, so a pause while no settings page is pending
        // does not trigger the resume logic.
        leftForSettings = settingsReturned;
    }

    @Override
    public void onDestroy() {
        // Removes guide launches that are still waiting, so none runs after the fragment is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** Puts every permission back to "not checked" and the flow back to its start. */
    public void resetState() {
        // A null adapter means the view is not yet created; the statuses are still reset and the
        // rows pick them up when the adapter is built.
        repairing = false;
        settingsReturned = false;
        pendingIndex = 0;
        for (AutoPermission permission : permissionList) {
            permission.setStatus(0);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Repairs the permissions one after another, skipping those already granted. */
    public void startRepairFlow() {
        repairing = true;
        repairNext();
    }

    /**
     * Example: with [A granted, B not]: A gets 1 and the index moves to 1. B gets 2, its page
     * opens, the guide is posted, and the method returns with the index still 1. After the return,
     * checkPendingPermission sets B to 1 or 3 and moves to 2, and the next call ends the flow.
     */
    private void repairNext() {
        Context context = getContext();
        if (context == null) {
            // Returns with repairing still true, so a later onResume can continue.
            return;
        }
        while (pendingIndex < permissionList.size()) {
            AutoPermission permission = permissionList.get(pendingIndex);
            if (isGranted(context, permission.getPermissionType())) {
                updateStatus(permission.getPermissionType(), 1);
                pendingIndex++;
                continue;
            }
            updateStatus(permission.getPermissionType(), 2);
            if (openSettings(permission.getPermissionType())) {
                settingsReturned = true;
                // Copied into a final local for the posted lambda, which runs 500 ms later.
                final int type = permission.getPermissionType();
                handler.postDelayed(() -> PermissionGuideActivity.launchGuide(type, PermissionManager.getInstance().boxCall()), GUIDE_DELAY);
                return;
            }
            // The settings page could not be opened, so the entry is marked 3 and the loop moves
            // on instead of waiting.
            updateStatus(permission.getPermissionType(), 3);
            pendingIndex++;
        }
        // The result passed on comes from AutoPermissionManager.areAllPermissionsGranted, not from
        // the statuses in this list.
        repairing = false;
        accessibilityController.markCompleted();
        finishWithResult(AutoPermissionManager.areAllPermissionsGranted());
    }

    private void checkPendingPermission() {
        Context context = getContext();
        // The range check covers a return after the list was already walked, for example after
        // resetState emptied the flow.
        if (context == null || pendingIndex >= permissionList.size()) {
            return;
        }
        int type = permissionList.get(pendingIndex).getPermissionType();
        updateStatus(type, isGranted(context, type) ? 1 : 3);
        // Advancing here keeps repairNext from opening the same settings page again.
        pendingIndex++;
    }

    private static boolean isGranted(Context context, int type) {
        // Counts as granted only when the checker returns 3; any other value means not granted.
        return AccessibilityPermissionChecker.getPermissionStatus(context, type, 2) == 3;
    }

    /** Opens the system settings page where the permission of the given id is switched on. */
    private boolean openSettings(int type) {
        Context context = getContext();
        if (context == null) {
            return false;
        }
        // These settings actions take the app as a package: URI; the notification page instead
        // reads the package from EXTRA_APP_PACKAGE.
        Uri packageUri = Uri.parse("package:" + context.getPackageName());
        Intent intent;
        if (type == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri);
        } else if (type == 31 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, packageUri);
        } else if (type == 2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
        }
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** The accessibility auto-fix is on: the page shows its progress instead of the list. */
    public void onAccessibilityReady() {
        // Only a PermissionListActivity host can show the progress; with any other host nothing
        // happens.
        if (getActivity() instanceof PermissionListActivity) {
            ((PermissionListActivity) getActivity()).showProcess();
        }
    }

    /** Takes the guides of the auto-fix off the screen. */
    public void stopAccessibilityGuide() {
        // Clears every pending handler task, including a queued guide launch of the repair flow.
        handler.removeCallbacksAndMessages(null);
        GuideToast.stop();
        AccessibilityHelper.getInstance().disableFloating();
    }

    /** Ends the page, telling the opener whether every permission got granted. */
    public void finishWithResult(boolean allGranted) {
        // A detached fragment has no activity, so nothing is sent. EXTRA_SHOW_TIPS is true only
        // when tips were asked for and not all permissions are granted; for example, showTips true
        // with allGranted false gives true.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent data = new Intent();
        data.putExtra(IntentKeys.EXTRA_SHOW_TIPS, showTips && !allGranted);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    /** Shows the state of a permission in its row and on the progress page. */
    private void updateStatus(int type, int status) {
        // Updates the row through the controller and, with a PermissionListActivity host, its
        // progress display as well.
        accessibilityController.updateStatus(type, status);
        if (getActivity() instanceof PermissionListActivity) {
            ((PermissionListActivity) getActivity()).updateProgress(type, status);
        }
    }

    /** Keeps the rows in step with the state of each permission. */
    class AccessibilityController {

        void updateStatus(int type, int status) {
            // An id not in the list is ignored. Only the changed row is notified.
            int index = indexOfPermission(PermissionListFragment.this, type);
            if (index == -1) {
                return;
            }
            permissionList.get(index).setStatus(status);
            if (adapter != null) {
                adapter.notifyItemChanged(index);
            }
        }

        void markCompleted() {
            // Called once the loop has passed the last permission, before the page finishes.
            AccessibilityHelper.getInstance().release();
        }
    }
}
