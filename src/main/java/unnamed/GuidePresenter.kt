/*
 * A chain step that, each time it runs, marks the guide as pending and disabled; on its first run
 * after the class loads it either clears a stored flag or opens a page with an integer extra of 2.
 */
package unnamed

import android.app.Activity
import com.telravik.tool.utils.KvStore
import com.eltaria.callmodule.R
import com.eltaria.callmodule.guide.GuideManager
import com.eltaria.callshow.StringDecryptor

class GuidePresenter(private val activity: Activity) : ChainNode() {
    override fun handle() {
        GuideManager.guideShowPending = true
        GuideManager.guideEnabled = false
        if (isFirstRun) {
            isFirstRun = false

            // The first time the stored flag is still set it is only cleared; later runs open the page
            if (KvStore.getBoolean(prefKey, true)) {
                KvStore.putBoolean(prefKey, false)
                return
            }

            AppUtils2.navigateWithPairs(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") to 2)
            // Plays the pull_in enter animation for the page just opened, with no exit animation.
            activity.overridePendingTransition(R.anim.pull_in, 0)
        }
    }

    companion object {
        private val prefKey = StringDecryptor.decrypt("")

        /**
         * Shared by every instance, so only the first handle() call after the class loads reaches
         * the stored-flag check.
         */
        private var isFirstRun = true
    }
}
