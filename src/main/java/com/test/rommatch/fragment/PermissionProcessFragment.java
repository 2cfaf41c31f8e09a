/*
 * Shows the auto-permission list together with a progress bar and a percentage label that follow
 * how many permissions are granted. onCreate loads the permissions from AutoPermissionManager.
 * onCreateView inflates a layout chosen by the permission style, refreshes the statuses and binds
 * the list to a PermissionListAdapter. onPermissionChanged applies single status updates from
 * outside and redraws the progress. The adapter and the progress logic share one list, so statuses
 * set here show in the rows. The hidden, pause, resume, view-created and visibility-hint overrides
 * only forward to analytics tracking.
 */
package com.test.rommatch.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltaria.callshow.StringDecryptor;
import com.test.rommatch.adapters.PermissionListAdapter;
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.test.rommatch.R;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.util.AutoPermissionManager;
import com.test.rommatch.util.PermissionManager;

import java.util.List;

import unnamed.SdkState;

public class PermissionProcessFragment extends Fragment {
    /**
     * Argument keys used by newInstance and onCreate.
     */
    private static final String ARG_KEY_A = StringDecryptor.decrypt("");
    private static final String ARG_KEY_B = StringDecryptor.decrypt("");
    /**
     * Full bar width in pixels, converted from 233 dp when the fragment is constructed, so
     * PermissionManager must already supply a context at that point.
     */
    private int barWidth = SdkState.dpToPx(PermissionManager.getInstance().boxCall(), 233);
    private RecyclerView recyclerView;
    private PermissionListAdapter adapter;
    private ImageView progressForeground;
    private TextView progressText;
    private List<AutoPermission> permissions;
    /**
     * Highest granted count drawn so far; partial progress is redrawn only when the count rises
     * above it, so the bar never shrinks.
     */
    private int lastProgress;
    /**
     * Recomputed from zero on each updateGrantStatus call.
     */
    private int grantedCount;

    public PermissionProcessFragment() {
    }

    /**
     * param1 and param2 are not used: both argument keys are stored with null values.
     */
    public static PermissionProcessFragment newInstance(String param1, String param2) {
        PermissionProcessFragment fragment = new PermissionProcessFragment();
        Bundle args = new Bundle();
        args.putString(ARG_KEY_A, null);
        args.putString(ARG_KEY_B, null);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Type 1 is counted and marked granted without any check; other types count only when
     * AccessibilityPermissionChecker returns 3, and are then set to status 1. Other statuses are
     * left as they were, not reset.
     */
    private void updateGrantStatus() {
        grantedCount = 0;
        for (AutoPermission permission : permissions) {
            if (permission.getPermissionType() == 1) {
                ++grantedCount;
                permission.setStatus(1);
                continue;
            }
            int status = AccessibilityPermissionChecker.getPermissionStatus(
                    PermissionManager.getInstance().boxCall(),
                    permission.getPermissionType(),
                    1
            );
            if (status == 3) {
                permission.setStatus(1);
                ++grantedCount;
            }
        }
    }

    private void updateProgressUi() {
        updateGrantStatus();
        // Partial case, for example 3 of 5 granted with lastProgress 2: progress 0.6, bar width
        // 0.6 of the 233 dp, label 60, and the 0.6 threshold picks the first colour prefix. A
        // count at or below lastProgress redraws nothing.
        if (grantedCount < permissions.size() && grantedCount > lastProgress) {
            lastProgress = grantedCount;
            float progress = (grantedCount * 1.0F) / permissions.size();
            progressForeground.getLayoutParams().width = (int) (barWidth * progress);
            progressForeground.requestLayout();
            String colorStart = progress >= 0.6F
                    ? StringDecryptor.decrypt("")
                    : StringDecryptor.decrypt("");

            String html = colorStart
                    + StringDecryptor.decrypt("")
                    + SdkState.getAccentColor(PermissionManager.getInstance().getPermissionStyle())
                    + StringDecryptor.decrypt("")
                    + (int) (progress * 100)
                    + StringDecryptor.decrypt("");
            progressText.setText(Html.fromHtml(html));
            return;
        }
        // All granted: progress 1.0 and label 100, while the bar width is left unchanged. An empty
        // list also reaches here, since 0 >= 0, and 0/0 gives NaN, which fails the 0.6 test and
        // casts to label 0.
        if (grantedCount >= permissions.size()) {
            float progress = (grantedCount * 1.0F) / permissions.size();
            String colorStart = progress >= 0.6F
                    ? StringDecryptor.decrypt("")
                    : StringDecryptor.decrypt("");

            String html = colorStart
                    + StringDecryptor.decrypt("")
                    + SdkState.getAccentColor(PermissionManager.getInstance().getPermissionStyle())
                    + StringDecryptor.decrypt("")
                    + (int) (progress * 100)
                    + StringDecryptor.decrypt("");
            progressText.setText(Html.fromHtml(html));
        }
    }

    /**
     * Ignored while the fragment is not visible. Only the first row with a matching type is
     * updated. updateProgressUi then recomputes every status, which can overwrite the value just
     * set with 1 when the type is granted.
     */
    public void onPermissionChanged(int permissionType, int status) {
        if (!isVisible()) return;
        for (int i = 0; i < permissions.size(); i++) {
            AutoPermission p = permissions.get(i);
            if (p.getPermissionType() == permissionType) {
                p.setStatus(status);
                adapter.notifyItemChanged(i);
                updateProgressUi();
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded before the view exists, because onCreateView and onPermissionChanged both use
        // this list.
        permissions = AutoPermissionManager.getAllPermissions();
        if (getArguments() != null) {
            String mParam1 = getArguments().getString(ARG_KEY_A);
            String mParam2 = getArguments().getString(ARG_KEY_B);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout depends on the permission style and must contain the three ids looked up
        // below.
        View root = inflater.inflate(
                SdkState.getProgressLayoutId(PermissionManager.getInstance().getPermissionStyle()),
                container,
                false
        );

        recyclerView = root.findViewById(R.id.permissionopenprogress_list);
        progressForeground = root.findViewById(R.id.iv_progress_foreground);
        progressText = root.findViewById(R.id.tv_progress);

        // Statuses are refreshed before the adapter is created, so the rows first appear with
        // current values.
        updateGrantStatus();

        recyclerView.setLayoutManager(
                new LinearLayoutManager(recyclerView.getContext())
        );
        adapter = new PermissionListAdapter(permissions, true);
        recyclerView.setAdapter(adapter);

        // Calls updateGrantStatus again, then draws the first bar and label.
        updateProgressUi();
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
