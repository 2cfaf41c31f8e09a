/*
 * Exercises ThemeDao's like toggling, liked-list query, category page cache and contact themes
 * against its box, with StoragePaths.themeList as the in-memory list that likes feed. Each test
 * starts from an empty box and list. It writes rows through put, addLike, cancelLike and
 * putClassTheme, and reads them back through the DAO's own queries.
 */
package com.eltaria.callmodule.data.local.dao

import com.eltaria.callmodule.data.model.ThemeData
import host.AppTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.StoragePaths

/** The rules of ThemeDao that the pager's like, the liked list and the pager's page cache rest on. */
@RunWith(RobolectricTestRunner::class)
class ThemeDaoTest : AppTest() {

    /**
     * Rows and the list persist between tests, so both are emptied first. Otherwise earlier likes
     * or pages would skew the counts.
     */
    @Before
    fun emptyBox() {
        ThemeDao.getThemeDataBox().all.forEach { ThemeDao.remove(it) }
        StoragePaths.themeList.clear()
    }

    /**
     * Ids are sorted so the checks do not depend on the order the liked query returns. runBlocking
     * is used because that query suspends.
     */
    private fun likedIds() = runBlocking { ThemeDao.getLikeThemeList() }.map { it.id }.sorted()

    @Test
    fun aLikeTogglesItsRowAndTheCurrentThemeOutlivesItsLike() = runBlocking {
        val rain = ThemeData(id = "1", title = "Rain")
        ThemeDao.addLike(rain)
        assertTrue(rain.isLike)
        assertEquals(listOf("1"), likedIds())
        assertTrue(StoragePaths.themeList.contains(rain))

        // A second addLike on the same object undoes the first: the flag clears, the row leaves
        // the box and the list drops it.
        ThemeDao.addLike(rain)
        assertFalse(rain.isLike)
        assertEquals(emptyList<String>(), likedIds())
        assertTrue(ThemeDao.getThemeDataBox().all.isEmpty())
        assertFalse(StoragePaths.themeList.contains(rain))

        ThemeDao.put(ThemeData(id = "2", title = "Wind", isLike = true, isCurrentTheme = true))
        ThemeDao.put(ThemeData(id = "3", title = "Snow", isLike = true))
        // Cancelling a like deletes a row only when nothing else keeps it. Snow goes, but Wind
        // stays as the current theme, leaving one row.
        ThemeDao.cancelLike("2")
        ThemeDao.cancelLike("3")
        assertEquals(emptyList<String>(), likedIds())
        assertEquals("2", ThemeDao.getCurrentSettingTheme()?.id)
        assertEquals(1, ThemeDao.getThemeDataBox().all.size)
    }

    @Test
    fun aCategoryPageReplacesItsOldRowsAndKeepsTheCurrentThemeInPlace() {
        val current = ThemeData(id = "9", title = "Set", videoUrl = "v/9.mp4", isCurrentTheme = true)
        ThemeDao.put(current)
        ThemeDao.putClassTheme(listOf(ThemeData(id = "old", videoUrl = "v/old.mp4")), "7", 1)
        // This second write to category 7 page 1 replaces the row old. Since 9b shares the current
        // theme's video url, the page holds the current theme 9 in its place.
        ThemeDao.putClassTheme(listOf(ThemeData(id = "5", videoUrl = "v/5.mp4"), ThemeData(id = "9b", videoUrl = "v/9.mp4")), "7", 1)
        ThemeDao.putClassTheme(listOf(ThemeData(id = "6", videoUrl = "v/6.mp4")), "8", 1)

        val page = ThemeDao.getClassThemeByPage("7", 1).sortedBy { it.id }
        assertEquals(listOf("5", "9"), page.map { it.id })
        assertTrue(page[1].isCurrentTheme)
        assertEquals("9", ThemeDao.getCurrentSettingTheme()?.id)
        assertEquals(listOf("6"), ThemeDao.getClassThemeByPage("8", 1).map { it.id })
        assertEquals(emptyList<String>(), ThemeDao.getClassThemeByPage("7", 2).map { it.id })
    }

    @Test
    fun aPageRefreshKeepsTheOtherPagesTheLikedThemesAndTheContactThemes() = runBlocking {
        ThemeDao.putClassTheme(listOf(ThemeData(id = "1", videoUrl = "v/1.mp4"), ThemeData(id = "5", videoUrl = "v/5.mp4")), "7", 1)
        ThemeDao.getClassThemeByPage("7", 1).forEach { ThemeDao.addLike(it) }
        ThemeDao.put(ThemeData(id = "3", classifyId = "7", phoneNumber = "10086", isTheme = true))
        ThemeDao.putClassTheme(listOf(ThemeData(id = "2", videoUrl = "v/2.mp4")), "7", 2)

        // Refreshing page 1 drops 5 from the page but not from the likes, and keeps page 2 and
        // category 7's contact theme. It also keeps theme 1 only once, though it is both liked and
        // on the page.
        ThemeDao.putClassTheme(listOf(ThemeData(id = "1", videoUrl = "v/1.mp4"), ThemeData(id = "4", videoUrl = "v/4.mp4")), "7", 1)
        assertEquals(listOf("2"), ThemeDao.getClassThemeByPage("7", 2).map { it.id })
        assertEquals(listOf("1", "5"), likedIds())
        assertEquals(1, ThemeDao.getClassThemeByPage("7", 1).count { it.id == "1" })
        assertEquals("3", ThemeDao.getSingleContactTheme("10086")?.id)
    }
}
