/*
 * Removes a set theme's data through the view model's repository, suspending until that call
 * returns.
 */
package com.eltaria.callmodule.vm

import com.eltaria.callmodule.data.model.ThemeData

/**
 * 移除已设置的主题数据
 */
internal suspend fun ThemeShowViewModel.removeSettingThemeAction(themeData: ThemeData) {
    getRepository().removeSettingThemeData(themeData)
}
