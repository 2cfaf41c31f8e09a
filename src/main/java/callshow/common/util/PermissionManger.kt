/*
 * Decides, for the permissions listed in STORAGE, whether to run the granted callback at once,
 * report a denial without asking because the last request was too recent, or open
 * PermissionGuideActivity to ask. The last-request time is read from KvStore, and the guide's
 * outcome reaches the caller through PermissionResultCallback.
 */
package callshow.common.util

import androidx.fragment.app.FragmentActivity
import com.telravik.tool.utils.KvStore
import com.telravik.tool.utils.permission.PermissionGuideActivity
import com.eltaria.callshow.StringDecryptor
import unnamed.AdConfig

object PermissionManger {

    private val STORAGE by lazy {
        arrayListOf(
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("")
        )
    }

    fun requestPermissions(
        activity: FragmentActivity,
        minInterval: Int = 2 * 24 * 60 * 60 * 1000, // 默认2天最小间隔
        onAllGranted: () -> Unit,
        onDeniedButIntervalOk: () -> Unit,
        onDeniedAndIntervalNotOk: () -> Unit,
    ) {
        // all() is false as soon as any one permission is missing, so a partial grant still goes
        // on to the interval check.
        val allGranted = STORAGE.all { permission ->
            AdConfig.isPermissionGranted(activity, permission)
        }

        if (allGranted) {
            onAllGranted()
            return
        }

        val lastRequestTime = KvStore.getLongOrZero(StringDecryptor.decrypt(""))
        val now = System.currentTimeMillis()
        // A stored time of zero counts as never asked, so that case always proceeds; with the
        // default 172,800,000 ms, a request at hour 0 blocks asking again until hour 48.
        val intervalMet = (now - lastRequestTime) >= minInterval || lastRequestTime == 0L

        if (!intervalMet) {
            onDeniedAndIntervalNotOk()
            return
        }

        // Denial inside the guide calls onDeniedButIntervalOk, not onDeniedAndIntervalNotOk.
        PermissionGuideActivity.start(
            activity,
            StringDecryptor.decrypt(""),
            PermissionResultCallback(
                onGranted = onAllGranted,
                onDenied = onDeniedButIntervalOk
            ),
            STORAGE,
        )
    }

}
