/*
 * Decides whether the guide may show, using one KvStore timestamp. recordGuideShown writes the
 * current time only when nothing is stored yet, so the first view wins.
 */
package com.eltaria.callmodule.guide

import callshow.common.util.ext.CalendarExt
import com.telravik.tool.utils.KvStore
import com.eltaria.callshow.StringDecryptor
import java.util.Calendar

/**
 * 引导过期判断工具。
 *
 * 记录用户首次看到引导页的时间戳，
 * 该时间早于当前日历换算出的时间时不再展示引导。
 */
object GuideExpiryHelper {

    private val guideTimeKey = StringDecryptor.decrypt("")

    fun shouldShowGuide(): Boolean {
        val savedTime = KvStore.getLong(guideTimeKey, 0)

        // A stored 0 means never recorded, so the guide shows. For example, a stored 1000 against
        // a calendar value of 2000 returns false.
        if (savedTime != 0L && savedTime < CalendarExt.timeInMillis(Calendar.getInstance())) return false

        return true
    }

    fun recordGuideShown() {
        val savedTime = KvStore.getLong(guideTimeKey, 0L)

        if (savedTime == 0L) KvStore.putLong(guideTimeKey, System.currentTimeMillis())
    }
}
