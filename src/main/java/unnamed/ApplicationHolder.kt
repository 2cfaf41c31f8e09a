/*
 * Keeps the process-wide Application and, in setUp, opens ObjectBox, records the external files
 * directory, installs default refresh header and footer creators, then broadcasts to CallReceiver.
 * requireApplication throws until setUp has run, while getApplication returns null instead.
 */
package unnamed

import android.app.Application
import android.content.Intent
import com.eltaria.callmodule.call.CallReceiver
import com.eltaria.callmodule.data.local.ObjectBox
import com.eltaria.callshow.StringDecryptor
import com.scwang.smart.refresh.layout.SmartRefreshLayout

object ApplicationHolder {
    private var application: Application? = null

    fun setUp(application: Application) {
        this.application = application
        ObjectBox.init(application)
        AppStorage.externalFilesDir = application.getExternalFilesDir(null)
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(HeaderCreator)
        SmartRefreshLayout.setDefaultRefreshFooterCreator(FooterCreator)
        // An explicit component intent, so only CallReceiver in this app gets the broadcast.
        var intent = Intent(application, CallReceiver::class.java).apply {
            action = CallReceiver.secondaryAction
        }
        application.sendBroadcast(intent)
    }

    @JvmStatic
    fun requireApplication(): Application {
        return application ?: throw UninitializedPropertyAccessException(StringDecryptor.decrypt(""))
    }

    @JvmStatic
    fun getApplication(): Application? {
        return application
    }
}
