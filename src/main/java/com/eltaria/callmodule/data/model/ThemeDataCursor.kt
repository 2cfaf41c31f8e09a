/*
 * Maps ThemeData to and from the 45-slot value array that ObjectBox stores, with put and read
 * sharing one slot order. The store key is entityId, which is kept apart from the string id field,
 * and the nested Factory creates a cursor for a given box.
 */
package com.eltaria.callmodule.data.model

import io.objectbox.Box
import io.objectbox.Cursor
import io.objectbox.internal.CursorFactory

/**
 * ObjectBox cursor for [ThemeData]: lays its stored properties out in the order of ThemeData_ and makes
 * objects back from them.
 */
class ThemeDataCursor(box: Box<ThemeData>) : Cursor<ThemeData>(box, ThemeData_.__INSTANCE) {

    /**
     * Builds a new cursor bound to the given box and keeps no state of its own.
     */
    class Factory : CursorFactory<ThemeData> {
        override fun createCursor(box: Box<ThemeData>): Cursor<ThemeData> = ThemeDataCursor(box)
    }

    override fun getId(entity: ThemeData): Long = ThemeData_.__ID_GETTER.getId(entity)

    /**
     * entityId is passed both as the key and as slot 0, and every later slot must line up with the
     * index that read uses. For example, songName sits at slot 41 in both, so inserting a property
     * means shifting both lists together.
     */
    override fun put(entity: ThemeData): Long {
        val assignedId = collect(
            entity.entityId,
            arrayOf<Any?>(
                entity.entityId,
                entity.id,
                entity.coverUrl,
                entity.detailCoverUrl,
                entity.shareUrl,
                entity.title,
                entity.showTitle,
                entity.ringUrl,
                entity.videoUrl,
                entity.likeCount,
                entity.showLikeCount,
                entity.type,
                entity.categoryId,
                entity.status,
                entity.addType,
                entity.imageUrl,
                entity.author,
                entity.templateType,
                entity.isNew,
                entity.adLabel,
                entity.path,
                entity.isLike,
                entity.isDown,
                entity.isCurrentTheme,
                entity.isTheme,
                entity.isLocal,
                entity.coverColor,
                entity.videoDownloadID,
                entity.isVideoDownloadSuccess,
                entity.isImageDownloadSuccess,
                entity.isShowSetShowBtn,
                entity.phoneNumber,
                entity.ringtone,
                entity.isSelect,
                entity.classifyId,
                entity.currentPage,
                entity.isRecordAudio,
                entity.adId,
                entity.tag,
                entity.isCurrentWechatTheme,
                entity.time,
                entity.songName,
                entity.isPlayingRingtone,
                entity.ringtoneHot,
                entity.number,
            )
        )
        // Writing the key back lets a later put of the same object target its stored row, so a
        // theme put with entityId 0 comes back holding the id the store chose.
        entity.entityId = assignedId
        return assignedId
    }

    /**
     * Each string slot falls back to an empty string when stored as null, so a row saved with a
     * null title reads back with an empty title. The numeric and Boolean slots are cast non-null
     * and throw on a null value.
     */
    override fun read(values: Array<Any?>): ThemeData {
        // Named arguments mean this call need not follow the constructor's parameter order, only
        // the slot indices.
        return ThemeData(
            entityId = values[0] as Long,
            id = values[1] as String? ?: "",
            coverUrl = values[2] as String? ?: "",
            detailCoverUrl = values[3] as String? ?: "",
            shareUrl = values[4] as String? ?: "",
            title = values[5] as String? ?: "",
            showTitle = values[6] as String? ?: "",
            ringUrl = values[7] as String? ?: "",
            videoUrl = values[8] as String? ?: "",
            likeCount = values[9] as Int,
            showLikeCount = values[10] as Int,
            type = values[11] as Int,
            categoryId = values[12] as Int,
            status = values[13] as Int,
            addType = values[14] as Int,
            imageUrl = values[15] as String? ?: "",
            author = values[16] as String? ?: "",
            templateType = values[17] as Int,
            isNew = values[18] as Boolean,
            adLabel = values[19] as Int,
            path = values[20] as String? ?: "",
            isLike = values[21] as Boolean,
            isDown = values[22] as Boolean,
            isCurrentTheme = values[23] as Boolean,
            isTheme = values[24] as Boolean,
            isLocal = values[25] as Boolean,
            coverColor = values[26] as Int,
            videoDownloadID = values[27] as Long,
            isVideoDownloadSuccess = values[28] as Boolean,
            isImageDownloadSuccess = values[29] as Boolean,
            isShowSetShowBtn = values[30] as Boolean,
            phoneNumber = values[31] as String? ?: "",
            ringtone = values[32] as String? ?: "",
            isSelect = values[33] as Boolean,
            classifyId = values[34] as String? ?: "",
            currentPage = values[35] as Long,
            isRecordAudio = values[36] as Boolean,
            adId = values[37] as String? ?: "",
            tag = values[38] as String? ?: "",
            isCurrentWechatTheme = values[39] as Boolean,
            time = values[40] as Int,
            songName = values[41] as String? ?: "",
            isPlayingRingtone = values[42] as Boolean,
            ringtoneHot = values[43] as Int,
            number = values[44] as Int,
        )
    }
}
