package callshow.common.util.ext

import android.content.res.Resources
import androidx.fragment.app.Fragment

/**
 * dp conversions and fragment arguments, for callers that use them as plain functions.
 */
object ACommon {

    fun dp(value: Float): Float = value * Resources.getSystem().displayMetrics.density

    fun dpInt(value: Int): Int = (value * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    fun addArguments(fragment: Fragment, pair: Pair<String, Any?>) {
        fragment.putArguments(pair)
    }
}
