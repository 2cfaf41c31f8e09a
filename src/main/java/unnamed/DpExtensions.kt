@file:JvmName("DpExtensions")

package unnamed

import android.content.res.Resources
import android.util.TypedValue

/** This many dp, in pixels. */
val Int.dp: Int
    get() = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), Resources.getSystem().displayMetrics) + 0.5f).toInt()

/** This many dp, in whole pixels. */
fun Int.dpToPxInt(): Int = dp
