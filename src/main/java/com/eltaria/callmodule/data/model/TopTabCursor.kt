/*
 * Maps TopTab to and from a 13-slot value array for ObjectBox, keyed by entityId. Unlike
 * ThemeDataCursor, the Int id sits in slot 0 and entityId in slot 2, and read follows the same
 * layout.
 */
package com.eltaria.callmodule.data.model

import io.objectbox.Box
import io.objectbox.Cursor
import io.objectbox.internal.CursorFactory

/**
 * ObjectBox cursor for [TopTab]: lays its stored properties out in the order of TopTab_ and makes
 * objects back from them.
 */
class TopTabCursor(box: Box<TopTab>) : Cursor<TopTab>(box, TopTab_.__INSTANCE) {

    class Factory : CursorFactory<TopTab> {
        override fun createCursor(box: Box<TopTab>): Cursor<TopTab> = TopTabCursor(box)
    }

    override fun getId(entity: TopTab): Long = TopTab_.__ID_GETTER.getId(entity)

    /**
     * collect gets entityId as the key while the array keeps the property order, so moving a
     * property means changing the indices in both put and read.
     */
    override fun put(entity: TopTab): Long {
        val assignedId = collect(
            entity.entityId,
            arrayOf<Any?>(
                entity.id,
                entity.categoryId,
                entity.entityId,
                entity.tabName,
                entity.tabType,
                entity.introduce,
                entity.backgroundUrl,
                entity.isSelect,
                entity.selecteIcon,
                entity.unselecteIcon,
                entity.afterFontColor,
                entity.beforeFontColor,
                entity.classify,
            )
        )
        // The stored key goes back into entityId, not into id.
        entity.entityId = assignedId
        return assignedId
    }

    /**
     * String slots read as null become empty strings, while the Int, Long and Boolean slots are
     * cast non-null and throw on null.
     */
    override fun read(values: Array<Any?>): TopTab {
        return TopTab(
            id = values[0] as Int,
            categoryId = values[1] as String? ?: "",
            entityId = values[2] as Long,
            tabName = values[3] as String? ?: "",
            tabType = values[4] as Int,
            introduce = values[5] as String? ?: "",
            backgroundUrl = values[6] as String? ?: "",
            isSelect = values[7] as Boolean,
            selecteIcon = values[8] as String? ?: "",
            unselecteIcon = values[9] as String? ?: "",
            afterFontColor = values[10] as String? ?: "",
            beforeFontColor = values[11] as String? ?: "",
            classify = values[12] as String? ?: "",
        )
    }
}
