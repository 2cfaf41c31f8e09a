package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import com.blankj.utilcode.util.DeviceUtils

/** Device identifiers and a short description of the device. */
object AppContext {

    @JvmStatic
    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context?): String {
        if (context == null) return ""
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }

    /** A stable id for this install on this device. */
    @JvmStatic
    fun getDeviceId(context: Context?): String = DeviceUtils.getUniqueDeviceId()

    @JvmStatic
    fun getInfo(context: Context?): String =
        Build.BRAND + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")"
}
