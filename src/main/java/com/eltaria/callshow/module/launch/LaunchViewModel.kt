/*
 * Runs the launch-time permission flow and signals the end of it through finishLive. In normal
 * mode outside audit mode, startLaunch fetches an A/B group. One group goes straight to the
 * storage request. Other groups first request phonePermissions, then permissionList, then storage,
 * and log analytics events for each result. Every branch of the storage request sets finishLive,
 * as do the non-normal path and finishSplash. requestNotificationPermission is separate and is
 * guarded by the notificationPrompt flag.
 */
package com.eltaria.callshow.module.launch

import android.app.Application
import android.os.Build
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import callshow.common.function.ab.CommonABTestManager
import callshow.common.util.BrandChecker
import callshow.common.util.EventTracker
import callshow.common.util.PermissionManger
import callshow.common.util.PrefDelegate
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.RomUtils
import com.telravik.tool.base.live.Live
import com.eltaria.callshow.StringDecryptor
import com.heytap.msp.push.HeytapPushManager
import com.rn.io.utils.StatisticsReporter
import unnamed.AdConfig
import unnamed.AnalyticsTracker

class LaunchViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Set to true on each path that ends the launch flow.
     */
    val finishLive = Live<Boolean>()

    /**
     * Built lazily on first use in startLaunch, so its brand and video ringtone checks run only
     * when the phone step is reached.
     */
    private val phonePermissions by lazy {
        arrayListOf<String>(StringDecryptor.decrypt("")).apply {
            // The second entry is added only on API 26 (Oreo) and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                add(StringDecryptor.decrypt(""))
            }
            // Because && binds tighter than ||, the two extra entries are added when the device
            // passes none of the three brand checks, or when video ringtones are unsupported on
            // any brand.
            if (!RomUtils.isHuawei() && !BrandChecker.isMainBrand() && !RomUtils.isXiaomi() || !VideoRingtoneHelper.isSupported(getApplication<Application>())) {
                addAll(
                    arrayListOf(
                        StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("")
                    )
                )
            }
        }
    }

    // Requested after the phone permissions, depends on brand and video ringtone support
    private val permissionList: ArrayList<String> = if (RomUtils.isHuawei() || BrandChecker.isMainBrand() || RomUtils.isXiaomi()) {
        // Evaluated eagerly when the view model is constructed, unlike phonePermissions; for the
        // three checked brands, the single entry depends on video ringtone support.
        if (VideoRingtoneHelper.isSupported(getApplication<Application>())) {
            arrayListOf(
                StringDecryptor.decrypt("")
            )
        } else {
            arrayListOf(
                StringDecryptor.decrypt("")
            )
        }
    } else {
        arrayListOf(
            StringDecryptor.decrypt("")
        )
    }

    // 通知提示状态
    private var notificationPrompt by PrefDelegate(
        StringDecryptor.decrypt(""),
        true
    )

    // 启动逻辑处理
    fun startLaunch(activity: FragmentActivity) {
        // Only normal mode outside audit mode runs the permission flow; in any other mode the
        // launch finishes at once.
        if (AdConfig.isNormalMode() && !AdConfig.isAuditMode()) {
            // 获取A/B测试结果
            CommonABTestManager.fetchTestGroup(385) { _, version ->
                if (StringDecryptor.decrypt("") == version) {
                    // The group whose version matches this string skips both the phone and the
                    // permissionList requests.
                    requestStoragePermission(activity)
                } else {
                    // 请求电话权限
                    AnalyticsTracker.trackEventWithOptionalDefaults(
                        StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("")
                    )
                    
                    // The permissionList request is started inside this request's callback, so the
                    // two dialogs run one after the other; grantedList and deniedList are unused.
                    com.permissionx.guolindev.PermissionX.init(activity)
                        .permissions(phonePermissions)
                        .request { allGranted, grantedList, deniedList ->
                            if (allGranted) {
                                // 权限授予结果
                                AnalyticsTracker.trackEventWithOptionalDefaults(
                                    StringDecryptor.decrypt(""),
                                    StringDecryptor.decrypt(""),
                                    StringDecryptor.decrypt("")
                                )
                            } else {
                                AnalyticsTracker.trackEventWithOptionalDefaults(
                                    StringDecryptor.decrypt(""),
                                    StringDecryptor.decrypt(""),
                                    StringDecryptor.decrypt("")
                                )
                            }
                            
                            // Logged after either result and before the permissionList request.
                            AnalyticsTracker.trackEventWithOptionalDefaults(
                                StringDecryptor.decrypt(""),
                                StringDecryptor.decrypt(""),
                                StringDecryptor.decrypt("")
                            )
                            
                            com.permissionx.guolindev.PermissionX.init(activity)
                                .permissions(permissionList)
                                .request { allGranted, _, _ ->
                                    if (allGranted) {
                                        AnalyticsTracker.trackEventWithOptionalDefaults(
                                            StringDecryptor.decrypt(""),
                                            StringDecryptor.decrypt(""),
                                            StringDecryptor.decrypt("")
                                        )
                                    } else {
                                        AnalyticsTracker.trackEventWithOptionalDefaults(
                                            StringDecryptor.decrypt(""),
                                            StringDecryptor.decrypt(""),
                                            StringDecryptor.decrypt("")
                                        )
                                    }
                                    // Runs whether or not permissionList was granted, so this
                                    // branch always reaches the storage request, and that request
                                    // sets finishLive.
                                    requestStoragePermission(activity)
                                }
                        }
                }
            }
        } else {
            finishLive.value = true
        }
    }

    // 请求通知权限
    fun requestNotificationPermission() {
        // Returns early outside normal mode, or on devices that fail the target brand check.
        if (!AdConfig.isNormalMode() || !BrandChecker.isTargetBrand()) return
        
        if (notificationPrompt) {
            AnalyticsTracker.trackEventWithOptionalDefaults(
                StringDecryptor.decrypt(""),
                event = StringDecryptor.decrypt(""),
            )
            HeytapPushManager.requestNotificationPermission()
            // Cleared right after the prompt, so later calls skip it while the flag stays false.
            notificationPrompt = false
        }
    }
    
    // 完成启动页
    fun finishSplash() {
        // Signals completion directly without going through any permission request.
        finishLive.value = true
    }

    // 请求存储权限
    private fun requestStoragePermission(activity: FragmentActivity) {
        AnalyticsTracker.trackEventWithOptionalDefaults(
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("")
        )
        // Each of the three outcomes sets finishLive to true, so the launch ends whatever the user
        // chooses. They differ only in the events they record, and the interval-not-ok case does
        // not report to StatisticsReporter.
        PermissionManger.requestPermissions(
            activity,
            onAllGranted = {
                EventTracker.trackStringFlag(StringDecryptor.decrypt(""), true)
                StatisticsReporter.reportEvent(StringDecryptor.decrypt(""), true)
                AnalyticsTracker.trackEventWithOptionalDefaults(
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("")
                )
                finishLive.value = true
            },
            onDeniedButIntervalOk = {
                AnalyticsTracker.trackEventWithOptionalDefaults(
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("")
                )
                EventTracker.trackStringFlag(StringDecryptor.decrypt(""), false)
                StatisticsReporter.reportEvent(StringDecryptor.decrypt(""), false)
                finishLive.value = true
            },
            onDeniedAndIntervalNotOk = {
                AnalyticsTracker.trackEventWithOptionalDefaults(
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("")
                )
                EventTracker.trackStringFlag(StringDecryptor.decrypt(""), false)
                finishLive.value = true
            }
        )
    }

}
