/*
 * Starts one SDK per call, chosen by its SdkType. ShowApplication calls it four times in every
 * process: Alive and Noya during attachBaseContext, then Wake and Scene during onCreate. Alive
 * does nothing and Wake defers to ProcessInitHelper. Noya builds a BucketConfig from decrypted
 * values and starts BucketSdk, and Scene starts AdLaunchController with an AppStartup instance.
 */
package com.eltaria.callshow.application.part

import android.app.Application
import com.quadabex.aver.R
import com.telravik.tool.bucket.BucketConfig
import com.telravik.tool.bucket.BucketSdk
import com.telravik.tool.utils.DebugLog
import com.telravik.tool.utils.KvStore
import com.eltaria.callmodule.ui.activity.CallActivity
import com.eltaria.callmodule.ui.activity.CallEndedActivity
import com.eltaria.callmodule.ui.activity.FixToolActivity
import com.eltaria.callmodule.ui.activity.MineLikeActivity
import com.eltaria.callmodule.ui.activity.ThemeDetailAct
import com.eltaria.callshow.StringDecryptor
import com.eltaria.callshow.bean.SdkType
import com.eltaria.callshow.main.MainActivity
import com.eltaria.callshow.module.launch.LaunchActivity
import unnamed.AdLaunchController
import unnamed.ProcessUtils

/**
 * SDK 统一初始化器
 */
object SdkInitializer {

    /**
     * Compared with the current process name when Noya is configured, and also passed to the
     * bucket SDK as the main process name.
     */
    @JvmField
    val mainProcessName = StringDecryptor.decrypt("")

    /**
     * 初始化指定类型的 SDK
     *
     * @param application 应用 Application 实例
     * @param sdkType 要初始化的 SDK 类型
     */
    fun initSdk(application: Application, sdkType: SdkType) {
        when (sdkType) {
            SdkType.Alive -> {}

            SdkType.Wake -> {
                // 在主进程中额外初始化
                ProcessInitHelper.initOnMainProcess(application)
            }

            SdkType.Noya -> {
                val noyaConfig = BucketConfig.Builder().apply {
                    setProductId(StringDecryptor.decrypt(""))
                    // Debug mode comes from a stored switch and is off when the switch is absent.
                    setDebug(KvStore.getBoolean(StringDecryptor.decrypt(""), false))
                    setChannel(StringDecryptor.decrypt(""))
                    setAppName(StringDecryptor.decrypt(""))
                    setAppVersion(StringDecryptor.decrypt(""))
                    setAppKey(StringDecryptor.decrypt(""))
                    setAppSecret(StringDecryptor.decrypt(""))
                    setWxAppId(StringDecryptor.decrypt(""))
                    setWxAppSecret(StringDecryptor.decrypt(""))
                    setAppIcon(R.mipmap.xl)
                    setPrivacyUrl("")
                    setAgreementUrl("")
                    setTrackId(StringDecryptor.decrypt(""))
                    setTrackKey(StringDecryptor.decrypt(""))
                    setPushAppId(StringDecryptor.decrypt(""))
                    setPushAppKey(StringDecryptor.decrypt(""))
                    // Seven activity classes are handed to the bucket SDK.
                    setActivityList(
                        listOf(
                            MainActivity::class.java,
                            ThemeDetailAct::class.java,
                            LaunchActivity::class.java,
                            FixToolActivity::class.java,
                            MineLikeActivity::class.java,
                            CallEndedActivity::class.java,
                            CallActivity::class.java
                        )
                    )
                    setMode(1)
                    setMainProcess(
                        (ProcessUtils.getProcessName(application) == mainProcessName)
                    )
                    setLaunchActivity(LaunchActivity::class.java)
                    setEnabled(true)
                    setMainProcessName(mainProcessName)
                }.build()

                BucketSdk.init(application, noyaConfig)

                // Debug logging is turned on after the bucket SDK starts, whatever the stored
                // debug switch said.
                DebugLog.initEnabled(true)
            }

            SdkType.Scene -> {
                // 15 * 60 * 1000L is 900,000 ms, which is fifteen minutes.
                AdLaunchController.init(application, AppStartup(), true, 15 * 60 * 1000L)
            }
        }
    }

}
