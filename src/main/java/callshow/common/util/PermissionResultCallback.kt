/*
 * Adapts a permission guide result to two lambdas and stores the current time in KvStore under a
 * decrypted key for either outcome.
 */
package callshow.common.util

import com.telravik.tool.utils.KvStore
import com.telravik.tool.utils.permission.PermissionGuideActivity
import com.eltaria.callshow.StringDecryptor

class PermissionResultCallback(
    private val onGranted: () -> Unit,
    private val onDenied: () -> Unit,
) : PermissionGuideActivity.PermissionCallback {
    override fun onPermissionResult(granted: Boolean, succ: MutableList<*>, fail: MutableList<*>) {
        if (granted) {
            onGranted()
            // The timestamp is written after onGranted returns, so an exception there skips the
            // write; on denial the write happens before onDenied runs.
            KvStore.putLong(StringDecryptor.decrypt(""), System.currentTimeMillis())
        } else {
            KvStore.putLong(StringDecryptor.decrypt(""), System.currentTimeMillis())
            onDenied()
        }
    }
}
