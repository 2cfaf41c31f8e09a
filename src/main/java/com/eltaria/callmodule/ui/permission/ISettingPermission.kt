package com.eltaria.callmodule.ui.permission

import androidx.fragment.app.FragmentActivity

/**
 * 设置来电秀 / 铃声前的权限检测与申请
 */
interface ISettingPermission {

    /**
     * 检测并申请所需权限
     * @param activity 当前页面
     * @param block 回调，全部权限都已允许时为 true
     */
    fun checkAndRequestPermission(activity: FragmentActivity, block: (Boolean) -> Unit)
}
