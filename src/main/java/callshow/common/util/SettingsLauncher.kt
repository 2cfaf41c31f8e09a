/*
 * Opens a system settings screen for the current app and reports success as a Boolean instead of
 * propagating launch exceptions. On Huawei ROMs whose version string contains a decrypted marker,
 * both openers first try an explicit component. If that launch throws, they reuse the same Intent
 * with a decrypted action and the package name as an extra. The Fragment variant follows the same
 * flow through startActivityForResult.
 */
package callshow.common.util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.RomUtils
import com.eltaria.callshow.StringDecryptor

/**
 * Activity 跳转工具
 */
object SettingsLauncher {

    /**
     * 安全启动Activity
     */
    @JvmStatic
    fun startActivitySafely(context: Context, intent: Intent): Boolean {
        // Any Exception, such as ActivityNotFoundException, is logged and turned into false.
        return try {
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 华为特定版本优先跳转指定组件，失败后按通用 Action 启动
     */
    @JvmStatic
    fun openAppSettings(context: Context): Boolean {
        val intent = Intent()
        val rom = RomUtils.getRomInfo()
        val fs = rom.version

        if (RomUtils.isHuawei() && fs.isNotEmpty() && fs.contains(StringDecryptor.decrypt(""))) {
            intent.component = ComponentName(
                StringDecryptor.decrypt(""), 
                StringDecryptor.decrypt("")
            )
            // FLAG_ACTIVITY_NEW_TASK lets the start succeed when context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(intent)
                return true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val action = StringDecryptor.decrypt("")
        val dataString = StringDecryptor.decrypt("")
        intent.action = action
        val packageName = context.packageName
        // The package name is passed as an extra under a decrypted key, not as a data URI.
        intent.putExtra(dataString, packageName)
        return startActivitySafely(context, intent)
    }

    /**
     * 同上（Fragment版本，带请求码）
     */
    @JvmStatic
    fun openAppSettingsForResult(fragment: Fragment, requestCode: Int): Boolean {
        val intent = Intent()
        val rom = RomUtils.getRomInfo()
        val fs = rom.version

        if (RomUtils.isHuawei() && fs.isNotEmpty() && fs.contains(StringDecryptor.decrypt(""))) {
            intent.component = ComponentName(
                StringDecryptor.decrypt(""), 
                StringDecryptor.decrypt("")
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                // A failed start here falls through with the component and flag still set on the
                // Intent.
                fragment.startActivityForResult(intent, requestCode)
                return true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        intent.action = StringDecryptor.decrypt("")
        // requireContext sits outside the try, so a detached fragment makes it throw
        // IllegalStateException to the caller.
        intent.putExtra(StringDecryptor.decrypt(""), fragment.requireContext().packageName)
        return try {
            fragment.startActivityForResult(intent, requestCode)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
