/*
 * Holds the profile screen's texts and icon ids as Live values that MineFragment binds to.
 * loadValues sets all six and prefixes the version with V, so 1.2.0 becomes V1.2.0.
 */
package com.telderix.heartbeat

import callshow.common.mine.BaseMineViewModel
import callshow.heartbeat.R
import com.blankj.utilcode.util.AppUtils
import com.telravik.tool.base.live.Live

class MineViewModel : BaseMineViewModel(){

    val appName: Live<String> = Live()

    val appVersion: Live<String> = Live()

    val collectText: Live<String> = Live()

    val collectIcon: Live<Int> = Live()

    val settingText: Live<String> = Live()

    val settingIcon: Live<Int> = Live()

    fun loadValues(){
        appName.setValue(AppUtils.getAppName())
        appVersion.setValue("V" + AppUtils.getAppVersionName())

        collectIcon.setValue(R.mipmap.video_ic_collect)
        collectText.setValue("我的收藏")

        settingIcon.setValue(R.mipmap.video_ic_setting)
        settingText.setValue("我的设置")
    }

}
