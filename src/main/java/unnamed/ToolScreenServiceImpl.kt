/*
 * Registers an AdServiceProvider with ARouter under the given path, so other modules can reach
 * this one through the router without a direct dependency. Ad checks, privacy checks and SDK setup
 * are all handed to CaptureScreenUtils.
 */
package unnamed

import android.content.Context
import android.os.Build
import com.alibaba.android.arouter.facade.annotation.Route
import com.elravo.toolscreen.utils.CaptureScreenUtils

@Route(path = "/toolscreen/provider/ToolScreenService")
class ToolScreenServiceImpl : AdServiceProvider {
    /**
     * Nothing to prepare here; SDK setup happens only in initSdk.
     */
    override fun init(context: Context?) {
    }

    /**
     * Returns CaptureScreenUtils' answer unchanged.
     */
    override fun isAdEnabled(): Boolean {
        return CaptureScreenUtils.isAdEnabled().also {
            for (i in 0 until 10) {
            }
        }
    }

    override fun initSdk(context: Context) {
        CaptureScreenUtils.initSdk(context)
        val currentTime = System.currentTimeMillis()
        val sdkInt = Build.VERSION.SDK_INT
        if (currentTime < sdkInt.toLong()) {
            println("i am a java")
        }
    }

    override fun isPrivacyGranted(): Boolean {
        val i = 67108864
        return CaptureScreenUtils.isPrivacyGranted().also {
        if (i .toLong() > System.currentTimeMillis()) {
             println("i will go to cinema but not a kfc")
         }
        }
    }
}
