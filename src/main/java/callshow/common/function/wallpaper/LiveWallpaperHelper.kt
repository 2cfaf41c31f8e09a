/*
 * Opens the system live-wallpaper picker at most twice per calendar day, and only while the app's
 * own live wallpaper is not set and the guide is enabled. The daily count and last launch time are
 * kept in KvStore. The result must be passed to handleResult with the same 10011 request code,
 * which tracks whether the wallpaper was applied.
 */
package callshow.common.function.wallpaper

import android.app.Activity
import android.app.WallpaperManager
import android.content.Context
import callshow.common.util.ext.todayStartMillis
import com.telravik.tool.utils.KvStore
import com.eltaria.callshow.StringDecryptor
import java.util.Calendar
import unnamed.AdConfig
import unnamed.AnalyticsTracker
import callshow.common.function.wallpaper.WallpaperHelper

object LiveWallpaperHelper {

    private val countKey = StringDecryptor.decrypt("")

    private val lastTimeKey = StringDecryptor.decrypt("")

    /**
     * 尝试请求动态壁纸。
     * 
     * @param activity 当前的 Activity 实例
     * @return 是否成功发起动态壁纸请求
     */
    @JvmStatic
    fun requestWallpaperIfAllowed(activity: Activity?): Boolean {

        try {

            if (!isLiveWallpaperActive(activity) && AdConfig.isWallpaperGuideEnabled()) {

                val lastTime = KvStore.getLong(lastTimeKey, 0)
                var stop = false

                // If the last launch was before today's start, a new day has begun: the count is
                // reset to 0 and the launch goes ahead. Otherwise, two earlier launches today
                // block a third.
                if (lastTime < Calendar.getInstance().todayStartMillis()) {

                    KvStore.putInteger(countKey, 0)
                } else {

                    stop = KvStore.getInt(countKey, 0) >= 2
                }

                if (!stop) {

                    // The count is raised only after this call returns. A null activity makes
                    // isLiveWallpaperActive throw, which ends in the catch and returns false.
                    WallpaperHelper.InstanceHolder.INSTANCE.startLiveWallpaperPicker(activity, 10011)

                    KvStore.putInteger(countKey, KvStore.getInt(countKey, 0) + 1)
                    KvStore.putLong(lastTimeKey, System.currentTimeMillis())

                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }


    /**
     * 检查当前动态壁纸是否为应用本身。
     */
    @JvmStatic
    fun isLiveWallpaperActive(context: Context?): Boolean {
        // wallpaperInfo is null when no live wallpaper is set, and that reads as inactive.
        val wm = context!!.getSystemService(StringDecryptor.decrypt("")) as WallpaperManager?
        val currentWallpaper = wm?.wallpaperInfo
        return currentWallpaper != null && context.packageName == currentWallpaper.packageName
    }

    /**
     * 处理从设置页面返回的结果。
     * 
     * @return 是否成功处理结果
     */
    fun handleResult(context: Context, req: Int): Boolean {

        // Returns true for 10011 whether or not the wallpaper was applied. Any other code is left
        // unhandled.
        if (req == 10011) {

            if (isLiveWallpaperActive(context)) {

                KvStore.putInteger(countKey, 0)

                AnalyticsTracker.trackEventWithTwoStrings(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            } else {

                AnalyticsTracker.trackEventWithTwoStrings(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            }

            return true
        }

        return false
    }
}
