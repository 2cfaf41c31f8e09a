/*
 * Builds the row lists for several settings screens and publishes each one through a single Live
 * holder that callers read through getSettingList. Each load method creates fresh SettingBean
 * rows, fills in the title, icon, functionType and a numeric type, and then assigns the finished
 * list. A call therefore replaces whatever list was there before rather than adding to it. Rows
 * that show a toggle read their state from KvStore, and some rows appear only when a flag from
 * AdConfig or AppSettings is on. The cache screen also measures the cache directories on disk and
 * formats the total as a size text.
 */
package callshow.common.setting

import android.os.Environment
import callshow.common.R
import callshow.common.bean.FunctionType
import callshow.common.bean.SettingBean
import callshow.common.util.CacheUtils
import com.blankj.utilcode.util.AppUtils
import com.telravik.tool.base.live.Live
import com.telravik.tool.utils.KvStore
import com.eltaria.callshow.StringDecryptor
import java.math.BigDecimal
import unnamed.AdConfig
import unnamed.AppContext
import unnamed.AppSettings
import unnamed.AppUtils2
import com.xm.ark.channel.library.ChannelReader

class SettingDataProvider {
    /**
     * All load methods share this one holder, so observers see whichever screen's list was loaded
     * most recently.
     */
    private var settingList: Live<List<SettingBean>> = Live<List<SettingBean>>()


    /**
     * The main screen has five fixed entries in this order, plus a sixth when the hot-word notify
     * flag is on.
     */
    fun loadMainSettings() {
        val list = mutableListOf<SettingBean>()

        val item = SettingBean()
        item.drawableId = R.mipmap.common_ic_setting_question
        item.title = StringDecryptor.decrypt("")
        item.functionType = FunctionType.Quest
        item.type = 1
        list.add(item)

        val feedBack = SettingBean()
        feedBack.drawableId = R.mipmap.common_ic_setting_feedback
        feedBack.title = StringDecryptor.decrypt("")
        feedBack.functionType = FunctionType.FeedBack
        feedBack.type = 1
        list.add(feedBack)

        val setting = SettingBean()
        setting.drawableId = R.mipmap.common_ic_setting_setting
        setting.title = StringDecryptor.decrypt("")
        setting.functionType = FunctionType.CommonSetting
        setting.type = 1
        list.add(setting)

        val aboutUs = SettingBean()
        aboutUs.drawableId = R.mipmap.common_ic_setting_about_us
        aboutUs.title = StringDecryptor.decrypt("")
        aboutUs.functionType = FunctionType.AboutUs
        aboutUs.type = 1
        list.add(aboutUs)

        val privacy = SettingBean()
        privacy.title = StringDecryptor.decrypt("")
        privacy.drawableId = R.mipmap.common_ic_setting_privacy
        privacy.type = 1
        privacy.functionType = FunctionType.Privacy
        list.add(privacy)

        if (unnamed.AdConfig.isHotWordNotifyEnabled()) {
            val hotWordNotify = SettingBean()
            hotWordNotify.title = StringDecryptor.decrypt("")
            hotWordNotify.type = 4
            hotWordNotify.drawableId = R.mipmap.common_ic_setting_hot_word_notify
            hotWordNotify.functionType = FunctionType.HotWordNotify
            list.add(hotWordNotify)
        }
        settingList.value = list
    }

    /**
     * Debug rows append live values to their titles: nature, the review flag, the APK channel from
     * ChannelReader, the activity channel and the device ID. These values are read again on every
     * call.
     */
    fun loadDebugSettings() {
        val list = mutableListOf<SettingBean>()
        val debug = SettingBean()
        debug.title = StringDecryptor.decrypt("")
        debug.type = 2
        debug.drawableId = R.mipmap.common_ic_setting_about_us
        debug.functionType = FunctionType.DebugLog
        // The debug toggle is the only type 2 row in this list and takes its state from KvStore.
        debug.switch = KvStore.getBooleanOrFalse(StringDecryptor.decrypt(""))
        list.add(debug)


        val nature = SettingBean()
        nature.title = StringDecryptor.decrypt("") + unnamed.AppSettings.getNature()
        nature.type = 1
        nature.drawableId = R.mipmap.common_ic_setting_about_us
        nature.functionType = FunctionType.Nature
        list.add(nature)


        val review = SettingBean()
        review.title = StringDecryptor.decrypt("") + unnamed.AppSettings.isReviewEnabled()
        review.type = 1
        review.drawableId = R.mipmap.common_ic_setting_about_us
        review.functionType = FunctionType.Review
        list.add(review)

        val apk = SettingBean()
        apk.title = StringDecryptor.decrypt("") + ChannelReader.getChannel(AppUtils2.getAppContext())
        apk.type = 1
        apk.drawableId = R.mipmap.common_ic_setting_about_us
        apk.functionType = FunctionType.ApkChannel
        list.add(apk)

        val activity = SettingBean()
        activity.title = StringDecryptor.decrypt("") + unnamed.AppSettings.getActivityChannel()
        activity.type = 1
        activity.drawableId = R.mipmap.common_ic_setting_about_us
        activity.functionType = FunctionType.ActivityChannel
        list.add(activity)

        val deviceId = SettingBean()
        deviceId.title = StringDecryptor.decrypt("") + unnamed.AppContext.getDeviceId(AppUtils2.getAppContext())
        deviceId.type = 1
        deviceId.drawableId = R.mipmap.common_ic_setting_about_us
        deviceId.functionType = FunctionType.DeviceId
        list.add(deviceId)

        settingList.value = list

    }

