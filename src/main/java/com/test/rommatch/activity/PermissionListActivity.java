/*
 * Hosts three fragments (permission list, tips and progress) in one container and switches between
 * them with show and hide transactions. The intent gives either a list of AutoPermission objects
 * or, if no list is given, a start index, along with fromSettings and showTips flags. A static
 * flag records whether the page is in the foreground, and other code can read it through
 * isPageResumed. Closing the page clears the PermissionSession and re-enables the
 * PermissionManager. Resuming stops the guide toast that PermissionHwGuideActivity schedules in
 * its finish().
 */
package com.test.rommatch.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.eltaria.callshow.StringDecryptor;
import com.test.rommatch.R;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.entity.IntentKeys;
import com.test.rommatch.fragment.PermissionListFragment;
import com.test.rommatch.fragment.PermissionProcessFragment;
import com.test.rommatch.fragment.PermissionTipsFragment;
import com.test.rommatch.util.GuideToast;
import com.test.rommatch.util.PermissionManager;

import java.util.ArrayList;

import unnamed.AdConfig;
import unnamed.PermissionSession;

public class PermissionListActivity extends AppCompatActivity {

    private PermissionListFragment listFragment;
    private PermissionProcessFragment processFragment;
    private PermissionTipsFragment tipsFragment;
    private static final String EXTRA_PERMISSION_LIST = StringDecryptor.decrypt("");
    private static final String EXTRA_PERMISSION_INDEX = StringDecryptor.decrypt("");
    private boolean fromSettings;
    /**
     * Stays 0 when a permission list is passed. A value other than 0 makes onCreate build the list
     * fragment by type.
     */
    private int startIndex = 0;
    private ArrayList<AutoPermission> permissions = new ArrayList<>();
    private boolean showTips;
    public static boolean sEnabled = false;
    /**
     * Static, so it is shared by every instance. It starts true before any pause, is set false in
     * onPause, and is set true in onRestart and onResume.
     */
    private static boolean sResumed = true;

    public static boolean isPageResumed() {
        return sResumed;
    }

    /**
     * onBackPressed also ends here, so the session is cleared and the manager re-enabled on every
     * path that calls finish().
     */
    @Override
    public void finish() {
        PermissionSession.getInstance().clear();
        PermissionManager.setEnabled(true);
        super.finish();
    }

    public void showList() {

        // Must run after onCreate has set up all three fragments. commitAllowingStateLoss does not
        // throw after onSaveInstanceState, but the change can be lost if the state is restored
        // later.
        getSupportFragmentManager().beginTransaction().show(listFragment).hide(tipsFragment).hide(processFragment).commitAllowingStateLoss();

    }

    public boolean isFromSettings() {
        return fromSettings;
    }

    public void showProcess() {
        getSupportFragmentManager().beginTransaction().hide(listFragment).hide(tipsFragment).show(processFragment).commitAllowingStateLoss();
    }

    public void updateProgress(int index, int total) {
        if (processFragment != null) {
            processFragment.onPermissionChanged(index, total);
        }
    }

    /**
     * Resets the list, starts its repair flow, and 500 ms later runs RepairFromSettingsRunnable
     * with this activity, on a Handler bound to the calling thread's looper.
     */
    public void resetListFragment() {
        if (listFragment != null) {
            listFragment.resetState();
            listFragment.startRepairFlow();
            new Handler().postDelayed(new RepairFromSettingsRunnable(this), 500);
        }
    }

    @Override
    public void onBackPressed() {
        // Tells the caller, through RESULT_OK, not to show tips.
        Intent intent = new Intent();
        intent.putExtra(IntentKeys.EXTRA_SHOW_TIPS, false);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_list);

        PermissionManager pm = PermissionManager.getInstance();
        // The activity is set as the manager's context only when the manager has none yet.
        if (pm.getContext() == null) {
            PermissionManager.setAppContext(this);
        }

        fromSettings = getIntent().getBooleanExtra(StringDecryptor.decrypt(""), false);

        // A list in the intent takes precedence, even an empty one. The index is read only when no
        // list extra is present.
        ArrayList<AutoPermission> tmp = getIntent().getParcelableArrayListExtra(EXTRA_PERMISSION_LIST);
        if (tmp != null) {
            permissions.clear();
            permissions.addAll(tmp);
        } else {
            startIndex = getIntent().getIntExtra(EXTRA_PERMISSION_INDEX, 0);
        }

        // Tips are shown unless the intent turns them off.
        showTips = getIntent().getBooleanExtra(IntentKeys.EXTRA_SHOW_TIPS, true);

        // after a recreation the fragment manager has restored the three fragments: take them up again
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PermissionListFragment) {
                listFragment = (PermissionListFragment) fragment;
            } else if (fragment instanceof PermissionTipsFragment) {
                tipsFragment = (PermissionTipsFragment) fragment;
            } else if (fragment instanceof PermissionProcessFragment) {
                processFragment = (PermissionProcessFragment) fragment;
            }
        }

        // A null listFragment means nothing was restored, so all three fragments are created here.
        // For example, no list extra with an index of 3 gives newInstanceForType(3, showTips),
        // while a list, or an index of 0, gives newInstanceWithPermissions.
        if (listFragment == null) {
            if (startIndex != 0) {
                listFragment = PermissionListFragment.newInstanceForType(startIndex, showTips);
            } else {
                listFragment = PermissionListFragment.newInstanceWithPermissions(permissions, showTips);
            }

            tipsFragment = PermissionTipsFragment.newInstance(null, null);
            processFragment = PermissionProcessFragment.newInstance(null, null);

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fmTransByFragments = fm.beginTransaction()
                    .add(R.id.content_layout, listFragment)
                    .add(R.id.content_layout, tipsFragment)
                    .add(R.id.content_layout, processFragment);
            // On first creation only the list is visible.
            fmTransByFragments.show(listFragment).hide(processFragment).hide(tipsFragment);

            fmTransByFragments.commitAllowingStateLoss();
        }


        AdConfig.reportEvent(StringDecryptor.decrypt(""), "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        sResumed = false;
        super.onPause();
        (this).getClass().getSimpleName();
        StringDecryptor.decrypt("");
    }

    @Override
    protected void onRestart() {
        sResumed = true;
        // Setting the flag to true here marks the page as resumed already before onStart and
        // onResume run.
        super.onRestart();
    }


    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
    }

    @Override
    protected void onResume() {
        sResumed = true;
        super.onResume();
        (this).getClass().getSimpleName();
        StringDecryptor.decrypt("");

        GuideToast.stop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }
}
