package unnamed

import android.os.Build

/** The device maker. */
object DeviceInfo2 {

    @JvmStatic
    fun getInfo(): String = Build.MANUFACTURER
}