    fun loadCacheSettings() {
        val list = mutableListOf<SettingBean>()
        val cache = SettingBean()
        cache.title = StringDecryptor.decrypt("")
        cache.type = 3
        val context = AppUtils2.getAppContext()
        // The internal cache is always measured. The external cache is added only when
        // getExternalStorageState equals a decrypted constant; otherwise it counts as 0.
        val cacheSize =
            CacheUtils.getDirSize(context.cacheDir) + if (Environment.getExternalStorageState() == StringDecryptor.decrypt("")) CacheUtils.getDirSize(
                context.externalCacheDir
            ) else 0L
        // Units step by 1024, and each branch divides again until the value is under 1 of the next
        // unit, then rounds half-up to two places. For example, 1,572,864 bytes give 1536 KB,
        // which is not under 1024, so it becomes 1.5 MB. That is under 1 GB, so it prints as 1.50
        // followed by that branch's decrypted suffix.
        val cacheSizeKb = cacheSize / 1024.0
        var cacheSizeText: String
        // Below 1 KB, which includes an empty cache of 0 bytes, no number is shown and a fixed
        // decrypted text is used instead.
        cacheSizeText = if (cacheSizeKb < 1) {
            StringDecryptor.decrypt("")
        } else {
            val cacheSizeMb = cacheSizeKb / 1024.0
            if (cacheSizeMb < 1) {
                // Passing the double through toString gives BigDecimal its short decimal text, and
                // rounding works on that text value.
                BigDecimal(cacheSizeKb.toString()).setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + StringDecryptor.decrypt("")
            } else {
                val cacheSizeGb = cacheSizeMb / 1024.0
                if (cacheSizeGb < 1) {
                    BigDecimal(cacheSizeMb.toString()).setScale(2, BigDecimal.ROUND_HALF_UP)
                        .toPlainString() + StringDecryptor.decrypt("")
                } else {
                    val cacheSizeTb = cacheSizeGb / 1024.0
                    if (cacheSizeTb < 1) {
                        BigDecimal(cacheSizeGb.toString()).setScale(2, BigDecimal.ROUND_HALF_UP)
                            .toPlainString() + StringDecryptor.decrypt("")
                    } else {
                        // Sizes of 1 TB or more stay in TB, since there is no larger unit.
                        BigDecimal(cacheSizeTb).setScale(2, BigDecimal.ROUND_HALF_UP)
                            .toPlainString() + StringDecryptor.decrypt("")
                    }
                }
            }
        }
        // The size text goes into rightTitle; this row and the version row are the type 3 rows
        // that set it.
        cache.rightTitle = cacheSizeText
        cache.drawableId = R.mipmap.common_ic_setting_question
        cache.functionType = FunctionType.ClearCache
        list.add(cache)

        val notification = SettingBean()
        notification.title = StringDecryptor.decrypt("")
        notification.type = 2
        notification.functionType = FunctionType.Notification
        notification.drawableId = R.mipmap.common_ic_setting_notification
        notification.switch = KvStore.getBooleanOrFalse(StringDecryptor.decrypt(""))
        list.add(notification)

        val unSubscribe = SettingBean()
        unSubscribe.title = StringDecryptor.decrypt("")
        unSubscribe.type = 1
        unSubscribe.drawableId = R.mipmap.common_ic_setting_unsubscribe
        unSubscribe.functionType = FunctionType.Unsubscribe
        list.add(unSubscribe)

        // The personalized notification toggle is added only when AppSettings.isReviewEnabled is
        // true, after the other three rows.
        if (AppSettings.isReviewEnabled()) {
            val personalizedNotification = SettingBean()
            personalizedNotification.title = ""
            personalizedNotification.type = 2
            personalizedNotification.functionType = FunctionType.PersonalizedNotification
            personalizedNotification.drawableId = R.mipmap.common_ic_setting_notification
            personalizedNotification.switch = KvStore.getBooleanOrFalse(StringDecryptor.decrypt(""))
            list.add(personalizedNotification)
        }
        settingList.value = list
    }


    /**
     * The load methods return nothing and only update this holder, so callers observe it to get
     * the lists.
     */
    fun getSettingList(): Live<List<SettingBean>> {
        return settingList
    }

    fun loadVersionSettings() {
        val list = mutableListOf<SettingBean>()
        val version = SettingBean()
        version.title = StringDecryptor.decrypt("")
        version.drawableId = R.mipmap.common_ic_setting_version
        version.type = 3
        // The version text is read from the installed app's version name through AppUtils on each
        // load.
        version.rightTitle = StringDecryptor.decrypt("") + AppUtils.getAppVersionName()
        version.functionType = FunctionType.VERSION
        list.add(version)

        settingList.value = list
    }
}
