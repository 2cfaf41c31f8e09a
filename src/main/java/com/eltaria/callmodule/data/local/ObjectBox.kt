/*
 * Holds the one process-wide ObjectBox BoxStore that the DAO objects read through ObjectBox.store,
 * so init must run before any of them is first touched.
 */
package com.eltaria.callmodule.data.local

import android.content.Context
import com.eltaria.callmodule.data.model.MyObjectBox
import com.eltaria.callshow.StringDecryptor
import io.objectbox.BoxStore
import io.objectbox.android.AndroidObjectBrowser
import kotlin.jvm.JvmStatic
import unnamed.ConfigManager

object ObjectBox {
    lateinit var store: BoxStore

    @JvmStatic
    fun init(context: Context) {
        // Repeated calls return early, so the store is built only once. Passing the application
        // context keeps the store from holding on to an activity.
        if (::store.isInitialized) return

        store = MyObjectBox.builder()
            .androidContext(context.applicationContext)
            .build()

        // 调试模式下启动 ObjectBox 数据浏览器
        if (ConfigManager.getInstance().getDebugConfig()?.isDebug() == true) {
            val start = AndroidObjectBrowser(store)
                .start(context)
            StringDecryptor.decode("")
            StringDecryptor.decode("") + start
        }
    }

}
