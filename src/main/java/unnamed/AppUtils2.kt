/*
 * Stateless static helpers: the three navigate functions all end in navigateTo, and putExtras uses
 * the same toBundle conversion. Adding a supported extra type in toBundle therefore covers every
 * caller. Only the module switches and saveBoolean write state.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.Utils
import com.telravik.tool.utils.KvStore
import java.io.Serializable

/** ARouter navigation, view visibility, sizes, status bar and module switches. */
object AppUtils2 {

    /**
     * A module's switch is stored under this prefix plus the module name, and a module that was
     * never set reads false.
     */
    private const val KEY_MODULE_PREFIX = "module_enabled_"

    @JvmStatic
    fun getAppContext(): Context = Utils.getApp().applicationContext

    // ---- navigation ----

    @JvmStatic
    fun navigateTo(path: String, vararg extras: Pair<String, Any?>) {
        // Extras are converted before the route is built, so an unsupported type throws before any
        // navigation starts.
        ARouter.getInstance().build(path).with(toBundle(extras)).navigation()
    }

    @JvmStatic
    fun navigate(path: String, vararg extras: Pair<String, Any?>) {
        navigateTo(path, *extras)
    }

    @JvmStatic
    fun navigateWithPairs(path: String, vararg extras: Pair<String, Any?>) {
        navigateTo(path, *extras)
    }

    /**
     * The safe cast gives null for any navigation result that is not a Fragment.
     */
    @JvmStatic
    fun navigateToFragment(path: String): Fragment? =
        ARouter.getInstance().build(path).navigation() as? Fragment

    @JvmStatic
    fun putExtras(intent: Intent, vararg extras: Pair<String, Any?>): Intent = intent.putExtras(toBundle(extras))

    private fun toBundle(extras: Array<out Pair<String, Any?>>): Bundle {
        val bundle = Bundle()
        for ((key, value) in extras) {
            // Branch order picks the most specific put call: String is matched before
            // CharSequence, Bundle before Parcelable, and Parcelable before Serializable for
            // classes that are both.
            when (value) {
                // A null value is stored as a null String, so the key is present and getString
                // returns null for it.
                null -> bundle.putString(key, null)
                is String -> bundle.putString(key, value)
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Boolean -> bundle.putBoolean(key, value)
                is Float -> bundle.putFloat(key, value)
                is Double -> bundle.putDouble(key, value)
                is Short -> bundle.putShort(key, value)
                is Byte -> bundle.putByte(key, value)
                is Char -> bundle.putChar(key, value)
                is CharSequence -> bundle.putCharSequence(key, value)
                is Bundle -> bundle.putBundle(key, value)
                is Parcelable -> bundle.putParcelable(key, value)
                is Serializable -> bundle.putSerializable(key, value)
                else -> throw IllegalArgumentException("Unsupported extra type ${value.javaClass.name} for key $key")
            }
        }
        return bundle
    }

    /** The fragment's activity while it can still be used, else null. */
    @JvmStatic
    fun getSafeActivity(fragment: Fragment): Activity? {
        // An unattached fragment can have no activity; a finishing or destroyed activity is
        // rejected as well, so callers get null rather than an activity on its way out.
        if (!fragment.isAdded) return null
        val activity = fragment.activity ?: return null
        if (activity.isFinishing || activity.isDestroyed) return null
        return activity
    }

    // ---- views and sizes ----

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        // GONE rather than INVISIBLE, so the view also gives up its layout space.
        view.visibility = View.GONE
    }

    /** A dp size written as text, in pixels. */
    @JvmStatic
    fun parseDpValue(value: String): Float {
        // Blank or unparseable text counts as 0 dp. For example, " 12.5 " gives 12.5 dp, which is
        // 25 px at density 2, while "abc" gives 0.
        val dp = value.trim().toFloatOrNull() ?: 0f
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getAppContext().resources.displayMetrics)
    }

    @JvmStatic
    fun dpToPxInt(dp: Int): Int = dp.dp

    /**
     * Integer division truncates, so 1999 ms gives 1 s.
     */
    @JvmStatic
    fun millisToSeconds(millis: Long): Long = millis / 1000

    /** Draws the activity under a transparent status bar, with dark status bar icons when asked. */
    @JvmStatic
    fun setStatusBarTransparent(activity: Activity, darkIcons: Boolean) {
        val window = activity.window
        // Dropping the translucent flag and enabling system bar backgrounds lets statusBarColor
        // take effect; the layout flags then draw content behind the bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        var flags = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // Light status-bar icons exist only from API 23, so darkIcons has no effect on older
        // versions; the and-inv branch clears the flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = if (darkIcons) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
        window.decorView.systemUiVisibility = flags
    }

    // ---- permissions and notifications ----

    /** A permission was denied for good: send the user to the app's settings page. */
    @JvmStatic
    fun notifyPermissionDenied(source: Any?) {
        // Opens the app-details settings page whatever source is passed.
        PermissionUtils.launchAppDetailsSettings()
    }

    @JvmStatic
    fun isNotificationEnabled(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    /** Folder holding the ROM permission-matching files. */
    @JvmStatic
    fun getDefaultPermissionDir(): String = PathUtils.getInternalAppFilesPath()

    // ---- switches ----

    @JvmStatic
    fun isModuleEnabled(module: String): Boolean = KvStore.getBoolean(KEY_MODULE_PREFIX + module, false)

    @JvmStatic
    fun setModuleEnabled(module: String, enabled: Boolean) {
        // Writes under the same prefixed key that isModuleEnabled reads.
        KvStore.putBoolean(KEY_MODULE_PREFIX + module, enabled)
    }

    @JvmStatic
    fun saveBoolean(key: String, value: Boolean) {
        // Uses the raw key with no prefix, unlike setModuleEnabled.
        KvStore.putBoolean(key, value)
    }
}
