/*
 * Relays ad callbacks to MainBackPressed: a loaded ad is shown at once, a shown ad raises the
 * shared showing flag and opens BackPressFlowAdActivity, and closing clears the flag.
 */
package com.eltaria.callshow.main

import android.app.Activity
import android.content.Intent
import com.telravik.tool.core.bus.EventBus
import com.eltaria.callshow.StringDecryptor
import com.eltaria.callshow.main.ad.BackPressFlowAdActivity
import com.xm.ark.adcore.ad.listener.AdListener2

class BackPressAdListener(private val pressed: MainBackPressed, private val activity: Activity) : AdListener2() {
    override fun onAdShowed() {
        MainBackPressed.setAdShowing(true)
        activity.startActivity(
            Intent(
                activity,
                BackPressFlowAdActivity::class.java
            )
        )
    }

    override fun onAdLoaded() {
        MainBackPressed.showAd(pressed, activity)
    }

    override fun onAdClosed() {
        MainBackPressed.setAdShowing(false)
        // Posts the decrypted event key with 0 so EventBus subscribers learn the ad closed.
        EventBus.post(StringDecryptor.decrypt(""), 0)
    }
}
