/*
 * Fills CommonWebActivity's autowired fields from its launch intent. Each field's current value is
 * the fallback when its extra is absent.
 */
package callshow.common.web

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.eltaria.callshow.StringDecryptor

class `CommonWebActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(targetObj: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val targetContainer: CommonWebActivity = targetObj as CommonWebActivity
        // String fields are read only when an extras bundle exists; getString then falls back to
        // the current value for a missing key.
        targetContainer.url = (if (targetContainer.intent.extras == null) targetContainer.url else targetContainer.intent.extras!!.getString(StringDecryptor.decrypt(""), targetContainer.url))

        run {
            targetContainer.title = (if (targetContainer.intent.extras == null) targetContainer.title else targetContainer.intent.extras!!.getString(StringDecryptor.decrypt(""), targetContainer.title))
            // getBooleanExtra returns the supplied default when there are no extras or no such
            // key, so no null check is needed.
            targetContainer.imageInsetEnabled = (targetContainer.intent.getBooleanExtra(StringDecryptor.decrypt(""), targetContainer.imageInsetEnabled))
            targetContainer.showStatusBar = (targetContainer.intent.getBooleanExtra(StringDecryptor.decrypt(""), targetContainer.showStatusBar))
        }
    }
}
