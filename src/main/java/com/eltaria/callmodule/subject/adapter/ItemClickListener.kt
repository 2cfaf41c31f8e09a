/*
 * Opens a category's detail screen when its row is tapped, first passing the category name to
 * AnalyticsTracker and then handing id, name and introduction to AppUtils2.navigateTo. The
 * listener holds the bean it was built with.
 */
package com.eltaria.callmodule.subject.adapter

import android.view.View
import com.eltaria.callmodule.ringtone.bean.CategoryBean
import com.eltaria.callshow.StringDecryptor
import unnamed.AnalyticsTracker
import unnamed.AppUtils2

class ItemClickListener(val category: CategoryBean) : View.OnClickListener {
    override fun onClick(view: View) {
        // Tracking comes first, so the event is sent before navigation starts.
        AnalyticsTracker.trackEventWithOptionalDefaults(
            StringDecryptor.decrypt(""),
            category.name,
            StringDecryptor.decrypt(""),
        )
        // Open the subject detail page with the category's id, name and introduction
        AppUtils2.navigateTo(
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("") to category.id,
            StringDecryptor.decrypt("") to category.name,
            StringDecryptor.decrypt("") to category.introduce,
        )
    }
}
