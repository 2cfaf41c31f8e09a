/*
 * Declares a routable provider contract for requesting consent and reporting its boolean outcome.
 */
package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface AppGuideProvider : IProvider {
    fun requestConsent(activity: Context, callback: (() -> Unit))

    fun setConsentListener(onDataReceivedListener: (Boolean) -> Unit)
}
