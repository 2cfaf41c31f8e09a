/*
 * Closes a FeedbackDialog when its view is clicked. It logs an analytics event first, then calls
 * dismissAllowingStateLoss.
 */
package com.eltaria.callmodule.dialog

import android.view.View
import com.eltaria.callshow.StringDecryptor
import unnamed.AnalyticsTracker

class DismissClickListener(private val dialog: FeedbackDialog) : View.OnClickListener {

    override fun onClick(view: View?) {
        AnalyticsTracker.trackEventWithRequiredPair(
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("")
        )
        dialog.dismissAllowingStateLoss()
    }
}
