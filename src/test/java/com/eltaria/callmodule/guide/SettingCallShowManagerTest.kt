/*
 * Stores one theme row marked as both the current theme and the chat theme, sets the same theme
 * again through SettingCallShowManager.resetCurrentThemeState, and checks that the stored row
 * still carries both flags.
 */
package com.eltaria.callmodule.guide

import com.eltaria.callmodule.data.local.dao.ThemeDao
import com.eltaria.callmodule.data.model.ThemeData
import host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Setting a call-show theme (SettingCallShowManager), as the guides and the theme pages do once its video is set. */
@RunWith(RobolectricTestRunner::class)
class SettingCallShowManagerTest : AppTest() {

    @Test
    fun settingAgainTheThemeThatIsAlsoTheChatThemeKeepsItAsTheChatTheme() {
        // Empties the theme box first, so that single() below sees only the row this case puts.
        ThemeDao.themeDataBox.all.forEach { ThemeDao.remove(it) }
        val url = "https://example.com/sea.mp4"
        ThemeDao.put(ThemeData(id = "201", title = "Sea", videoUrl = url, isCurrentTheme = true, isCurrentWechatTheme = true))

        // This copy carries neither flag, so the stored row's flags must survive being set from
        // it.
        SettingCallShowManager.currentTheme = ThemeData(id = "201", title = "Sea", videoUrl = url)
        SettingCallShowManager.resetCurrentThemeState()

        val stored = ThemeDao.themeDataBox.all.single()
        assertEquals(listOf(true, true), listOf(stored.isCurrentTheme, stored.isCurrentWechatTheme))
    }
}
