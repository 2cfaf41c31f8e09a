/*
 * Single-method callback that receives a permission request's outcome: an all-granted flag plus
 * the granted and denied lists.
 */
package unnamed;

import java.util.List;

/**
 * 权限申请结果的回调。
 */
public interface PermissionResultCallback {

    void onPermissionResult(boolean allGranted, List<String> grantedList, List<String> deniedList);
}
