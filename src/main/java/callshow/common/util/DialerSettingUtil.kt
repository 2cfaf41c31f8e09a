/*
 * Opens the system default-apps settings page, or this app's details page instead when no activity
 * handles the first page.
 */
package callshow.common.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * 打开系统“默认应用”设置页，让用户把本应用设为默认电话应用
 */
object DialerSettingUtil {

    @JvmStatic
    fun openSettings(activity: Activity) {
        try {
            activity.startActivity(Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS))
        } catch (e: ActivityNotFoundException) {
            // 没有“默认应用”页时打开本应用的详情页
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // The package URI points the details page at this app; a failure of this second start
            // is not caught.
            intent.data = Uri.fromParts("package", activity.packageName, null)
            activity.startActivity(intent)
        }
    }
}
