/*
 * Persists ThemeData records in one ObjectBox box and answers queries for the current theme,
 * per-contact themes, liked themes and cached pages of a classify list. The flags on each record
 * (isCurrentTheme, isTheme and isLike) decide which queries see it and which removals may delete
 * it. putClassTheme refreshes a cached page while keeping likes and the current theme. The like
 * methods toggle isLike, adjust likeCount and mirror the change in StoragePaths.themeList.
 * ObjectBox.init must have run before this object is first used.
 */
package com.eltaria.callmodule.data.local.dao

import com.eltaria.callmodule.data.local.ObjectBox
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.data.model.ThemeData_
import com.eltaria.callmodule.vm.ThemeShowViewModel
import com.eltaria.callshow.StringDecryptor
import io.objectbox.Box
import io.objectbox.kotlin.query
import io.objectbox.query.QueryBuilder
import unnamed.StoragePaths

object ThemeDao {
    @JvmField val themeDataBox: Box<ThemeData> = ObjectBox.store.boxFor(ThemeData::class.java)

    fun put(data: ThemeData): Long = themeDataBox.put(data)
    fun remove(data: ThemeData): Boolean = themeDataBox.remove(data)

    @JvmStatic
    fun getCurrentSettingTheme(): ThemeData? {
        // If several records carry the flag, findFirst returns just one of them. It returns null
        // when none do.
        return themeDataBox.query {
            equal(ThemeData_.isCurrentTheme, true)
        }.findFirst()
    }

    @JvmStatic
    fun getSingleContactTheme(phoneNumber: String?): ThemeData? {
        // A null or empty number returns null without querying. Otherwise the number is matched
        // ignoring case.
        phoneNumber ?: return null
        if (phoneNumber.isEmpty()) return null
        return themeDataBox.query {
            equal(
                ThemeData_.phoneNumber,
                phoneNumber,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            )
        }.findFirst()
    }

    /**
     * Returns the records flagged isTheme, which is what hasSetTheme counts.
     */
    fun getContactThemeList(): MutableList<ThemeData> {
        return themeDataBox.query {
            equal(ThemeData_.isTheme, true)
        }.find()
    }

    /**
     * 是否也设置了联系人手机号
     */
    fun hasSetTheme(): Boolean = getContactThemeList().isNotEmpty()

    fun putClassTheme(list: List<ThemeData>, classifyId: String, page: Long) {
        val currentSettingTheme = getCurrentSettingTheme()
        val themeList = list.toMutableList()
        // An incoming item equal to a stored liked record takes over that record's entityId, so
        // the put below overwrites the row instead of adding a second one.
        val likeThemes = themeDataBox.query { equal(ThemeData_.isLike, true) }.find()
        list.forEach { themeData ->
            val liked = likeThemes.find { it == themeData } ?: return@forEach
            themeData.entityId = liked.entityId
            themeData.isLike = true
        }
        if (currentSettingTheme != null) {
            // Finds the last position whose videoUrl equals the current theme's.
            // return@IndexedValue only skips to the next item, so with matches at 1 and 4, index
            // ends as 4.
            var index = -1
            list.forEachIndexed IndexedValue@{ position, themeData ->
                if (themeData.videoUrl == currentSettingTheme.videoUrl) {
                    index = position
                    return@IndexedValue
                }
            }
            if (index != -1) {
                // The stored current-theme record replaces the fresh item, so its flags and
                // entityId survive the rewrite.
                themeList[index] = currentSettingTheme
            }
        }

        // Clears the old rows for this classify id and page, but keeps rows flagged isTheme or
        // isLike so contact and liked themes are not lost.
        themeDataBox.query {
            equal(
                ThemeData_.classifyId,
                classifyId,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            )
            equal(ThemeData_.currentPage, page)
            equal(ThemeData_.isTheme, false)
            equal(ThemeData_.isLike, false)
        }.remove()
        themeList.forEach { themeData ->
            themeData.classifyId = classifyId
            themeData.currentPage = page
            // adId becomes an empty string when either advertisement or its redirectId is null.
            themeData.adId = themeData.advertisement?.redirectId ?: ""
            getThemeDataBox().put(themeData)
        }
    }

    fun getClassThemeByPage(classifyId: String, page: Long):  MutableList<ThemeData>{
     return   themeDataBox.query {
            equal(
                ThemeData_.classifyId,
                classifyId,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            )
            equal(ThemeData_.currentPage, page)
        }.find()
    }

    /**
     * Returns the count of removed rows. Unlike the removal in putClassTheme, this one also
     * deletes liked and contact rows on the page.
     */
    fun removeClassThemeByPage(classifyId: String, page: Long) : Long{
       return themeDataBox.query {
            equal(
                ThemeData_.classifyId,
                classifyId,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            )
            equal(ThemeData_.currentPage,page)
        }.remove()
    }

    fun getThemeDataBox(): Box<ThemeData> = themeDataBox


    fun cancelLike(themeData: ThemeData) {
        themeData.isLike = false
        themeDataBox.put(themeData)
    }
    /**
     * Looks up by id ignoring case and does nothing if no record has it. The current theme only
     * loses its like flag, while any other match is deleted.
     */
    suspend fun cancelLike(id: String) {
       val data = getThemeDataBox().query()
           .equal(
                ThemeData_.id,
                id,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            ).build().findFirst() ?: return
        if (data.isCurrentTheme) {
            data.isLike = false
            getThemeDataBox().put(data)
        } else {
            getThemeDataBox().remove(data)
        }
    }

    suspend fun addLike(data: ThemeData) {
        // Toggles the like. For example, likeCount 10 with isLike false becomes 11 with isLike
        // true and is stored. Unliking drops it back to 10 and deletes the row only if it has an
        // entityId above 0.
        data.isLike = !data.isLike
        data.likeCount += if (data.isLike) 1 else -1
        if (data.isLike) {

            ThemeShowViewModel.reportEvent(
                StringDecryptor.decode(""),
                StringDecryptor.decode(""),
                data.id,
            )
            getThemeDataBox().put(data)
        } else if (data.entityId > 0) {//已存入数据库的才删除
            getThemeDataBox().remove(data)
        }
        // StoragePaths.themeList is toggled apart from the new flag: the item is removed if
        // present, otherwise added.
        if (StoragePaths.themeList.contains(data)) {
            StoragePaths.themeList.remove(data)
        } else {
            StoragePaths.themeList.add(data)
        }
    }

    /**
     * Stores each item as given, without changing isLike or likeCount.
     */
    suspend fun addLike(data: List<ThemeData>) {
        val themeDataBox = getThemeDataBox()
        data.forEach {
            themeDataBox.put(it)
        }
    }

    suspend fun getLikeThemeList(): List<ThemeData> {
        return getThemeDataBox().query {
            equal(ThemeData_.isLike, true)
        }.find()
    }
}
