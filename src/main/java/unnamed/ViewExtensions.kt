/*
 * Kotlin wrappers over AppUtils2, ViewBackgroundUtils and ActivityLauncher; the JvmName makes Java
 * see them as static methods of ViewExtensions. show and visible both call AppUtils2.show, and
 * hide and gone both call AppUtils2.hide.
 */
@file:JvmName("ViewExtensions")

package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment

fun View.show() = AppUtils2.show(this)

fun View.hide() = AppUtils2.hide(this)

fun View.visible() = AppUtils2.show(this)

fun View.gone() = AppUtils2.hide(this)

fun View.setInvisible() {
    // Sets INVISIBLE directly rather than through AppUtils2, so the view keeps its layout space.
    visibility = View.INVISIBLE
}

fun View.showView() = ViewBackgroundUtils.showView(this)

fun View.hideView() = ViewBackgroundUtils.hideView(this)

fun isModuleEnabled(module: String): Boolean = AppUtils2.isModuleEnabled(module)

fun setModuleEnabled(module: String, enabled: Boolean) = AppUtils2.setModuleEnabled(module, enabled)

fun navigateToFragment(path: String): Fragment? = AppUtils2.navigateToFragment(path)

fun Intent.putExtrasFromPairs(vararg extras: Pair<String, Any?>): Intent = AppUtils2.putExtras(this, *extras)

fun Context.startActivityWithExtras(activityClass: Class<out Activity>, vararg extras: Pair<String, Any?>) =
    ActivityLauncher.startActivityWithExtras(this, activityClass, extras)

/**
 * An Array parameter and a vararg both compile to Pair[], so without its own JvmName this overload
 * would clash with the one above.
 */
@JvmName("startActivityWithExtrasArray")
fun Context.startActivityWithExtras(activityClass: Class<out Activity>, extras: Array<out Pair<String, Any?>>) =
    ActivityLauncher.startActivityWithExtras(this, activityClass, extras)

/**
 * A receiver compiles to a first parameter, which gives the same (Context, Class, Pair[])
 * signature again, hence another JvmName.
 */
@JvmName("startActivityWithExtrasFrom")
fun startActivityWithExtras(context: Context, activityClass: Class<out Activity>, vararg extras: Pair<String, Any?>) =
    ActivityLauncher.startActivityWithExtras(context, activityClass, extras)
