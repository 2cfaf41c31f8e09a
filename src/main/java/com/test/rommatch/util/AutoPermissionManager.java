/*
 * Keeps two shared static lists of AutoPermission entries: every permission the app tracks, and
 * the subset the user is asked to grant. It can open PermissionListActivity with either list.
 * loadPermissionStates runs RomPermissionLoader on a pool thread, and its callback fills both
 * lists through applyPermissionStates. That method then hands allPermissions to
 * PermissionManager.init and sets initialized. Loader data supplies integer types that are looked
 * up in PermissionManager's map; with no data, the lists come from ROM and model checks instead.
 * The grant checks read these lists and PermissionManager's context, so they only reflect real
 * state once loading has finished.
 */
package com.test.rommatch.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;

import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;

import com.eltaria.callshow.StringDecryptor;
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker;
import com.test.rommatch.R;
import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.entity.IntentKeys;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.ResultWrapper;
import unnamed.RomPermissionLoader;
import unnamed.Callback3;

public class AutoPermissionManager {
    public static final int defaultValue = 0;
    /**
     * Subset the user is asked to grant. applyPermissionStates either clears and refills it or
     * swaps in a new list, so a reference taken from the getter earlier can go stale.
     */
    private static ArrayList<AutoPermission> selectedPermissions = new ArrayList();
    private static ArrayList<AutoPermission> allPermissions = new ArrayList();
    private static final String EXTRA_PERMISSIONS;
    private static final String EXTRA_REQUEST_CODE;
    /**
     * Maps group keys to lists of permission strings. It is filled once in the static block, and
     * some entries depend on the API level.
     */
    private static Map<String, List<String>> permissionGroups;
    private static final String TAG;
    /**
     * Set to true at the end of applyPermissionStates and never reset in this class.
     */
    private static boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }

    public static ArrayList<AutoPermission> getSelectedPermissions() {
        return selectedPermissions;
    }

    public static ArrayList<AutoPermission> getAllPermissions() {
        return allPermissions;
    }

    /**
     * The six launchers differ in three ways: whether an Activity or a Fragment hosts them, which
     * list goes into the extra, and whether a single type code replaces the list. The result
     * returns to the host's onActivityResult under requestCode.
     */
    static void startPermissionListSelected(Activity context, boolean isJump, int requestCode) {
        Intent intent = new Intent(context, PermissionListActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_PERMISSIONS, selectedPermissions);
        intent.putExtra(IntentKeys.EXTRA_FROM_SETTINGS, isJump);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Sends the full list plus one extra boolean set to true, which the selected-list launchers do
     * not send.
     */
    static void startPermissionListAll(Activity context, int requestCode, boolean isJump) {
        Intent intent = new Intent(context, PermissionListActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_PERMISSIONS, allPermissions);
        intent.putExtra(IntentKeys.EXTRA_FROM_SETTINGS, isJump);
        intent.putExtra(StringDecryptor.decrypt(""), true);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Sends one type code instead of a list, and always marks the launch as coming from settings.
     */
    static void startPermissionListByCode(Activity context, int code, int requestCode) {
        Intent intent = new Intent(context, PermissionListActivity.class);
        intent.putExtra(EXTRA_REQUEST_CODE, code);
        intent.putExtra(IntentKeys.EXTRA_FROM_SETTINGS, true);
        context.startActivityForResult(intent, requestCode);
    }

    static void startFragmentPermissionListSelected(Fragment fragment, boolean isJump, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), PermissionListActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_PERMISSIONS, selectedPermissions);
        intent.putExtra(IntentKeys.EXTRA_FROM_SETTINGS, isJump);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Fragment version of startPermissionListAll; starting from the fragment routes the result to
     * the fragment's own onActivityResult.
     */
    static void startFragmentPermissionList(Fragment fragment, int requestCode, boolean isJump) {
        Intent intent = new Intent(fragment.getActivity(), PermissionListActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_PERMISSIONS, allPermissions);
        intent.putExtra(IntentKeys.EXTRA_FROM_SETTINGS, isJump);
        intent.putExtra(StringDecryptor.decrypt(""), true);
        fragment.startActivityForResult(intent, requestCode);
    }

    static void startFragmentPermissionListByCode(Fragment fragment, int code, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), PermissionListActivity.class);
        intent.putExtra(EXTRA_REQUEST_CODE, code);
        intent.putExtra(IntentKeys.EXTRA_FROM_SETTINGS, true);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void loadPermissionStates(Context context) {
        // The callback is built first so that the loader, run on AsyncTask's shared pool, can pass
        // its result on to applyPermissionStates. This method returns at once, before any list is
        // filled.
        Callback3<ResultWrapper> callback = result -> applyPermissionStates(context, result);
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            RomPermissionLoader.load(context, callback);
        });
    }

    static void applyPermissionStates(Context context, ResultWrapper result) {
        // An absent result becomes an empty map through orElse, which sends control to the
        // fallback branch below.
        Map<String, List<Integer>> permissionStates = (Map<String, List<Integer>>) result.orElse(new HashMap<>());
        // With loader data, both lists are cleared and rebuilt from integer types. Types missing
        // from PermissionManager's map are skipped, and a type repeated by the loader is added
        // again.
        if (!permissionStates.isEmpty()) {
            selectedPermissions.clear();
            allPermissions.clear();
            StringBuilder sb = new StringBuilder();
            Map<Integer, AutoPermission> permissionMap = PermissionManager.getInstance().getPermissions();
            // On a supported ROM the selected list comes from its own key in the loader map.
            // Otherwise it is filled in the loop below, in step with the full list.
            if (PermissionManager.getInstance().isRomSupported()) {
                List<Integer> perms = permissionStates.get(StringDecryptor.decrypt(""));

                Iterator<Integer> iterator = perms.iterator();
                while(iterator.hasNext()) {
                    Integer perm = iterator.next();
                    if (permissionMap.containsKey(perm)) {
                        AutoPermission m = permissionMap.get(perm);
                        sb.append(m.getName()).append(" ");
                        selectedPermissions.add(m);
                    }
                }
                StringDecryptor.decrypt("");
                sb.toString();
            }

            StringBuilder sb2 = new StringBuilder();
            // Each known type under this key goes into allPermissions, and on an unsupported ROM
            // into selectedPermissions too. Example: types [1, 2, 99] on an unsupported ROM, with
            // 99 absent from the map, give the same two entries in both lists.
            for(Integer perm : permissionStates.get(StringDecryptor.decrypt(""))){
                if (permissionMap.containsKey(perm)) {
                    AutoPermission m = permissionMap.get(perm);
                    allPermissions.add(m);
                    if (!PermissionManager.getInstance().isRomSupported()) {
                        selectedPermissions.add(m);
                    }
                    sb2.append(m.getName()).append(" ");
                }
            }
            StringDecryptor.decrypt("");
            sb2.toString();

        }else{
            // Fallback when the loader returns nothing. On a supported ROM the selected list takes
            // types 1 and 31 if known, then 32, 100, 3 and 2 only when their device checks pass,
            // in that order.
            if (PermissionManager.getInstance().isRomSupported()){
                ArrayList<AutoPermission> arrayList = new ArrayList();
                Map<Integer, AutoPermission> permissionMap = PermissionManager.getInstance().getPermissions();
                if (permissionMap.containsKey(1)) {
                    arrayList.add(permissionMap.get(1));
                }

                if (permissionMap.containsKey(31)) {
                    arrayList.add(permissionMap.get(31));
                }

                if (isModelSupported() && permissionMap.containsKey(32)) {
                    arrayList.add(permissionMap.get(32));
                }

                if (isBackgroundJumpSupported() && permissionMap.containsKey(100)) {
                    arrayList.add(permissionMap.get(100));
                }

                if (isSpecialModel() && permissionMap.containsKey(3)) {
                    arrayList.add(permissionMap.get(3));
                }

                // Type 2 is added only below Android 8.0 or on MIUI.
                if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.O || RomDetector.isMiui()) && permissionMap.containsKey(2)) {
                    arrayList.add(permissionMap.get(2));
                }
                // The field is replaced with a new object rather than cleared.
                selectedPermissions = arrayList;

            }else{
                // On an unsupported ROM the selected and full lists come from two separate calls,
                // so they hold equal but distinct AutoPermission objects.
                selectedPermissions = buildDefaultPermissions();
            }
            allPermissions = buildDefaultPermissions();
        }
        // Both branches end here, so initialized only becomes true after PermissionManager has
        // received the full list.
        PermissionManager.getInstance().init(context, allPermissions);
        initialized = true;
    }

    /**
     * True on any Huawei ROM, and on Flyme only from API 24 up. False on every other ROM.
     */
    public static boolean isBackgroundJumpSupported() {
        if (RomDetector.isHuawei()) {
            return true;
        } else {
            return RomDetector.isFlyme() && Build.VERSION.SDK_INT > Build.VERSION_CODES.M;
        }
    }

    /**
     * Queries each type in allPermissions with mode 2 and records true only when the status is 3.
     * Keys are types, so a repeated type keeps its last result.
     */
    public static Map<Integer, Boolean> checkPermissionStates(Context context) {
        HashMap<Integer, Boolean> states = new HashMap();
        Iterator iterator = allPermissions.iterator();

        while(iterator.hasNext()) {
            AutoPermission permission = (AutoPermission)iterator.next();
            int state = AccessibilityPermissionChecker.getPermissionStatus(context, permission.getType(), 2);
            states.put(permission.getType(), state == 3);
        }

        return states;
    }

    /**
     * Same check as checkPermissionStates, but over selectedPermissions and using
     * PermissionManager's stored context.
     */
    public static boolean areAllPermissionsGranted() {
        Context context = PermissionManager.getInstance().getContext();
        HashMap<Integer, Boolean> states = new HashMap();
        Iterator iterator = selectedPermissions.iterator();

        while(iterator.hasNext()) {
            AutoPermission permission = (AutoPermission)iterator.next();
            int state = AccessibilityPermissionChecker.getPermissionStatus(context, permission.getType(), 2);
            states.put(permission.getType(), state == 3);
        }

        iterator = states.entrySet().iterator();

        Map.Entry state;
        // Returns false at the first false value and true once the entries run out, so an empty
        // list counts as all granted.
        do {
            if (!iterator.hasNext()) {
                return true;
            }

            state = (Map.Entry)iterator.next();
        } while((Boolean)state.getValue());

        return false;
    }

    /**
     * On Flyme, a hash switch narrows the model string and equals confirms it. A confirmed match
     * returns false, while a null or unmatched model returns true. On other ROMs the result is
     * true only on Huawei.
     */
    public static boolean isModelSupported() {
        if (RomDetector.isFlyme()) {
            String model = Build.MODEL;
            if (model == null) {
                return true;
            } else {
                int index = -1;
                switch(model.hashCode()) {
                    case -1699311443:
                        if (model.equals(StringDecryptor.decrypt(""))) {
                            index = 12;
                        }
                        break;
                    case -1641714572:
                        if (model.equals(StringDecryptor.decrypt(""))) {
                            index = 9;
                        }
                        break;
                    case 222278200:
                        if (model.equals(StringDecryptor.decrypt(""))) {
                            index = 6;
                        }
                        break;
                    case 341571998:
                        if (model.equals(StringDecryptor.decrypt(""))) {
                            index = 13;
                        }
                        break;
                    case 341572122:
                        if (model.equals(StringDecryptor.decrypt(""))) {
                            index = 14;
                        }
                        break;
                    case 341573920:
                        if (model.equals(StringDecryptor.decrypt(""))) {
                            index = 2;
                        }
                        break;
                    case 1673585583:
                        if (model.equals(StringDecryptor.decrypt(""))) {
                            index = 10;
                        }
                        break;
                    case 1673585586:
                        if (model.equals(StringDecryptor.decrypt(""))) {
                            index = 7;
                        }
                        break;
                    case 1673586441:
                        if (model.equals(StringDecryptor.decrypt(""))) {
                            index = 11;
                        }
                        break;
                    case 1673586497:
                        if (model.equals(StringDecryptor.decrypt(""))) {
                            index = 3;
                        }
                        break;
                    case 1809209101:
                        if (model.equals(StringDecryptor.decrypt(""))) {
                            index = 8;
                        }
                        break;
                    case 1835072703:
                        if (model.equals(StringDecryptor.decrypt(""))) {
                            index = 1;
                        }
                        break;
                    case 1862673438:
                        if (model.equals(StringDecryptor.decrypt(""))) {
                            index = 4;
                        }
                        break;
                    case 1996052733:
                        if (model.equals(StringDecryptor.decrypt(""))) {
                            index = 5;
                        }
                        break;
                    case 1997994914:
                        if (model.equals(StringDecryptor.decrypt(""))) {
                            index = 0;
                        }
                }

                // Every matched index gives the same answer, so only whether a match happened
                // matters.
                switch(index) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                        return false;
                    default:
                        return true;
                }
            }
        } else {
            return (RomDetector.isHuawei()) ? true : false;
        }
    }

    /**
     * On vivo, returns false only for the one model confirmed by hash and equals, and true for a
     * null or any other model. On other ROMs the result is true only on MIUI. The inner switch
     * sits under default, so a hash match falls through to the same decision.
     */
    public static boolean isSpecialModel() {
        if (RomDetector.isVivo()) {
            String model = Build.MODEL;
            if (model == null) {
                return true;
            } else {
                int index = -1;
                switch(model.hashCode()) {
                    case 1209989496:
                        if (model.equals(StringDecryptor.decrypt(""))) {
                            index = 0;
                        }
                    default:
                        switch(index) {
                            case 0:
                                return false;
                            default:
                                return true;
                        }
                }
            }
        } else {
            return RomDetector.isMiui() ? true : false;
        }
    }

    /**
     * Builds a new list on each call, in a fixed order: types 1 and 31 always, 32 if
     * isModelSupported, 100 if isBackgroundJumpSupported, 3 unless the ROM is vivo with
     * isSpecialModel false, and 2 always. Example: a Huawei device passes both checks and is not
     * vivo, so it gets all six entries.
     */
    public static ArrayList<AutoPermission> buildDefaultPermissions() {
        ArrayList<AutoPermission> permissions = new ArrayList();
        AutoPermission float_permission = new AutoPermission(1);
        float_permission.setName(StringDecryptor.decrypt(""));
        float_permission.setIconRes(R.mipmap.ic_permission_list_float);
        permissions.add(float_permission);
        AutoPermission audio_permission = new AutoPermission(31);
        audio_permission.setName(StringDecryptor.decrypt(""));
        audio_permission.setIconRes(R.mipmap.ic_permission_list_audio);
        permissions.add(audio_permission);
        if (isModelSupported()) {
            AutoPermission lock_screen_permission = new AutoPermission(32);
            lock_screen_permission.setName(StringDecryptor.decrypt(""));
            lock_screen_permission.setIconRes(R.mipmap.ic_lockscreen);
            permissions.add(lock_screen_permission);
        }

        if (isBackgroundJumpSupported()) {
            AutoPermission backgroudJump_permission = new AutoPermission(100);
            backgroudJump_permission.setName(StringDecryptor.decrypt(""));
            backgroudJump_permission.setIconRes(R.mipmap.ic_permission_list_background_jump);
            permissions.add(backgroudJump_permission);
        }

        if ((RomDetector.isVivo() && isSpecialModel()) || !RomDetector.isVivo()) {
            AutoPermission launch_permission = new AutoPermission(3);
            launch_permission.setName(StringDecryptor.decrypt(""));
            launch_permission.setIconRes(R.mipmap.ic_permission_list_launch);
            permissions.add(launch_permission);
        }

        AutoPermission notification_permission = new AutoPermission(2);
        notification_permission.setName(StringDecryptor.decrypt(""));
        notification_permission.setIconRes(R.mipmap.ic_permission_list_notification);
        permissions.add(notification_permission);
        return permissions;
    }

    public static boolean hasPermission(String permission, Context context) {
        PermissionChecker.checkSelfPermission(context, permission);
        // Below API 23 every permission is reported as granted. From API 23 on,
        // PermissionChecker's result decides.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            return PermissionChecker.checkSelfPermission(context, permission) == PermissionChecker.PERMISSION_GRANTED;
        }
    }

    /**
     * Like areAllPermissionsGranted, but over allPermissions through checkPermissionStates. An
     * empty list also gives true.
     */
    public static boolean isAllStatesGranted() {
        Context context = PermissionManager.getInstance().getContext();
        Map<Integer, Boolean> states = checkPermissionStates(context);
        Iterator iterator = states.entrySet().iterator();

        Map.Entry state;
        do {
            if (!iterator.hasNext()) {
                return true;
            }

            state = (Map.Entry)iterator.next();
        } while((Boolean)state.getValue());

        return false;
    }

    static {
        // Runs once when the class loads. It sets the intent extra keys and TAG, then fills
        // permissionGroups. The second group gains two entries from Android 8.0, and the fourth
        // group exists only from API 29.
        EXTRA_PERMISSIONS = StringDecryptor.decrypt("");
        EXTRA_REQUEST_CODE = StringDecryptor.decrypt("");
        TAG = AutoPermissionManager.class.getSimpleName();
        permissionGroups = new HashMap();
        new ArrayList<>();
        initialized = false;
        ArrayList<String> firstGroup = new ArrayList();
        firstGroup.add(StringDecryptor.decrypt(""));
        firstGroup.add(StringDecryptor.decrypt(""));
        permissionGroups.put(StringDecryptor.decrypt(""), firstGroup);
        ArrayList<String> secondGroup = new ArrayList();
        secondGroup.add(StringDecryptor.decrypt(""));
        secondGroup.add(StringDecryptor.decrypt(""));
        secondGroup.add(StringDecryptor.decrypt(""));
        secondGroup.add(StringDecryptor.decrypt(""));
        secondGroup.add(StringDecryptor.decrypt(""));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            secondGroup.add(StringDecryptor.decrypt(""));
            secondGroup.add(StringDecryptor.decrypt(""));
        }

        permissionGroups.put(StringDecryptor.decrypt(""), secondGroup);
        ArrayList<String> thirdGroup = new ArrayList();
        thirdGroup.add(StringDecryptor.decrypt(""));
        thirdGroup.add(StringDecryptor.decrypt(""));
        thirdGroup.add(StringDecryptor.decrypt(""));
        permissionGroups.put(StringDecryptor.decrypt(""), thirdGroup);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ArrayList<String> fourthGroup = new ArrayList();
            fourthGroup.add(StringDecryptor.decrypt(""));
            permissionGroups.put(StringDecryptor.decrypt(""), fourthGroup);
        }

    }

    /** Whether this phone lets an app become its default dialer (the repair page then offers it). */
    public static boolean isDefaultCallSupported() {
        // Returns false while PermissionManager has no context. From API 29 it asks RoleManager
        // whether the dialer role is available; earlier versions only check that a telecom service
        // is present.
        Context context = PermissionManager.getInstance().getContext();
        if (context == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            android.app.role.RoleManager roleManager = context.getSystemService(android.app.role.RoleManager.class);
            return roleManager != null && roleManager.isRoleAvailable(android.app.role.RoleManager.ROLE_DIALER);
        }
        return context.getSystemService(Context.TELECOM_SERVICE) != null;
    }
}
